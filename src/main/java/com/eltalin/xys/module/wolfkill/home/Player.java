package com.eltalin.xys.module.wolfkill.home;

/**
 * The signed-in player of the game, as the home screen keeps it.
 */
public class Player {
}
