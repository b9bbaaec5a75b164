/*
 * Enhances each still frame from a camera2 capture with a native HDShot engine. init builds the
 * engine and sets its parameters from SuperUtil, and onStartCapture resets the per-burst counters.
 * The capture-session callback collects TotalCaptureResults and reports the first one. The
 * ImageReader listener hands each image to a new worker thread, which converts it to a byte array
 * and calls procImageEffect. That method runs under this object's lock: it reconfigures the engine
 * for the scene, enhances the frame, passes the output to the callback, and can dump the input and
 * the metadata.
 */
package com.example.camera360.android.Super;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.util.Log;
import android.util.Size;

import com.syronix.yuvUtil.YuvEncodeJni;
import com.example.camera360.android.multiframe.MultiFrameCaptureCallback;
import com.example.camera360.android.utils.ImageFormatUtil;
import com.example.camera360.android.utils.ImagePlane;
import com.example.camera360.android.utils.Util;
import com.jni.lib.SyroNixHDShotJni;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SprdSuperCaptureResult implements SuperCaptureResultInterface {
    private static final String TAG="SprdSuperCaptureResult";
    /**
     * Counts onCaptureCompleted calls since the last onStartCapture; only the first call of a
     * burst triggers mCallback.onCaptureStart.
     */
    private int mCaptureFrames = 0;
    private long mSuperStart;
    private int mBurstFrames = 1;
    /**
     * Arrival index handed to each image; the first image of a burst gets 0, the next 1, and so
     * on.
     */
    private int mCaptureNum;
    /**
     * Chooses the decode path in the image listener: ImageFormat.JPEG decodes plane 0, and any
     * other value copies the YUV planes.
     */
    private int mPhotoForamt;
    private Size mPhotoSize;
    /**
     * Input of the most recent procImageEffect call, kept for compare and for the pre-enhance
     * dump.
     */
    private byte[] mYuvBytes;
    private byte[] mJpegBytes;
    private boolean mInited = false;
    private SyroNixHDShotJni mSyroNixMfsrJni = null;
    private MultiFrameCaptureCallback mCallback;
    /**
     * Synchronized because results are added on the camera callback thread while worker threads
     * iterate and clear the list in dumpCaptureResult.
     */
    private List<TotalCaptureResult> mCaptureResultList = Collections.synchronizedList(new ArrayList<TotalCaptureResult>());

    @Override
    public void init(Context context, Size photoSize, Size previewSize, Rect rect) {
        mPhotoSize = photoSize;
        // The lock keeps init, destory and procImageEffect from seeing a half-built engine. Only
        // the first call after construction or destory does any work; later calls just update
        // mPhotoSize.
        synchronized (this) {
            Log.d(TAG, "SuperResolutionJni.Init");
            if (!mInited) {
                if (mSyroNixMfsrJni == null) {
                    mSyroNixMfsrJni = new SyroNixHDShotJni(context);
                }

                // This status is OR-ed with setParameter's result below, so a nonzero value from
                // either call leaves mInited false.
                int ret = mSyroNixMfsrJni.init("/sdcard/etc");
                Log.d(TAG, "mSyroNixMfsrJni.init ret = "+ret);

                String licensePath = context.getExternalFilesDir("/HDShot/license").getAbsolutePath();
                Log.i(TAG, "setLicensePath res = " + mSyroNixMfsrJni.setLicensePath(licensePath, Util.isLicenseOnline(context)));

                // ce stays 0 when the effect is off. Indices 0, 1 and 2 select low, mid and high;
                // any other index falls back to mid, so an index of 5 gives mMf_ce_mid.
                float ce = 0.f;
                if (SuperUtil.mEffectOn) {
                    switch (SuperUtil.mEffectIndex) {
                        case 0:
                            ce = SuperUtil.mMf_ce_low;
                            break;
                        case 1:
                            ce = SuperUtil.mMf_ce_mid;
                            break;
                        case 2:
                            ce = SuperUtil.mMf_ce_high;
                            break;
                        default:
                            ce = SuperUtil.mMf_ce_mid;
                            break;
                    }
                }

                // init succeeds only if both the library init and setParameter return 0
                ret |= mSyroNixMfsrJni.setParameter(mPhotoSize.getWidth(), mPhotoSize.getHeight(),
                        SuperUtil.mMf_exp, 0.f, 0.f, ce, SuperUtil.mEffectOn ? SuperUtil.mMf_sp : 0.f, SuperUtil.mMf_fast);
                Log.d(TAG, "mSyroNixMfsrJni.setParameter ret = "+ret+", ce = "+ce+", sp = " + SuperUtil.mMf_sp+", fast = " + SuperUtil.mMf_fast);
                if (ret == 0) {
                    mInited = true;
                } else {
                    mInited = false;
                }
            }
        }
    }

    @Override
    public void destory() {
        synchronized (this) {
            // The guard makes a repeated destory a no-op and leaves an engine that never
            // initialised untouched.
            if (mInited) {
                Log.i(TAG, "SuperResolutionJni.UnInit");
                mSyroNixMfsrJni.release();
                mSyroNixMfsrJni = null;
                mInited = false;
            }
        }
    }

    @Override
    public void setCaptureCallback(MultiFrameCaptureCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onStartCapture(int frameNum, int format) {
        Log.e(TAG,"onStartCapture frameNum = "+frameNum+", format = "+format);
        // Must run before the burst's images arrive, so that numbering restarts at 0 and results
        // from an earlier burst are not dumped.
        mBurstFrames = frameNum;
        mPhotoForamt = format;
        mSuperStart = System.currentTimeMillis();
        mCaptureNum = 0;
        mCaptureFrames = 0;
        mCaptureResultList.clear();
    }

    @Override
    public ImageReader.OnImageAvailableListener getImageAvailableListener() {
        return mOnImageAvailableListener;
    }

    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener
            = new ImageReader.OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = reader.acquireNextImage();
            Rect rect = image.getCropRect();
            int format = image.getFormat();
            int w = image.getWidth();
            int h = image.getHeight();
            Image.Plane[] planes = image.getPlanes();
            // The worker thread reads from these wrappers after image.close() has run below, and
            // it releases them itself once the frame has been processed.
            final ImagePlane[] imagePlanes = new ImagePlane[planes.length];
            for(int i=0; i<planes.length; i++){
                imagePlanes[i] = new ImagePlane(planes[i]);
            }
            // num is read before the increment, so every frame keeps the index it had on arrival
            // even though its thread starts later.
            final int num = mCaptureNum;
            mCaptureNum++;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    byte[] imageBytes;
                    // The JPEG path reads the whole of plane 0 and decodes it at the image's own
                    // width and height.
                    if (mPhotoForamt == ImageFormat.JPEG) {
                        ByteBuffer buffer = imagePlanes[0].getBuffer();
                        imageBytes = new byte[buffer.remaining()];
                        buffer.get(imageBytes);
                        imageBytes = YuvEncodeJni.getInstance().Jpeg2Nv21(imageBytes,
                                w, h, 1, 0, false);

                        procImageEffect(null,imageBytes, num);
                    }else {
                        imageBytes = ImageFormatUtil.getDataFromImage(imagePlanes, rect, format, 2);

                        procImageEffect(null,imageBytes, num);

                    }

                    for (int i = 0; i < imagePlanes.length; i++) {
                        imagePlanes[i].release();
                    }
                }
            }.start();
            // Closing here, on the listener thread, returns the buffer to the reader without
            // waiting for the worker.
            image.close();
        }

    };

    @Override
    public CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return mCaptureCallback;
    }

    private final CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                       TotalCaptureResult result) {
            Log.e(TAG, "onCaptureCompleted");
            // mCallback must already be set by setCaptureCallback, or the first completed capture
            // throws.
            mCaptureFrames++;
            if (mCaptureFrames == 1) {
                mCallback.onCaptureStart(result);
            }
            // Kept only for the metadata text file written by dumpCaptureResult.
            mCaptureResultList.add(result);
        }
    };

    /**
     * Both callers pass null for jpegData, so mJpegBytes is null after every call.
     */
    private void procImageEffect(byte[] jpegData,byte[] yuvData, int num) {
        // Worker threads for different frames queue on this lock, so one frame's setParameter and
        // enhance finish before the next frame starts. A null engine means init has not run or
        // destory has released it.
        synchronized (this) {
            if (mSyroNixMfsrJni == null) {
                return;
            }
            Log.i(TAG, "procImageEffect num = " + num);
            mYuvBytes = yuvData;
            mJpegBytes = jpegData;

            mCallback.onCaptureCompleted(null);
            // The output is sized for 4:2:0 YUV at the photo size. For example, 4000x3000 gives
            // 4000*3000*3/2 = 18,000,000 bytes.
            byte[] ret = new byte[mPhotoSize.getWidth()*mPhotoSize.getHeight()*3/2];
            synchronized (this) {
                // When the effect is on, low light forces ce to 0.1; otherwise ce uses the same
                // index mapping as init.
                float ce = 0.f;
                if (SuperUtil.mEffectOn) {
                    if (SuperUtil.mIsLowLight) {
                        ce = 0.1f;
                    } else {
                        switch (SuperUtil.mEffectIndex) {
                            case 0:
                                ce = SuperUtil.mMf_ce_low;
                                break;
                            case 1:
                                ce = SuperUtil.mMf_ce_mid;
                                break;
                            case 2:
                                ce = SuperUtil.mMf_ce_high;
                                break;
                            default:
                                ce = SuperUtil.mMf_ce_mid;
                                break;
                        }
                    }
                }
                Log.i(TAG, "enhance2 setParameter ce = "+ce);
                // Faces turn both ce and sp off. Text scenes use the computed ce, and every other
                // scene uses mMf_ce_low whatever the computed ce is.
                if (SuperUtil.hasFace) {
                    mSyroNixMfsrJni.setParameter(mPhotoSize.getWidth(), mPhotoSize.getHeight(),
                            SuperUtil.mMf_exp, 0.f, 0.f, 0, 0.f, SuperUtil.mMf_fast);
                } else if (SuperUtil.IS_TEXT_SCENE) {
                    mSyroNixMfsrJni.setParameter(mPhotoSize.getWidth(), mPhotoSize.getHeight(),
                            SuperUtil.mMf_exp, 0.f, 0.f, ce, SuperUtil.mEffectOn ? SuperUtil.mMf_sp : 0.f, SuperUtil.mMf_fast);
                } else {
                    mSyroNixMfsrJni.setParameter(mPhotoSize.getWidth(), mPhotoSize.getHeight(),
                            SuperUtil.mMf_exp, 0.f, 0.f, SuperUtil.mMf_ce_low, SuperUtil.mEffectOn ? SuperUtil.mMf_sp : 0.f, SuperUtil.mMf_fast);
                }
                // A return of 0 means success; only then is the output saved as NV21 and compared
                // with the unenhanced input.
                int ret1 =mSyroNixMfsrJni.enhance(yuvData, ret);
                Log.i(TAG,"mSyroNixMfsrJni.process single ret = "+ret1);
                if (mCallback != null && ret1 == 0) {
                    mCallback.saveData(ret, ImageFormat.NV21, SuperUtil.mDumpFileTitle, "_mfnr");
                    Log.i(TAG,"saveData finished");
                    mCallback.compare(mYuvBytes, ret, ImageFormat.NV21);
                }
            }
            // Writes the pre-enhance frame under DCIM/hd/<title>_mfnr/ and then the per-frame
            // capture metadata.
            if(SuperUtil.mIsDumpFile){
                //dump yuv before enhance
                String outpath = Environment.getExternalStorageDirectory().getPath()+"/DCIM/hd/"+SuperUtil.mDumpFileTitle+"_mfnr/";
                if (mYuvBytes != null) {
                    ImageFormatUtil.dumpYuvDate(mYuvBytes, outpath + SuperUtil.mDumpFileTitle + "_orig.jpg", mPhotoSize);
                }
                dumpCaptureResult();
            }
        }
    }

    /**
     * Iterating a Collections.synchronizedList requires holding the list's own monitor, so this
     * lock also blocks concurrent adds during the loop.
     */
    private void dumpCaptureResult() {
        synchronized (mCaptureResultList) {
        if(SuperUtil.mIsDumpFile) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mCaptureResultList.size(); i++) {
                // SENSOR_EXPOSURE_TIME is in nanoseconds, and dividing by 1000 gives microseconds.
                // For example, 33,000,000 ns is written as 33000.
                sb.append(i + "    expTimeUs :" + (int) (mCaptureResultList.get(i).get(CaptureResult.SENSOR_EXPOSURE_TIME) / 1000)).append("\r\n");
                sb.append(i + "    sensitivity :" + mCaptureResultList.get(i).get(CaptureResult.SENSOR_SENSITIVITY)).append("\r\n");
                sb.append(i + "    gain :" + mCaptureResultList.get(i).get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST)).append("\r\n");
            }

            ImageFormatUtil.dumpFile(SuperUtil.DUMP_FILE_PATH + SuperUtil.mDumpFileTitle +"_result.txt", sb.toString().getBytes());
        }
        // Clearing here means that a later frame in the same burst dumps only the results added
        // since this dump.
        mCaptureResultList.clear();
        }
    }
}
