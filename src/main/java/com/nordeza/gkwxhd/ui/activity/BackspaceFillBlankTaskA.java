/*
 * Runnable that bundles a WebviewX5Activity's backspace reset and fill-blank check into one task.
 */
package com.nordeza.gkwxhd.ui.activity;

/**
 * 重置退格状态 检查填空
 */
class BackspaceFillBlankTaskA implements Runnable{
    /**
     * Each run acts on this same activity instance.
     */
    private final WebviewX5Activity activity;

    BackspaceFillBlankTaskA(final WebviewX5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.changeBackspace();
        activity.checkFillBlank();
    }
}
