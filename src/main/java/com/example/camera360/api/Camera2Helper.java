/*
 * Drives a document-capture screen: it reads a JSON config from the hosting activity's intent,
 * paints the detected page outline and a hint over the preview, and auto-fires the shutter after
 * enough consecutive detections. Each saved photo may be cropped or split into two A3 halves,
 * compressed with Luban if too large, and added to a list of PhotoDoc entries, optionally
 * uploading each one. The int field count is shared state for all of this: -3 blocks auto capture
 * while a dialog is up or auto mode is off, -2 marks a capture in progress, and 0 or more counts
 * detected frames. When the page limit is hit or the user confirms, it waits for uploads and
 * returns the list as JSON in the activity result.
 */
package com.example.camera360.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.example.camera360.R;
import com.example.camera360.ui.PostDialog;
import com.example.camera360.ui.TipDialog;
import com.google.gson.Gson;
import com.cytaren.base.entity.Camera360Config;
import com.cytaren.base.entity.FromType;
import com.cytaren.base.entity.PhotoDoc;
import com.cytaren.base.entity.SizeType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class Camera2Helper {

    private static final String tag = "DocHelper";
    private TakeDocActivity mContext;

    private float textX, textY;
    private RectF textRect;
    private Paint docPaint, maskPaint;

    private boolean enableAuto = false;
    private int maxPaper = 1, nowPage = 0;
    private boolean isUpload = false;
    private boolean isCrop = false;
    /**
     * Default size limit of 921600 bytes, above which a photo is compressed before being added;
     * replaced by the config's max size when a config is present.
     */
    private long maxSize = 300 * 3072;

    /**
     * Photos taken in this session only; pages counted as already taken arrive separately in
     * nowPage and are added to this list's size when checking the limit.
     */
    private List<PhotoDoc> mList = new ArrayList<>();
    boolean enableA3Cut = false;
    private int count = 0;

    private TipDialog tipDialog;
    private PostDialog postDialog;

    public void init(TakeDocActivity act) {
        mContext = new WeakReference<>(act).get();
        initUI();
    }

    public void destroy() {
        disDialog();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        mContext = null;
    }

    public void saveFile(String path) {
        Log.d(tag, "onFileSaved path:" + path + ",originPath:" + ResultConfig.getOriginPath(path, "_origin"));
        // Marks a capture in progress so canTake refuses and the overlay stops drawing; ignored
        // while count is -3.
        setCount(-2);
        Bitmap originBitmap = BitmapFactory.decodeFile(path);
        mContext.itemImg.setImageBitmap(originBitmap);
        // Counts the shot as an A3 spread when width over height reaches ResultConfig.A3; only
        // then is it split into two halves.
        boolean imgCanBrocade = originBitmap.getWidth() * 1f / originBitmap.getHeight() >= ResultConfig.A3;
        String sfz1 = ResultConfig.getOriginPath(path, "_1"), sfz2 = ResultConfig.getOriginPath(path, "_2");
        if (isCrop) {
            // With cropping on, the crop rewrites the file at path, so it is decoded again in the
            // callback before the preview is shown and animated.
            TakeRectangleHelper.cropImg(mContext, path, sfz1, sfz2, enableA3Cut && imgCanBrocade, new TakeRectangleHelper.OnFinishListener() {
                @Override
                public void onDone() {
                    Log.d("djeifb", "cropImg onDone");
                    // The crop finishes asynchronously and the activity may already be closing, so
                    // nothing is touched after that.
                    if (mContext == null || mContext.isFinishing()) return;
                    Bitmap cropBitmap = BitmapFactory.decodeFile(path);
                    mContext.itemImg.setImageBitmap(cropBitmap);
                    TakeRectangleHelper.animImg(mContext.itemImg, mContext.confirm, new TakeRectangleHelper.OnFinishListener() {
                        @Override
                        public void onDone() {
                            Log.d("djeifb", "animImg onDone");
                            if (mContext == null || mContext.isFinishing()) return;
                            mContext.pictureBtn.setClickable(true);
                            freshCount();
                        }
                    });
                    if (enableA3Cut && imgCanBrocade) {
                        // Adds both halves only when both split files were written; otherwise the
                        // whole image is added as one page.
                        if (new File(sfz1).exists() && new File(sfz2).exists()) {
                            addOne(sfz1);
                            addOne(sfz2);
                        } else {
                            addOne(path);
                        }
                    } else {
                        addOne(path);
                    }
                }
            });
        } else {
            //直接定位框到确定view的位置
            TakeRectangleHelper.animImg(mContext.itemImg, mContext.confirm, new TakeRectangleHelper.OnFinishListener() {
                @Override
                public void onDone() {
                    if (mContext == null ||
                            mContext.pictureBtn == null ||
                            mContext.isFinishing())
                        return;
                    mContext.pictureBtn.setClickable(true);
                    freshCount();
                }
            });
            if (enableA3Cut && imgCanBrocade) {
                TakeRectangleHelper.a3Bitmap(originBitmap, sfz1, sfz2, new TakeRectangleHelper.OnFinishListener() {
                    @Override
                    public void onDone() {
                        if (new File(sfz1).exists() && new File(sfz2).exists()) {
                            addOne(sfz1);
                            addOne(sfz2);
                        } else {
                            addOne(path);
                        }
                    }
                });
            } else {
                addOne(path);
            }
        }
    }

    public void saveError(String msg) {
        Log.d(tag, "onFileSaveError  msg:" + msg);
        mContext.toast("图片保存失败：" + msg);
        // Resets the auto counter (unless a dialog holds it at -3) and re-enables the shutter so
        // the user can try again.
        setCount(0);
        mContext.pictureBtn.setClickable(true);
    }

    private void initUI() {
        // A missing config extra parses to null, in which case the field defaults stay: one page,
        // no upload, no crop, no A3 split.
        Camera360Config config = new Gson().fromJson(mContext.getIntent().getStringExtra("config"), Camera360Config.class);
        if (config != null) {
            maxPaper = config.getMaxPaper();
            nowPage = config.getNowPage();
            enableA3Cut = config.getSizeType().equals(SizeType.INSTANCE.getA3());
            isUpload = !config.getFromType().equals(FromType.INSTANCE.getAPP());
            isCrop = config.getNeedCrop();
            maxSize = config.getMaxSize();
        }
        if (nowPage > 0) {
            mContext.confirm.setText(String.format("下一步(%d张)", nowPage));
        }
        mContext.confirm.setVisibility(nowPage <= 0 ? View.INVISIBLE : View.VISIBLE);

        mContext.switch_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableAuto = !enableAuto;
                changeAuto();
            }
        });
        // The stored preference overrides the click toggle's start value; changeAuto then writes
        // it back and sets count.
        enableAuto = ResultConfig.getAutoPic(mContext);
        changeAuto();

        initDialog();
    }

    private void changeAuto() {
        ResultConfig.setAutoPic(mContext, enableAuto);
        // Turning auto off parks count at -3, which setCount and autoTakePhoto both leave alone,
        // so no automatic shot can fire.
        count = enableAuto ? 0 : -3;
        mContext.switch_auto.setImageResource(enableAuto ? R.mipmap.icon_auto_true : R.mipmap.icon_auto_false);
    }

    public void autoTakePhoto(int size) {          //自动拍摄
        // Negative count means a dialog, a capture in progress or auto off; frames are ignored
        // then.
        if (count < 0) return;
        // A frame with no detected page resets the streak, so only consecutive detections count.
        if (size == 0) {
            count = 0;
            return;
        }
        count = count + 1;
        // Fires on the 11th consecutive detected frame, since count must exceed autoCount (10).
        if (count > autoCount) mContext.takePicture();
    }

    public void setCount(int value) {
        // While a dialog is up the -3 value must survive, so callers cannot overwrite it;
        // dismissing the dialog restores the saved value directly.
        if (count == -3) return;//dialog
        count = value;
    }

    public boolean canTake() {
        if (count == -1 || count == -2) return false;
        return !sizeOut();
    }

    private final int autoCount = 10;
    boolean isOut = false;

    private void addOne(final String path) {
        // Once the page limit has been reached no further photos are added.
        if (isOut) return;
        if (new File(path).length()>maxSize){
            // Luban leaves files under 300 KB untouched, writes output to the app's TakeRectangle
            // folder, and the filter skips empty paths and GIFs; only a successful result is
            // added, so a failed compression drops the photo.
            Luban.with(mContext).load(path).ignoreBy(300).setTargetDir(mContext.getExternalFilesDir("TakeRectangle").getAbsolutePath()).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {Log.d("lubanFile", "start: " + path);}
                @Override
                public void onSuccess(int index, File file) {
                    Log.d("lubanFile", "onSuccess: " + file.getAbsolutePath());
                    realAdd(file.getAbsolutePath());
                }
                @Override
                public void onError(int index, Throwable e) {
                    Log.d("lubanFile", "onError: " + e.toString());
                }
            }).launch();
        }else {
            realAdd(path);
        }
    }

    private void realAdd(String path){
        // Drops the photo if the session is already full; for example maxPaper 3 with nowPage 1
        // accepts only 2 photos here.
        if (mList.size() + nowPage >= maxPaper) return;
        File file = new File(path);
        mList.add(new PhotoDoc(path, file.getName(), file.length()));
        Log.d("addOne", Build.MODEL);
        // The upload starts here whether or not cropping is on, since the crop has already finished.
        if (!isCrop || isUpload) {
            // Passes the new item's index so the upload callbacks update that same entry; getUrl
            // itself does nothing unless uploading is enabled.
            getUrl(mList.size() - 1);
        }
    }

    private void getUrl(final int index) {
        if (!isUpload) return;
        // Status values used here: 1 uploading, 2 failed, 3 uploaded with its URL set; uploadAll
        // treats 2 or more as finished.
        mList.get(index).setStatus(1);
        mContext.uploadFile(mList.get(index).getFilepath(), new BaseActivity.UploadListener() {
            @Override
            public void success(String url) {
                Log.d("uploadFile", "success: " + url);
                mList.get(index).setFileurl(url);
                mList.get(index).setStatus(3);
            }

            @Override
            public void fail(String error) {
                Log.d("uploadFile", "fail: " + error);
                mList.get(index).setStatus(2);
            }
        });
    }

    Disposable disposable;

    private void uploadAll() {
        mContext.showLoading("图片上传中...");
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Polls every 50 ms on the main thread until every photo has finished uploading, either
        // succeeding or failing; after more than 600 ticks, about 30 seconds, it returns whatever
        // it has. An empty list counts as done on the first tick.
        disposable = Observable.interval(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(final Long count) throws Exception {
                        if (count > 600) {
                            finishApp();
                        }
                        boolean isOk = true;
                        for (PhotoDoc doc : mList) {
                            if (doc.getStatus() < 2) isOk = false;
                        }
                        if (isOk) finishApp();
                    }
                });
    }

    private void freshCount() {
        // Total pages including those taken before this screen opened; the label caps it at
        // maxPaper, for example 4 taken with maxPaper 3 shows 3/3.
        int count = nowPage + mList.size();
        mContext.confirm.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        if (mList.isEmpty()) mContext.confirm.setText("下一步");
        if (count > maxPaper) count = maxPaper;
        mContext.confirm.setText("下一步(" + count + "/" + maxPaper + ")");
        // Starts a new auto-capture streak after each saved shot, then sizeOut may close the
        // screen if the limit is reached.
        setCount(0);
        sizeOut();
    }

    public void toNext() {
        if (mList.isEmpty() && nowPage <= 0) {
            mContext.toast("请先拍照哦");
            return;
        }
        // Freezes auto capture and disables the confirm button so a second tap cannot start
        // another finish or upload.
        setCount(-3);
        mContext.confirm.setClickable(false);
        if (!isUpload) {
            finishApp();
        } else {
            uploadAll();
        }
    }

    private void finishApp() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        mContext.hideLoading();
        Log.d("dkeofjn", new Gson().toJson(mList));
        Intent intent = new Intent();
        // The result carries the photo list as JSON under the key list; pages counted in nowPage
        // are not included.
        intent.putExtra("list", new Gson().toJson(mList));
        mContext.setResult(Activity.RESULT_OK, intent);
        mContext.finish();
    }

    private boolean sizeOut() {
        // Reaching the limit moves straight on to toNext, which either finishes at once or waits
        // for uploads; the toast only appears for multi-page sessions.
        isOut = mList.size() + nowPage >= maxPaper;
        if (isOut) {
            setCount(-2);
            if (maxPaper > 1) mContext.toast("每份试卷最多拍" + maxPaper + "页");
            toNext();
        }
        return isOut;
    }

    //---------------------------------dialog---------------------------------

    private void initDialog() {
        tipDialog = new TipDialog(mContext);
        postDialog = new PostDialog(mContext);
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Both dialogs restore the count saved when they were shown, resuming whatever
                // auto-capture state was active before.
                count = dialogCount;
            }
        });
        postDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                count = dialogCount;
            }
        });
        // The intro dialog shows only on the first launch, and the flag is cleared so it does not
        // appear again.
        if (!ResultConfig.getFirst(mContext)) return;
        postDialog.show();
        dialogCount = count;
        count = -3;
        ResultConfig.setFirst(mContext, false);
    }

    /**
     * Holds count while a dialog is open; -3 by default so a dismiss without a saved value keeps
     * auto capture off.
     */
    private int dialogCount = -3;

    public void showPost() {
        if (tipDialog != null && !tipDialog.isShowing()) {
            tipDialog.show();
            // Saves the current count before forcing -3, so dismissing restores it.
            dialogCount = count;
            count = -3;
        }
    }

    private void disDialog() {
        if (tipDialog != null && tipDialog.isShowing()) tipDialog.dismiss();
        tipDialog = null;
        if (postDialog != null && postDialog.isShowing()) postDialog.dismiss();
        postDialog = null;
    }

    private Rect rectText = new Rect();
    private String strTip = "";
    /**
     * Entry 0 is an empty hint, used to show no text while a dialog is open; 1 shows when no page
     * is found, 2 when it is too small, 3 when a shot is about to be taken.
     */
    private String[] strArray = {"", "我还没看到文档纸张...", "离我太远了，请靠近一些", "我要拍了，保持稳定..."};
    private final int mMargin = 10;

    /**
     * Expects at least four corner points in outline order; the canvas is cleared on every call,
     * so each frame fully replaces the previous overlay.
     */
    public void drawDocpostion(PointF[] drawpoint, Canvas docCanvas) {
        Log.d("drawDoc", "position:" + Arrays.toString(drawpoint) + ",count:" + count);
        if (docCanvas == null) return;
        docCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // During a capture the overlay stays empty.
        if (count == -2) return;
        if (docPaint == null) {
            docPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            docPaint.setColor(Color.argb(150, 0, 255, 0));
            docPaint.setStrokeWidth(4);
            docPaint.setTextSize(22);
        }
        if (maskPaint == null) {
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setStyle(Paint.Style.FILL);//充满
            maskPaint.setColor(Color.argb(77, 0, 255, 0));
            maskPaint.setStrokeWidth(4);
        }
        if (drawpoint == null || drawpoint.length <= 0) {
            // With no page found, the tip box is redrawn at the last computed position with the
            // not-found hint; before any page has been seen nothing is drawn.
            if (textRect != null) {
                docPaint.setColor(Color.parseColor("#99000000"));
                docCanvas.drawRoundRect(textRect, mMargin, mMargin, docPaint);
                docPaint.setColor(Color.parseColor("#FFFFFF"));
                docCanvas.drawText(strArray[1], textX, textY, docPaint);
            }
            return;
        }
        if (count == -3) {//dialog
            strTip = strArray[0];
        } else {
            strTip = strArray[3];
        }
        Path path = new Path();//存放最终形状的路径
        path.moveTo(drawpoint[0].x, drawpoint[0].y);
        path.lineTo(drawpoint[1].x, drawpoint[1].y);
        path.lineTo(drawpoint[2].x, drawpoint[2].y);
        path.lineTo(drawpoint[3].x, drawpoint[3].y);
        path.lineTo(drawpoint[0].x, drawpoint[0].y);
        docCanvas.drawPath(path, maskPaint);

        for (int i = 0; i < 4; i++) {
            docCanvas.drawLine(drawpoint[i].x, drawpoint[i].y, drawpoint[(i + 1) % 4].x,
                    drawpoint[(i + 1) % 4].y, docPaint);
        }
        // Rough size check: horizontal span of edge 0 to 1 plus vertical span of edge 1 to 2. For
        // x0 100, x1 600, y1 100 and y2 500 the sum is 900, under 1000, so the page counts as too
        // far and the auto streak restarts.
        float distance = Math.abs(drawpoint[1].x - drawpoint[0].x) + Math.abs(drawpoint[1].y - drawpoint[2].y);
        if (distance < 1000) {
            setCount(0);
            strTip = strArray[2];
        }
        if (!strTip.isEmpty()) {
            docPaint.getTextBounds(strTip, 0, strTip.length(), rectText);
            // Centres the tip box between corners 0 and 2 with a 10 px margin; for x0 100, x2 700
            // and text width 200, the text starts at x 300 and the box spans 290 to 510.
            textRect = new RectF((int) (drawpoint[0].x + (drawpoint[2].x - drawpoint[0].x - rectText.width()) / 2 - mMargin),
                    (int) (drawpoint[0].y + (drawpoint[2].y - drawpoint[0].y) / 2 - rectText.height() - mMargin),
                    (int) (drawpoint[0].x + (drawpoint[2].x - drawpoint[0].x + rectText.width()) / 2 + mMargin),
                    (int) (drawpoint[0].y + (drawpoint[2].y - drawpoint[0].y) / 2 + mMargin + 5f));
            // The ready hint gets a green box, the others a dark one.
            if (strTip.equals(strArray[3])) docPaint.setColor(Color.parseColor("#9924810F"));
            else docPaint.setColor(Color.parseColor("#99000000"));
            docCanvas.drawRoundRect(textRect, mMargin, mMargin, docPaint);
            textX = drawpoint[0].x + (drawpoint[2].x - drawpoint[0].x - rectText.width()) / 2;
            textY = drawpoint[0].y + (drawpoint[2].y - drawpoint[0].y) / 2;
            docPaint.setColor(Color.parseColor("#FFFFFF"));
            docCanvas.drawText(strTip, textX, textY, docPaint);
        }
        // docPaint is shared by the outline and the text, so its outline colour is restored for
        // the next frame.
        docPaint.setColor(Color.argb(150, 0, 255, 0));
    }
}
