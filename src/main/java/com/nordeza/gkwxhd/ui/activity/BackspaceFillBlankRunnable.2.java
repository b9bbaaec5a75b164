package com.nordeza.gkwxhd.ui.activity;

/**
 * Runs changeBackspace, then checkFillBlank, on the held activity.
 */
class BackspaceFillBlankRunnable implements Runnable{

    final WebUrlActivity activity;

    BackspaceFillBlankRunnable(final WebUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.changeBackspace();
        activity.checkFillBlank();

    }

}
