// Stand-in for the CC live SDK's CCRTCRender (com.bokecc.sdk.mobile.live.rtc): the surface a co-host's video is
// drawn on.
package com.bokecc.sdk.mobile.live.rtc;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;

public class CCRTCRender extends SurfaceViewRenderer {
    public CCRTCRender(Context context) {
        super(context);
    }

    public CCRTCRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
