/*
 * Shows a camera preview or accepts one image from a picker, lets the user rotate and crop it,
 * saves each resulting JPEG under PATH and registers it with MediaStore. Captured bytes arrive in
 * onCameraStopped and picked files arrive in onActivityResult. Both paths load the image into
 * mCropImageView and switch to the crop layout, except formType 4, which opens
 * ShowCorrectResultActivity without cropping. startCropper flattens the crop, saves it and routes
 * it by formType: type 1 starts ShowCropperedActivity, type 3 returns result 4003, and other types
 * return result 4002. Accelerometer jolts trigger refocusing, and an orientation listener records
 * orient until a photo is taken.
 */
package com.nordeza.gkwxhd.camera;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.ui.tackcamera.CameraManager;
import com.nordeza.gkwxhd.ui.tackcamera.CameraPreview;
import com.nordeza.gkwxhd.ui.tackcamera.CameraUtils;
import com.nordeza.gkwxhd.ui.tackcamera.FocusView;
import com.nordeza.gkwxhd.ui.tackcamera.GlideLoader;
import com.nordeza.gkwxhd.ui.tackcamera.ShowCorrectResultActivity;
import com.nordeza.gkwxhd.ui.tackcamera.ShowCropperedActivity;
import com.nordeza.gkwxhd.util.BitmapUtils;
import com.jess.arms.utils.DeviceUtils;
import com.cytaren.base.common.crop.CropImageView;
import com.cytaren.base.common.crop.CropperImage;
import com.cytaren.base.utils.UiUtils;
import com.xzh.imagepicker.ImagePicker;
import com.xzh.imagepicker.bean.MediaFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own camera status listener, accelerometer listener and click handler for
 * every button that initViews wires.
 */
public class TakeAppPhotoActivity  extends BaseNewActivity implements CameraPreview.OnCameraStatusListener, SensorEventListener, View.OnClickListener {

    CropImageView mCropImageView;
    CameraPreview mCameraPreview;
    FocusView focusView;

    RelativeLayout mTakePhotoLayout;
    RelativeLayout mCropperLayout;

    private final static String TAG = "TakePhoteActivity";
    /**
     * Request code that onActivityResult matches to pick out the image picker's result.
     */
    private int REQUEST_SELECT_IMAGES_CODE = 1;

    private ImageView tv_flash,iv_close,iv_ablum,iv_tack_camera,iv_start_crop,iv_rotate;
    private TextView tv_close_crop;

    private CameraManager cameraManager;
    private Context mContext;
    /**
     * Set when a capture is requested and cleared by showTakePhotoLayout; while it is true the
     * orientation listener leaves orient unchanged.
     */
    private boolean isTakePhoto = false;//是否已经拍照

    // 定义系统所支持的传感器参数
    private SensorManager mSensorManager;
    // 定义加速度传感器
    private Sensor mAccel;

    /**
     * Accelerometer readings from the previous event, kept so each event can measure the change on
     * each axis.
     */
    private float mLastX = 0.0f, mLastY = 0.0f,mLastZ = 0.0f;
    /**
     * False until the first sensor event, which seeds the last values so that its own deltas come
     * out as zero.
     */
    private boolean mInitialized = false;

    private Dialog loading;

    Uri uri;
    boolean isRotated = false;
    OrientationEventListener mOrientationListener;

    List<MediaFile>mediaFiles;
    /**
     * Taken from the "formType" extra, default 1, and used to pick the route: 1 opens
     * ShowCropperedActivity, 3 returns result 4003, 4 goes to the correction screen without
     * cropping, 6 or 7 preloads the "fileName" image for cropping, and others return result 4002.
     */
    private int formType = 1;
    private int orient = 1;     //1：正常 2：正常左转90度
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Base directory for every saved JPEG; it ends in a slash, so PATH + name is the full file
     * path that is passed on in intents.
     */
    public static final String PATH = Environment.getExternalStorageDirectory() + "/nordeza/";
    ExifInterface exif = null;


    /**
     * Refocuses when any axis moves more than 0.8 since the previous event. For example, x going
     * from 0.1 to 1.0 gives a delta of 0.9 and calls setFocus. The last values are updated on
     * every event, so a slow drift of under 0.8 per event never triggers a refocus.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (!mInitialized) {
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            mInitialized = true;
        }
        float deltaX = Math.abs(mLastX - x);
        float deltaY = Math.abs(mLastY - y);
        float deltaZ = Math.abs(mLastZ - z);
        if (deltaX > 0.8 || deltaY > 0.8 || deltaZ > 0.8){
            mCameraPreview.setFocus();
        }
        mLastX = x;
        mLastY = y;
        mLastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Receives the captured JPEG bytes, decodes them, and saves them under a timestamp name before
     * showing the result.
     */
    @Override
    public void onCameraStopped(byte[] data) {
        Bitmap bitmap = null;
        bitmap  = BitmapFactory.decodeByteArray(data, 0, data.length);

        //保存拍照图片
        long dataTake = System.currentTimeMillis();
        // The name has one-second resolution, so two captures in the same second share a name;
        // insertImage then finds the file already there and does not write it again.
        final String name = DateFormat.format("yyyy-MM-dd kk.mm.ss", dataTake).toString() + ".jpeg";

        // Correction mode shrinks the photo to fit within 640x480, recompresses it at quality 80,
        // saves it and opens ShowCorrectResultActivity with the path; it never shows the crop
        // layout.
        if(formType == 4){
            Bitmap image = ImageUtils.compressBySampleSize(
                    bitmap, 640, 480, true);
            byte[] result = ImageUtils.compressByQuality(image, 80, true);
            bitmap = BitmapUtils.bytes2Bimap(result);
            insertImage(getContentResolver(),
                    name, dataTake, DeviceUtils.getDir_html(PATH), name, bitmap, data);

            Intent intent = new Intent(TakeAppPhotoActivity.this, ShowCorrectResultActivity.class);
            intent.putExtra("path", PATH + name);
            startActivity(intent);
        }else {
            // Other modes save at full size and reload the image through the returned MediaStore
            // URI; a null URI leaves the crop view unchanged.
            Uri savedUri = insertImage(getContentResolver(),
                    name, dataTake, PATH, name, bitmap, data);
            try {
                if (savedUri != null) {
                    mCropImageView.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), savedUri));
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            // The crop layout is shown first, then the image is rotated: 90 degrees for a camera
            // capture plus any EXIF rotation.
            showCropperLayout();
            showCropperLayoutV2(PATH + name,1);
        }

    }


    @Override
    protected int initView() {
        return R.layout.activity_app_tackphoto;
    }


    @Override
    protected void initData() {
        initViews();
        mediaFiles =  new ArrayList<>();

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Binds every view and click target, shows the flash button only when the camera supports
     * flash, gets the accelerometer, restores the saved flash setting, reads formType and starts
     * orientation tracking.
     */
    private void initViews() {
        tv_flash = (ImageView) findViewById(R.id.tv_flash);
        tv_flash.setOnClickListener(this);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);


        iv_ablum = (ImageView) findViewById(R.id.iv_ablum);
        iv_ablum.setOnClickListener(this);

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

        // The CameraManager instance comes from the application context; onPause closes its camera
        // and onDestroy drops the reference.
        cameraManager = CameraManager.getInstance(getApplication());

        if (cameraManager.isSupportFlashCamera()){
            tv_flash.setVisibility(View.VISIBLE);
        }else {
            tv_flash.setVisibility(View.GONE);
        }

        mCameraPreview.setFocusView(focusView);
        mCameraPreview.setOnCameraStatusListener(this);

        //获得传感管理器
        mSensorManager = (SensorManager)this.getSystemService(SENSOR_SERVICE);
        // 获得加速度传感器对象
        mAccel = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // A stored flash value of 1 shows the "on" icon; any other value shows the "auto" icon.
        int flash = CameraUtils.getCameraFlash(TakeAppPhotoActivity.this);
        if (flash == 1) {
            tv_flash.setImageResource(R.drawable.flash_on);
        } else {
            tv_flash.setImageResource(R.drawable.flash_auto);
        }

        if(getIntent()!=null){
            formType = getIntent().getIntExtra("formType", 1);
            // Types 6 and 7 skip the camera: the file named by the "fileName" extra is decoded and
            // shown for cropping with type 0, so only its EXIF rotation is applied.
            if(formType ==6 || formType == 7){
                String path = getIntent().getStringExtra("fileName");
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                try{
                    mCropImageView.setImageBitmap(bitmap);
                }catch (Exception e){
                    Log.e(TAG, e.getMessage());
                }
                showCropperLayout();
                showCropperLayoutV2(path,0);
            }
        }

        if(formType == 4){
            iv_tack_camera.setImageResource(R.mipmap.correct_tack_icon);
        }
        // 设置初始化Flash状态
        setCameraFlashState(CameraUtils.getCameraFlash(TakeAppPhotoActivity.this));

        // Maps the device angle to orient using 20-degree windows around 0, 90, 180 and 270. For
        // example, 95 sets orient to 2 and 275 sets it to 4. Angles between the windows, such as
        // 45, keep the previous value.
        mOrientationListener= new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                Log.d("TakePhoteActivity", "onOrientationChanged: " + orientation);
                if(orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                 // Once a photo has been requested, orient keeps the value it had at capture time.
                 if(isTakePhoto)
                     return;
                if (orientation>350 || orientation<10) {        //竖屏
                    Log.d("TakePhoteActivity", "下");
                    orient = 1;
                } else if (orientation>80 && orientation<100) {   //横屏 左
                    Log.d("TakePhoteActivity", "左");
                    orient = 2;
                } else if (orientation>170 && orientation<190) {   //竖屏
                    Log.d("TakePhoteActivity", "上");
                    orient = 3;
                } else if (orientation>260 && orientation<280) {  //横屏 右
                    Log.d("TakePhoteActivity", "右");
                    orient = 4;
                }

            }
        };

        mOrientationListener.enable();

    }

    /**
     * State 1 switches the preview to torch mode and state 2 turns the flash off. Each also stores
     * the state through CameraUtils so the next launch restores it. Nothing changes if the preview
     * is null.
     */
    private void setCameraFlashState(int state) {
        switch (state) {
            case 1: {//开启闪光灯
                if (mCameraPreview != null) {
                    mCameraPreview.updateCameraParametersFlash(Camera.Parameters.FLASH_MODE_TORCH);
                    CameraUtils.setCameraFlash(TakeAppPhotoActivity.this, 1);
                    tv_flash.setImageResource(R.drawable.flash_on);
                }
                break;
            }
            case 2:{//关闭闪光灯
                if (mCameraPreview != null) {
                    mCameraPreview.updateCameraParametersFlash(Camera.Parameters.FLASH_MODE_OFF);
                    CameraUtils.setCameraFlash(TakeAppPhotoActivity.this,2);
                    tv_flash.setImageResource(R.drawable.flash_auto);
                }
                break;
            }
            default:{
                break;
            }
        }
    }
    public void killmyself() {
        finish();
    }

    /**
     * Dispatches each button by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.tv_flash:
                // Toggles from the stored value: 1 switches off, and any other stored value
                // switches on.
                if (CameraUtils.getCameraFlash(TakeAppPhotoActivity.this)
                        == 1) {
                    setCameraFlashState(2);
                }else {
                    setCameraFlashState(1);
                    tv_flash.setImageResource(R.drawable.flash_on);
                }
                break;
            case R.id.iv_close://关闭
                killmyself();
                break;
            case R.id.iv_ablum://相册
                // The picker opens only when both camera and storage permissions are granted; it
                // allows one photo and no videos, and its result returns to onActivityResult.
                CallPermissions
                        .with(TakeAppPhotoActivity.this)
                        .permission(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionListener() {
                            @Override
                            public void onPermissionResult(List<String> permissionList, boolean isAllGranted) {
                                if (isAllGranted) {
                                    // 图片选择器
                                    ImagePicker imagePicker = ImagePicker.getInstance()
                                            .setTitle("请选择您要上传录入的文件")//设置标题
                                            .showVideo(false)//设置是否可以选择视频
                                            .setImageLoader(new GlideLoader(TakeAppPhotoActivity.this))//设置自定义图片加载器
                                            .setMaxPhotoCount(1);
                                    imagePicker.start(TakeAppPhotoActivity.this, REQUEST_SELECT_IMAGES_CODE);
                                } else {
                                    Toast.makeText(TakeAppPhotoActivity.this, getResources().getString(R.string.camera_denied),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void errorPermission(List<String> permissionList, boolean isNeverRemind) {
                                // When the user has chosen never to be asked again, the toast is
                                // followed by a jump to the app's permission settings.
                                if (isNeverRemind) {
                                    Toast.makeText(TakeAppPhotoActivity.this, getResources().getString(R.string.camera_denied),
                                            Toast.LENGTH_SHORT).show();
                                    CallPermissions.gotoPermissionSettings(TakeAppPhotoActivity.this);
                                } else {
                                    Toast.makeText(TakeAppPhotoActivity.this, getResources().getString(R.string.camera_denied),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                break;
            case R.id.iv_tack_camera://拍照
                if(mCameraPreview !=null) {
                    // isTakePhoto is set right after the request, which stops orient from changing
                    // from this point on.
                    mCameraPreview.takePicture();
                    isTakePhoto = true;
                }
                break;
            case R.id.iv_rotate://旋转图片
                if(mCropImageView !=null) {
                    // Each tap turns the crop image a further 90 degrees.
                    mCropImageView.rotateImage(90);
                }
                break;
            case R.id.tv_close_crop://取消截图 关闭截图界面、

                showTakePhotoLayout();
                break;
            case R.id.iv_start_crop://开始截图 截图并跳转
                // formType is read again from the launching intent, so the crop result is routed
                // as the caller asked.
                if(getIntent()!=null){
                    formType = getIntent().getIntExtra("formType", 1);
                }
                startCropper();
                break;
            default:
                break;
        }

    }
    //开始截图
    public void startCropper(){
        // The cropped bitmap is drawn over a white rectangle on a new ARGB_8888 canvas of the same
        // size. Any transparent pixels therefore become white when the bitmap is saved as JPEG,
        // which has no alpha channel.
        if (mCameraPreview == null) return;
        CropperImage cropperImage = mCropImageView.getCroppedImage();
        Log.e(TAG, cropperImage.getX()+","+cropperImage.getY());
        Log.e(TAG, cropperImage.getWidth()+","+cropperImage.getHeight());
        Bitmap b = cropperImage.getBitmap();
        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, b.getWidth(), b.getHeight(), paint);
        canvas.drawBitmap(b, 0, 0, null);

        long dataTake = System.currentTimeMillis();
        final String name = DateFormat.format("yyyy-MM-dd kk.mm.ss", dataTake).toString() + ".jpeg";
        // jpegData is null here because the bitmap is always present; the returned URI is kept in
        // the uri field, which getImgSearchQues also reads.
        uri = insertImage(getContentResolver(),
                name, dataTake, PATH, name, bitmap, null);
        try {
            exif = new ExifInterface(PATH + name);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The crop's own bitmap has already been copied, so it is recycled, and cropperImage drops
        // its reference before the object goes into an intent extra.
        b.recycle();
        b = null;
        cropperImage.setBitmap(null);

        // Only types 1 and 3 pass the cropperImage object on; other types go through
        // getImgSearchQues, which sends back just the URI, path and size.
        if(formType !=3){
            if(formType ==1){
                Intent intent = new Intent(this, ShowCropperedActivity.class);
                intent.setData(uri);
                intent.putExtra("path",PATH + name);
                intent.putExtra("width",bitmap.getWidth());
                intent.putExtra("height",bitmap.getHeight());
                intent.putExtra("cropperImage",cropperImage);
                startActivity(intent);
                finish();
            }else{
                //根据题目图片搜索选题
                getImgSearchQues(name, bitmap, cropperImage);
            }


        }else {
            Intent intent= new Intent();
            intent.setData(uri);
            intent.putExtra("path", PATH + name);
            intent.putExtra("width", bitmap.getWidth());
            intent.putExtra("height", bitmap.getHeight());
            intent.putExtra("cropperImage",cropperImage);
            // Returns the crop to the caller with result code 4003 and closes this screen.
            TakeAppPhotoActivity.this.setResult(4003, intent);
            finish();
        }
        // The fade transition is applied after whichever branch started or finished an activity.
        TakeAppPhotoActivity.super.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    /**
     * Ends the screen with result code 4002, carrying the uri saved by startCropper along with the
     * file path and the bitmap's width and height.
     */
    private void getImgSearchQues(String filename, Bitmap bitmap, CropperImage cropperImage){
        Intent intent= new Intent();
        intent.setData(uri);
        intent.putExtra("path", PATH + filename);
        intent.putExtra("width", bitmap.getWidth());
        intent.putExtra("height", bitmap.getHeight());

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        baos.toByteArray();
        TakeAppPhotoActivity.this.setResult(4002, intent);

        finish();
    }

    /**
     * Returns to the camera view and clears isTakePhoto, so orientation tracking resumes.
     */
    private void showTakePhotoLayout(){
        mTakePhotoLayout.setVisibility(View.VISIBLE);
        mCropperLayout.setVisibility(View.GONE);
        isTakePhoto = false;
    }

    /**
     * Hides the camera controls and shows the crop controls; mCameraPreview.start() is called
     * during this switch.
     */
    private void showCropperLayout(){

        mTakePhotoLayout.setVisibility(View.GONE);
        mCropperLayout.setVisibility(View.VISIBLE);
        mCameraPreview.start();
    }
    /**
     * Type 1, a camera capture, first turns the image 90 degrees, then the EXIF rotation is added.
     * For example, a capture with EXIF ROTATE_90 ends up turned 180 degrees. Type 0, a file, gets
     * only the EXIF rotation.
     */
    private void showCropperLayoutV2(String path, int type){
        if(type == 1){
            mCropImageView.rotateImage(90);
        }
        int degree = getBitmapDegree(path);
        if(degree != 0){
            mCropImageView.rotateImage(degree);
        }

    }

    /**
     * Creates the directory if needed, writes the JPEG at quality 100, then inserts a MediaStore
     * row whose DATA column points at the file and returns the new content URI. An IO error while
     * writing returns null before any insert is made.
     */
    private Uri insertImage(ContentResolver cr, String title, long dateTaken, String path, String name,
                                   Bitmap source, byte[] jpegData) {
        OutputStream outputStream = null;
        String filePath = path + name;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(path, name);

            Bitmap bitmap1 = UiUtils.rotateBitmap(source,UiUtils.readPictureDegree(file.getAbsolutePath()));

            // createNewFile returns false when the name already exists; nothing is written then,
            // but the MediaStore row is still inserted.
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                // The raw jpegData bytes are written only when the rotation step yields no bitmap.
                if(bitmap1 !=null){
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }else{
                    outputStream.write(jpegData);
                }

            }
        } catch (FileNotFoundException ex) {
            Log.e(TAG, ex.getMessage());
            return null;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            // The stream is closed in every case, and any error on close is ignored.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Throwable t) {
            }
        }
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // Title and display name are both the timestamp file name; DATA holds the absolute path
        // that was just written.
        values.put(MediaStore.Images.ImageColumns.DATA, filePath);
        return cr.insert(IMAGE_URI, values);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register this class as a listener for the accelerometer sensor
        mSensorManager.registerListener(this, mAccel , SensorManager.SENSOR_DELAY_UI);//注册监听器
    }
    @Override
    public void onPause() {
        if(cameraManager !=null){
            cameraManager.closeCamera();
        }
        super.onPause();

        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "onConfigurationChanged");
        System.out.println("这是onConfigurationChanged 调用了！！哇哈哈");
    }

    /**
     * Opens the camera once a preview texture exists, passing its size; the other callbacks do
     * nothing.
     */
    private TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            openCamera(surface, width, height);

        }
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * A RuntimeException from opening the camera is turned into a short toast instead of a crash.
     */
    private void openCamera(SurfaceTexture surface, int width, int height) {
        try {
            cameraManager.openCamera(surface, width, height);
        } catch (RuntimeException e) {
            Toast.makeText(mContext, "没有权限...", Toast.LENGTH_SHORT).show();
        }
    }




    @Override
    public void onStop() {
        super.onStop();
        if(loading!=null && loading.isShowing()){
            loading.dismiss();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            // The old list is cleared only when it holds items; it is replaced in every case.
            if (mediaFiles != null)
                if(mediaFiles.size()>0){
                    mediaFiles.clear();
                    mediaFiles = null;
                }
            mediaFiles = (List<MediaFile>) intent.getSerializableExtra("selectItems");

            if (mediaFiles.size() > 0) {
                try{
                    mCropImageView.setImageBitmap(BitmapFactory.decodeFile(mediaFiles.get(0).getPath()));
                }catch (Exception e){
                    Log.e(TAG, e.getMessage());
                }
                if(formType == 4){
                    Intent intent1 = new Intent(TakeAppPhotoActivity.this, ShowCorrectResultActivity.class);
                    intent1.putExtra("path", mediaFiles.get(0).getPath());
                    startActivity(intent1);
                }else{
                    showCropperLayoutV2(mediaFiles.get(0).getPath(),0);
                    showCropperLayout();
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(cameraManager !=null){
            cameraManager = null;
        }
        if(mOrientationListener !=null){
            mOrientationListener.disable();
        }
    }

    /**
     * Converts the EXIF orientation tag to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90,
     * 180 and 270. A missing tag reads as NORMAL, and normal, flipped and other values all give 0.
     * A file that cannot be read also gives 0, because the IOException is caught.
     */
    public int getBitmapDegree(String path) {
        int degree = 0;

        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("sss degree:"+degree);
        return degree;
    }
}
