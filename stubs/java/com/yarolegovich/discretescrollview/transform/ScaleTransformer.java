// Stand-in for DiscreteScrollView's ScaleTransformer (com.yarolegovich.discretescrollview.transform): the centred
// item at maxScale, items one step away at minScale.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private Pivot.X mPivotX = Pivot.X.CENTER;
    private Pivot.Y mPivotY = Pivot.Y.CENTER;
    private float mMinScale = 0.8f;
    private float mMaxScale = 1f;

    @Override
    public void transformItem(View item, float position) {
        mPivotX.apply(item);
        mPivotY.apply(item);
        // Items more than one step away stay at minScale in this stub. The library does not clamp
        // the position, so with the defaults 0.8 and 1, position 2 gives 0.6.
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = mMinScale + (mMaxScale - mMinScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer mTransformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            mTransformer.mMinScale = scale;
            return this;
        }

        public Builder setMaxScale(float scale) {
            mTransformer.mMaxScale = scale;
            return this;
        }

        public Builder setPivotX(Pivot.X pivot) {
            mTransformer.mPivotX = pivot;
            return this;
        }

        public Builder setPivotY(Pivot.Y pivot) {
            mTransformer.mPivotY = pivot;
            return this;
        }

        public ScaleTransformer build() {
            return mTransformer;
        }
    }
}
