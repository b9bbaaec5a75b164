/*
 * Shows a locally saved photo and sends it through a chain of network steps to be marked. initData
 * reads the file path, puts up the loading overlay and asks for an upload token. From there each
 * callback starts the next step: the upload to Qiniu, then a request for marking credentials, then
 * the marking itself. When marking returns results, the activity saves them to the server and
 * draws a box and icon on the photo for each one. The shared file and uploadManager fields must be
 * set in initData before the first request, and every step's failure hands back to the same reload
 * path.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.KousuanCorrectResultFHSBean;
import com.nordeza.gkwxhd.entity.KousuanCorrectTokenBean;
import com.nordeza.gkwxhd.entity.QiniuTokenBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.activity.KousuanCorrectActivity;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingTransLayout;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ShowCorrectResultActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ShowCropperedActivity";
    /**
     * Displays the plain photo first and later the copy with the result boxes drawn on it.
     */
    private ImageView image;
    private TextView tv_again;
    private TextView tv_back;
    /**
     * Reused by onClick for each navigation; initData uses its own local variable instead.
     */
    Intent intent;
    private LoadingTransLayout loadingLayout;
    /**
     * Text for the error layout; each failing step shows the same message.
     */
    private String errStr="出错啦";
    /**
     * Set once in initData and read again when the upload starts and when results are drawn.
     */
    File file;

    @Override
    protected void initData() {

        loadingLayout = (LoadingTransLayout) this.findViewById(R.id.loading);
        image = (ImageView) findViewById(R.id.image);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_again = (TextView) findViewById(R.id.tv_again);
        tv_back.setOnClickListener(this);
        tv_again.setOnClickListener(this);

        Intent intent = getIntent();
        // The path extra must be present, because new File(null) throws a NullPointerException
        // before any view is shown.
        String path = intent.getStringExtra("path");
        file = new File(path);

        // The overlay stays until a showSuccessLayout or showErrorLayout call. A failed request
        // shows the error layout, whose reload starts again from the upload token.
        showLoadingLayout();
        // Must run before getQiniuToken, because the upload callback uses uploadManager.
        Configuration();

        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // Sizes the preview to two thirds of the screen on each axis; a 1080 by 1920 screen gives
        // 720 by 1280.
        layoutParams.width = DeviceUtils.getScreenWidth(this) * 2 / 3;
        layoutParams.height = DeviceUtils.getScreenHeight(this) * 2 / 3;
        image.setLayoutParams(layoutParams);

        image.setImageBitmap(ImageUtils.getLoacalBitmap(file.getAbsolutePath()));
        getQiniuToken();

    }

    /**
     * Looks up the file path in the media DATA column; when the resolver returns no cursor, it
     * falls back to the URI's own path.
     */
    public static String getRealPathFromURI(Context context, Uri contentURI) {
        String result;
        Cursor cursor = context.getContentResolver().query(contentURI, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Built by Configuration() and used for every upload this activity makes.
     */
    UploadManager uploadManager;

    /**
     * With these values, a 1 MB file is over the 512 KB threshold and goes up in four 256 KB
     * chunks, while a 400 KB file goes up in one request.
     */
    private void Configuration() {
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时（秒）
                .responseTimeout(60) // 服务器响应超时（秒）
                .build();
        uploadManager = new UploadManager(config);
    }

    @Override
    protected int initView() {

        // Picks the vertical layout when the device model is one of those listed or the install
        // channel matches, and the default layout otherwise.
        if ("Q110".equals(Build.MODEL) || "Q210".equals(Build.MODEL) || "D8".equals(Build.MODEL) || "peisheng".equals(DeviceUtils.getChannel(WeApplication.getContext()))
                ||"D6".equals(Build.MODEL)) {
            return R.layout.activity_show_correct_vertical;
        } else {
            return R.layout.activity_show_correct;
        }
    }



    /**
     * Returns an animator that is not yet started; the caller must call start(). It counts from 1
     * to 100, so the first frame is already 1% of the way. For example, going from a width of 100
     * to 300, a value of 50 gives a fraction of 0.5 and a width of 200.
     */
    public static ValueAnimator getScaleAnimator(final View target, final int startWidth, final int endWidth,
                                                 final int startHeight, final int endHeight) {
        ValueAnimator mAnimator = ValueAnimator.ofInt(1, 100);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator mEvaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = ((Integer) animation.getAnimatedValue()).intValue() / 100f;
                target.getLayoutParams().width = (int) (mEvaluator.evaluate(fraction, startWidth, endWidth));
                target.getLayoutParams().height = (int) (mEvaluator.evaluate(fraction, startHeight, endHeight));
                // Changing the layout params alone does not relayout the view, so each frame asks
                // for a new layout.
                target.requestLayout();
            }
        });
        return mAnimator;

    }


    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(String message) {

    }



    @Override
    public void showLoading(final String msg) {
    }


    @Override
    public void showLoadingLayout() {
        // Registers the reload listener along with the overlay, so the error layout's reload
        // starts the whole chain again from the token request.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingTransLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {//重新连接
                getQiniuToken();
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        loadingLayout.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(2);
        loadingLayout.setErrorText(errStr);
    }

    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        loadingLayout.setStatus(0);
    }

    @Override
    public void hideLoading() {
    }

    /**
     * No presenter is used; every request goes straight through RequestCenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    /**
     * First step of the chain. The upload only starts when the parsed token and its data are both
     * present.
     */
    public void getQiniuToken() {
        RequestCenter.requestQiniuToken(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.e("qiniu===" + responseObj);
                QiniuTokenBean qiniuTokenBean = (QiniuTokenBean) GsonUtils.toObject(responseObj.toString(), QiniuTokenBean.class);
                if (StringUtils.isNotEmpty(qiniuTokenBean) && StringUtils.isNotEmpty(qiniuTokenBean.data)) {

                    qiniuUpload(qiniuTokenBean.data.uptoken, file);
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                showErrorLayout();

            }
        }, ApiConfig.API_WEB + "upload/token4app");
    }

    //七牛云上传
    private void qiniuUpload(String token, File file) {
        // Uses the local file name as the storage key, so two photos with the same name get the
        // same key.
        String key = file.getName();
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                //info 包含了本次七牛云服务器的反馈信息
                try {
                    if (info.isOK()) {
                        if (res != null && res.has("key")) {
                            LogUtilH.e("keykeykey==" + res.getString("key") + info.path, GsonUtils.toJson(res));
                            // Builds the public image URL from the key the server sent back and
                            // passes it on together with the stored user id.
                            getKousuanCorrectToken(SPUtils.getInstance(WeApplication.getContext()).getUserId(), "https://img.example/" + res.getString("key"));
                        }
                    } else {
                        showErrorLayout();
                        UiUtils.makeText("上传失败!请重新上传!", Toast.LENGTH_SHORT);
                    }
                }catch (Exception e){
                    UiUtils.makeText(e.getMessage(),Toast.LENGTH_SHORT);
                }
            }
        }, null);
    }


    public void getKousuanCorrectToken(String userId, String imgUrl) {
        RequestCenter.requestPostPhotoCorrectToken(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.e("mytoken=====" + responseObj.toString());

                KousuanCorrectTokenBean tokenBean = (KousuanCorrectTokenBean) GsonUtils.toObject(responseObj.toString(), KousuanCorrectTokenBean.class);
                if (StringUtils.isNotEmpty(tokenBean) && StringUtils.isNotEmpty(tokenBean.result)) {
                    // Only code 10000 moves on to marking; any other code closes the overlay and
                    // shows the server's message.
                    if (tokenBean.code==10000){
                        try {
                            // Any exception while reading the nested credentials is only logged,
                            // and the overlay is left as it is.
                            getKouSuanCorrectResult(tokenBean.result.uri, tokenBean.result.requestData.fromId, tokenBean.result.requestData.signSecret, imgUrl);
                        }catch (Exception e){
                            LogUtilH.e("error==="+e.getMessage());
                        }
                    }else {
                        showSuccessLayout();
                        if (StringUtils.isNotEmpty(tokenBean.message)) {
                            UiUtils.makeText(tokenBean.message, Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    // When the bean has no result, the overlay is closed only if the server also
                    // sent a message.
                    if (StringUtils.isNotEmpty(tokenBean)) {
                        if (tokenBean.message != null) {
                            showSuccessLayout();
                            UiUtils.makeText(tokenBean.message, Toast.LENGTH_SHORT);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                LogUtilH.e("mytoken=====" + responseObj.toString());
                showErrorLayout();
            }
        }, userId);
    }

    public void getKouSuanCorrectResult(String uri, String fromId, String signSecret, String imgUrl) {
        RequestCenter.requestPostPhotoCorrectResultFHSData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.e("mmmmmm" + responseObj.toString());
                KousuanCorrectResultFHSBean tokenBean = (KousuanCorrectResultFHSBean) GsonUtils.toObject(responseObj.toString(), KousuanCorrectResultFHSBean.class);
                if (StringUtils.isNotEmpty(tokenBean)) {
                    if (StringUtils.isNotEmpty(tokenBean.success) && tokenBean.success) {
                        // An empty result list shows a hint and keeps the plain photo, but the
                        // overlay is still closed.
                        if (tokenBean.result.size() == 0) {
                            UiUtils.makeText("批改失败，无识别结果，请确保图片清晰规范", Toast.LENGTH_SHORT);
                        } else {
                            RecordCorrectData(SPUtils.getInstance(WeApplication.getContext()).getUserId(), imgUrl, GsonUtils.toJson(tokenBean.result));
                            // Decodes the file again so the boxes are drawn on a full-size copy,
                            // not on the preview already shown.
                            drawRectangles(ImageUtils.getLoacalBitmap(file.getAbsolutePath()), tokenBean.result);
                        }
                        showSuccessLayout();
                    } else {
                        // When success is false, only the message is shown and the overlay stays
                        // up.
                        UiUtils.makeText(tokenBean.message, Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                LogUtilH.e("mmmmmm" + responseObj.toString());
                showErrorLayout();
            }
        }, uri, fromId, signSecret, imgUrl);
    }

    /**
     * Saves the marking results to the server; the response is only logged and does not change the
     * screen.
     */
    public void RecordCorrectData(String userId, String sourseimg, String correctdata) {
        LogUtilH.e("mmmmmm" + userId + "===sourseimg==" + sourseimg + "===correctdata==" + correctdata);
        RequestCenter.requestPostPhotoCorrectRecordData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.e("mmmmmm" + responseObj.toString());

            }

            @Override
            public void onFailure(Object responseObj) {
                LogUtilH.e("errorerror===" + responseObj);
            }
        }, userId, sourseimg, correctdata);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                // Closes any open copy of the marking screen before starting a fresh one, so only
                // one stays in the back stack.
                UiUtils.kill(KousuanCorrectActivity.class);
                intent = new Intent(mActivity, KousuanCorrectActivity.class);
                bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                killMyself();
                break;

            case R.id.tv_again:
                // Every channel except the one named here restarts the marking screen with auto
                // set; that channel goes to the photo screen with formType 4 instead.
                if (!"fengxingpad".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                    UiUtils.kill(KousuanCorrectActivity.class);
                    intent = new Intent(mActivity, KousuanCorrectActivity.class);
                    intent.putExtra("auto", true);
                    startActivity(intent);
                    killMyself();
                } else {
                    intent = new Intent(mActivity, TakePhotoActivity.class);
                    intent.putExtra("formType", 4);
                    startActivity(intent);
                    killMyself();
                }
                break;
        }

    }

    private void drawRectangles(Bitmap sourceBitmap, List<KousuanCorrectResultFHSBean.Result> correctData) {
        // Canvas needs a mutable bitmap and the decoded source may be immutable, so the drawing
        // goes onto an ARGB_8888 copy.
        Bitmap mutableBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN); // 正确的矩形框颜色
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        Paint paint1 = new Paint();
        paint1.setColor(Color.RED); // 错误的矩形框颜色
        paint1.setStyle(Paint.Style.STROKE);// 设置矩形框为线性
        paint.setStrokeWidth(4); // 设置矩形框封的宽度
        paint1.setStrokeWidth(4); // 设置矩形框封的宽度
        paint1.setAntiAlias(true);
        // Coordinates are pixels of the full bitmap. For example, x=50, y=20, width=100, height=40
        // gives Rect(50, 20, 150, 60), and the icon is placed at (160, 20).
        for (KousuanCorrectResultFHSBean.Result rectangle : correctData) {

            if (StringUtils.isNotEmpty(rectangle)) {
                // Only isRight equal to 1 is drawn as correct, in green; any other value is drawn
                // in red with the wrong icon.
                if (rectangle.isRight == 1) {
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.correct_right);
                    canvas.drawRect(new Rect(rectangle.x, rectangle.y, rectangle.x + rectangle.width, rectangle.y + rectangle.height), paint);
                    canvas.drawBitmap(icon, rectangle.x + rectangle.width + 10, rectangle.y, paint);
                } else {
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.correct_wrong);
                    canvas.drawRect(new Rect(rectangle.x, rectangle.y, rectangle.x + rectangle.width, rectangle.y + rectangle.height), paint1);
                    canvas.drawBitmap(icon, rectangle.x + rectangle.width + 10, rectangle.y, paint1);
                }
            }
        }

        image.setImageBitmap(mutableBitmap);
    }


}
