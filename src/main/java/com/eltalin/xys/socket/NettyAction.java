package com.eltalin.xys.socket;

/**
 * Receives each message that the game server sends.
 */
public interface NettyAction {
    void recieve(Object msg);
}
