package com.nordeza.gkwxhd.ui.dowload.ui;

import android.view.View;

import com.jess.arms.base.BaseHolder;

/**
 * A lesson download's row, knowing its row kind: 400 for a finished lesson, else one still downloading.
 */
public class DownloadHolder extends BaseHolder {
    private final int type;

    public DownloadHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
