/*
 * Lets the user write either with a finger (type 2) or with a smart pen whose points arrive from
 * outside (type 1), recording each stroke as a list of [x, y] lists. Finger strokes and raw pen
 * strokes go into points. Pen strokes in view coordinates go into spoints, and getPoints picks the
 * list for the current mode. Pen input that arrives while in finger mode wipes the finger drawing
 * and switches the mode. An OnDrawLineListener is told about stroke start and end, mode changes,
 * clears and the saved snapshot, and several state changes (resetting nowStroke, setting type)
 * happen only when one is set. Undo trims the lists before asking the drawer to remove its last
 * stroke.
 */
package com.nordeza.gkwxhd.shurufa.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nordeza.gkwxhd.bbbpen.util.PointUtils;
import com.nordeza.gkwxhd.shurufa.popup.ShurufaCheckPopup;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.nordeza.gkwxhd.util.LogUtil;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawSRFView extends View {
    private static String TAG = "DrawSRFView";
    private StrokeShurufaDrawer mStrokeDrawer;
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Each stroke is a list of two-element [x, y] lists. It holds finger strokes in view pixels,
     * or raw pen coordinates from drawPenSingleBmpPoint.
     */
    private List<List<List<Float>>> points = new ArrayList<>();
    /**
     * Pen strokes already in view coordinates: appended by drawPenBmpPoint, or rebuilt wholesale
     * from points by drawPenSingleBmpPoint.
     */
    private List<List<List<Float>>> spoints = new ArrayList<>();

    Context context;

    public float sw_width; //控件的宽高
    public float sw_height;
    private Rect mDrawRect;

    public UploadManager uploadManager;
    Paint mDrawpaint;
    public BigDecimal scale;

    // 1：智能笔模式，2：手写模式
    private int type = 2;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    private String color = "#000000";

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * When true, a finger move of more than 50 px in pen mode opens the switch-mode popup.
     */
    public boolean isNeedCheck = true;

    /**
     * Index of the current point within its stroke, reset to 0 on ACTION_DOWN and sent to the
     * drawer with each point.
     */
    private int index = -1;

    /**
     * The stroke being collected. It is set to null after a stroke ends, and onTouchEvent or the
     * pen methods create it again on demand.
     */
    private List<List<Float>> nowStroke = new ArrayList<>();

    Bitmap pagebg;

    private String imgUrl;

    /**
     * Static, so one dialog is shared by all instances; hidePenLoading dismisses it.
     */
    public static Dialog progressPenDialog;

    /**
     * Kept so showPenTips can tell whether a popup is already on screen.
     */
    ShurufaCheckPopup shurufaCheckPopup;

    public DrawSRFView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initDraw();
        // Assigned after initDraw, so this instance, not the one made in initDraw, is the drawer
        // the view uses.
        mStrokeDrawer = new StrokeShurufaDrawer();
    }

    public DrawSRFView(Context context) {
        this(context, null);
    }

    public DrawSRFView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sw_width = getMeasuredWidth();
        sw_height = getMeasuredHeight();
        Log.w(TAG, "width:" + getMeasuredWidth() + "  height:" + getMeasuredHeight());
        setData();
    }

    /**
     * Clears the drawer's bitmap and stored data and recreates it at view size. points and spoints
     * are left as they are.
     */
    public void setData() {
        mStrokeDrawer.clearDrawer();
        mStrokeDrawer.clearDrawData();
        mStrokeDrawer.createDrawer((int) sw_width, (int) sw_height);
        mDrawRect = new Rect(0, 0, (int) sw_width, (int) sw_height);

        Configuration();
    }

    public void initDraw() {
        mStrokeDrawer = new StrokeShurufaDrawer();
        mDrawpaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mDrawpaint.setStyle(Paint.Style.STROKE);
        mDrawpaint.setStrokeWidth(1);
        mDrawpaint.setColor(Color.BLACK);
        mDrawpaint.setAntiAlias(true);
        mDrawpaint.setStrokeJoin(Paint.Join.ROUND);
        mDrawpaint.setStrokeCap(Paint.Cap.ROUND);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(bitmap);
    }

    public void setStrokeWidth(int width) {
        mStrokeDrawer.setWidth(width);
    }

    public void setDrawSave(boolean isSave) {
        mStrokeDrawer.setSave(isSave);
    }

    public void clearLast() {
        // The Handler is built on the calling thread's looper, so this must be called from a
        // looper thread. The undo runs after the current message. In pen mode with 3 strokes in
        // spoints and 3 in points, both lists drop to 2; with 3 and 2, only spoints drops to 2.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mStrokeDrawer != null) {
                    // Undo works on the list for the current mode; in pen mode the raw list also
                    // loses its last stroke when it holds more strokes. When the mode's list is
                    // already empty, a set listener gets onClearAllSuccess() and nothing is erased.
                    if (type == 1) {
                        if (spoints.size() > 0) {
                            spoints.remove(spoints.size() - 1);
                            if (points.size() > spoints.size()) {
                                points.remove(points.size() - 1);
                            }
                        } else {
                            if (onDrawLineListener != null) {
                                onDrawLineListener.onClearAllSuccess();
                                return;
                            }
                        }
                    } else {
                        if (points.size() > 0) {
                            points.remove(points.size() - 1);
                        } else {
                            if (onDrawLineListener != null) {
                                onDrawLineListener.onClearAllSuccess();
                                return;
                            }
                        }
                    }
                    // Also reached when the mode's list is empty and no listener is set.
                    mStrokeDrawer.clearLastDraw();
                }
            }
        });
    }

    /**
     * Wipes the drawer and both stroke lists, then notifies the listener whatever was drawn.
     */
    public void clearAll() {
        if (mStrokeDrawer != null) {
            mStrokeDrawer.clearDrawData();
            mStrokeDrawer.clearDrawer();
        }
        clearPoints();
        if (onDrawLineListener != null) {
            onDrawLineListener.onClearAllSuccess();
        }

    }

    public void drawBmpPoint(float startX, float startY, String color, int index, boolean isEnd) {
        if (mStrokeDrawer.getStrokeBitmap() != null && !mStrokeDrawer.getStrokeBitmap().isRecycled()) {
            mStrokeDrawer.setStrokeColor(color);
            mStrokeDrawer.drawDot(index, 80, startX, startY, color, false, isEnd);
        }
    }
    /**
     * Streams live pen points: each point is drawn immediately and appended to nowStroke, and a 0
     * on either axis marks pen lift. Example: with sw_width 900 and sw_height 1300, a pen point
     * (90, 130) becomes (450, 650).
     */
    public void drawPenBmpPoint(float startX, float startY, String mcolor, int index) {
        if (type == 2) {
            LogUtil.w("drawPenBmpPoint");
            if (this.onDrawLineListener != null) {
                mStrokeDrawer.clearDrawer();
                points.clear();
                this.onDrawLineListener.onChange2Pen(1);
                ToastUtils.show("已切换为智能笔模式");
            }
        }
        // An empty color string keeps the current color.
        if (!mcolor.equals("")) {
            color = mcolor;
        }
        type = 1;
        // A genuine point with x or y equal to 0 is also treated as a lift.
        if (startX == 0 || startY == 0) {
            if (nowStroke != null) {
                // The finished stroke goes straight into spoints, since its points are already
                // scaled. nowStroke is reset only when a listener is set.
                spoints.add(nowStroke);
            }
            if (onDrawLineListener != null) {
                onDrawLineListener.onDrawSuccess();
                nowStroke = null;
            }
            // End-of-stroke marker sent to the drawer with the last index.
            mStrokeDrawer.drawDot(index, 80, 0, 0, color, false, true);
        } else {
            if (mStrokeDrawer.getStrokeBitmap() != null && !mStrokeDrawer.getStrokeBitmap().isRecycled()) {
                if (nowStroke == null){
                    nowStroke = new ArrayList<>();
                }
                // 将笔的坐标（180 x 260）换算到控件尺寸
                float pCx = startX * sw_width / 180;
                float pCy = startY * sw_height / 260;
                if (index == 0) {
                    Float[] p = {pCx, pCy};
                    nowStroke.add(Arrays.asList(p));
                } else {
                    Float[] p = {pCx, pCy};
                    nowStroke.add(Arrays.asList(p));
                }
                mStrokeDrawer.setStrokeColor(color);
                mStrokeDrawer.drawDot(index, 80, pCx, pCy, color, false, false);
            }
        }
    }


    /**
     * Collects raw pen points without drawing them. On lift, the stroke joins points, the whole of
     * points is converted into spoints by PointUtils, and, if a listener is set, the mode becomes
     * 1 and every converted stroke is redrawn from a cleared drawer. The color parameter shadows
     * the field, so the field is not changed.
     */
    public void drawPenSingleBmpPoint(float startX, float startY, String color, int index) {
        if (type == 2) {
            LogUtil.w("drawPenSingleBmpPoint");
            if (this.onDrawLineListener != null) {
                mStrokeDrawer.clearDrawer();
                points.clear();
                this.onDrawLineListener.onChange2Pen(1);
                ToastUtils.show("已切换为智能笔模式");
            }
        }
        if (startX == 0 || startY == 0) {
            if (nowStroke != null) {
                points.add(nowStroke);
            }
            spoints.clear();
            spoints.addAll(PointUtils.convertPointsInStandardCoordinate(points));
            if (onDrawLineListener != null) {
                type = 1;
                onDrawLineListener.onDrawSuccess();
                mStrokeDrawer.clearDrawer();
                mStrokeDrawer.clearDrawData();
                for (int i = 0; i < spoints.size(); i++) {
                    for (int j = 0; j < spoints.get(i).size(); j++) {
                        float xx = spoints.get(i).get(j).get(0);
                        float yy = spoints.get(i).get(j).get(1);
                        // j restarts at 0 for each stroke, so each stroke begins anew in the
                        // drawer. No end marker is sent between strokes.
                        mStrokeDrawer.drawDot(j, 80, xx, yy, color, false, false);
                    }
                }
                nowStroke = null;
            }
        } else {
            if (mStrokeDrawer.getStrokeBitmap() != null && !mStrokeDrawer.getStrokeBitmap().isRecycled()) {
                if (nowStroke == null){
                    nowStroke = new ArrayList<>();
                }
                if (index == 0) {
                    if (onDrawLineListener != null) {
                        // Here, unlike drawPenBmpPoint, the listener hears when a pen stroke
                        // starts.
                        onDrawLineListener.onDrawStart();
                    }
                    Float[] p = {startX, startY};
                    nowStroke.add(Arrays.asList(p));
                } else {
                    Float[] p = {startX, startY};
                    nowStroke.add(Arrays.asList(p));
                }
            }
        }
    }

    /**
     * Returns early while a popup is showing, so repeated moves do not stack popups. The popup's
     * button reports onChange2Pen(2) to the listener.
     */
    public void showPenTips() {
        if (shurufaCheckPopup != null && shurufaCheckPopup.isShowing()) {return;}
        shurufaCheckPopup = new ShurufaCheckPopup(getContext()).setBtnClick(new ShurufaCheckPopup.BtnClick() {
            @Override
            public void click() {
                if (onDrawLineListener != null) {
                    onDrawLineListener.onChange2Pen(2);
                }
            }
        });
        shurufaCheckPopup.showPopupWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        canvas.setMatrix(null);
        setLayerType(View.LAYER_TYPE_NONE, null);
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, mDrawpaint);
        }

        if (mStrokeDrawer.getStrokeBitmap() != null && !mStrokeDrawer.getStrokeBitmap().isRecycled()) {
            canvas.drawBitmap(mStrokeDrawer.getStrokeBitmap(), mDrawRect, mDrawRect, mDrawpaint);
        }

    }

    /**
     * Touch-down position, used in pen mode as the origin for the 50 px drift check.
     */
    private float officeX = 0;
    private float officeY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.w(TAG, "x:" + event.getX() + "  " + "y:" + event.getY());
        // Pen-mode input never uses this list here, so it is only recreated for finger strokes.
        if (type != 1 && nowStroke == null){
            nowStroke = new ArrayList<>();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                index = 0;
                officeX = event.getX();
                officeY = event.getY();
                // In pen mode a touch-down only records its origin; nothing is drawn or stored.
                if (type != 1) {
                    Float[] p = {event.getX(), event.getY()};
                    drawBmpPoint(event.getX(), event.getY(), color, index, false);
                    nowStroke.add(Arrays.asList(p));
                    if (onDrawLineListener != null) {
                        onDrawLineListener.onDrawStart();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                index++;
                if (type != 1) {
                    drawBmpPoint(event.getX(), event.getY(), color, index, false);
                    Float[] p = {event.getX(), event.getY()};
                    nowStroke.add(Arrays.asList(p));
                } else {
                    // 智能笔模式下手指滑动过远时提示切换
                    if (Math.abs(event.getX() - officeX) > 50 || Math.abs(event.getY() - officeY) > 50) {
                        if (isNeedCheck) {
                            showPenTips();
                            return false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (type != 1) {
                    // The finished stroke is stored before the end marker is drawn. type is forced
                    // to 2 only when a listener is set.
                    points.add(nowStroke);
                    drawBmpPoint(0, 0, color, index, true);
                    if (onDrawLineListener != null) {
                        type = 2;
                        onDrawLineListener.onDrawSuccess();
                    }
                    nowStroke = null;
                }
                break;
        }
        // The event is consumed unless the pen-mode drift check returned early above.
        return true;
    }

    public List<List<List<Float>>> getPoints() {
        // Pen mode reads spoints and finger mode reads points.
        return type == 1 ? spoints : points;
    }

    public List<List<List<Float>>> getOldPoints() {
        // Returns points whatever the mode, so in pen mode this gives the raw or finger strokes.
        return points;
    }

    public void clearPoints() {
        points.clear();
        spoints.clear();
    }

    private OnDrawLineListener onDrawLineListener;

    public void setOnDrawLineListener(OnDrawLineListener onDrawLineListener) {
        this.onDrawLineListener = onDrawLineListener;
    }

    public Bitmap view2Bitmap() {
        int width = getWidth(), height = getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // Places the view at its parent's origin with its current size before drawing into the
        // bitmap.
        layout(0, 0, width, height);
        draw(c);
        return bitmap;
    }

    /**
     * Overwrites the same file each call. On IOException the trace is printed and the file object
     * is still returned.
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

    /**
     * Writes the snapshot and hands the local file to the listener; no upload happens in this
     * method.
     */
    public void getQiniuToken() {
        File file = nowPageBitmapFile();
        if (onDrawLineListener != null) {
            onDrawLineListener.onImgUploadSuccess(file);
        }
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
                        // Only an OK response whose body has "key" gives the listener the image
                        // URL and the local file's length. The loading dialog is hidden on every
                        // path, including a JSONException.
                        if (info.isOK()) {
                            if (res != null) {
                                if (res.has("key")) {
                                    String img_path = null;
                                    try {
                                        img_path = "https://img.cdn.example/" + res.getString("key");
                                        if (onDrawLineListener != null) {
                                            onDrawLineListener.onImgUploadSuccess(img_path, file.length());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    hidePenLoading();
                                    return;
                                }
                            }
                            ToastUtils.show("上传图片失败，请重新上传");
                            hidePenLoading();
                        } else {
                            ToastUtils.show("上传图片失败，请重新上传");
                            hidePenLoading();
                        }
                    }
                }, null);
    }

    /**
     * Dismisses the shared dialog if it is showing and also tears down the LoadingDialog instance.
     */
    public void hidePenLoading() {
        if (progressPenDialog != null && progressPenDialog.isShowing()) {
            progressPenDialog.dismiss();
        }
        LoadingDialog.destroyLoadingInstance();
    }

    /**
     * onChange2Pen receives 1 when pen input arrives in finger mode and 2 from the popup's button.
     * onClearAllSuccess also fires when an undo finds nothing left to remove.
     */
    public interface OnDrawLineListener {
        void onChange2Pen(int type);

        void onDrawSuccess();

        void onImgUploadSuccess(File file);

        void onImgUploadSuccess(String source, long size);

        void onClearAllSuccess();

        void onDrawStart();
    }
}
