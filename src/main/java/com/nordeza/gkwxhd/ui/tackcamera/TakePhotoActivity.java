/*
 * Lets the user photograph a page, or take an image passed in by the caller or chosen in the
 * picker, crop it, save it as a JPEG under PATH, and then either return the path and URI to the
 * caller or open another screen with them. Two layouts share the screen: showTakePhotoLayout and
 * showCropperLayout switch between the capture controls and the cropper. On capture, a shutter tap
 * (or the countdown in timerRunnable) calls CameraPreview.takePicture, which ends in
 * onCameraStopped; that saves through insertImage and then forwards, returns or shows the cropper.
 * On crop, startCropper saves the cropped bitmap through insertImage again and routes by formType,
 * the integer read from the intent extra "formType" (default 1). The flash setting is stored
 * through CameraUtils as 1 for torch on and 2 for off, and is restored in initViews.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.nordeza.common.support.UriHelper;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.util.BitmapUtils;
import com.nordeza.gkwxhd.util.StatusBarUtils;
import com.nordeza.gkwxhd.util.TprUtil;
import com.cytaren.base.common.crop.CropImageView;
import com.cytaren.base.common.crop.CropperImage;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.xzh.imagepicker.ImagePicker;
import com.xzh.imagepicker.bean.MediaFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * -----------TakePhotoActivity 拍照Activity------------
 */
public class TakePhotoActivity extends AppCompatActivity implements
        CameraPreview.OnCameraStatusListener, SensorEventListener, View.OnClickListener {
    private static final String TAG = "TakePhoteActivity";
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Computed once when the class loads. Saved files are addressed as PATH + filename by plain
     * concatenation, so the trailing slash is required.
     */
    public static String PATH = Environment.getExternalStorageDirectory().toString() + "/myphotos/";
    private RelativeLayout mTakePhotoLayout;                        // 拍照layout
    private RelativeLayout mCropperLayout;                          // 修边layout
    private ImageView tv_flash;                             // 闪关灯
    private ImageView iv_ablum;                             // 手机相册
    private TextView tv_close_crop;                       // 返回
    private CameraPreview mCameraPreview;                           // Camera
    private ImageView iv_tack_camera;                       // 拍照按钮
    private ImageView iv_close;                             // 关闭界面
    private CropImageView mCropImageView;                           // 剪切图片
    private ImageView iv_start_crop;                        // 开始剪切图片按钮
    private ImageView iv_rotate;
    private SensorManager mSensorManager;
    private Sensor mAccel;
    private TextView tv_seconds;                            //延时拍摄
    private TextView tack_photo_tv;

    /**
     * Passed to the image picker and matched again in onActivityResult.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 1;
    private float mLastX = 0;
    private float mLastY = 0;
    private float mLastZ = 0;
    private boolean mInitialized = false;
    boolean isRotated = false;
    /**
     * Routing as the code uses it: 4 sends a capture to ShowCorrectResultActivity, 5 returns a
     * capture at once with result 4003, 6 locks portrait, 3 and 5 return a crop with 4003, 1 opens
     * ShowCropperedActivity after cropping, and any other value returns the crop with 4002.
     */
    private int formType = 1;
    /**
     * Only the first entry is ever read; its path is decoded into the cropper.
     */
    List<MediaFile> mediaFiles;
    private Context mContext;
    /**
     * Opens the camera through cameraManager as soon as the texture exists; returning true from
     * onSurfaceTextureDestroyed lets the TextureView release the texture itself.
     */
    private TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera(surface, width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
    private CameraManager cameraManager;
    private Handler mHandler = new Handler();
    /**
     * Countdown start value, reset to 3 after each shot so every countdown runs 3, 2, 1.
     */
    private int mCurrentTimer = 3;
    private FocusView focusView;
    /**
     * Blocks a second countdown while one runs, and tells onResume to repost the runnable after a
     * pause.
     */
    private boolean mIsTimerRunning = false;
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run shows the current number, decrements it, plays the tick and reposts itself
            // one second later. Starting at 3, runs one to three show 3, 2 and 1, and the fourth
            // run, about three seconds after the tap, takes the picture.
            if (mCurrentTimer > 0) {
                tv_seconds.setText("" + mCurrentTimer);
                mCurrentTimer--;
                playSound(1);//播放倒计时音效
                mHandler.postDelayed(timerRunnable, 1000);
            } else {
                tv_seconds.setText("");
                // The shutter sound plays right after takePicture is requested; the photo itself
                // comes back later through onCameraStopped.
                mCameraPreview.takePicture();
                playSound(2);//播放拍照成功音效
                mIsTimerRunning = false;
                mCurrentTimer = 3;
                tv_seconds.setVisibility(View.GONE);
                setTackLayoutVisible(View.VISIBLE);
            }
        }
    };

    private MediaPlayer mediaPlayer;
    private AssetFileDescriptor fd = null;

    /**
     * Type 0 is the button sound, 1 the countdown tick and 2 the shutter sound. Every call builds
     * a new MediaPlayer that releases itself on completion, so overlapping sounds each have their
     * own player. Any other type leaves fd null, the exception from setDataSource is caught and
     * logged, and no sound plays.
     */
    public void playSound(int type) {
        fd = null;
        mediaPlayer = null;
        try {
            if (type == 0) {
                fd = getAssets().openFd("gkaibook_button_down.mp3");
            } else if (type == 1) {
                fd = getAssets().openFd("photosearch_count_down.mp3");
            } else if (type == 2) {
                fd = getAssets().openFd("photosearch_take_photo_succuss.mp3");
            }
            mediaPlayer = new MediaPlayer();
            // An asset descriptor points into the packaged APK, so the offset and length select
            // just this sound's bytes.
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            // prepare is synchronous here, so start can follow at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // A player that failed during setup is released here, because its completion listener
            // will never run.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } finally {
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.with(this).init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // These device models and the "peisheng" channel get the vertical layout. Both layouts
        // must define every id that initViews looks up.
        if ("Q110".equals(Build.MODEL) || "Q210".equals(Build.MODEL) || "D8".equals(Build.MODEL)
                || "peisheng".equals(DeviceUtils.getChannel(WeApplication.getContext()))
                || "D6".equals(Build.MODEL)) {
            setContentView(R.layout.activity_tackphoto_vertical);
        } else {
            setContentView(R.layout.activity_tackphoto);
        }
        initViews();
        mediaFiles = new ArrayList<MediaFile>();
    }

    private void initViews() {
        tv_flash = (ImageView) findViewById(R.id.tv_flash);
        tv_flash.setOnClickListener(this);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_ablum = (ImageView) findViewById(R.id.iv_ablum);
        iv_ablum.setOnClickListener(this);
        iv_ablum.setVisibility(View.GONE);
        tv_seconds = (TextView) findViewById(R.id.tv_seconds);
        tack_photo_tv = (TextView) findViewById(R.id.tack_photo_tv);
        iv_tack_camera = (ImageView) findViewById(R.id.iv_tack_camera);
        iv_tack_camera.setOnClickListener(this);
        tv_close_crop = (TextView) findViewById(R.id.tv_close_crop);
        tv_close_crop.setOnClickListener(this);
        iv_start_crop = (ImageView) findViewById(R.id.iv_start_crop);
        iv_start_crop.setOnClickListener(this);
        iv_rotate = (ImageView) findViewById(R.id.iv_rotate);
        iv_rotate.setOnClickListener(this);
        mCropImageView = (CropImageView) findViewById(R.id.CropImageView);
        mCameraPreview = (CameraPreview) findViewById(R.id.cameraPreview);
        focusView = (FocusView) findViewById(R.id.view_focus);
        mTakePhotoLayout = (RelativeLayout) findViewById(R.id.take_photo_layout);
        mCropperLayout = (RelativeLayout) findViewById(R.id.cropper_layout);
        cameraManager = CameraManager.getInstance(getApplication());
        // The flash button is shown only when the camera reports flash support.
        tv_flash.setVisibility(cameraManager.isSupportFlashCamera() ? View.VISIBLE : View.GONE);
        mCameraPreview.setFocusView(focusView);
        // 设置监听器
        mCameraPreview.setOnCameraStatusListener(this);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccel = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //判断摄像头状态并切换
        if (CameraUtils.getCameraFlash(this) == 1) {
            tv_flash.setImageResource(R.drawable.flash_on);
        } else {
            tv_flash.setImageResource(R.drawable.flash_auto);
        }
        // A stored value other than 1 or 2 reaches the default case and leaves the preview's flash
        // mode as it was.
        setCameraFlashState(CameraUtils.getCameraFlash(this));
        if (getIntent() != null) {
            formType = getIntent().getIntExtra("formType", 1);
            // When the caller passes files, the first is decoded into the cropper and the screen
            // opens straight on cropping, skipping capture. A decode exception is only logged, and
            // the cropper is shown anyway.
            if (getIntent().getSerializableExtra("mediaFiles") != null) {
                mediaFiles = (List<MediaFile>) getIntent().getSerializableExtra("mediaFiles");
                if (mediaFiles.size() > 0) {
                    // 设置要剪切的matrix
                    try {
                        mCropImageView.setImageBitmap(BitmapFactory.decodeFile(mediaFiles.get(0).getPath()));
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    // 显示剪切
                    showCropperLayout();

                }
            }

        }
        if (formType == 4) {
            iv_tack_camera.setImageResource(R.mipmap.correct_tack_icon);
        }
        // Only formType 6 forces portrait; all other types keep the manifest orientation.
        if (formType == 6) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 使用哪种模式 2：关闭闪光灯 1：打开闪光灯
     */
    private void setCameraFlashState(int tag) {
        // Case 1 uses FLASH_MODE_TORCH, which keeps the light on continuously rather than firing
        // only at capture. Both cases do nothing, and store nothing, while the preview is not
        // bound.
        switch (tag) {
            case 1:// on
                if (mCameraPreview != null) {
                    mCameraPreview.updateCameraParametersFlash(Camera.Parameters.FLASH_MODE_TORCH);
                    CameraUtils.setCameraFlash(this, 1);
                    tv_flash.setImageResource(R.drawable.flash_on);
                }
                break;

            case 2:// off
                if (mCameraPreview != null) {
                    mCameraPreview.updateCameraParametersFlash(Camera.Parameters.FLASH_MODE_OFF);
                    CameraUtils.setCameraFlash(this, 2);
                    tv_flash.setImageResource(R.drawable.flash_auto);
                }
                break;

            default:
                break;
        }
    }

    /***
     * 摄像头监听方法 当摄像完毕时.
     */
    @Override
    public void onCameraStopped(byte[] data) {

        // data holds the JPEG bytes from the camera. The filename comes from the current time to
        // the second, so two captures in the same second give the same name, and insertImage then
        // keeps the existing file without overwriting it.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Uri uri = null;
        long dateTaken = System.currentTimeMillis();
        String filename = DateFormat.format("yyyy-MM-dd kk.mm.ss", dateTaken).toString() + ".jpg";
        // Both branches compress at quality 100 and decode the bytes again before saving; the
        // channel branch first passes the bitmap through TprUtil.scaleBitmap with its own width
        // and height. The raw data is also handed on, and insertImage writes it only when it gets
        // no bitmap to encode.
        if ("fengxingpad".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
            Bitmap scale = TprUtil.scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
            byte[] bytes = ImageUtils.compressByQuality(scale, 100, true);

            scale = BitmapUtils.bytes2Bimap(bytes);
            uri = insertImage(getContentResolver(), filename, dateTaken, PATH,
                    filename, scale, data);
        } else {
            byte[] bytes = ImageUtils.compressByQuality(bitmap, 100, true);
            bitmap = BitmapUtils.bytes2Bimap(bytes);
            uri = insertImage(getContentResolver(), filename, dateTaken, PATH,
                    filename, bitmap, data);
        }

        // formType 4 opens the correction screen without finishing, so back returns here.
        if (formType == 4) {
            Intent intent = new Intent(this, ShowCorrectResultActivity.class);
            intent.putExtra("path", PATH + filename);
            startActivity(intent);
        } else if (formType == 5) {
            Intent intent = new Intent();
            intent.setData(uri);
            intent.putExtra("path", PATH + filename);
            // This uses the same result code 4003 as the crop path for formType 3 and 5, so the
            // caller reads uri, path and the other extras the same way.
            setResult(4003, intent);
            finish();
        } else {
            // The cropper is loaded from the saved URI instead of the bitmap in memory. If saving
            // failed, uri is null and the cropper keeps whatever it showed before.
            if (uri != null) {
                try {
                    mCropImageView.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            // 显示剪切布局
            showCropperLayout();
        }
    }

    public void killmyself() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                killmyself();
                break;
            case R.id.tv_flash:
                // Works as a toggle: a stored 1 becomes 2, and any other stored value becomes 1.
                if (CameraUtils.getCameraFlash(this) == 1) {
                    setCameraFlashState(2);                     //关闭闪光灯
                } else {
                    setCameraFlashState(1);                     //打开闪光灯
                    tv_flash.setImageResource(R.drawable.flash_on);
                }
                break;
            case R.id.iv_tack_camera:
                if (mCameraPreview != null) {
                    // Only the "fengxingpad" channel gets the three-second countdown; taps during
                    // a countdown are ignored because mIsTimerRunning is already true.
                    if ("fengxingpad".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                        if (!mIsTimerRunning) {
                            mIsTimerRunning = true;
                            tv_seconds.setVisibility(View.VISIBLE);
                            setTackLayoutVisible(View.GONE);
                            mHandler.post(timerRunnable);
                        }
                    } else {
                        mCameraPreview.takePicture();
                        // The shutter controls stay hidden until showTakePhotoLayout or the end of
                        // a countdown shows them again.
                        setTackLayoutVisible(View.GONE);
                    }
                }
                break;
            case R.id.iv_start_crop:
                if (getIntent() != null) {
                    // formType is read again from the launching intent just before routing the
                    // crop.
                    formType = getIntent().getIntExtra("formType", 1);
                }
                startCropper();
                break;
            case R.id.tv_close_crop:
                showTakePhotoLayout();
                break;
            case R.id.iv_ablum:
                openLocalImg(this, REQUEST_SELECT_IMAGES_CODE);
                break;
            case R.id.iv_rotate:
                if (mCropImageView != null) {
                    // Each tap turns the image 90 degrees, so four taps bring it back to the
                    // start.
                    mCropImageView.rotateImage(90);
                }
                break;
        }
    }

    /**
     * Only the close button, the shutter and its label change; the flash button and tv_seconds are
     * left alone.
     */
    public void setTackLayoutVisible(int type) {
        iv_close.setVisibility(type);
        iv_tack_camera.setVisibility(type);
        tack_photo_tv.setVisibility(type);
    }

    // 打开手机相册
    private void openLocalImg(final Activity context, final int requestCode) {
        // The picker opens for a single photo, without video, only once camera and storage
        // permission are granted. In errorPermission a true flag also sends the user to the system
        // permission settings.
        CallPermissions.with(this).permission(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}).request(new OnPermissionListener() {
            @Override
            public void onPermissionResult(List<String> mPermission, boolean flag) {
                if (flag) {
                    ImagePicker.getInstance().setTitle("请选择您要上传的文件")
                            .showVideo(false).setImageLoader(new GlideLoader(TakePhotoActivity.this))
                            .setMaxPhotoCount(1).start(context, requestCode);
                } else {
                    Toast.makeText(context, getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void errorPermission(List<String> mLackPermission, boolean flag) {
                if (flag) {
                    Toast.makeText(TakePhotoActivity.this, getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                    CallPermissions.gotoPermissionSettings(context);
                } else {
                    Toast.makeText(context, getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    Uri uri;

    /**
     * 获取matrix Cropper 要剪切的图片 通过回调改图片
     */
    public void startCropper() {
        // Stops here if the preview view was never bound.
        if (null == mCameraPreview)
            return;
        // The cropped image carries the region coordinates and bitmap logged below. Because no
        // JPEG bytes go to insertImage, the save depends on this bitmap.
        CropperImage croppedImage = mCropImageView.getCroppedImage();
        Log.e(TAG, croppedImage.getX() + "," + croppedImage.getY());
        Log.e(TAG, croppedImage.getWidth() + "," + croppedImage.getHeight());
        // 获取截图
        Bitmap bUp = croppedImage.getBitmap();

        long dateTaken = System.currentTimeMillis();
        String filename = DateFormat.format("yyyy-MM-dd kk.mm.ss", dateTaken).toString() + ".jpg";
        uri = insertImage(getContentResolver(), filename, dateTaken, PATH, filename, bUp, null);
        try {
            exif = new ExifInterface(PATH + filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //回收bitmap
        croppedImage.getBitmap().recycle();
        croppedImage.setBitmap(null);
        // Types 3 and 5 return to the caller, type 1 opens the preview screen, and every other
        // type returns through getImgSearchQues with code 4002.
        if (formType == 3 || formType == 5) {
            Intent intent = new Intent();
            intent.setData(uri);
            intent.putExtra("path", PATH + filename);
            intent.putExtra("width", bUp.getWidth());
            intent.putExtra("height", bUp.getHeight());
            intent.putExtra("cropperImage", croppedImage);
            setResult(4003, intent);
            finish();
        } else if (formType == 1) {
            Intent intent = new Intent(this, ShowCropperedActivity.class);
            intent.setData(uri);
            intent.putExtra("path", PATH + filename);
            intent.putExtra("width", bUp.getWidth());
            intent.putExtra("height", bUp.getHeight());
            intent.putExtra("cropperImage", croppedImage);
            startActivity(intent);
            finish();
        } else {
            getImgSearchQues(filename, bUp, croppedImage);
        }
        // The fade animation is requested after finish or startActivity, so it applies to that
        // change of screen.
        super.overridePendingTransition(R.anim.fade_in,
                R.anim.fade_out);
    }

    /**
     * Reads the uri field that startCropper assigned just before this call. The result carries
     * path and size but no cropperImage, and uses code 4002 so the caller can tell it from the
     * 4003 results.
     */
    private void getImgSearchQues(String filename, Bitmap bUp, CropperImage croppedImage) {
        Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra("path", PATH + filename);
        intent.putExtra("width", bUp.getWidth());
        intent.putExtra("height", bUp.getHeight());
        setResult(4002, intent);
        finish();

    }

    /**
     * 展示拍照布局
     */
    private void showTakePhotoLayout() {
        mTakePhotoLayout.setVisibility(View.VISIBLE);
        mCropperLayout.setVisibility(View.GONE);
        setTackLayoutVisible(View.VISIBLE);
    }

    /**
     * 展示修边布局
     */
    private void showCropperLayout() {

        mTakePhotoLayout.setVisibility(View.GONE);
        mCropperLayout.setVisibility(View.VISIBLE);
        mCameraPreview.start();
    }

    //Bitmap文件保存工具
    private Uri insertImage(ContentResolver cr, String name,
                            long dateTaken, String directory, String filename,
                            Bitmap source, byte[] jpegData) {
        // The image is written to directory/filename first and then registered with MediaStore.
        // The directory is created if it is missing. An IOException or FileNotFoundException while
        // writing returns null before anything is registered.
        String ImageUrl = directory + filename;
        Uri uri1 = null;
        OutputStream outputStream = null;
        try {
            File dirPath = new File(directory);
            if (!dirPath.exists()) dirPath.mkdirs();
            File file = new File(directory, filename);
            Bitmap roBitmap = UiUtils.rotateBitmap(source, UiUtils.readPictureDegree(file.getAbsolutePath()));

            // createNewFile returns false when the name already exists; nothing is written then,
            // but a URI for the existing file is still produced.
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                // The rotated bitmap is encoded at quality 100; the raw jpegData is written only
                // when no bitmap came back from rotation.
                if (roBitmap != null) {
                    roBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } else {
                    outputStream.write(jpegData);
                }
            }
            uri1 = UriHelper.fileToUri(this, file.getAbsolutePath());
        } catch (FileNotFoundException ex) {
            Log.e(TAG, ex.getMessage());
            return null;
        } catch (IOException ex) {
            Log.e(TAG, ex.getMessage());
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable t) {
                }
            }
        }
        // The DATA column points MediaStore at the file just written, and DATE_TAKEN reuses the
        // timestamp that built the filename.
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATA, ImageUrl);
        Uri uri = cr.insert(IMAGE_URI, values);
        // When MediaStore refuses the row, the file URI from UriHelper is returned instead, so the
        // caller gets null only if writing the file failed.
        if (uri == null) {
            return uri1;
        }
        return uri;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The accelerometer listener is registered only between onResume and onPause. A countdown
        // paused mid-way goes on from the value it reached, because mCurrentTimer is not reset.
        mSensorManager.registerListener(this, mAccel, SensorManager.SENSOR_DELAY_UI);
        if (mIsTimerRunning) {
            mHandler.post(timerRunnable);
        }
    }

    @Override
    public void onPause() {
        // The pending tick is removed first so no capture fires while the activity is away; the
        // camera is then closed through cameraManager.
        mHandler.removeCallbacks(timerRunnable);
        if (cameraManager != null)
            cameraManager.closeCamera();
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // The back label is turned -90 degrees in portrait and 90 in landscape, so it keeps facing
        // the user after a configuration change.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tv_close_crop.setRotation(-90);

        } else {
            tv_close_crop.setRotation(90);
        }
    }

    /**
     * 打开摄像头
     *
     * @param surface 呈现图像的Surface
     * @param width   宽度
     * @param height  高度
     */
    private void openCamera(SurfaceTexture surface, int width, int height) {
        // A RuntimeException from opening the camera is reported as missing permission.
        try {
            cameraManager.openCamera(surface, width, height);
        } catch (RuntimeException e) {
            Toast.makeText(mContext, "没有权限...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the loading dialog if it is still showing when the activity stops.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    private Dialog loading;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces mediaFiles with its "selectItems" list. formType 4 goes
        // straight to the correction screen with the first path and finishes; every other type
        // loads that path into the cropper.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            if (mediaFiles != null && mediaFiles.size() > 0) {
                mediaFiles.clear();
                mediaFiles = null;
            }
            mediaFiles = (List<MediaFile>) data.getSerializableExtra("selectItems");
            if (mediaFiles.size() > 0) {
                if (formType == 4) {
                    Intent intent = new Intent(this, ShowCorrectResultActivity.class);
                    intent.putExtra("path", mediaFiles.get(0).getPath());
                    startActivity(intent);
                    finish();
                } else {
                    // 设置要剪切的matrix
                    try {
                        mCropImageView.setImageBitmap(BitmapFactory.decodeFile(mediaFiles.get(0).getPath()));
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    // 显示剪切
                    showCropperLayout();
                }
            }
        }
    }

    ExifInterface exif = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops only this activity's reference to the manager; the camera itself was already
        // closed in onPause.
        if (cameraManager != null) {
            cameraManager = null;
        }
    }
}
