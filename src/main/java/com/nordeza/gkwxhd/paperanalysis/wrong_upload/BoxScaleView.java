/*
 * A rectangular box view that the user can drag and resize, drawn with a border, a fill colour set
 * by its state, a numbered badge, a delete icon, and optional label and reason tags. Touches go
 * through onTouch: the GestureDetector turns taps into OnSingleViewClickListener callbacks, and
 * delDrag turns moves into new ori* bounds and lays the view out again. The overridden layout()
 * prefers those stored ori* bounds, so a relayout by the parent keeps the dragged position. The
 * fields selectType, isCanClickable, isTouchEnd and knowledgeStr decide both what onDraw paints
 * and whether dragging is allowed. animStart flips a gray overlay on a 200 ms timer until
 * animStop.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload;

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
 * 可拉伸、可拖动的框选控件
 */
public class BoxScaleView extends View implements View.OnTouchListener {

    /**
     * Region codes that getDirection returns and delDrag switches on. They only need to be
     * distinct and nonzero, because dragDirection is set to 0 on ACTION_UP.
     */
    private final static int LEFT_TOP = 17;
    private final static int LEFT_BOTTOM = 19;
    private final static int RIGHT_TOP = 18;
    private final static int RIGHT_BOTTOM = 20;
    private final static int CENTER = 25;

    private final static int LEFT = 22;
    private final static int TOP = 21;
    private final static int RIGHT = 24;
    private final static int BOTTOM = 23;

    private FrameLayout.LayoutParams param;
    /**
     * Border and fill colour pairs for each state, plus a deeper red fill and the badge
     * background. Every constructor assigns them before calling initScreenW_H, which reads
     * color_border.
     */
    private final int color_border;
    private final int color_solid;
    private final int color_border_gray;
    private final int color_solid_gray;
    private final int color_border_red;
    private final int color_solid_red;
    private final int color_solid_red_doing;
    private final int color_solid_pos;

    protected Paint paint;

    protected Paint areaPaint;

    protected Paint pointPaint;
    protected Paint textPaint;

    protected Paint textAdjustPaint;

    /**
     * Raw screen coordinates of the previous touch event. delDrag measures each move against them
     * and then updates them, so every move applies only the distance since the last one.
     */
    protected int lastX;

    protected int lastY;

    /**
     * Right and bottom limits for the clamps in center, right and bottom. They start as the
     * display height minus 40 and the display width, and setMaxWH can replace both.
     */
    protected int screenHeight;

    protected int screenWidth;

    /**
     * The box's bounds in the parent. They are captured on ACTION_DOWN, changed by drag steps, and
     * preferred by layout(), so a later parent layout does not snap the box back.
     */
    private int oriLeft; //当前控件左距离

    private int oriTop; //当前控件上距离

    private int oriRight; //当前控件右距离

    private int oriBottom; //当前控件底距离

    /**
     * The bounds last passed to super.layout. They are replayed once when isDelOther forces a
     * second layout.
     */
    private int layoutLeft;

    private int layoutTop;

    private int layoutRight;

    private int layoutBottom;

    /**
     * Set on ACTION_DOWN by getDirection and reset to 0 on ACTION_UP.
     */
    private int dragDirection;//拖动边界的类型

    /**
     * Inset for the drawn border and the slack allowed past the limits in every clamp. While it is
     * 0, the border sits on the view edge, the clamps use exact 0 and screen limits, and
     * getCutWidth equals getWidth.
     */
    private int offset = 0;

    public int wrongId = -1; //错题id

    private final String strYes = "答对了";

    /**
     * onDraw estimates label widths as the width of this one character times the character count.
     */
    private final String strNo = "错"; //单个字符宽度以此为基准

    /**
     * Fallback glyph size, kept only when measuring strNo gives zero.
     */
    private int textW = 20;
    private int textH = 16;
    /**
     * Holds the knowledge label rectangle from the most recent draw.
     */
    private Rect mKnowledgePointRect;

    private RectF mYesTipsRect;
    private RectF mNoTipsRect;

    private final int textPad = 5;

    private Path mPath;
    private Bitmap mDel3Bitmap;
    private Bitmap mEditBitmap;
    private Bitmap mAddBitmap;
    /**
     * The tap handler tests this rectangle only when it is non-null. Otherwise those tests fall
     * through to the next check.
     */
    private RectF mAdjustRect;

    private GestureDetector detector;

    private Paint.FontMetrics fontMetrics;

    //最小宽高
    private int minW = 250;//最小宽度
    /**
     * Smallest inner size, excluding offset on both sides, that the corner resizes allow. setMaxWH
     * can change it.
     */
    private int minH = 42;//最小高度
    public int realWidth;
    public int realHeight;
    private Paint mPaint;

    /**
     * Text of the red tag that is drawn when selectType is 2 and isTouchEnd is true.
     */
    private String reasonStr = "";
    /**
     * A non-null value marks the box as done (isDone). Done boxes show this label at the top
     * right, hide the delete icon and move the reason tag to the bottom left.
     */
    private String knowledgeStr = null;
    private boolean isCanClickable = false;
    private boolean isTouchEnd = false;
    private boolean isShowAdjust = true;

    /**
     * The index passed to every listener callback. It is drawn one-based in the badge.
     */
    public void setPos(int mPos) {
        this.position = mPos;
    }

    private int position = -1; //索引位置


    public int getPosition() {
        return position;
    }

    /***
     * box 当前 选中 类型
     *
     * 0  :  初始状态  易错区
     *
     * 1  :  正确状态
     *
     * 2  :  错误状态
     */
    private int selectType;

    public int getSelectType() {
        return selectType;
    }

    /**
     * Editing mode. It enables drags (together with selectType 0), the corner triangles and the
     * add icon. It also lets a MOVE keep the parent from intercepting the gesture.
     */
    public void setCanClickable(boolean isClickable) {
        this.isCanClickable = isClickable;
        invalidate();
    }

    public boolean isCanClickable() {
        return isCanClickable;
    }

    public void setTouchEnd(boolean isFinish) {
        this.isTouchEnd = isFinish;
        invalidate();
    }

    public void setShowAdjust(boolean isAdjust) {
        this.isShowAdjust = isAdjust;
        invalidate();
    }

    /**
     * An empty string returns the box to the initial state with no tag. Any other text switches it
     * to state 2 and shows the tag. There is no invalidate, so the change appears on the next
     * redraw. A null argument throws NullPointerException at isEmpty().
     */
    public void setReasonStr(String reasonStr) {
        if (reasonStr.isEmpty()) {
            this.reasonStr = reasonStr;
            this.selectType = 0;
            isShowAdjust = false;
            isTouchEnd = false;
        } else {
            this.reasonStr = reasonStr;
            this.selectType = 2;
            isShowAdjust = true;
            isTouchEnd = true;
        }
    }

    public void setKnowledgeStr(String knowledgeStr) {
        this.knowledgeStr = knowledgeStr;
        invalidate();
    }


    private int dealLeft = 0;  //删除按钮 左边距
    private boolean isOperate = false;

    /**
     * While true, a state-2 box is filled with the deeper red.
     */
    public void setOperate(boolean operate) {
        isOperate = operate;
    }

    /**
     * While isDelOther is set, the current cut width and height go to super.onMeasure in place of
     * the parent's specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isDelOther) {
            super.onMeasure(getCutWidth(), getCutHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setDelOther(boolean delOther) {
        this.isDelOther = delOther;
    }

    private boolean isDelOther;

    /**
     * The isDelOther path lays out with the given bounds, then again with the stored layout*
     * bounds, and clears the flag, so it happens once. Otherwise each side takes the stored ori*
     * value when that value is positive and differs from the parent's. Example: the parent passes
     * l=0 after a drag left oriLeft at 120, so the box stays at 120. An ori* value of 0 or less
     * counts as unset, so a box dragged exactly to the left edge takes the parent's left.
     */
    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        if (isDelOther) {
            super.layout(layoutLeft, layoutTop, layoutRight, layoutBottom);
            isDelOther = false;
            LogUtil.e(position + " onLayout true left:" + layoutLeft + " top:" + layoutTop + " right:" + layoutRight + " bottom:" + layoutBottom);
        } else {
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
    }

    public void setScreenW_H(int screenWidth, int screenHeight) {
    }

    public BoxScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        color_border = Color.parseColor("#56FBFF");
        color_solid = Color.parseColor("#3356FBFF");
        color_border_gray = Color.parseColor("#CC333333");
        color_solid_gray = Color.parseColor("#0D333333");
        color_border_red = Color.parseColor("#EF7B67");
        color_solid_red = Color.parseColor("#33EF7B67");
        color_solid_red_doing = Color.parseColor("#66EF7B67");
        color_solid_pos = Color.parseColor("#33000000");
        // The view is its own touch listener, so every touch goes through onTouch even when
        // nothing else registers.
        this.setOnTouchListener(this);
        initScreenW_H();
    }

    public BoxScaleView(Context context) {
        super(context);
        color_border = Color.parseColor("#56FBFF");
        color_solid = Color.parseColor("#3356FBFF");
        color_border_gray = Color.parseColor("#CC333333");
        color_solid_gray = Color.parseColor("#0D333333");
        color_border_red = Color.parseColor("#EF7B67");
        color_solid_red = Color.parseColor("#33EF7B67");
        color_solid_red_doing = Color.parseColor("#66EF7B67");
        color_solid_pos = Color.parseColor("#33000000");
        this.setOnTouchListener(this);
        initScreenW_H();
    }

    public BoxScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        color_border = Color.parseColor("#56FBFF");
        color_solid = Color.parseColor("#3356FBFF");
        color_border_gray = Color.parseColor("#CC333333");
        color_solid_gray = Color.parseColor("#0D333333");
        color_border_red = Color.parseColor("#EF7B67");
        color_solid_red = Color.parseColor("#33EF7B67");
        color_solid_red_doing = Color.parseColor("#66EF7B67");
        color_solid_pos = Color.parseColor("#33000000");
        this.setOnTouchListener(this);
        initScreenW_H();
    }

    /**
     * Builds the paints, loads the three icon bitmaps and the gesture detector, and measures a
     * single character of strNo for textW and textH. It also caches fontMetrics for drawPos.
     */
    protected void initScreenW_H() {
        screenHeight = getResources().getDisplayMetrics().heightPixels - 40;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        pointPaint = new Paint();
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);

        mPaint = new Paint();
        mPath = new Path();
        mPaint.setColor(color_border);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mDel3Bitmap = ImgHelper.getBitmapFormResources(getContext(), R.mipmap.icon_box_del1);
        mEditBitmap = ImgHelper.getBitmapFormResources(getContext(), R.mipmap.icon_paper_edit);
        mAddBitmap = ImgHelper.getBitmapFormResources(getContext(), R.mipmap.icon_add_green);
        detector = new GestureDetector(getContext(), new GestureListener());

        textPaint = new Paint();//初始化画笔  字
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp2px(13));
        textPaint.setColor(Color.WHITE);

        textAdjustPaint = new Paint();//初始化画笔 调整
        textAdjustPaint.setTextAlign(Paint.Align.CENTER);
        textAdjustPaint.setTextSize(sp2px(13));
        textAdjustPaint.setColor(Color.WHITE);

        areaPaint = new Paint();
        areaPaint.setStrokeWidth(1);
        areaPaint.setStyle(Paint.Style.FILL);

        Rect textRect = new Rect();
        textPaint.getTextBounds(strNo, 0, 1, textRect);
        if (textRect.width() > 0) {
            this.textW = textRect.width();
        }
        if (textRect.height() > 0) {
            this.textH = textRect.height();
        }

        paint = new Paint();
        // The border paint starts dashed. effect() switches between dashed and solid.
        paint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));

        fontMetrics = textPaint.getFontMetrics();
    }


    /**
     * 设置限制的最大宽高和最小宽高
     *
     * @param maxw 屏幕宽度
     * @param maxh 屏幕高度
     * @param minw 最小的宽度
     * @param minh 最小的高度
     */
    public void setMaxWH(int maxw, int maxh, int minw, int minh) {
        // Replaces the clamp limits and minimum size. The new values apply to later drag steps
        // only.
        this.screenHeight = maxh;
        this.screenWidth = maxw;
        this.minW = minw;
        this.minH = minh;
    }


    /**
     * Stores the left bound that layout() will prefer at the next layout.
     */
    public void setOriLeft(int ori) {
        this.oriLeft = ori;
        invalidate();
    }

    public void setOriTop(int ori) {
        this.oriTop = ori;
        invalidate();
    }

    public int getOriLeft() {
        return oriLeft;
    }

    public int getOriRight() {
        return this.oriRight;
    }

    public int getOriTop() {
        return this.oriTop;
    }

    public int getOriBottom() {
        return this.oriBottom;
    }

    /**
     * 设置 box 状态  0 初始 1 正确 2 错误
     *
     * @param type
     */
    public void setSelectType(int type) {
        selectType = type;
        invalidate();
    }

    /**
     * Uses the system display metrics rather than the view's context, and the cast truncates the
     * result.
     */
    private int sp2px(int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }


    //设置虚线
    private void effect() {
        // The border is dashed only for a non-editable box in state 0. It is solid in every other
        // case.
        if (!isCanClickable) {
            if (selectType == 0) {
                paint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
            } else {
                paint.setPathEffect(null);
            }
        } else {
            paint.setPathEffect(null);
        }
    }

    /**
     * Draws in layers, each over the previous: border, fill, blink overlay, knowledge label,
     * reason tag, corner triangles and add icon, delete icon, then the index badge.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A selectType outside 0 to 2 leaves both paints with the colours from the previous frame.
        if (selectType == 0) {
            paint.setColor(color_border);
            areaPaint.setColor(color_solid);
        } else if (selectType == 1) {
            paint.setColor(Color.parseColor("#CC52C839"));
            areaPaint.setColor(Color.parseColor("#0D52C839"));
        } else if (selectType == 2) {
            paint.setColor(color_border_red);
            areaPaint.setColor(color_solid_red);
            if (isOperate) {
                areaPaint.setColor(color_solid_red_doing);
            }
        }
        // A non-editable initial box is grayed, which overrides the cyan set just above.
        if (!isCanClickable && selectType == 0) {
            paint.setColor(color_border_gray);
            areaPaint.setColor(color_solid_gray);
        }
        // The 4 px stroke is centred on the rectangle edge, so with offset 0 half of it falls
        // outside the canvas.
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);//不封闭
        canvas.drawRect(offset, offset, this.getWidth() - offset,
                this.getHeight() - offset, paint);

        Log.d("dkeofnw", "position:" + position + ", getWidth:" + getWidth()
                + ", getHeight:" + getHeight());

        canvas.drawRect(offset + 1,
                offset + 1,
                this.getWidth() - offset - 1,
                this.getHeight() - offset - 1, areaPaint);
        // The blink overlay reuses paint with the gray colour, so the border colour is saved here
        // and restored after it.
        int paintColor = paint.getColor();

        // showAnim flips on each timer tick. The overlay is inset by half the stroke width (2 px)
        // so it stays inside the border.
        if (showAnim) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color_solid_gray);
            float paintW = paint.getStrokeWidth() / 2f;
            canvas.drawRect(offset + paintW,
                    offset + paintW,
                    this.getWidth() - offset - paintW,
                    this.getHeight() - offset - paintW, paint);
            paint.setStyle(Paint.Style.STROKE);//不封闭
        }
        paint.setColor(paintColor);


        //画知识点背景色
        Rect mKnowledgeRect;
        // The label width is textW per character plus 15 dp. Example at density 3 with textW 17
        // and four characters: 68 + 45 = 113 px.
        if (isDone()) {
            pointPaint.setColor(Color.parseColor("#99000000"));

            int width = textW * knowledgeStr.length() + dp2px(15);
            int height = textH + dp2px(15);
            Log.e("demkfne","width:"+width+", height:"+height+", getWidth():"+getWidth()+", getHeight():"+getHeight()+", dp2px(textPad):"+dp2px(textPad));
            //判断如果宽度大于box 就减去文本
            if (width >= this.getWidth()) {
                width = getWidth();
                float real = this.getWidth() - dp2px(15);
                int cut = (int) (real / textW * 1.0f) - 1;

                if (cut >= 0 && cut < knowledgeStr.length()) {
                    knowledgeStr = knowledgeStr.substring(0, cut) + "...";
                }
            }
            // The label is right-aligned and ends textPad dp from the right edge, textPad dp down
            // from the top.
            mKnowledgeRect = new Rect(getWidth() - width, dp2px(textPad),
                    getWidth() - dp2px(textPad), height + dp2px(textPad));
            mKnowledgePointRect = mKnowledgeRect;
            canvas.drawRect(mKnowledgeRect, pointPaint);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float topCorrection = fontMetrics.top;//为基线到字体上边框的距离
            float bottomCorrection = fontMetrics.bottom;//为基线到字体下边框的距离
            // fontMetrics.top is negative and bottom is positive, so subtracting their average
            // from centerY centres the glyph box vertically in the rectangle.
            int baseLineY = (int) (mKnowledgeRect.centerY() - topCorrection / 2 - bottomCorrection / 2);//基线中间点的y轴计算公式
            //绘制文字
            canvas.drawText(knowledgeStr, mKnowledgeRect.centerX(), baseLineY, textPaint);
        }

        if (isTouchEnd) {
            if (selectType == 2) {
                pointPaint.setColor(color_border_red);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float topCorrection = fontMetrics.top;//为基线到字体上边框的距离
                float bottomCorrection = fontMetrics.bottom;//为基线到字体下边框的距离

                // The tag is textW per character plus 10 dp wide. On a done box it is anchored 5
                // dp from the bottom-left corner, so it avoids the label at the top right;
                // otherwise it is centred in the box.
                int width = textW * reasonStr.length() + dp2px(10);
                int height = textH + dp2px(10);
                if (isDone()) {
                    mNoTipsRect = new RectF(dp2px(5), this.getHeight() - height - dp2px(5),
                            width + dp2px(5), this.getHeight() - dp2px(5));
                } else {
                    mNoTipsRect = new RectF((this.getWidth() - width) / 2,
                            (this.getHeight() - height) / 2,
                            (this.getWidth() + width) / 2,
                            (this.getHeight() + height) / 2);
                }
                canvas.drawRoundRect(mNoTipsRect, dp2px(4), dp2px(4), pointPaint);
                int baseLineY = (int) ((mNoTipsRect.centerY() - topCorrection / 2 - bottomCorrection / 2));//基线中间点的y轴计算公式
                //绘制文字
                canvas.drawText(reasonStr, mNoTipsRect.centerX(), baseLineY, textPaint);
            }
        }
        // Resets pointPaint, which is also the paint used for the bitmaps drawn below.
        pointPaint.setColor(color_border);

        // Triangles with legs of 25 dp minus 4 px, at the same two corners that getDirection
        // treats as resize handles.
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
        }
        if (isCanClickable) {
            canvas.drawBitmap(mAddBitmap, (this.getWidth() - mAddBitmap.getWidth()) / 2f,
                    (this.getHeight() - mAddBitmap.getHeight()) / 2f, pointPaint);
        }

        // The delete icon sits 4 px in from the right and offset + 4 from the top. When the box is
        // too short for it to clear the bottom-right triangle's leg, it moves left by that leg
        // length. dealLeft is kept for hit-testing in onSingleTapUp, so a draw must happen before
        // a tap can hit the icon.
        int top = offset + dp2px(25) - 4;
        dealLeft = getWidth() - offset - mDel3Bitmap.getWidth() - 4;
        if (top + mDel3Bitmap.getHeight() >= getHeight()) {
            dealLeft -= top;
        }
        if (!isDone()) {
            canvas.drawBitmap(mDel3Bitmap, dealLeft, offset + 4, pointPaint);
        }

        drawPos(canvas);


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // DOWN always asks the parent not to intercept. MOVE keeps that request only while the box
        // is editable and not finished; otherwise the parent may take over the gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:  //事件按下
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE: //手指移动
                if (getParent() != null) {
                    Log.d("djeifh", "huadong: " + isCanClickable + "，"
                            + isTouchEnd + "," + selectType + "," + isShowAdjust
                    );
                    boolean isDis = true;
                    if (!isCanClickable || isTouchEnd) {
                        isDis = false;
                    }
                    getParent().requestDisallowInterceptTouchEvent(isDis);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getAction();
        // Snapshots the bounds and the raw start point, and picks the drag region from view-local
        // coordinates.
        if (action == MotionEvent.ACTION_DOWN) {
            oriLeft = v.getLeft();
            oriRight = v.getRight();
            oriTop = v.getTop();
            oriBottom = v.getBottom();

            lastY = (int) event.getRawY();
            lastX = (int) event.getRawX();
            dragDirection = getDirection(v, (int) event.getX(), (int) event.getY());
        }
        delDrag(v, event, action);
        invalidate();
        return false;
    }

    private Rect mPosRect;

    /**
     * 绘制序列号
     *
     * @param canvas
     */
    private void drawPos(Canvas canvas) {
        // The badge circle has a 10 dp radius and is centred 25 dp plus one radius right of the
        // top-left inset. The number is one-based, so position 0 draws "1".
        if (mPosRect == null) {
            mPosRect = new Rect(offset + 4, offset + 4, offset + 4 + dp2px(25), offset + 4 + dp2px(20));
        }
        pointPaint.setColor(color_solid_pos);
        int r = dp2px(10);
        int centerX = offset + 4 + dp2px(25) + r;
        int centerY = offset + 4 + r;
        canvas.drawCircle(centerX, centerY, r, pointPaint);

        float baseLineY = centerY - fontMetrics.top / 2 - fontMetrics.bottom / 2;

        canvas.drawText(position + 1 + "", centerX, baseLineY, textPaint);
    }

    /**
     * 拖动调整位置和大小
     *
     * @param v
     * @param event
     * @param action
     */
    protected void delDrag(View v, MotionEvent event, int action) {
        // Dragging works only for an editable box in the initial state. Every other state returns
        // before the switch.
        if (selectType != 0) {
            return;
        }
        if (!isCanClickable) {
            return;
        }
        switch (action) {
            case MotionEvent.ACTION_UP:
                dragDirection = 0;
                LogUtil.e(position + " 截取宽度：" + getCutWidth() + "  当截取高度：" + getCutHeight());
                LogUtil.e(position + " 当前宽度：" + this.getWidth() + "  当前高度：" + this.getHeight());
                LogUtil.e(position + " 当前左偏移：" + this.oriLeft + "  当前右偏移：" + this.oriRight);
                LogUtil.e(position + " 当前上偏移：" + this.oriTop + "  当前下偏移：" + this.oriBottom);
                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onActionUp(position);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves during the drag, so
                // view-local coordinates would shift under the finger and distort the delta.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                switch (dragDirection) {
                    case LEFT_TOP:
                        left(v, dx);
                        top(v, dy);
                        break;
                    case RIGHT_BOTTOM:
                        right(v, dx);
                        bottom(v, dy);
                        break;
                    case CENTER:
                        center(v, dx, dy);
                        break;
                }
                // Corner resizes only change the ori* fields, so they are applied here in one
                // layout. center() lays the view out itself.
                if (dragDirection != CENTER) {
                    v.layout(oriLeft, oriTop, oriRight, oriBottom);
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
        }
    }

    /**
     * All four edges move by the same delta. Each clamp pins one edge and rebuilds the opposite
     * edge from the current size, so dragging never resizes the box. Example with offset 0: left
     * -30 becomes 0, and right becomes the width. Assigning ori* inside the call keeps layout()'s
     * override in agreement with the new bounds.
     */
    private void center(View v, int dx, int dy) {
        int left = v.getLeft() + dx;
        int top = v.getTop() + dy;
        int right = v.getRight() + dx;
        int bottom = v.getBottom() + dy;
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
     * The boundary clamp runs first, then the minimum height, so the minimum height wins. Example:
     * oriBottom 300, offset 0, minH 42, and top dragged to 280 gives 300 - 280 = 20 < 42, so top
     * becomes 258.
     */
    private void top(View v, int dy) {
        oriTop += dy;
        if (oriTop < -offset) {
            oriTop = -offset;  //top is close to boundary
        }
        if ((oriBottom - oriTop - 2 * offset) < minH) {
            oriTop = oriBottom - 2 * offset - minH;
        }
    }

    /**
     * Because the minimum height is enforced after the screen limit, oriBottom can end up past
     * screenHeight + offset when the box sits near the bottom.
     */
    private void bottom(View v, int dy) {
        oriBottom += dy;
        if (oriBottom > screenHeight + offset) {
            oriBottom = screenHeight + offset; //bottom is close to boundary
        }
        if ((oriBottom - oriTop - 2 * offset) < minH) {
            oriBottom = minH + oriTop + 2 * offset;
        }
    }

    /**
     * Same order as bottom(): the screen limit first, then the minimum width, which may push right
     * past screenWidth + offset.
     */
    private void right(View v, int dx) {
        oriRight += dx;
        if (oriRight > screenWidth + offset) {
            oriRight = screenWidth + offset; //right is close to boundary
        }
        if ((oriRight - oriLeft - 2 * offset) < minW) {
            oriRight = oriLeft + 2 * offset + minW;
        }
    }

    /**
     * The left edge is clamped at -offset, then pulled back so the inner width stays at least
     * minW.
     */
    private void left(View v, int dx) {
        oriLeft += dx;
        if (oriLeft < -offset) {
            oriLeft = -offset;  //left is close to boundary
        }
        if ((oriRight - oriLeft - 2 * offset) < minW) {
            oriLeft = oriRight - 2 * offset - minW;
        }
    }


    /**
     * 判断拖动的边界类型
     *
     * @param v
     * @param x
     * @param y
     * @return
     */
    protected int getDirection(View v, int x, int y) {
        // x and y are view-local. A 40 px square at the top left gives LEFT_TOP and one at the
        // bottom right gives RIGHT_BOTTOM; the top-left test runs first, so it wins where the two
        // overlap in a small box. Example for a 200×100 box: (190, 95) leaves 10 and 5, both under
        // 40, so the result is RIGHT_BOTTOM.
        int left = v.getLeft();
        int right = v.getRight();
        int bottom = v.getBottom();
        int top = v.getTop();
        if (x < 40 && y < 40) {
            return LEFT_TOP;
        }
        if ((right - left) - x < 40 && (bottom - top) - y < 40) {
            return RIGHT_BOTTOM;
        }
        return CENTER;
    }

    /**
     * Inner size without the offset on either side. It equals the view size while offset is 0.
     */
    public int getCutWidth() {
        return this.getWidth() - this.offset * 2;
    }

    public int getCutHeight() {
        return this.getHeight() - this.offset * 2;
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * May be null. Every call site checks it before use.
     */
    private OnSingleViewClickListener onSingleViewClickListener;

    public void setOnSingleViewClickListener(OnSingleViewClickListener onSingleViewClickListener) {
        this.onSingleViewClickListener = onSingleViewClickListener;
    }

    public interface OnSingleViewClickListener {
        /**
         * 点击区域
         */
        void onItemClick(int position);

        /**
         * 点击删除区域
         */
        void onDelClick(int position);

        /**
         * 点击修改区域
         */
        void onAdjustClick(int position);

        /**
         * 点击添加区域
         */
        void onAddClick(int position);

        /**
         * 点击取消区域
         */
        void onNoClick(int position);

        /**
         * 拖拽区域之间结束点击
         */
        void onActionUp(int position);
    }


    /**
     * dpPx转换
     */
    private int dp2px(int dp) {
        // Uses the system display metrics and truncates the result to int.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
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

            // The delete hit zone spans the icon horizontally from dealLeft as drawn. Vertically
            // it runs from offset + 4 down to the icon's height above the bottom inset.
            int lefts = dealLeft;
            int rights = lefts + mDel3Bitmap.getWidth();
            int top = offset + 4;
            int bottom = getHeight() - offset - 4 - mDel3Bitmap.getHeight();

            Log.d("sldkfd", e.getX() + "," + e.getY() + "," + isCanClickable);
            Log.d("sldkfd", "Del: " + lefts + "," + rights + "," + top + "," + bottom);

            if (mAdjustRect != null) {
                Log.d("sldkfd", "mAdjustRect: " + mAdjustRect.contains((int) e.getX(), (int) e.getY())
                        + "," + mAdjustRect.left + "," + mAdjustRect.right + "," + mAdjustRect.top + "," + mAdjustRect.bottom
                );
            }
            Log.d("sldkfd", "x1:" + (BoxScaleView.this.getWidth() - mAddBitmap.getWidth()) / 2f
                    + ",x2:" + (BoxScaleView.this.getWidth() + mAddBitmap.getWidth()) / 2f
                    + e.getY() + ",y1:" + ((BoxScaleView.this.getHeight() - mAddBitmap.getHeight())) / 2f
                    + ",y2:" + ((BoxScaleView.this.getHeight() + mAddBitmap.getHeight())) / 2f
            );

            // The tests run in order: delete (a done box has none), adjust, add, then the whole
            // box. The first match wins.
            if (!isDone() && e.getX() > lefts && e.getX() < rights && e.getY() > top && e.getY() < bottom) {
                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onDelClick(position);
                }
            } else if ((mAdjustRect != null && mAdjustRect.contains((int) e.getX(), (int) e.getY()))
                    || (!isCanClickable && selectType == 0)) {
                // Returns the box to the editable initial state, so delDrag accepts drags again,
                // before the listener is told. Any tap on a gray, non-editable initial box also
                // lands here.
                mPosRect = null;
                selectType = 0;
                isTouchEnd = false;
                isCanClickable = true;

                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onAdjustClick(position);
                }
            } else if (e.getX() > (BoxScaleView.this.getWidth() - mAddBitmap.getWidth()) / 2f
                    && e.getX() < (BoxScaleView.this.getWidth() + mAddBitmap.getWidth()) / 2f
                    && e.getY() > ((BoxScaleView.this.getHeight() - mAddBitmap.getHeight())) / 2f
                    && e.getY() < ((BoxScaleView.this.getHeight() + mAddBitmap.getHeight())) / 2f
            ) {
                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onAddClick(position);
                }
            } else if ((mAdjustRect != null && mAdjustRect.contains((int) e.getX(), (int) e.getY()))
                    || (!isCanClickable && selectType == 0)) {
                mPosRect = null;
                selectType = 0;
                isTouchEnd = false;
                isCanClickable = true;

                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onAdjustClick(position);
                }
            } else {  //整个box
                if (onSingleViewClickListener != null) {
                    onSingleViewClickListener.onItemClick(position);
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

    /**
     * Marks the box correct. With selectType 1, delDrag no longer moves it and no reason tag is
     * drawn.
     */
    public void autoYes(FrameLayout.LayoutParams param) {
        mPosRect = null;
        selectType = 1;
        isTouchEnd = true;
        this.param = param;
        invalidate();
    }

    /**
     * Marks the box wrong and shows the red tag with the current reasonStr.
     */
    public void autoNo(FrameLayout.LayoutParams param) {
        mPosRect = null;
        selectType = 2;
        isTouchEnd = true;
        this.param = param;
        invalidate();
    }

    private int animCount = 5;

    private boolean showAnim = false;

    private Disposable disposable;

    /**
     * Ends the blink timer. When no timer is running it does nothing.
     */
    public void animStop() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void animStart() {
        // Any running timer is stopped first, so at most one subscription exists.
        animStop();

        // The ticks are observed on the main thread because the callback changes showAnim, which
        // onDraw reads, and calls invalidate. Each tick flips the overlay, so one full on-off
        // blink takes 400 ms.
        disposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d("animScale", "aLong:" + aLong);
                        showAnim = !showAnim;
                        invalidate();
                    }
                });
    }

    /**
     * 判断是否做完，做完了就不能再改变位置 不能删除
     */
    private boolean isDone() {
        // Any non-null knowledgeStr, including an empty one, counts as done.
        return knowledgeStr != null;
    }

}
