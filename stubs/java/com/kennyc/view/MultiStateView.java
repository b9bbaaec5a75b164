// Stand-in for MultiStateView 1.x (com.kennyc.view): a frame that shows its content only in the content state
// (0); in the error (1), empty (2) and loading (3) states the content is hidden.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;

    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(state == VIEW_STATE_CONTENT ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
