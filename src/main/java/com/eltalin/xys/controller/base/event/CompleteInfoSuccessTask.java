/*
 * Runnable that dismisses the current toast when run; it keeps the event passed at construction.
 */
package com.eltalin.xys.controller.base.event;

import com.eltalin.xys.util.ToastUtil;

class CompleteInfoSuccessTask implements Runnable {

    final CompleteInfoSuccessEvent event;

    CompleteInfoSuccessTask(CompleteInfoSuccessEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        ToastUtil.dismiss();
    }
}
