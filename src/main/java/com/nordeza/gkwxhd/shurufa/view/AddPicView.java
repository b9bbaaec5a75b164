/*
 * A finger-drawing surface: touches go to a StrokeAddDrawer, which renders strokes into its own
 * bitmap, and onDraw paints a screen-sized background bitmap with that stroke bitmap over it.
 * onSizeChanged calls setData, which recreates the drawer at the view's size and sets the draw
 * rectangle, so strokes only appear once the view has been laid out. nowPageBitmapFile renders the
 * whole view to a JPEG in the app's files directory. An upload manager is rebuilt on each setData
 * for sending such files.
 */
package com.nordeza.gkwxhd.shurufa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPicView extends View {
    private static String TAG = "DrawSRFView";
    /**
     * Owns the stroke bitmap; setData discards it and recreates it at the view's current size.
     */
    private StrokeAddDrawer mStrokeDrawer;
    /**
     * Sized to the display in initDraw, not to the view, and drawn at the view origin under the
     * strokes.
     */
    private Bitmap bitmap;
    private Canvas canvas;

    Context context;

    public float sw_width; //控件的宽高
    public float sw_height;
    private Rect mDrawRect;

    public UploadManager uploadManager;
    Paint mDrawPaint;
    public BigDecimal scale;

    /**
     * Hex color string handed to the drawer with every point; the default is black.
     */
    private String color = "#000000";
    public void setColor(String color) {
        this.color = color;
    }
    /**
     * Position of the current point within its stroke: -1 before any touch, 0 on ACTION_DOWN, then
     * incremented on each move.
     */
    private int index = -1;

    public AddPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The one- and two-argument constructors delegate here, so every instance gets its paint
        // and background bitmap.
        initDraw();
    }

    public AddPicView(Context context) {
        this(context, null);
    }

    public AddPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sw_width = getMeasuredWidth();
        sw_height = getMeasuredHeight();
        Log.w(TAG, "width:" + getMeasuredWidth() + "  height:" + getMeasuredHeight());
        // Each size change clears the drawer, so anything drawn before a resize is lost.
        setData();
    }

    public void setData() {
        mStrokeDrawer.clearDrawer();
        mStrokeDrawer.createDrawer((int) sw_width, (int) sw_height);
        mDrawRect = new Rect(0, 0, (int) sw_width, (int) sw_height);
        Configuration();
    }

    public void initDraw() {
        mStrokeDrawer = new StrokeAddDrawer();
        mDrawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mDrawPaint.setStyle(Paint.Style.STROKE);
        mDrawPaint.setStrokeWidth(1);
        mDrawPaint.setColor(Color.BLACK);
        mDrawPaint.setAntiAlias(true);
        mDrawPaint.setStrokeJoin(Paint.Join.ROUND);
        mDrawPaint.setStrokeCap(Paint.Cap.ROUND);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(bitmap);
    }

    /**
     * Draws nothing while the drawer has no stroke bitmap or a recycled one. isEnd true closes the
     * current stroke at the given index.
     */
    public void drawBmpPoint(float startX, float startY, String color, int index, boolean isEnd) {
        if (mStrokeDrawer.getStrokeBitmap() != null && !mStrokeDrawer.getStrokeBitmap().isRecycled()) {
            mStrokeDrawer.setStrokeColor(color);
            mStrokeDrawer.drawDot(index, 80, startX, startY, color, false, isEnd);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        canvas.setMatrix(null);
        // The last layer call leaves the view drawing without a layer. setMatrix(null) resets the
        // canvas to the identity matrix before the bitmaps are drawn.
        setLayerType(View.LAYER_TYPE_NONE, null);
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, mDrawPaint);
        }

        if (mStrokeDrawer.getStrokeBitmap() != null && !mStrokeDrawer.getStrokeBitmap().isRecycled()) {
            // Source and destination are the same view-sized rectangle, so the stroke bitmap's
            // top-left area is copied unscaled.
            canvas.drawBitmap(mStrokeDrawer.getStrokeBitmap(), mDrawRect, mDrawRect, mDrawPaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.w(TAG, "x:" + event.getX() + "  " + "y:" + event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                index = 0;
                drawBmpPoint(event.getX(), event.getY(), color, index, false);
                break;
            case MotionEvent.ACTION_MOVE:
                index++;
                drawBmpPoint(event.getX(), event.getY(), color, index, false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                drawBmpPoint(0, 0, color, index, true);
                break;
        }
        return true;
    }

    public Bitmap view2Bitmap() {
        int width = getWidth(), height = getHeight();
        // createBitmap rejects a zero width or height, so this needs the view to have been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Keeps the view at its current position; draw() works in the view's own coordinates,
        // so it fills the bitmap from the origin.
        layout(getLeft(), getTop(), getLeft() + width, getTop() + height);
        draw(c);
        return bitmap;
    }

    /**
     * Each call overwrites the same file name with a quality-100 JPEG. On IOException the trace is
     * printed and the file is still returned, possibly incomplete or absent.
     */
    public File nowPageBitmapFile() {
        Bitmap b = view2Bitmap();
        File file = new File(getContext().getFilesDir().getPath() + "/shurufa.jpg");//将要保存图片的路径
        BufferedOutputStream bos;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
    public void getQiniuToken() {
        File file = nowPageBitmapFile();
    }

    private void Configuration() {
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，秒
                .responseTimeout(60) // 服务器响应超时，秒
                .build();
        // A new manager replaces the previous one each time setData runs.
        uploadManager = new UploadManager(config);
    }

    private void qiniuUpload(String token, File file) {
        uploadManager.put(file, UiUtils.getUploadUrl(SPUtils.getInstance(getContext()).getUserId(), getContext()), token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Success requires both an OK response and a JSON body containing "key".
                        // Every other outcome shows the same failure toast.
                        if (info.isOK()) {
                            if (res != null) {
                                if (res.has("key")) {
                                    String img_path = null;
                                    try {
                                        img_path = "https://img.cdn.example/" + res.getString("key");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                            ToastUtils.show("上传图片失败，请重新上传");
                        } else {
                            ToastUtils.show("上传图片失败，请重新上传");
                        }
                    }
                }, null);
    }
}
