package com.eltalin.xys.model.callback;

import com.eltalin.xys.net.entry.StatusResult;

/**
 * Answers of AttentionModel (null when the request failed); override the ones needed.
 */
public class FocusCallback {

    /** The answer to following a user (status 1: now followed). */
    public void onFocusResult(StatusResult result) {
    }

    /** Whether this user follows the other one (status 1: yes). */
    public void onFocusStatus(StatusResult result) {
    }
}
