/*
 * Runnable that, on each run, resets the activity's backspace state and then checks its fill-in
 * blanks.
 */
package com.nordeza.gkwxhd.ui.activity;

/**
 * 重置退格状态 检查填空
 */
class BackspaceFillBlankTaskB implements Runnable{
    private final WebviewX5Activity activity;

    BackspaceFillBlankTaskB(final WebviewX5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs first, so checkFillBlank always follows changeBackspace.
        activity.changeBackspace();
        activity.checkFillBlank();
    }
}
