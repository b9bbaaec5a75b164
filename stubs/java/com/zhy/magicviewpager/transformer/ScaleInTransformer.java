// Stand-in for magic-viewpager's ScaleInTransformer (com.zhy:magic-viewpager, not served): the pages
// beside the centre one are drawn smaller, down to the given scale one page away.
package com.zhy.magicviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleInTransformer implements ViewPager.PageTransformer {

    private final float minScale;

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * away;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
