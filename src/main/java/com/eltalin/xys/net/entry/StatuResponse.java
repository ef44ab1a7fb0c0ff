package com.eltalin.xys.net.entry;

/**
 * The answer to a relation setting: the server's plain answer (status and message).
 */
public class StatuResponse extends StatusResult {
}
