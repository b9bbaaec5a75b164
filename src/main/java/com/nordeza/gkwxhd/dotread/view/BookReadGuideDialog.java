package com.nordeza.gkwxhd.dotread.view;

import android.content.Context;

/**
 * The picture-book guide: the finger-reading guide dialog under the name the picture-book screen uses.
 */
public class BookReadGuideDialog extends DotReadGuideDialog {
    public BookReadGuideDialog(Context context) {
        super(context);
    }
}
