/*
 * Builds a wait dialog from the dialog_wait layout that the user cannot dismiss. Its message and
 * fullscreen flag are set through builder calls before create.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordeza.gkwxhd.paperanalysis.R;
import com.nordeza.gkwxhd.paperanalysis.base.BaseDialog;

/** The waiting dialog: a spinner and a message. */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<WaitDialog.Builder> {
        private final TextView mMessageView;
        private boolean mFullscreen;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_wait);
            // Neither back nor an outside tap closes it, so the caller must dismiss it when the
            // work ends.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            mMessageView = (TextView) findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setFullscreen(boolean fullscreen) {
            mFullscreen = fullscreen;
            return this;
        }

        @Override
        public BaseDialog create() {
            // The fullscreen flag is read only here, so setFullscreen must come before create. The
            // window may be null, hence the check.
            BaseDialog dialog = super.create();
            if (mFullscreen && dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            return dialog;
        }
    }
}
