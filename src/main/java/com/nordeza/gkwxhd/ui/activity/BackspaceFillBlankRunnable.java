/*
 * Runnable that, when run, calls changeBackspace and then checkFillBlank on the held
 * WebNewActivity, in that order.
 */
package com.nordeza.gkwxhd.ui.activity;

class BackspaceFillBlankRunnable implements Runnable {
    final WebNewActivity activity;
    BackspaceFillBlankRunnable(final WebNewActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.changeBackspace();
        activity.checkFillBlank();
    }
}
