package com.eltalin.xys.net.entry;

/** The answer to an invitation code request: a status and a message. */
public class InvitationCodeResult extends StatusResult {
}
