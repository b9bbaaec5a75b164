// Stand-in for the xwidget view library's XSpanTouchFixTextView (com.pichs.common.widget.textview): a TextView
// whose clickable spans take taps (and show their pressed state) without the text scrolling, while taps beside the
// spans still reach the view's own click listener.
package com.pichs.common.widget.textview;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class XSpanTouchFixTextView extends AppCompatTextView {
    private ClickableSpan mPressedSpan;

    public XSpanTouchFixTextView(Context context) {
        super(context);
    }

    public XSpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XSpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClickableSpan span = spanAt(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressedSpan(span);
                if (span != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPressedSpan != null && span != mPressedSpan) {
                    setPressedSpan(null);
                }
                break;
            case MotionEvent.ACTION_UP:
                ClickableSpan pressed = mPressedSpan;
                setPressedSpan(null);
                if (pressed != null && pressed == span) {
                    pressed.onClick(this);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressedSpan(null);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void setPressedSpan(ClickableSpan span) {
        if (mPressedSpan instanceof XTouchableSpan) {
            ((XTouchableSpan) mPressedSpan).setPressed(false);
        }
        mPressedSpan = span;
        if (span instanceof XTouchableSpan) {
            ((XTouchableSpan) span).setPressed(true);
        }
        invalidate();
    }

    private ClickableSpan spanAt(MotionEvent event) {
        if (!(getText() instanceof Spanned) || getLayout() == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
