package com.eltalin.xys.net.entry;

/**
 * The answer to setting a password: the server's plain answer (status and message).
 */
public class ModifyPasswordResult extends StatusResult {
}
