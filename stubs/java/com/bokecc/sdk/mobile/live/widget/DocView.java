// Stand-in for the CC live SDK's DocView (com.bokecc.sdk.mobile.live.widget): the view that shows a live room's
// slides. Nothing is ever shown, since no room can be joined here.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DocView extends View {
    public DocView(Context context) {
        super(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
