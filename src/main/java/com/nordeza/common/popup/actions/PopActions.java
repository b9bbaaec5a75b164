/*
 * The Builder collects the anchor, content view, sizes, arrow, radius, colour, dim flag and
 * animation. build() creates a PopActions that measures any wrap-content size, wraps the content
 * in a BubbleLayout, and creates a non-focusable PopupWindow as tall as the content plus the
 * arrow. show() places the window from the anchor's screen location, tells the bubble which way
 * and where to draw the arrow, shows it, and may dim behind it. The constructor writes measured
 * sizes back into the shared Builder, so show and onDraw read real pixel sizes.
 */
package com.nordeza.common.popup.actions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A bubble with an arrow pointing at its anchor: below the anchor when it fits on the screen,
 * above it otherwise, centred on the anchor and kept inside the screen.
 */
public class PopActions {
    private final Builder builder;
    private final PopupWindow popupWindow;
    private final BubbleLayout bubble;

    private PopActions(Builder builder) {
        this.builder = builder;
        bubble = new BubbleLayout(builder.context, builder);
        if (builder.contentView != null) {
            // A view has only one parent, so a content view still attached elsewhere is detached
            // before it is added to the bubble.
            ViewGroup parent = (ViewGroup) builder.contentView.getParent();
            if (parent != null) parent.removeView(builder.contentView);
            // WRAP_CONTENT is resolved by measuring with no limit. The measured pixels replace it
            // in the builder, because show and onDraw compute positions from these fields.
            if (builder.contentWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                    || builder.contentHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                builder.contentView.measure(unspecified, unspecified);
                if (builder.contentWidth == ViewGroup.LayoutParams.WRAP_CONTENT) builder.contentWidth = builder.contentView.getMeasuredWidth();
                if (builder.contentHeight == ViewGroup.LayoutParams.WRAP_CONTENT) builder.contentHeight = builder.contentView.getMeasuredHeight();
            }
            bubble.addView(builder.contentView, new FrameLayout.LayoutParams(builder.contentWidth, builder.contentHeight));
        }
        // The window height is content plus arrow: 200 px of content with a 20 px arrow gives a
        // 220 px window. The last argument makes it non-focusable.
        popupWindow = new PopupWindow(bubble, builder.contentWidth, builder.contentHeight + builder.arrowHeight, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background set and outside touches on, a touch outside the bubble dismisses the
        // window.
        popupWindow.setOutsideTouchable(true);
        if (builder.animationStyle != 0) popupWindow.setAnimationStyle(builder.animationStyle);
    }

    public void show() {
        View anchor = builder.anchor;
        // Returns quietly when the anchor has no window token or the activity is finishing; a
        // window cannot be added then.
        if (anchor == null || anchor.getWindowToken() == null) return;
        if (builder.context instanceof Activity && ((Activity) builder.context).isFinishing()) return;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        int height = builder.contentHeight + builder.arrowHeight;
        // The bubble goes below when the anchor's bottom plus the window height fits. For example,
        // an anchor at y 1500 and 100 px tall, with a 220 px window on an 1800 px screen, gives
        // 1820 > 1800, so the window goes above at y 1280.
        boolean below = location[1] + anchor.getHeight() + height <= screenHeight;
        int anchorCenter = location[0] + anchor.getWidth() / 2;
        // Centres the content on the anchor, then clamps to 0..screenWidth-contentWidth. With an
        // anchor centre of 50 and a width of 300 on a 1080 px screen, 50-150 = -100 clamps to 0.
        // Content wider than the screen also ends at 0.
        int x = Math.max(0, Math.min(anchorCenter - builder.contentWidth / 2, screenWidth - builder.contentWidth));
        int y = below ? location[1] + anchor.getHeight() : location[1] - height;
        // The arrow offset is the anchor centre relative to the bubble's left edge: 50 - 0 = 50 in
        // the example above. Placed below, the arrow is drawn on top, pointing up.
        bubble.setArrow(below, anchorCenter - x);
        // Gravity 0 makes x and y plain screen coordinates from the top-left.
        popupWindow.showAtLocation(anchor, 0, x, y);
        // The root's WindowManager.LayoutParams exist only once the window is added, so dimming
        // has to follow showAtLocation; updateViewLayout applies the fixed 0.3 dim.
        if (builder.dimAmountEnable) {
            View root = popupWindow.getContentView().getRootView();
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.3f;
                ((WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, lp);
            }
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    /**
     * Draws the rounded bubble and its arrow in the background colour around the content.
     */
    private static class BubbleLayout extends FrameLayout {
        /**
         * One paint fills both the rounded rectangle and the arrow, so they form one shape in the
         * background colour.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF rect = new RectF();
        private final Builder builder;
        private boolean arrowUp = true;
        private int arrowX;

        BubbleLayout(Context context, Builder builder) {
            super(context);
            this.builder = builder;
            paint.setColor(builder.backgroundColor);
            // A ViewGroup skips onDraw by default; without this call, no bubble is drawn.
            setWillNotDraw(false);
        }

        /**
         * Padding moves the content off the arrow's side: an arrow on top gives top padding of
         * arrowHeight, otherwise the padding goes at the bottom.
         */
        void setArrow(boolean up, int x) {
            arrowUp = up;
            arrowX = x;
            setPadding(0, up ? builder.arrowHeight : 0, 0, up ? 0 : builder.arrowHeight);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int arrowHeight = builder.arrowHeight;
            float top = arrowUp ? arrowHeight : 0;
            // The rectangle spans the full width and contentHeight, and starts below the arrow
            // when the arrow is on top.
            rect.set(0, top, getWidth(), top + builder.contentHeight);
            canvas.drawRoundRect(rect, builder.radius, builder.radius, paint);
            if (arrowHeight > 0 && builder.arrowWidth > 0) {
                float half = builder.arrowWidth / 2f;
                // Keeps the arrow's base on the straight edge, between radius+half and
                // width-radius-half. With a width of 300, a radius of 16 and an arrow width of 20,
                // x stays within 26..274.
                float x = Math.max(builder.radius + half, Math.min(arrowX, getWidth() - builder.radius - half));
                path.reset();
                if (arrowUp) {
                    // The triangle's base sits on the rectangle's top edge, with its tip at y 0
                    // pointing toward the anchor.
                    path.moveTo(x - half, arrowHeight);
                    path.lineTo(x, 0);
                    path.lineTo(x + half, arrowHeight);
                } else {
                    // With the arrow below, the base is the rectangle's bottom edge at
                    // contentHeight, and the tip reaches contentHeight + arrowHeight.
                    float bottom = builder.contentHeight;
                    path.moveTo(x - half, bottom);
                    path.lineTo(x, bottom + arrowHeight);
                    path.lineTo(x + half, bottom);
                }
                path.close();
                canvas.drawPath(path, paint);
            }
            // Children are drawn after onDraw, so the content sits over the bubble.
            super.onDraw(canvas);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private View contentView;
        /**
         * WRAP_CONTENT (-2) is the default and is replaced by measured pixels when PopActions is
         * built.
         */
        private int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Arrow sizes and radius default to 0: no arrow is drawn and the corners are square.
         */
        private int arrowWidth;
        private int arrowHeight;
        private int radius;
        private int backgroundColor = Color.WHITE;
        private boolean dimAmountEnable = true;
        /**
         * 0 keeps PopupWindow's default animation.
         */
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setContentWidth(int contentWidth) {
            this.contentWidth = contentWidth;
            return this;
        }

        public Builder setContentHeight(int contentHeight) {
            this.contentHeight = contentHeight;
            return this;
        }

        public Builder setArrowWidth(int arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder setArrowHeight(int arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setDimAmountEnable(boolean dimAmountEnable) {
            this.dimAmountEnable = dimAmountEnable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopActions build() {
            return new PopActions(this);
        }
    }
}
