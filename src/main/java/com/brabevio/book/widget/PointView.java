/*
 * Draws a filled circle in pointColor whose diameter equals the view's width, using a fresh Paint
 * on every draw.
 */
package com.brabevio.book.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 以控件宽度的一半为半径绘制的实心圆点
 */
public class PointView extends View {
    public int pointColor = Color.RED;
    public Paint paint;
    /**
     * Replaced by half the width on every draw, so this starting value is only seen before the
     * first draw.
     */
    public float radius = 3f;

    public PointView(Context context) {
        super(context);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        //实例化画笔
        paint = new Paint();
        //画笔颜色
        paint.setColor(pointColor);
        //设置填充
        paint.setStyle(Paint.Style.FILL);
        //线宽
        paint.setStrokeWidth(5);
        //画圆  默认在中间画
        radius = getWidth()/2;
        // getWidth()/2 is integer division, so a width of 9 gives radius 4 and a circle centred at
        // (4,4); the centre follows the width only, so in a view taller than wide it stays at the
        // top.
        canvas.drawCircle(radius, radius, radius, paint);
    }

    public void setPointColor(int color){
        // No redraw is requested here; the new color appears at the next draw.
        pointColor = color;
    }
}
