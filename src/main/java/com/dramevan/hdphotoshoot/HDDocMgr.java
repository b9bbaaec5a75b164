/*
 * Wraps a document-cropping native library, a deblur/enhance native library, an accelerometer-fed
 * shake judge and a YUV/JPEG codec behind one process-wide singleton. init must run first: it
 * stores the Application that the display-rotation and sensor lookups use, and it creates the
 * native shot object that processImage calls. release frees both. onResume registers the
 * accelerometer listener and starts the shake judge, whose samples drive isShaking, and onPause
 * undoes this. processImage uses the shake state to choose deblurring or enhancement, crops the
 * result to the detected document and decodes it into a Bitmap, while the remaining public methods
 * forward straight to the codec singleton.
 */
package com.dramevan.hdphotoshoot;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.syronix.android.doc.AwDocApi;
import com.syronix.android.judge.JudgeShake;
import com.syronix.yuvUtil.YuvEncodeJni;
import com.jni.lib.SyroNixHDShotJni;

/**
 * Doc Mgr for Aworks
 * 管理文档相关的功能：
 * 1、初始化及销毁
 * 2、识别切边
 * 3、防抖处理(Aworks版)
 * <p>
 *     处理入口在processImage()
 * </p>
 */
public class HDDocMgr  {
    public  static final String TAG = "HDDocMgr";
    private  static  final float CENTER_MID = 0.5f;
    /**
     * Both constants are passed unchanged to setParameter in either branch of processImage.
     */
    private  static  final float SPATIAL_WEIGHT = 0.1f;

    /*加速度传感器相关*/
    private float SHAKE_THRESHOLD = 0.003f;
    /**
     * True only between an onResume whose JudgeShake.init returned 0 and the next onPause; it
     * keeps threshold updates, shake queries and sensor samples from reaching the judge while it
     * is not initialised.
     */
    private boolean isJudgeShakeInit = false;
    /**
     * Set by init and cleared by release; detectDocPosition, onResume and onPause dereference it,
     * so they throw NullPointerException when called before init or after release.
     */
    private Application app;



    /*相关实例*/
    private SyroNixHDShotJni syroNixHDShotJni =null;

    /**
     * 单例模式
     */
    private static class Instance {
        /**
         * Built once, when getInstance first loads this holder class, so every caller shares the
         * same state.
         */
        private static final HDDocMgr instance = new HDDocMgr();
    }
    private HDDocMgr(){}
    public static HDDocMgr getInstance() {
            return Instance.instance;
    }

    /**
     * 初始化
     * @param app 应用程序
     * @param key sdk鉴权码
     */
    public void init(final Application app, String key) {
        this.app = app;
        //复制模型
        AwDocApi.doModelCopy(app);
        //初始化文档切边sdk
        int ret = AwDocApi.InitSDK(app.getApplicationContext(), key);
        // Return codes are only logged, so a failed SDK init is not reported to the caller and
        // later calls proceed regardless.
        Log.d(TAG, "init: AwDocApi "+ret);
        //初始化AiWorksHDShotJni
        syroNixHDShotJni = new SyroNixHDShotJni(app.getApplicationContext());
        // The same key authorises the second library.
        ret = syroNixHDShotJni.init(key);
        Log.d(TAG, "init: SyroNixHDShotJni "+ ret);
        //关闭抖动检测的调试
        JudgeShake.setDebugEnable(false);
    }


    /**
     * 识别切边
     * @param data 预览帧数据
     * @param width 宽
     * @param height 高
     * @param isFrontCam:是否为前置摄像头
     * @return 识别的文档信息，失败返回null
     */
    public int[] detectDocPosition(byte[] data, int width, int height, boolean isFrontCam) {
        int[] documentPostionInfo = null;
        byte[] imgdata = null;
        int screenOri = -1;
        int angle = 0;

        if(data == null) {
            return null;
        }

        // The native preprocessing works on a private copy, so the caller's preview frame is left
        // untouched.
        imgdata = new byte[data.length];
        System.arraycopy(data, 0, imgdata, 0, data.length);

        /**
         * 旋转角度有讲究，这里需要前置的再加个180度
         */
        if(isFrontCam) {
            angle = 270;
        } else {
            angle = 90;
        }
        //根据屏幕方向调整角度
        WindowManager wm = (WindowManager) app.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Worked angles: the base is 90 for the back camera and 270 for the front. ROTATION_0
        // keeps it, ROTATION_90 sets 0 for both, ROTATION_180 gives 270 or 450, and ROTATION_270
        // gives 180 or 360. Values of 360 or more are passed on as they are.
        screenOri = wm.getDefaultDisplay().getRotation();
        if(screenOri == Surface.ROTATION_180) {
            angle = angle + 180;
        } else if(screenOri == Surface.ROTATION_90) {
            angle = 0;
        } else if(screenOri == Surface.ROTATION_270) {
            angle = angle + 90;
        }

        if(AwDocApi.ImagePreProcess(imgdata, width, height, 4, angle, isFrontCam ? 1 : 0)) {
            documentPostionInfo = AwDocApi.GetPostInfo();
            // Only a position array of exactly 11 entries counts as a detection; the caller
            // receives a copy, so later native calls cannot change it.
            if(documentPostionInfo != null && documentPostionInfo.length == 11) {
                int[] result = new int[documentPostionInfo.length];
                System.arraycopy(documentPostionInfo, 0, result, 0, documentPostionInfo.length);
                return result;
            } else {
                return null;
            }
        }
        // Reached when preprocessing reports failure.
        return null;
    }


    /**
     * 注册加速度传感器
     */
    public void onResume() {
            // If the device has no accelerometer, nothing is registered and the judge stays
            // uninitialised, so isShaking keeps returning false.
            SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor_accelerometer = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor_accelerometer != null) {
                sensorManager.registerListener(sensorEventListener,
                        sensor_accelerometer, SensorManager.SENSOR_DELAY_FASTEST);

                // The threshold applied is the current SHAKE_THRESHOLD, which may have been stored
                // earlier by setShakeThreshold while the judge was down.
                int ret = JudgeShake.init(50);
                if (ret == 0) {
                    JudgeShake.setThreshold(SHAKE_THRESHOLD);
                }

                // The listener is registered before this flag is set, so samples arriving in
                // between are dropped by its flag check.
                isJudgeShakeInit = (ret == 0) ? true : false;
            }
    }

    /**
     * 设置阈值
     *
     * @param mShakeThreshold 抖动阈值
     */
    public void setShakeThreshold(float mShakeThreshold) {
            // The value is always stored, so a threshold set before onResume takes effect when the
            // judge is next initialised.
            SHAKE_THRESHOLD = mShakeThreshold;

            if (isJudgeShakeInit) {
                JudgeShake.setThreshold(SHAKE_THRESHOLD);
            }

    }

    /**
     * 判断是否已经进行了抖动
     *
     * @return 是否已抖动
     */
    public boolean isShaking() {
            // Returning false while uninitialised sends processImage down the enhance path.
            if (isJudgeShakeInit) {
                return JudgeShake.isShaking();
            } else {
                return false;
            }

    }

    /**
     * 防抖处理
     * 根据检测的抖动与否选择去模糊或增强处理，失败时使用原始数据，
     * 之后进行文档切边，未检测到有效文档时使用整幅图像
     * @param yuv 输入数据
     * @param uv 去模糊用的输入数据
     * @param yuv2 去模糊用的输入数据
     * @param w 宽
     * @param h 高
     * @param r 旋转角度
     * @return 处理后的图像
     */
    public  Bitmap processImage(byte[] yuv, byte[] uv,byte[] yuv2, int w, int h, int r) {
         int ret = -1;
         // NV21 size: a full luma plane plus half as much chroma, e.g. 1920x1080 gives 3,110,400
         // bytes.
         byte[] output = new byte[w * h * 3 / 2];
        // Both branches set the same parameters; only a detected shake uses deblur with all three
        // buffers, otherwise enhance reads yuv alone.
        if(isShaking()) {
            syroNixHDShotJni.setParameter(w, h, 0.0F, 0.0F, 0.0F, CENTER_MID,SPATIAL_WEIGHT,true);
            ret = syroNixHDShotJni.deblur(yuv, uv,yuv2, output);
            Log.d(TAG, "deblur_ret = " + ret);
        } else {
            syroNixHDShotJni.setParameter(w, h, 0.0F, 0.0F, 0.0F, CENTER_MID,SPATIAL_WEIGHT,true);
            ret = syroNixHDShotJni.enhance(yuv, output);
            Log.d(TAG, "enhance_ret = " + ret);
        }

        // A nonzero return is treated as failure, and the input array itself replaces the output
        // buffer rather than a copy of it.
        if(ret != 0) { //防抖返回失败
            output = yuv;
        }

        // Defaults to the full w x h frame; it is replaced only when cropping yields a positive
        // size.
        Rect cutmR = new Rect(0, 0, w, h);
        // Filled by ImageProcess; entries 8 and 9 are read as the cropped width and height.
        int[] postInfo = new int[11];
        byte[] outimgdata = AwDocApi.ImageProcess(output, w, h, 4, r, postInfo, 0);
        // If no image comes back or either size is zero or negative, the uncropped frame is
        // encoded at its original size.
        if(outimgdata == null || postInfo[8] <= 0 || postInfo[9] <= 0) { //切边未检测到有效的文档
            outimgdata = output;
        } else { //切边
            cutmR = new Rect(0, 0, postInfo[8], postInfo[9]);
        }
        int quality = 100;
        // The chosen NV21 data is encoded to JPEG at quality 100 with flag 0, then decoded into an
        // ARGB_8888 bitmap of the same size as cutmR.
        byte[] jpgData = YuvEncodeJni.getInstance().EncodeYuvToJpeg(outimgdata, ImageFormat.NV21, cutmR.width(), cutmR.height(), quality, 0);
        Bitmap mBitmap = Bitmap.createBitmap(cutmR.width(), cutmR.height(), Bitmap.Config.ARGB_8888);
        YuvEncodeJni.getInstance().Jpeg2Bmp(jpgData, mBitmap, cutmR.width(), cutmR.height());
        return mBitmap;
    }

 
    

    /**
     * This and the following methods hold no state; each passes its arguments straight to the
     * codec singleton and returns its result.
     */
    public byte[] EncodeYuvToJpeg(byte[] yuv, int format, int width, int height, int qulity, int isflip){
        return YuvEncodeJni.getInstance().EncodeYuvToJpeg(yuv,format,width,height,qulity,isflip);
    }

    public byte[] EncodeYuvToJpeg(byte[] yuv,byte[] u,byte[]v, int yuvStridey,int yuvStrideu,int yuvStridev, int width, int height, int qulity){
        return YuvEncodeJni.getInstance().EncodeYuvToJpeg(yuv,u,v,yuvStridey,yuvStrideu,yuvStridev,width,height,qulity);
    }

    public byte[] Yuv2Rgb(byte[] yuv, int width, int height, int mformat, int isflip){
        return YuvEncodeJni.getInstance().Yuv2Rgb(yuv,width,height,mformat,isflip);
    }

    public void Yuv2Bmp(byte[] yuv,Bitmap obmp, int width, int height, int mformat, int isflip){
        YuvEncodeJni.getInstance().Yuv2Bmp(yuv,obmp,width,height,mformat,isflip);
    }

    public void Gray2Bmp(byte[] yuv,Bitmap obmp, int width, int height, int isflip){
        YuvEncodeJni.getInstance().Gray2Bmp(yuv,obmp,width,height,isflip);
    }

    public void Yuv2Rgb(Bitmap rgb,byte[] y,byte[]u, byte[]v, int stridey,int strideu,int stridev, int width, int height, int isflip){
        YuvEncodeJni.getInstance().Yuv2Rgb(rgb,y,u,v,stridey,strideu,stridev,width,height,isflip);
    }

    public byte[] Rgb2Jpeg(byte[] rgb, int width, int height, int mformat, int qulity){
        return YuvEncodeJni.getInstance().Rgb2Jpeg(rgb,width,height,mformat,qulity);
    }

    public byte[] FlipJpeg(byte[] injpeg, int width, int height, boolean isVerticalFlip){
        return YuvEncodeJni.getInstance().FlipJpeg(injpeg,width,height,isVerticalFlip);
    }

    public byte[] RotateJpeg(byte[] injpeg, int width, int height, int angle){
        return YuvEncodeJni.getInstance().RotateJpeg(injpeg,width,height,angle);
    }

    public byte[] Jpeg2Yuv(byte[] jpgdat, int mformat, int width, int height){
        return YuvEncodeJni.getInstance().Jpeg2Yuv(jpgdat,mformat,width,height);
    }

    public byte[] Jpeg2Nv21(byte[] jpgdat, int sample, int mformat, int format, int flags, boolean isEvenHeightAlign){
        return YuvEncodeJni.getInstance().Jpeg2Nv21(jpgdat,sample,mformat,format,flags,isEvenHeightAlign);
    }

    public byte[] Jpeg2YuvByFilePath(String path, int width, int height, int mformat, int flags){
        return YuvEncodeJni.getInstance().Jpeg2YuvByFilePath(path,width,height,mformat,flags);
    }

    public byte[] Jpeg2Rgb(byte[] jpgdat, int width, int height, int mformat){
        return YuvEncodeJni.getInstance().Jpeg2Rgb(jpgdat,mformat,width,height);
    }

    public byte[] RotateYuv(byte[] input, int width, int height, int format, int degree, boolean convert, boolean hasPadding ){
        return YuvEncodeJni.getInstance().RotateYuv(input,width,height,format,degree,convert,hasPadding);
    }

    public byte[] Argb2Yuv(byte[] data, int width, int height, int mformat, int isflip){
        return YuvEncodeJni.getInstance().Argb2Yuv(data,width,height,mformat,isflip);
    }

    public void getPixelsFromYuv(byte[] yuv,  int width,int height, int mformat,byte[] data, int[]pixels, int offset, int stride, int isflip) {
        YuvEncodeJni.getInstance().getPixelsFromYuv(yuv, width, height,mformat, data, pixels, offset,stride,isflip);
    }

    public void FaceCut(byte[] orbitmap, Bitmap obmp, int btmheight, int btmwidth, int rectx, int recty, int rectw, int recth, int mformat, int isflip){
        YuvEncodeJni.getInstance().FaceCut(orbitmap,obmp,btmheight,btmwidth,rectx,recty,rectw,recth,mformat,isflip);
    }

    public byte[] Bmp2Jpeg(Bitmap obmp, int width, int height, int quality){
        return YuvEncodeJni.getInstance().Bmp2Jpeg(obmp,width,height,quality);
    }

    public boolean Jpeg2Bmp(byte[] data, Bitmap obmp, int width, int height){
        return YuvEncodeJni.getInstance().Jpeg2Bmp(data,obmp,width,height);
    }

    public byte[]  Nv21Scale(byte[] dst, int srcW, int srcH, int dstW, int dstH){
        return YuvEncodeJni.getInstance().Nv21Scale(dst,srcW,srcH,dstW,dstH);
    }

    public byte[] Bmp2Yuv(Bitmap mbmp, int width, int height, int mformat){
        return YuvEncodeJni.getInstance().Bmp2Yuv(mbmp, width,height,mformat);
    }

    public byte getYFromBmp(Bitmap obmp, int width, int height){
        return YuvEncodeJni.getInstance().getYFromBmp( obmp,width,height);
    }

    /**
     * 注销加速度传感器
     *
     */
    public void onPause() {
            // Runs whether or not onResume found an accelerometer; clearing the flag makes
            // isShaking return false until the next onResume.
            SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(sensorEventListener);

            JudgeShake.uninit();
            isJudgeShakeInit = false;

    }

    /**
     * 两个sdk释放
     */
    public void release() {
        // The singleton survives release, and its shot object is not recreated, so init must run
        // again before any further detection, processing or sensor call.
        AwDocApi.ReleaseSDK();
        syroNixHDShotJni.release();
        app = null;
    }

    /**
     * Filters on the accelerometer type and forwards x, y and z only while the judge is
     * initialised.
     */
    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        /**
         * 获取抖动加速度
         */
        @Override
        public void onSensorChanged(SensorEvent event) {

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                if(isJudgeShakeInit) {
                    JudgeShake.setAccData(x, y, z);
                }
            }
        }

        // Accuracy changes are not acted on.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
