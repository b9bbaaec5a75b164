/*
 * Lets a frame layout be dragged with one finger and pinch-zoomed with two by changing its own
 * translation and scale, not by laying out its children again. A mode field, set on the first
 * finger down or the second finger down, decides whether a move pans or zooms. Scale stays between
 * 1.0 and 2.0. Translation is clamped so the scaled layout, zoomed about its center, still covers
 * its original bounds; at scale 1 it cannot move at all.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ScaleFrameLayout extends FrameLayout {

    private float translationX;
    private float translationY;
    private float spacing;
    private int moveType; // 0:点击，1：移动，2：缩放
    private final float maxScale = 2.0f;
    private final float minScale = 1.0f;
    /**
     * Current zoom. outBound also reads it to size the allowed translation.
     */
    private float scale = 1.0f;
    private float actionX;
    private float actionY;
    private int mDistance = 30;

    public ScaleFrameLayout(Context context) {
        this(context, null);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used for panning because getX is relative to this
                // view, which itself moves as it is translated.
                moveType = 1;
                actionX = event.getRawX();
                actionY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moveType = 2;
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pinch stops all movement until the next ACTION_DOWN,
                // so panning does not resume with the remaining finger.
                moveType = 0;
                break;
            case MotionEvent.ACTION_UP:
                moveType = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveType == 1) {
                    // Each move adds the delta since the previous event, then the anchor is
                    // updated. Example: translationX 10, actionX 200, rawX 215 gives 25 before
                    // clamping.
                    translationX = translationX + event.getRawX() - actionX;
                    translationY = translationY + event.getRawY() - actionY;
                    outBound();
                    this.setTranslationX(translationX);
                    this.setTranslationY(translationY);
                    actionX = event.getRawX();
                    actionY = event.getRawY();
                } else if (moveType == 2) {//如果是缩放模式再执行多点缩放方法
                    float newSpacing = getSpacing(event);
                    // The finger distance from POINTER_DOWN is the base; it is not updated during
                    // the move. getX is in this view's own scaled coordinates, so newSpacing is
                    // already divided by the current scale and the result is start scale * ratio.
                    scale = scale * newSpacing / spacing;
                    outScale();
                    this.setScaleX(scale);
                    this.setScaleY(scale);
                    // Translation is clamped again against the new scale, because zooming out
                    // shrinks the allowed range. Example: width 1000 gives a bound of 500 at scale
                    // 2 and 250 at scale 1.5, so a translation of 400 drops to 250.
                    outBound();
                    this.setTranslationX(translationX);
                    this.setTranslationY(translationY);
                }
                break;
            default:
                break;
        }
        // The constructor's setClickable(true) lets FrameLayout consume the stream, so later MOVE
        // and POINTER events keep arriving here.
        return super.onTouchEvent(event);
    }

    private void outBound() {
        if (translationX > this.getWidth() * (scale - 1.0f) / 2){
            translationX = this.getWidth() * (scale - 1.0f) / 2;
        }
        if (translationX < -this.getWidth() * (scale - 1.0f) / 2){
            translationX = -this.getWidth() * (scale - 1.0f) / 2;
        }
        if (translationY > this.getHeight() * (scale - 1.0f) / 2){
            translationY = this.getHeight() * (scale - 1.0f) / 2;
        }
        if (translationY < -this.getHeight() * (scale - 1.0f) / 2){
            translationY = -this.getHeight() * (scale - 1.0f) / 2;
        }
    }

    /**
     * Dropping below 1.0 resets the view's translation to 0 while the translation fields keep
     * their values. The outBound call that follows then clamps those fields to 0 at scale 1.
     */
    private void outScale(){
        if(scale < minScale) {
            scale = minScale;
            this.setTranslationX(0);
            this.setTranslationY(0);
        }else if(scale > maxScale){
            scale = maxScale;
        }
    }

    /**
     * Distance between the first two pointers. It is called only while two are down: on
     * POINTER_DOWN, or on MOVE in zoom mode.
     */
    private float getSpacing(MotionEvent event){
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }

    private float getDegree(MotionEvent event){
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

}
