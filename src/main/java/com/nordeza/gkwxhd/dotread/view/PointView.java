/*
 * Draws one green dot over a preview at coordinates given as fractions of the view size. drawPoint
 * may be called from any thread: it stores the pair under the view's lock and posts a redraw.
 * onDraw copies the pair under the same lock and draws it through a matrix built by
 * setPreviewSize, which scales the preview size to fill the view while keeping its aspect ratio.
 */
package com.nordeza.gkwxhd.dotread.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PointView extends View {

    /**
     * The radius is in canvas units, so the matrix scales it along with the position.
     */
    private static final int POINT_RADIUS = 3;
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private Matrix mMatrix;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置点的颜色
        mPointPaint.setColor(Color.GREEN);
    }

    /**
     * Call this after layout: before then getWidth() and getHeight() return 0 and the scale
     * divisions give Infinity.
     */
    public void setPreviewSize(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }

        mMatrix = new Matrix();
        //获取渲染宽高
        final int previewWidth = getWidth();
        final int previewHeight = getHeight();

        //目标图像 / 来源图像的宽高比例
        final float xScale = (float) width / previewWidth;
        final float yScale = (float) height / previewHeight;

        //进行渲染宽高适配,充满整个view
        mMatrix.postScale(xScale, yScale, previewWidth >> 1, previewHeight >> 1);

        //进行渲染宽高适配,保持宽高比,需要裁剪
        final float scale = Math.max(1 / xScale, 1 / yScale);
        // Example: a 1280x720 preview in a 640x480 view gives xScale 2 and yScale 1.5, then scale
        // = max(0.5, 0.667) = 0.667, for a net 1.333 x 1.0 about the centre, so the sides are
        // cropped.
        mMatrix.postScale(scale, scale, previewWidth >> 1, previewHeight >> 1);
    }

    public void drawPoint(float x, float y) {
        // The lock keeps x and y updated as a pair against onDraw reading them on the UI thread.
        synchronized (this) {
            this.x = x;
            this.y = y;
        }
        // postInvalidate is used because callers may not be on the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMatrix != null) {
            canvas.setMatrix(mMatrix);
        }
        final float px;
        final float py;
        synchronized (this) {
            px = x;
            py = y;
        }
        // A zero on either axis means no point, so nothing is drawn at first or on the left or top
        // edge.
        if (px != 0 && py != 0) {
            // For (0.5, 0.5) in a 640x480 view the dot is drawn at (320, 242), since y is shifted
            // down 2 units.
            canvas.drawCircle(getWidth() * px, getHeight() * py + 2, POINT_RADIUS, mPointPaint);
        }
    }
}
