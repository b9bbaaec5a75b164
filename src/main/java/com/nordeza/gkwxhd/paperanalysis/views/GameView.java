/*
 * Lets the user drag out a rectangle over a translucent yellow fill and reports it through
 * OnDrawListener when the finger lifts. A press resets rect to a zero-size box at the touch point,
 * and each move stretches its right/bottom corner to the current point. The release checks the
 * size, orders the corners and hands the box to the listener, then clears it. Touch points are
 * clamped into 0..screenWidth and 0..screenHeight; setMaxWH can change these limits together with
 * the minimum box size.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.hjq.toast.ToastUtils;

public class GameView extends View {
    private Paint mPaint = null;
    private int StrokeWidth = 3;
    /**
     * Shared across touch events: left/top are set on press, right/bottom follow the finger, and
     * onDraw strokes whatever it currently holds.
     */
    private Rect rect = new Rect(0, 0, 0, 0);
    private OnDrawListener onDrawListener;

    private int screenWidth = 651; //最大坐标(0-X)
    private int screenHeight = 732;//最大坐标
    private int minW = 250;//标注框最小宽
    private int minH = 42;//标注框最小高

    /**
     * Last touch point in view coordinates. rectOutBound clamps it before it is copied into rect.
     */
    private int x = 0, y = 0;
    /**
     * Press Y taken before clamping, so it can differ from rect.top when the press lands outside
     * 0..screenHeight.
     */
    int downRowY = 0;
    private Context mContext;

    public GameView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setColor(Color.RED);//画笔颜色为红色
        mContext = context;
    }

    /**
     * 构造方法
     */
    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);  //指定是否使用抗锯齿功能，如果使用，会使绘图速度变慢
        //改变背景色
        canvas.drawARGB(50, 255, 227, 0);
        mPaint.setStyle(Paint.Style.STROKE);  // 设置绘制模式，空心模式
        mPaint.setStrokeWidth(StrokeWidth);   // 设置线宽
        mPaint.setColor(Color.GREEN);
        mPaint.setAlpha(100);                 // 设置透明度，0全透明，255不透明
        //当按下的时候，绘制一个要圈画的矩形
        mPaint.setColor(Color.RED); //设置颜色，我在这里设置为红色
        mPaint.setAlpha(100);
        // Draws the current rect as a red outline at alpha 100; the earlier green color is
        // replaced before anything is drawn.
        canvas.drawRect(rect, mPaint);
    }

    /**接触屏幕*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取相对View的坐标，即以此View左上角为原点
        x = (int)event.getX();
        y = (int)event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {

                break;
            }
            case MotionEvent.ACTION_DOWN:
                downRowY = (int)event.getY();
                getParent().requestDisallowInterceptTouchEvent(true); // a box drawn on a scrolling page keeps the finger
                Log.e("dsdjf", "y:"+event.getY() + ",RawY:" + event.getRawY());
                /*当按下的时候，使要绘图的矩形恢复到原来的大小和位置*/
                //重新绘制的时候，必须把上一次的样子擦除掉
                rect.right += StrokeWidth;
                rect.bottom += StrokeWidth;
                invalidate(rect);   //会实现局部擦除，如果没有这一步，会出现“人影重叠”
                // Clamps x and y before they become the new top-left corner.
                rectOutBound();
                rect.left = x;
                rect.top = y;
                rect.right = rect.left;
                rect.bottom = rect.top;
                break;

            case MotionEvent.ACTION_UP:
                if(onDrawListener != null){
                    Log.d("dsdjf",rect.right + "," + rect.left+ "," + rect.bottom + "," + rect.top);
                    //判断标注框的大小是否正确
                    if(Math.abs(rect.right - rect.left) < minW || Math.abs(rect.bottom - rect.top) < minH){
                        resetRect();
                        ToastUtils.show("标注框太小，请重新绘制！");
                        return true;
                    }
                    //纠正标注框
                    if(rect.top>rect.bottom){
                        int top = rect.top;
                        rect.top = rect.bottom;
                        rect.bottom = top;
                    }
                    if (rect.left>rect.right){
                        int left = rect.left;
                        rect.left = rect.right;
                        rect.right = left;
                    }
                    // Shifts the box up to downRowY, the view's Y of the press, keeping its
                    // height. Example: top 400, bottom 500, downRowY 300 gives 300..400.
                    if (rect.top>downRowY){
                        int height = rect.bottom - rect.top;
                        rect.top = downRowY;
                        rect.bottom = rect.top + height;
                    }

                    // The listener receives this same Rect instance, and resetRect zeroes it right
                    // after this call, so the listener must copy any values it keeps.
                    onDrawListener.drawEnd(rect);
                }
                // Also reached when no listener is set; then the box is cleared without any size
                // check.
                resetRect();
                return true;
            default:
                return true;
        }
        // Only ACTION_DOWN and ACTION_MOVE get here, because UP and other actions return above. On
        // a press this writes the same point into the right/bottom corner, so the box stays zero
        // size until the first move.
        rectOutBound();
        rect.right = x;
        rect.bottom = y;
        invalidate();
        return true;
    }

    /**
     * 添加OnDrawListener监听
     */
    public void setOnDrawListener(OnDrawListener onDrawListener){
        this.onDrawListener = onDrawListener;
    }

    /**标注框是否超出边界*/
    private void rectOutBound() {
        // Clamps the stored touch point, not rect itself; callers copy x and y into rect
        // afterwards.
        if (x < 0) {
            x = 0;
        }
        if (x > screenWidth) {
            x = screenWidth;
        }
        if (y < 0) {
            y = 0;
        }
        if (y > screenHeight) {
            y = screenHeight;
        }
    }

    /**重置标注框*/
    private void resetRect() {
        rect.left = 0;
        rect.right = 0;
        rect.top = 0;
        rect.bottom = 0;
        invalidate();
    }

    /**
     * 重置最大宽高
     */
    public void setMaxWH(int w,int h,int minW, int minH){
        this.screenHeight = h;
        this.screenWidth = w;
        this.minW = minW;
        this.minH = minH;
    }


    public interface OnDrawListener{
        void drawEnd(Rect rect);
    }

}
