// Stand-in for the xwidget view library's XCheckedImageView (com.pichs.common.widget.view): an ImageView that
// shows checkedDrawable while checked and normalImageDrawable otherwise.
package com.pichs.common.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

public class XCheckedImageView extends XImageView implements Checkable {
    private boolean mChecked;
    private Drawable mCheckedDrawable;
    private Drawable mNormalImageDrawable;

    public XCheckedImageView(Context context) {
        super(context);
    }

    public XCheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCheckedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Drawable getCheckedDrawable() {
        return mCheckedDrawable;
    }

    public void setCheckedDrawable(Drawable drawable) {
        mCheckedDrawable = drawable;
        refreshImage();
    }

    public Drawable getNormalImageDrawable() {
        return mNormalImageDrawable;
    }

    public void setNormalImageDrawable(Drawable drawable) {
        mNormalImageDrawable = drawable;
        refreshImage();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        refreshImage();
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    private void refreshImage() {
        Drawable d = mChecked ? mCheckedDrawable : mNormalImageDrawable;
        if (d != null) {
            setImageDrawable(d);
        }
    }
}
