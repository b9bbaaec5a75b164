/*
 * ViewPager calls transformPage for each attached page with its position relative to the current
 * one: 0 is current, negative is to the left and positive is to the right. Pages at or left of 0
 * stay full size and fade as they slide out. Pages to the right have their normal offset cancelled
 * so they sit behind the current card, then shrink, shift and drop lower in Z. Build collects the
 * settings, and create also sets the pager's offscreen limit so the back cards exist to be drawn.
 */
package com.norvono.gkenglishhear.ui.view.pager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 层叠卡片效果：当前页在最前，后面的页按 translationOffset / scaleOffset 依次错开缩小，最多叠 maxShowPage 张。
 * viewType 2 为向右层叠。
 */
public class StackCardPageTransformer implements ViewPager.PageTransformer {
    private int viewType;
    private int translationOffset;
    private int scaleOffset;
    private float alphaOffset;
    private int maxShowPage;

    public static Build getBuild() {
        return new Build();
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int width = page.getWidth();
        if (position <= 0) {
            // 当前页和滑出的页：跟手移动，不叠
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            // Position -0.3 gives alpha 0.7, and at -1 the page is fully transparent.
            page.setAlpha(1f + position);
            page.setClickable(true);
        } else {
            // 后面的页：抵消滑动位移，叠在当前页之后
            float scale = width == 0 ? 1f : (width - scaleOffset * position) / (float) width;
            float direction = viewType == 2 ? 1f : -1f;
            // -width * position undoes the pager's own placement. For example, width 1000,
            // translationOffset 30 and position 2 with viewType 2 gives -2000 + 60 = -1940, a 60px
            // shift to the right, while other view types shift the card left.
            page.setTranslationX(-width * position + direction * translationOffset * position);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Only the fractional part dims a card, so cards at exactly 1 or 2 are opaque and
            // position 1.5 with alphaOffset 0.4 gives 0.8. Cards at or beyond maxShowPage are
            // hidden.
            page.setAlpha(position < maxShowPage ? 1f - alphaOffset * (position - (int) position) : 0f);
            // Back cards take no clicks, so taps reach only the front card.
            page.setClickable(false);
        }
        // Using the negative position as Z keeps nearer cards drawn above farther ones.
        page.setTranslationZ(-position);
    }

    public static class Build {
        /**
         * Each Build owns one transformer and its setters change it in place, so calling create
         * twice returns the same instance.
         */
        private final StackCardPageTransformer transformer = new StackCardPageTransformer();

        public Build setViewType(int viewType) {
            transformer.viewType = viewType;
            return this;
        }

        public Build setTranslationOffset(int translationOffset) {
            transformer.translationOffset = translationOffset;
            return this;
        }

        public Build setScaleOffset(int scaleOffset) {
            transformer.scaleOffset = scaleOffset;
            return this;
        }

        public Build setAlphaOffset(float alphaOffset) {
            transformer.alphaOffset = alphaOffset;
            return this;
        }

        public Build setMaxShowPage(int maxShowPage) {
            transformer.maxShowPage = maxShowPage;
            return this;
        }

        public StackCardPageTransformer create(ViewPager viewPager) {
            // Keeps the limit at least 1 even when maxShowPage is 0 or negative.
            viewPager.setOffscreenPageLimit(Math.max(1, transformer.maxShowPage));
            return transformer;
        }
    }
}
