// Part of the stand-in for the xwidget view library (com.pichs.common.widget): the look-setting calls every X*
// view takes, kept in the view's XBackgroundHelper.
package com.pichs.common.widget.base;

import android.graphics.drawable.Drawable;

public interface XBackground {

    XBackgroundHelper getXBackgroundHelper();

    default void setRadius(int radius) {
        getXBackgroundHelper().setRadius(radius);
    }

    default void setRadius(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        getXBackgroundHelper().setRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    default void setCornerRadius(float radius) {
        getXBackgroundHelper().setRadius(radius, radius, radius, radius);
    }

    default void setBorderWidth(int width) {
        getXBackgroundHelper().setBorderWidth(width);
    }

    default void setBorderWidth(float width) {
        getXBackgroundHelper().setBorderWidth(Math.round(width));
    }

    default int getBorderColor() {
        return getXBackgroundHelper().getBorderColor();
    }

    default void setBorderColor(int color) {
        getXBackgroundHelper().setBorderColor(color);
    }

    default void setBorderGradientColors(int startColor, int endColor, int orientation) {
        getXBackgroundHelper().setBorderGradientColors(startColor, endColor, orientation);
    }

    default int getBorderGradientOrientation() {
        return getXBackgroundHelper().getBorderGradientOrientation();
    }

    default void setBackgroundGradient(int startColor, int endColor, int orientation) {
        getXBackgroundHelper().setBackgroundColors(new int[]{startColor, endColor}, orientation);
    }

    default void setBackgroundGradientColors(int[] colors, int orientation) {
        getXBackgroundHelper().setBackgroundColors(colors, orientation);
    }

    default void setNormalBackgroundColor(int color) {
        getXBackgroundHelper().setBackgroundColors(new int[]{color}, XBackgroundHelper.HORIZONTAL);
    }

    default Drawable getNormalBackground() {
        return getXBackgroundHelper().getNormalBackground();
    }

    default void setNormalBackground(Drawable drawable) {
        getXBackgroundHelper().setNormalBackground(drawable);
    }

    default Drawable getPressedBackground() {
        return getXBackgroundHelper().getPressedBackground();
    }

    default void setPressedBackground(Drawable drawable) {
        getXBackgroundHelper().setPressedBackground(drawable);
    }

    default void setActivatedBackground(Drawable drawable) {
        getXBackgroundHelper().setActivatedBackground(drawable);
    }

    default void setNormalTextColor(int color) {
        getXBackgroundHelper().setNormalTextColor(color);
    }

    default void setActivatedTextColor(int color) {
        getXBackgroundHelper().setActivatedTextColor(color);
    }

    /** The card's shadow in px. Any number type is taken, as callers pass both Int and Float. */
    default Number getShadowElevation() {
        return getXBackgroundHelper().getShadowElevation();
    }

    default void setShadowElevation(Number elevation) {
        getXBackgroundHelper().setShadowElevation(elevation.floatValue());
    }
}
