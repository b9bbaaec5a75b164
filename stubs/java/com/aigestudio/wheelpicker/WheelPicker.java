// Stand-in for the WheelPicker library (cn.aigestudio.wheelpicker, not served): the app's own renamed copy
// com.norrino.wheelpicker.WheelPicker does the work; this adds the listener type under this package.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

public class WheelPicker extends com.norrino.wheelpicker.WheelPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : (picker, data, position) -> listener.onItemSelected(this, data, position));
    }
}
