/*
 * Draws an editable answer box over a page and lets the user move it, resize it and mark it right,
 * wrong or deleted. onTouch records the starting bounds and which part was touched, then delDrag
 * moves the box or resizes it through View.layout, clamped to screenWidth/screenHeight and to
 * minW/minH. The overridden layout() then puts back those dragged bounds when the parent lays the
 * box out again. The GestureListener maps single taps to the icons that onDraw painted, changes
 * selectType/isTouchEnd/isCanClickable and reports to OnSingleViewClickListener. onDraw reads the
 * same flags to choose colors, the tip label and the icons, and animScale toggles showAnim to make
 * the box blink.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nordeza.gkwxhd.paperanalysis.R;
import com.nordeza.gkwxhd.paperanalysis.utils.ImgHelper;
import com.nordeza.gkwxhd.paperanalysis.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Each constructor registers the view as its own OnTouchListener and runs initScreenW_H, so the
 * paints, bitmaps and gesture detector exist before the first draw or touch.
 */
public class DragScaleView extends View implements View.OnTouchListener {

    /**
     * Drag-direction codes. getDirection returns only LEFT_TOP, RIGHT_BOTTOM or CENTER, and
     * delDrag ignores any other value, including the 0 that ACTION_UP stores.
     */
    private final static int LEFT_TOP = 17;
    private final static int LEFT_BOTTOM = 19;
    private final static int RIGHT_TOP = 18;
    private final static int RIGHT_BOTTOM = 20;
    private final static int TOP = 21;
    private final static int LEFT = 22;
    private final static int BOTTOM = 23;
    private final static int RIGHT = 24;
    private final static int CENTER = 25;
    private RectF mNoTipsRect; //不对
    private RectF mYesTipsRect; //对
    /**
     * Hit area of the edit icon. It is set only while onDraw draws that icon, and onSingleTapUp
     * reads it.
     */
    private RectF mAdjustRect; //校正框
    /**
     * Loaded once in initScreenW_H. onDraw places the yes, no and delete icons with position
     * formulas that onSingleTapUp repeats for hit-testing, so both places must change together.
     */
    private Bitmap mYes1Bitmap, mNo2Bitmap, mDel3Bitmap, mEditBitmap;
    private Paint mPaint;
    private Path mPath;
    private GestureDetector detector;
    private OnSingleViewClickListener onSingleViewClickListener;
    private Rect mKnowledgePointRect;
    /**
     * Inset of the drawn border from the view edge. It is also the slack that drag clamping allows
     * past the screen edges, and getCutWidth/getCutHeight subtract it on both sides.
     */
    private int offset = 0;
    protected Paint paint = new Paint();
    protected Paint areaPaint = new Paint();
    protected Paint pointPaint = new Paint();
    protected Paint textPaint = new Paint();
    protected Paint textAdjustPaint = new Paint();
    public int wrongId = -1;
    private final String strYes = "答对了";
    private final String strNo = "答错了";
    /**
     * Defaults that initScreenW_H replaces with the measured bounds of strNo when those are
     * nonzero. They set the size of the yes/no tip label.
     */
    private int textW = 50, textH = 16;
    private final int textPad = 5;
    /**
     * Raw screen coordinates of the previous touch event. Raw values are used because the view
     * moves under the finger, so view-local coordinates would shift with each layout.
     */
    protected int lastX, lastY;
    /**
     * Limits for dragging and resizing. They default to the display size with 40 px taken off the
     * height, and setMaxWH replaces them.
     */
    protected int screenWidth, screenHeight;
    private int layoutLeft, layoutTop, layoutRight, layoutBottom; //记录初始化布局时的位置
    /**
     * Set on ACTION_DOWN from getDirection and reset to 0 on ACTION_UP.
     */
    private int dragDirection;
    /**
     * Bounds in parent coordinates that a drag is editing. They are copied from the view on
     * ACTION_DOWN and changed by left/top/right/bottom/center, and layout() puts each positive
     * value back when the parent lays the view out.
     */
    private int oriLeft, oriRight, oriTop, oriBottom;
    /**
     * 作答框最小宽高
     */
    private int minW = 250, minH = 42;
    private int selectType; //0 未选中 1答对 2答错
    private String mKnowledgePoint = "";
    private int position = -1;
    private FrameLayout.LayoutParams param;
    private Rect mPosRect;
    @Deprecated
    private int mLabelPos; //标签位置 flag
    /**
     * isCanClickable enables editing, isTouchEnd switches onDraw to the marked layout, isDelOther
     * forces one layout back to the remembered bounds, and showAnim is flipped by animScale.
     */
    private boolean isCanClickable = false, isTouchEnd = false, isShowAdjust = true, isDelOther = false, showAnim;
    /**
     * Last interval tick of the blink. Ticks 0 to 4 toggle the overlay, so starting from off it
     * shows on three times, and tick 5 turns it off about 1.2 s after the start.
     */
    private int animCount = 5;
    /**
     * The running blink subscription. animScale disposes any earlier one before it starts a new
     * one.
     */
    private Disposable disposable;

    public DragScaleView(Context context) {
        super(context);
        setOnTouchListener(this);
        initScreenW_H();
    }

    /**
     * Index passed back as pos in every listener callback and written in the log lines. It stays
     * -1 until set.
     */
    public void setPos(int mPos) {
        this.position = mPos;
    }

    public int getPos() { return position; }

    public int getLabelPos() { return mLabelPos; }

    public boolean getCanClickable() { return isCanClickable; }

    public boolean getTouchEnd() { return isTouchEnd; }

    public boolean getShowAdjust() { return isShowAdjust; }

    public boolean getDelOther() { return isDelOther; }

    public int getSelectType() {
        return selectType;
    }

    /**
     * A marked box (selectType not 0) ignores the argument and stays clickable. Only an unmarked
     * box can become read-only, which onDraw shows as a dashed gray border and onSingleTapUp
     * treats as a tap that turns editing back on.
     */
    public void setCanClickable(boolean CanClickable) {
        if (selectType != 0) {
            isCanClickable = true;
            invalidate();
            return;
        }
        isCanClickable = CanClickable;
        invalidate();
    }

    public boolean isCanClickable() {
        return isCanClickable;
    }

    /**
     * Switches onDraw between the marked layout (knowledge label, tip, edit icon) and the default
     * layout (corner triangles and icons).
     */
    public void setTouchEnd(boolean touchEnd) {
        isTouchEnd = touchEnd;
        invalidate();
    }

    public void setShowAdjust(boolean adjust) {
        isShowAdjust = adjust;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While isDelOther is set, getCutWidth and getCutHeight are passed in place of the
        // parent's specs. layout() clears the flag, so this lasts only until the next layout pass.
        if (isDelOther) {
            super.onMeasure(getCutWidth(), getCutHeight());
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Requests no layout itself, so the flag waits for the next measure/layout pass the parent
     * runs.
     */
    public void setDelOther(boolean delOther) {
        isDelOther = delOther;
    }

    /**
     * When isDelOther is set, the view is laid out again at the last recorded bounds and the flag
     * is cleared, so the box keeps its place through one relayout. Otherwise any side whose ori
     * value is positive and differs from the given one is replaced: for example, parent l=100 with
     * oriLeft=180 lays the box at 180. A side with an ori value of 0 or less is taken from the
     * parent as given, because the test requires a value above 0.
     */
    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        if (isDelOther) {
            super.layout(layoutLeft, layoutTop, layoutRight, layoutBottom);
            isDelOther = false;
            LogUtil.e(position + " onLayout true left:" + layoutLeft + " top:" + layoutTop + " right:" + layoutRight + " bottom:" + layoutBottom);
            return;
        }
        layoutLeft = l;
        layoutTop = t;
        layoutRight = r;
        layoutBottom = b;
        if (oriLeft > 0 && l != oriLeft) {
            layoutLeft = oriLeft;
        }
        if (oriRight > 0 && r != oriRight) {
            layoutRight = oriRight;
        }
        if (oriTop > 0 && t != oriTop) {
            layoutTop = oriTop;
        }
        if (oriBottom > 0 && b != oriBottom) {
            layoutBottom = oriBottom;
        }
        super.layout(layoutLeft, layoutTop, layoutRight, layoutBottom);
        LogUtil.e(position + " onLayout false left:" + l + " top:" + t + " right:" + r + " bottom:" + b);
    }

    /**
     * Prepares everything drawing and hit-testing need: the default clamp limits, the paints, the
     * four icon bitmaps, the gesture detector and the tip label size measured from strNo.
     */
    protected void initScreenW_H() {
        screenHeight = getResources().getDisplayMetrics().heightPixels - 40;
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
        mPaint = new Paint();
        mPath = new Path();
        mPaint.setColor(Color.parseColor("#993F36B0"));  // 遮罩层颜色
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mNo2Bitmap = ImgHelper.getBitmapFormResources(getContext(), R.mipmap.icon_paper_no);
        mDel3Bitmap = ImgHelper.getBitmapFormResources(getContext(), R.mipmap.icon_paper_del);
        mYes1Bitmap = ImgHelper.getBitmapFormResources(getContext(), R.mipmap.icon_paper_yes);
        mEditBitmap = ImgHelper.getBitmapFormResources(getContext(), R.mipmap.icon_paper_edit);
        detector = new GestureDetector(getContext(), new GestureListener());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp2px(13));
        textPaint.setColor(Color.WHITE);
        textAdjustPaint.setTextAlign(Paint.Align.CENTER);
        textAdjustPaint.setTextSize(sp2px(13));
        textAdjustPaint.setColor(Color.WHITE);
        // Measures the wrong-answer text, which sets the tip width for both labels. Zero-sized
        // bounds keep the defaults of 50 by 16.
        Rect rect = new Rect();
        textPaint.getTextBounds(strNo, 0, strNo.length(), rect);
        if (rect.width() > 0) {
            textW = rect.width();
        }
        if (rect.height() > 0) {
            textH = rect.height();
        }
        areaPaint.setStrokeWidth(1);
        areaPaint.setStyle(Paint.Style.FILL);
    }

    public void setScreenW_H(int width, int height) {
    }

    /**
     * Replaces the clamp limits and minimum box size used on the next move. It does not redraw or
     * lay out the view.
     */
    public void setMaxWH(int width, int height, int minWidth, int minHeight) {
        screenHeight = height;
        screenWidth = width;
        minW = minWidth;
        minH = minHeight;
    }

    /**
     * Does not request a layout. A positive value pins this edge only on the next layout() call.
     */
    public void setOriLeft(int oriLeft) {
        this.oriLeft = oriLeft;
        invalidate();
    }

    public void setOriTop(int oriTop) {
        this.oriTop = oriTop;
        invalidate();
    }

    public int getOriLeft() {
        return oriLeft;
    }

    public int getOriRight() {
        return oriRight;
    }

    public int getOriTop() {
        return oriTop;
    }

    public int getOriBottom() {
        return oriBottom;
    }

    /**
     * Opaque value returned as idx in every listener callback.
     */
    public void setLabelPos(int labelPos) {
        mLabelPos = labelPos;
        invalidate();
    }

    /**
     * Clears the cached label rectangle so that it is resized for the new text length. An empty
     * string hides the label.
     */
    public void setKnowledgePoint(String knowledgePoint) {
        mKnowledgePointRect = null;
        mKnowledgePoint = knowledgePoint;
        invalidate();
    }

    public String getKnowledgePoint() {
        return mKnowledgePoint;
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        initScreenW_H();
    }

    public DragScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
        initScreenW_H();
    }

    public void setSelectType(int type) {
        selectType = type;
        invalidate();
    }

    /**
     * Chooses the stroke and fill colors from selectType and switches to gray for a read-only
     * unmarked box. It then draws the border, a fill inset by 1 px and the optional blink overlay,
     * and last either the marked-state tips or the default-state icons.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectType == 0) {
            paint.setColor(Color.parseColor("#CC2B69FF"));
            areaPaint.setColor(Color.parseColor("#0D2B69FF"));
        } else if (selectType == 1) {
            paint.setColor(Color.parseColor("#CC52C839"));
            areaPaint.setColor(Color.parseColor("#0D52C839"));
        } else if (selectType == 2) {
            paint.setColor(Color.parseColor("#CCF76666"));
            areaPaint.setColor(Color.parseColor("#0DF76666"));
        }
        if (!isCanClickable && selectType == 0) {
            paint.setColor(Color.parseColor("#CC333333"));
            areaPaint.setColor(Color.parseColor("#0D333333"));
        }
        effect();
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(offset, offset, getWidth() - offset, getHeight() - offset, paint);
        canvas.drawRect(offset + 1, offset + 1, getWidth() - offset - 1, getHeight() - offset - 1, areaPaint);
        // The blink overlay reuses paint, so its color is saved here and the stroke style and
        // color are restored afterwards for the remaining drawing.
        int paintColor = paint.getColor();
        if (showAnim) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#33000000"));
            // Half the 4 px stroke, that is 2, so the dark overlay begins at the middle of the
            // border line.
            float dp1 = paint.getStrokeWidth() / 2;
            canvas.drawRect(offset + dp1, offset + dp1, getWidth() - offset - dp1, getHeight() - offset - dp1, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(paintColor);
        mAdjustRect = null;

        if (isTouchEnd) {
            pointPaint.setColor(Color.parseColor("#99000000"));
            if (!mKnowledgePoint.isEmpty()) {
                // The label rectangle is cached until setKnowledgePoint clears it or the view's
                // width changes. Width is 10dp plus 15dp per
                // character; for example, 4 characters give 70dp.
                if (mKnowledgePointRect == null || mKnowledgePointRect.right != (getWidth() - offset) - 4) {
                    int w = dp2px(10) + mKnowledgePoint.length() * dp2px(15);
                    // Anchored at the top-right, 4 px inside the border, and 25dp tall.
                    mKnowledgePointRect = new Rect((getWidth() - offset) - 4 - w, offset + 4, (getWidth() - offset) - 4, offset + 4 + dp2px(25));
                }
                canvas.drawRect(mKnowledgePointRect, pointPaint);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float top = fontMetrics.top;//为基线到字体上边框的距离
                float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
                // top is negative and bottom positive, so subtracting their half-sum centers the
                // glyphs vertically. For example, centerY 50, top -20 and bottom 5 give 50 + 10 -
                // 2.5 = 57.5, which becomes 57.
                int baseLineY = (int) (mKnowledgePointRect.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
                canvas.drawText(mKnowledgePoint, mKnowledgePointRect.centerX(), baseLineY, textPaint);
            }
            if (selectType == 1) {
                pointPaint.setColor(Color.parseColor("#CC52C839"));
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float top = fontMetrics.top;//为基线到字体上边框的距离
                float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
                // The tip sits at the bottom-left corner and is 10dp larger than the measured text
                // in each direction. With 10dp = 20 px, textW 80 and textH 24, it spans x 0–100
                // and is 44 px tall.
                mYesTipsRect = new RectF(0, getHeight() - textH - dp2px(10), textW + dp2px(10), getHeight());
                canvas.drawRoundRect(mYesTipsRect, dp2px(0), dp2px(0), pointPaint);
                int baseLineY = (int) (mYesTipsRect.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
                canvas.drawText(strYes, mYesTipsRect.centerX(), baseLineY, textPaint);
                // The edit icon is a square of side textH + 10dp placed just right of the tip, at
                // x 100–144 in the example above. When isShowAdjust is false, mAdjustRect stays
                // null and that tap target is gone too.
                if (isShowAdjust) {
                    mAdjustRect = new RectF(mYesTipsRect.width(), getHeight() - textH - dp2px(10), mYesTipsRect.width() + textH + dp2px(10), getHeight());
                    canvas.drawRoundRect(mAdjustRect, dp2px(0), dp2px(0), pointPaint);
                    canvas.drawBitmap(mEditBitmap, null, mAdjustRect, pointPaint);
                }
            } else if (selectType == 2) {
                pointPaint.setColor(Color.parseColor("#CCF76666"));
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float top = fontMetrics.top;//为基线到字体上边框的距离
                float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
                mNoTipsRect = new RectF(0, getHeight() - textH - dp2px(10), textW + dp2px(10), getHeight());
                canvas.drawRoundRect(mNoTipsRect, dp2px(0), dp2px(0), pointPaint);
                int baseLineY = (int) (mNoTipsRect.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
                canvas.drawText(strNo, mNoTipsRect.centerX(), baseLineY, textPaint);
                if (isShowAdjust) {
                    mAdjustRect = new RectF(mNoTipsRect.width(), getHeight() - textH - dp2px(10), mNoTipsRect.width() + textH + dp2px(10), getHeight());
                    canvas.drawRoundRect(mAdjustRect, dp2px(0), dp2px(0), pointPaint);
                    canvas.drawBitmap(mEditBitmap, null, mAdjustRect, pointPaint);
                }
            }
        } else {
            //默认
            pointPaint.setColor(Color.parseColor("#993F36B0"));
            // Triangles with legs of 25dp minus 4 px fill the top-left and bottom-right corners,
            // the two corners where a drag resizes the box.
            if (isCanClickable) {
                mPath.reset();
                mPath.moveTo(0, 0);
                mPath.lineTo(offset + dp2px(25) - 4, 0);
                mPath.lineTo(0, offset + dp2px(25) - 4);
                mPath.lineTo(0, 0);
                mPath.close();
                canvas.drawPath(mPath, mPaint);
                mPath.reset();
                mPath.moveTo(getWidth(), getHeight());
                mPath.lineTo(getWidth(), getHeight() - offset - dp2px(25) + 4);
                mPath.lineTo(getWidth() - offset - dp2px(25) + 4, getHeight());
                mPath.lineTo(getWidth(), getHeight());
                mPath.close();
                canvas.drawPath(mPath, mPaint);

                // Icons are right-aligned along the bottom. Each slot steps left by one mNo2Bitmap
                // width plus 6dp, after a 25dp margin and 4 px. With width 400, 25dp = 50, 6dp =
                // 12 and 40 px icons, delete starts at x 294, no at 242 and yes at 190.
                canvas.drawBitmap(mYes1Bitmap, (getWidth() - offset) - (dp2px(25)) - mNo2Bitmap.getWidth() * 3 - 3 * dp2px(6) - 4, (getHeight() - offset) - mYes1Bitmap.getHeight() - 4, pointPaint);
                canvas.drawBitmap(mNo2Bitmap, (getWidth() - offset) - (dp2px(25)) - mNo2Bitmap.getWidth() * 2 - 2 * dp2px(6) - 4, (getHeight() - offset) - mNo2Bitmap.getHeight() - 4, pointPaint);
                canvas.drawBitmap(mDel3Bitmap, (getWidth() - offset) - (dp2px(25)) - mDel3Bitmap.getWidth() - dp2px(6) - 4, (getHeight() - offset) - mDel3Bitmap.getHeight() - 4, pointPaint);

            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true); //按下时禁止父布局拦截事件
                break;
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    Log.d("djeifh", "huadong: " + isCanClickable + "，" + isTouchEnd + "," + selectType + "," + isShowAdjust);
                    getParent().requestDisallowInterceptTouchEvent(isCanClickable && !isTouchEnd ? true : false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                oriLeft = v.getLeft();
                oriRight = v.getRight();
                oriTop = v.getTop();
                oriBottom = v.getBottom();
                lastY = (int) event.getRawY();
                lastX = (int) event.getRawX();
                //获取触摸位置：左上、右下或中间
                dragDirection = getDirection(v, (int) event.getX(), (int) event.getY());
                break;
        }
        delDrag(v, event, action);
        invalidate();
        return false;
    }

    //指定方向调节大小
    protected void delDrag(View v, MotionEvent event, int action) {
        if (selectType == 0 && isCanClickable) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    //每次偏移量
                    int offsetX = (int) event.getRawX() - lastX;
                    int offsetY = (int) event.getRawY() - lastY;

                    switch (dragDirection) {
                        case LEFT_TOP:// 左上角
                            //调整大小 left
                            left(v, offsetX);
                            //调整大小 top
                            top(v, offsetY);
                            break;

                        case RIGHT_BOTTOM:
                            //调整大小 right
                            right(v, offsetX);
                            //调整大小 bottom
                            bottom(v, offsetY);
                            break;

                        case CENTER:
                            //非四角区域拖动
                            center(v, offsetX, offsetY);
                            break;
                        default:
                            break;
                    }

                    //按调整后的边界重新布局
                    if (dragDirection != CENTER) {
                        v.layout(oriLeft, oriTop, oriRight, oriBottom);
                    }

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    dragDirection = 0;
                    LogUtil.e(position + " 截取宽度：" + getCutWidth() + "  当截取高度：" + getCutHeight());
                    LogUtil.e(position + " 当前宽度：" + getWidth() + "  当前高度：" + getHeight());
                    LogUtil.e(position + " 当前左偏移：" + oriLeft + "  当前右偏移：" + oriRight);
                    LogUtil.e(position + " 当前上偏移：" + oriTop + "  当前下偏移：" + oriBottom);
                    break;
            }
        }
    }

    /**
     * 移动
     *
     * @param v
     * @param offsetX
     * @param offsetY
     */
    private void center(View v, int offsetX, int offsetY) {
        int left = v.getLeft() + offsetX;
        int top = v.getTop() + offsetY;
        int right = v.getRight() + offsetX;
        int bottom = v.getBottom() + offsetY;

        if (left < -offset) {
            left = -offset;
            right = left + v.getWidth();
        }

        if (right > screenWidth + offset) {
            right = screenWidth + offset;
            left = right - v.getWidth();
        }

        if (top < -offset) {
            top = -offset;
            bottom = top + v.getHeight();
        }

        if (bottom > screenHeight + offset) {
            bottom = screenHeight + offset;
            top = bottom - v.getHeight();
        }

        v.layout(oriLeft = left, oriTop = top, oriRight = right, oriBottom = bottom);
    }

    /**
     * 根据上下偏移调整大小
     *
     * @param v
     * @param offsetY
     */
    private void top(View v, int offsetY) {
        oriTop += offsetY;

        //最高不能超出上边界
        if (oriTop < -offset) {
            oriTop = -offset;
        }

        //最小高度
        if (oriBottom - oriTop - offset * 2 < minH) {
            oriTop = oriBottom - offset * 2 - minH;
        }
    }

    /**
     * 底部调整大小
     *
     * @param v       拖拽的View
     * @param offsetY y方向移动距离
     */
    private void bottom(View v, int offsetY) {
        oriBottom += offsetY;
        if (oriBottom > screenHeight + offset) {
            oriBottom = screenHeight + offset;
        }

        //最小高度
        if (oriBottom - oriTop - offset * 2 < minH) {
            oriBottom = oriTop + minH + offset * 2;
        }
    }

    /**
     * @param v       拖拽的View
     * @param offsetX x方向移动距离
     */
    private void right(View v, int offsetX) {
        oriRight += offsetX;
        if (oriRight > screenWidth + offset) {
            oriRight = screenWidth + offset;
        }
        //最小宽度
        if (oriRight - oriLeft - offset * 2 < minW) {
            oriRight = oriLeft + offset * 2 + minW;
        }
    }


    /**
     * Mirrors top() on the x axis: clamp to -offset first, then move the left edge back so the box
     * keeps at least minW.
     */
    private void left(View v, int offsetX) {
        oriLeft += offsetX;

        //最大不能超过左边界
        if (oriLeft < -offset) {
            oriLeft = -offset;
        }

        //最小宽度
        if (oriRight - oriLeft - offset * 2 < minW) {
            oriLeft = oriRight - offset * 2 - minW;
        }
    }

    /**
     * 获取触摸点落在哪个位置
     *
     * @param v
     * @param x
     * @param y
     * @return
     */
    protected int getDirection(View v, int x, int y) {
        int left = v.getLeft();
        int right = v.getRight();
        int bottom = v.getBottom();
        int top = v.getTop();
        if (x < 40 && y < 40) {
            return LEFT_TOP;
        }
        if (right - left - x < 40 && bottom - top - y < 40) {
            return RIGHT_BOTTOM;
        }
        return CENTER;
    }


    /**
     * Size inside the offset inset on both sides.
     */
    public int getCutWidth() {
        return getWidth() - offset * 2;
    }

    public int getCutHeight() {
        return getHeight() - offset * 2;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int yesLeft = (getWidth() - offset) - dp2px(25) - mNo2Bitmap.getWidth() * 3 - 3 * dp2px(6) - 4;
            int yesRight = (getWidth() - offset) - dp2px(25) - mNo2Bitmap.getWidth() * 3 - 3 * dp2px(6) - 4 + mYes1Bitmap.getWidth();
            int yesTop = (getHeight() - offset) - mYes1Bitmap.getHeight() - 4;
            int yesBottom = (getHeight() - offset) - 4;
            int noLeft = (getWidth() - offset) - dp2px(25) - mNo2Bitmap.getWidth() * 2 - dp2px(6) * 2 - 4;
            int noRight = (getWidth() - offset) - dp2px(25) - mNo2Bitmap.getWidth() * 2 - dp2px(6) * 2 - 4 + mNo2Bitmap.getWidth();
            int noTop = (getHeight() - offset) - mNo2Bitmap.getHeight() - 4;
            int noBottom = (getHeight() - offset) - 4;
            int delLeft = (getWidth() - offset) - dp2px(25) - mDel3Bitmap.getWidth() - dp2px(6) - 4;
            int delRight = (getWidth() - offset) - dp2px(25) - mDel3Bitmap.getWidth() - dp2px(6) - 4 + mNo2Bitmap.getWidth();
            int delTop = (getHeight() - offset) - mDel3Bitmap.getHeight() - 4;
            int delBottom = (getHeight() - offset) - 4;
            Log.d("sldkfd", e.getX() + "," + e.getY() + "," + isCanClickable);
            Log.d("sldkfd", "Yes: " + yesLeft + "," + yesRight + "," + yesTop + "," + yesBottom);
            Log.d("sldkfd", "No: " + noLeft + "," + noRight + "," + noTop + "," + noBottom);
            Log.d("sldkfd", "Del: " + delLeft + "," + delRight + "," + delTop + "," + delBottom);
            // mAdjustRect is cleared on each draw and set again only while the adjust icon is
            // shown, so a tap counts only on a drawn icon.
            if (mAdjustRect != null) {
                Log.d("sldkfd", "mAdjustRect: " + mAdjustRect.contains((int) e.getX(), (int) e.getY()) + "," + mAdjustRect.left + "," + mAdjustRect.right + "," + mAdjustRect.top + "," + mAdjustRect.bottom);
            }
            // A tap on the edit icon, or any tap on a read-only unmarked box, returns the box to
            // the unmarked, editable state.
            if ((mAdjustRect != null && mAdjustRect.contains((int) e.getX(), (int) e.getY())) || (!isCanClickable && selectType == 0)) {
                mPosRect = null;
                selectType = 0;
                isTouchEnd = false;
                isCanClickable = true;
                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onAdjustClick(mLabelPos, position);
                }
            } else if (e.getX() > yesLeft && e.getX() < yesRight && e.getY() > yesTop && e.getY() < yesBottom) {
                //不能再次点击
                if (selectType != 0 || !isCanClickable) {
                    return false;
                }
                mPosRect = null;
                selectType = 1;
                isTouchEnd = true;
                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onYesClick(mLabelPos, position);
                }
            } else if (e.getX() > noLeft && e.getX() < noRight && e.getY() > noTop && e.getY() < noBottom) {
                //不能再次点击
                if (selectType != 0 || !isCanClickable) {
                    return false;
                }
                mPosRect = null;
                selectType = 2;
                isTouchEnd = true;
                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onNoClick(mLabelPos, position);
                }
            } else if (e.getX() > delLeft && e.getX() < delRight && e.getY() > delTop && e.getY() < delBottom) {
                //不能再次点击
                if (selectType != 0 || !isCanClickable) {
                    return false;
                }
                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onDelClick(mLabelPos, position);
                }
            } else if ((mAdjustRect != null && mAdjustRect.contains((int) e.getX(), (int) e.getY())) || (!isCanClickable && selectType == 0)) {
                mPosRect = null;
                selectType = 0;
                isTouchEnd = false;
                isCanClickable = true;
                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onAdjustClick(mLabelPos, position);
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    public void setOnSingleViewClickListener(OnSingleViewClickListener onSingleViewClickListener) {
        this.onSingleViewClickListener = onSingleViewClickListener;
    }

    /**
     * Each callback invoked here receives mLabelPos as idx and position as pos.
     */
    public interface OnSingleViewClickListener {
        void onNoClick(int idx, int pos);

        void onYesClick(int idx, int pos);

        void onDelClick(int idx, int pos);

        void onTopClick(int idx, int pos);

        void onAdjustClick(int idx, int pos);
    }

    /**
     * Uses the system display metrics and truncates the result. At density 2.75, 25dp is 68.75,
     * which becomes 68.
     */
    private int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Read-only unmarked boxes get a dash of 3 px on and 2 px off. All other states clear the
     * effect, because the same paint is reused on every draw.
     */
    private void effect() {
        if (!isCanClickable && selectType == 0) {
            // 设置虚线效果
            paint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
        } else {
            paint.setPathEffect(null);
        }
    }

    /**
     * Sets the same state as a yes tap but calls no listener and leaves isCanClickable unchanged.
     * param is stored on the view.
     */
    public void autoYes(FrameLayout.LayoutParams param) {
        mPosRect = null;
        this.selectType = 1;
        isTouchEnd = true;
        this.param = param;
        invalidate();
    }

    public void autoNo(FrameLayout.LayoutParams param) {
        mPosRect = null;
        this.selectType = 2;
        isTouchEnd = true;
        this.param = param;
        invalidate();
    }

    /**
     * Restarts the blink: an interval on the io scheduler is observed on the main thread, so
     * invalidate runs on the UI thread. Each 200 ms tick flips showAnim until tick animCount stops
     * it and forces it off.
     */
    public void animScale() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        disposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//在 io 线程订阅
                .observeOn(AndroidSchedulers.mainThread())//在主线程接收
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d("animScale", "aLong:" + aLong);
                        showAnim = !showAnim;
                        if (aLong >= animCount && disposable != null) {
                            disposable.dispose();
                            showAnim = false;
                        }
                        invalidate();
                    }
                });
    }
}
