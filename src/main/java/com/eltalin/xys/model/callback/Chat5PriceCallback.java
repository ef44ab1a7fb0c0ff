/*
 * Receives the server's answer to accepting or refusing a 聊五毛 invitation.
 */
package com.eltalin.xys.model.callback;

import com.eltalin.xys.model.entry.Chat5PriceResult;

public interface Chat5PriceCallback {
    void requestConfirmChat5PriceResult(Chat5PriceResult result);
}
