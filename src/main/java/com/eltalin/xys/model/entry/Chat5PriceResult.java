package com.eltalin.xys.model.entry;

import com.eltalin.xys.net.entry.StatusResult;

/**
 * The server's answer to accepting or refusing a 聊五毛 invitation.
 */
public class Chat5PriceResult extends StatusResult {
}
