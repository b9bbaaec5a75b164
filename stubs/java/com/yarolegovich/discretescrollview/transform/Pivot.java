// Stand-in for DiscreteScrollView's Pivot (com.yarolegovich.discretescrollview.transform): the point an item is
// scaled around.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public final class Pivot {
    private Pivot() {
    }

    public enum X {
        LEFT, CENTER, RIGHT;

        void apply(View v) {
            v.setPivotX(this == LEFT ? 0 : this == CENTER ? v.getWidth() / 2f : v.getWidth());
        }
    }

    public enum Y {
        TOP, CENTER, BOTTOM;

        void apply(View v) {
            v.setPivotY(this == TOP ? 0 : this == CENTER ? v.getHeight() / 2f : v.getHeight());
        }
    }
}
