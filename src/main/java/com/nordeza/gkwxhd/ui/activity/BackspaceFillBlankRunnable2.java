/*
 * Runs the same two calls as BackspaceFillBlankRunnable on its WebNewActivity: first
 * changeBackspace, then checkFillBlank.
 */
package com.nordeza.gkwxhd.ui.activity;

class BackspaceFillBlankRunnable2 implements Runnable {
    final WebNewActivity activity;
    BackspaceFillBlankRunnable2(final WebNewActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.changeBackspace();
        activity.checkFillBlank();
    }
}
