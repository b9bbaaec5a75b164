/*
 * Scroll listener holding a ChineseCultureSearchActivity, a FrameLayout.LayoutParams and nine int
 * values fixed at construction. On every scroll change of its view it passes all of them, with the
 * view and its scroll offsets, to the activity's static _lambda$xx_iGvUl62T_YTUp9hGPr2kQMQI
 * method.
 */
package com.nordeza.gkwxhd.recite;

import android.view.View;
import android.widget.FrameLayout;

public final class _$$Lambda$ChineseCultureSearchActivity$xx_iGvUl62T_YTUp9hGPr2kQMQI implements View.OnScrollChangeListener {
    public final ChineseCultureSearchActivity f$0;
    public final int f$1;
    public final FrameLayout.LayoutParams f$2;
    public final int f$3;
    public final int f$4;
    public final int f$5;
    public final int f$6;
    public final int f$7;
    public final int f$8;
    public final int f$9;
    public final int f$10;

    public _$$Lambda$ChineseCultureSearchActivity$xx_iGvUl62T_YTUp9hGPr2kQMQI(ChineseCultureSearchActivity chineseCultureSearchActivity, int i, FrameLayout.LayoutParams layoutParams, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9) {
        this.f$0 = chineseCultureSearchActivity;
        this.f$1 = i;
        this.f$2 = layoutParams;
        this.f$3 = i2;
        this.f$4 = i3;
        this.f$5 = i4;
        this.f$6 = i5;
        this.f$7 = i6;
        this.f$8 = i7;
        this.f$9 = i8;
        this.f$10 = i9;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        // Stored values go first in order f$0 to f$10, then the view and its new x, new y, old x
        // and old y offsets as the framework supplies them; nothing here changes between calls.
        ChineseCultureSearchActivity._lambda$xx_iGvUl62T_YTUp9hGPr2kQMQI(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, view, i, i2, i3, i4);
    }
}
