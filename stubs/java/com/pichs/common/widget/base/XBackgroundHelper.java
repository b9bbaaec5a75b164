// Part of the stand-in for the xwidget view library (com.pichs.common.widget): the state behind the X* views'
// looks (corner radii, border, background colour/gradient, per-state background drawables, per-state text
// colours, shadow elevation) and how it is applied to the view.
package com.pichs.common.widget.base;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

public final class XBackgroundHelper {
    /** Gradient orientations: 0 left to right, 1 top to bottom. */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final View mView;
    private final Drawable mOwnBackground; // the view's background from its layout, kept until one is set here
    private final float[] mRadii = new float[4]; // top-left, top-right, bottom-right, bottom-left
    private int mBorderWidth;
    private int mBorderColor;
    private int[] mBorderGradient;
    private int mBorderGradientOrientation = HORIZONTAL;
    private int[] mBackgroundColors;
    private int mBackgroundOrientation = HORIZONTAL;
    private Drawable mNormalBackground;
    private Drawable mPressedBackground;
    private Drawable mActivatedBackground;
    private Integer mNormalTextColor;
    private Integer mActivatedTextColor;
    private float mShadowElevation;

    public XBackgroundHelper(View view) {
        mView = view;
        mOwnBackground = view.getBackground();
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                float r = mRadii[0];
                boolean uniform = r == mRadii[1] && r == mRadii[2] && r == mRadii[3];
                if (uniform) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), r);
                } else if (v.getBackground() != null) {
                    v.getBackground().getOutline(outline);
                } else {
                    outline.setRect(0, 0, v.getWidth(), v.getHeight());
                }
            }
        });
    }

    public void setRadius(int radius) {
        setRadius(radius, radius, radius, radius);
    }

    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mRadii[0] = topLeft;
        mRadii[1] = topRight;
        mRadii[2] = bottomRight;
        mRadii[3] = bottomLeft;
        mView.setClipToOutline(topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0);
        apply();
    }

    public void setBorderWidth(int width) {
        mBorderWidth = width;
        apply();
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        mBorderGradient = null;
        apply();
    }

    public void setBorderGradientColors(int startColor, int endColor, int orientation) {
        mBorderGradient = new int[]{startColor, endColor};
        mBorderGradientOrientation = orientation;
        apply();
    }

    public int getBorderGradientOrientation() {
        return mBorderGradientOrientation;
    }

    public void setBackgroundColors(int[] colors, int orientation) {
        mBackgroundColors = colors;
        mBackgroundOrientation = orientation;
        mNormalBackground = null;
        apply();
    }

    public Drawable getNormalBackground() {
        return mNormalBackground;
    }

    public void setNormalBackground(Drawable drawable) {
        mNormalBackground = drawable;
        apply();
    }

    public Drawable getPressedBackground() {
        return mPressedBackground;
    }

    public void setPressedBackground(Drawable drawable) {
        mPressedBackground = drawable;
        apply();
    }

    public void setActivatedBackground(Drawable drawable) {
        mActivatedBackground = drawable;
        apply();
    }

    public void setNormalTextColor(int color) {
        mNormalTextColor = color;
        applyTextColors();
    }

    public void setActivatedTextColor(int color) {
        mActivatedTextColor = color;
        applyTextColors();
    }

    public float getShadowElevation() {
        return mShadowElevation;
    }

    public void setShadowElevation(float elevation) {
        mShadowElevation = elevation;
        mView.setElevation(elevation);
    }

    private GradientDrawable shape(int[] colors) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[]{mRadii[0], mRadii[0], mRadii[1], mRadii[1], mRadii[2], mRadii[2],
                mRadii[3], mRadii[3]});
        if (colors != null && colors.length > 1) {
            shape.setOrientation(mBackgroundOrientation == VERTICAL ? GradientDrawable.Orientation.TOP_BOTTOM
                    : GradientDrawable.Orientation.LEFT_RIGHT);
            shape.setColors(colors);
        } else if (colors != null && colors.length == 1) {
            shape.setColor(colors[0]);
        }
        if (mBorderWidth > 0) {
            // A GradientDrawable strokes in one colour: a gradient border is drawn in its start colour.
            shape.setStroke(mBorderWidth, mBorderGradient != null ? mBorderGradient[0] : mBorderColor);
        }
        return shape;
    }

    /** The background colours set here, or else the view's own background under the border. */
    private Drawable normal() {
        return mBackgroundColors == null && mOwnBackground != null
                ? new LayerDrawable(new Drawable[]{mOwnBackground, shape(null)}) : shape(mBackgroundColors);
    }

    private void apply() {
        Drawable background;
        if (mNormalBackground != null || mPressedBackground != null || mActivatedBackground != null) {
            StateListDrawable states = new StateListDrawable();
            if (mPressedBackground != null) {
                states.addState(new int[]{android.R.attr.state_pressed}, mPressedBackground);
            }
            if (mActivatedBackground != null) {
                states.addState(new int[]{android.R.attr.state_activated}, mActivatedBackground);
            }
            states.addState(new int[0], mNormalBackground != null ? mNormalBackground : normal());
            background = states;
        } else {
            background = normal();
        }
        mView.setBackground(background);
        mView.invalidateOutline();
    }

    private void applyTextColors() {
        if (!(mView instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) mView;
        int normal = mNormalTextColor != null ? mNormalTextColor : tv.getCurrentTextColor();
        int activated = mActivatedTextColor != null ? mActivatedTextColor : normal;
        tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_activated}, {}},
                new int[]{activated, normal}));
    }
}
