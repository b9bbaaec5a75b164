/*
 * Runs a burst-enhancement pipeline. init creates and configures the SyroNixHDShotJni engine under
 * the object lock, and onStartCapture resets the per-burst counters. The two listeners returned by
 * the getters then receive frames and capture results. Each frame is handed to its own thread,
 * which turns it into YUV bytes (through Jpeg2Nv21 when the photo format is JPEG) and passes them
 * to procImageEffect. procImageEffect holds the object lock, so frames are enhanced one at a time,
 * and sends the NV21 result to the callback. Capture results pile up in mCaptureResultList until
 * onStartCapture or dumpCaptureResult clears them.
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
import java.util.List;

/**
 * Takes burst frames from an ImageReader and results from a capture session. Each frame goes
 * through the SyroNixHDShotJni enhancer, and the NV21 output goes to the
 * MultiFrameCaptureCallback.
 */
public class QcomSuperCaptureResult implements SuperCaptureResultInterface {
    private static final String TAG = "QcomSuperCaptureResult";

    /**
     * Used without a null check in onCaptureCompleted and at the start of procImageEffect, so
     * setCaptureCallback must run before the first capture result or frame arrives.
     */
    private MultiFrameCaptureCallback mCallback;
    /**
     * Counts completed capture results in the current burst; onStartCapture resets it, so only the
     * first result of each burst fires onCaptureStart.
     */
    private int mCaptureFrames = 0;
    private int mBurstFrames = 1;
    /**
     * Set by onStartCapture and read by each worker thread when it runs: ImageFormat.JPEG routes
     * frames through Jpeg2Nv21, and any other value goes through ImageFormatUtil.getDataFromImage.
     */
    private int mPhotoForamt;
    /**
     * Latest unenhanced frame given to procImageEffect, kept so compare and the original-frame
     * dump work on the input rather than the output.
     */
    private byte[] mYuvBytes;
    private byte[] mJpegBytes;

    /**
     * Sequence number for each arriving image, read and incremented on the reader's callback
     * thread before the worker starts, so log lines show the order of arrival.
     */
    private int mCaptureNum;
    /**
     * Sizes both the setParameter calls and the NV21 output buffer in procImageEffect; init
     * reassigns it on every call, even when the engine is already set up.
     */
    private Size mPhotoSize;
    private long mSuperStart;
    private boolean mInited = false;
    /**
     * Created lazily in init and released and nulled by destory; procImageEffect returns before
     * enhancing while it is null.
     */
    private SyroNixHDShotJni mSyroNixMfsrJni = null;

    /**
     * Filled by the session callback and read and cleared by dumpCaptureResult on a worker thread,
     * so every access locks on the list itself.
     */
    private List<TotalCaptureResult> mCaptureResultList = new ArrayList<TotalCaptureResult>();

    @Override
    public void init(Context context, Size photoSize, Size previewSize, Rect sensorSize) {
        mPhotoSize = photoSize;
        synchronized (this) {
            Log.d(TAG, "SuperResolutionJni.Init");
            // Once a setup has succeeded, repeated init calls neither recreate nor reconfigure the
            // engine; after a failure, the next init retries with the same instance.
            if (!mInited) {
                if (mSyroNixMfsrJni == null) {
                    mSyroNixMfsrJni = new SyroNixHDShotJni(context);
                }

                int ret = 0;
                String licpath = "/sdcard/etc";
                ret = mSyroNixMfsrJni.init(licpath);
                Log.d(TAG, "mSyroNixMfsrJni.init ret = " + ret);

                String licPath = context.getExternalFilesDir("/HDShot/license").getAbsolutePath();
                int res = mSyroNixMfsrJni.setLicensePath(licPath,
                        Util.isLicenseOnline(context));
                Log.i(TAG, "setLicensePath res = " + res);

                // Contrast strength comes from the effect level: index 0 gives low, 1 gives mid, 2
                // gives high and anything else gives mid. It stays 0 when effects are off.
                float ce = 0.0f;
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
                // OR-ing keeps ret nonzero if either init or setParameter failed. For example,
                // init 0 and setParameter 3 gives 3, which leaves mInited false. The
                // setLicensePath result is only logged and does not count toward ret.
                ret |= mSyroNixMfsrJni.setParameter(mPhotoSize.getWidth(), mPhotoSize.getHeight(),
                        SuperUtil.mMf_exp, 0f, 0f, ce,
                        SuperUtil.mEffectOn ? SuperUtil.mMf_sp : 0f, SuperUtil.mMf_fast);
                Log.d(TAG, "mSyroNixMfsrJni.setParameter ret = " + ret
                        + ", ce = " + ce
                        + ", sp = " + SuperUtil.mMf_sp
                        + ", fast = " + SuperUtil.mMf_fast
                );
                if (0 == ret) {
                    mInited = true;
                } else {
                    mInited = false;
                }
            }
        }
    }

    @Override
    public void destory() {
        // The engine is released only after a successful init; an engine whose setup failed stays
        // allocated and is reused by the next init.
        synchronized (this) {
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
    public void onStartCapture(int burstFrames, int photoForamt) {
        Log.e(TAG, "onStartCapture frameNum = " + burstFrames + ", format = " + photoForamt);
        mBurstFrames = burstFrames;
        mPhotoForamt = photoForamt;

        mSuperStart = System.currentTimeMillis();
        // Resetting these per burst restarts numbering at 0, lets the next first capture result
        // trigger onCaptureStart again, and drops results left over from the last burst.
        mCaptureNum = 0;
        mCaptureFrames = 0;
        mCaptureResultList.clear();
    }

    @Override
    public ImageReader.OnImageAvailableListener getImageAvailableListener() {
        return mOnImageAvailableListener;
    }

    @Override
    public CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return mCaptureCallback;
    }

    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener
            = new ImageReader.OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {

            Image image = reader.acquireNextImage();
            Rect cropRect = image.getCropRect();
            final int format = image.getFormat();
            final int width = image.getWidth();
            final int height = image.getHeight();
            Image.Plane[] planes = image.getPlanes();
            // The worker reads only these ImagePlane wrappers and the values captured above,
            // because image.close() runs on this thread without waiting for the worker. The
            // wrappers are released at the end of the worker.
            final ImagePlane[] imagePlanes = new ImagePlane[planes.length];
            for (int i = 0; i < planes.length; i++) {
                imagePlanes[i] = new ImagePlane(planes[i]);
            }

            final int num = mCaptureNum;
            mCaptureNum++;

            // A new thread per frame keeps conversion and enhancement off the reader's callback
            // thread; the lock in procImageEffect then lets only one frame into the engine at a
            // time.
            new Thread() {
                public void run() {
                    super.run();
                    if (mPhotoForamt == ImageFormat.JPEG) {
                        // A JPEG image has a single plane holding the compressed bytes, which are
                        // copied out of the buffer's remaining range.
                        ByteBuffer jpegByteBuffer = imagePlanes[0].getBuffer();
                        byte[] jpegBytes = new byte[jpegByteBuffer.remaining()];
                        jpegByteBuffer.get(jpegBytes);

                        final int ROTATE_ANGLE_ZERO = 0;
                        final int WRITE_FILE = 1;
                        final boolean USE_THUMBNAIL = false;
                        byte[] nv21 = YuvEncodeJni.getInstance().Jpeg2Nv21(jpegBytes, width, height, WRITE_FILE, ROTATE_ANGLE_ZERO, USE_THUMBNAIL);

                        // The decoded NV21 goes into the yuvBytes slot. Both paths pass null as
                        // jpegBytes.
                        procImageEffect(null, nv21, num);
                    } else {
                        final int WRITE_FILE = 2;
                        byte[] yuvBytes = ImageFormatUtil.getDataFromImage(imagePlanes, cropRect, format, WRITE_FILE);

                        procImageEffect(null, yuvBytes, num);
                    }

                    for (int i = 0; i < imagePlanes.length; i++) {
                        imagePlanes[i].release();
                    }
                }
            }.start();
            image.close();
        }
    };

    private final CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session,
                                       CaptureRequest request, TotalCaptureResult result) {

            Log.e(TAG, "onCaptureCompleted");

            mCaptureFrames++;
            // Only the first completed result of a burst starts the callback's capture, and that
            // result is handed to it.
            if (mCaptureFrames == 1) {
                mCallback.onCaptureStart(result);
            }

            synchronized (mCaptureResultList) {
                mCaptureResultList.add(result);
            }
        }
    };

    /**
     * Enhances one frame. It records the frame as the latest input, notifies mCallback, reapplies
     * parameters chosen by scene, runs enhance into a fresh NV21 buffer and, on return code 0,
     * saves and compares the output. Optional dumps follow.
     */
    private void procImageEffect(byte[] jpegBytes, byte[] yuvBytes, int num) {
        synchronized (this) {
            Log.i(TAG, "procImageEffect num = " + num);
            mYuvBytes = yuvBytes;
            mJpegBytes = jpegBytes;
            mCallback.onCaptureCompleted(null);

            // NV21 holds a full Y plane plus interleaved VU at quarter resolution, which is 1.5
            // bytes per pixel. For example, 4000x3000 gives 18,000,000 bytes.
            int output_size = mPhotoSize.getWidth() * mPhotoSize.getHeight() * 3 / 2;
            byte[] output = new byte[output_size];
            synchronized (this) {
                // When effects are on, low light forces contrast to 0.1; otherwise the effect
                // level picks it, as in init. The value is used only by the text-scene branch
                // below.
                float ce = 0f;
                if (SuperUtil.mEffectOn) {
                    if (SuperUtil.mIsLowLight) ce = 0.1f;
                    else {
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
                Log.i(TAG, "enhance2 setParameter ce = " + ce);
                // Returns before enhancing once destory has released the engine, but after the
                // callback has already been told the capture completed.
                if (mSyroNixMfsrJni == null) {
                    return;
                }
                // A detected face, set by SprdSuperCaptureRequest.onPreviewCaptureCompleted from
                // preview results, turns contrast and mMf_sp off. Text scenes use the ce computed
                // above. Every other scene uses the low contrast level whatever the light or
                // effect index.
                if (SuperUtil.hasFace) {
                    mSyroNixMfsrJni.setParameter(mPhotoSize.getWidth(), mPhotoSize.getHeight(),
                            SuperUtil.mMf_exp, 0f, 0f, 0f, 0f, SuperUtil.mMf_fast);
                } else if (SuperUtil.IS_TEXT_SCENE) {
                    mSyroNixMfsrJni.setParameter(mPhotoSize.getWidth(), mPhotoSize.getHeight(),
                            SuperUtil.mMf_exp, 0f, 0f, ce, SuperUtil.mEffectOn ? SuperUtil.mMf_sp : 0f, SuperUtil.mMf_fast);
                } else {
                    mSyroNixMfsrJni.setParameter(mPhotoSize.getWidth(), mPhotoSize.getHeight(),
                            SuperUtil.mMf_exp, 0f, 0f, SuperUtil.mMf_ce_low, SuperUtil.mEffectOn ? SuperUtil.mMf_sp : 0f, SuperUtil.mMf_fast);
                }

                // Return code 0 counts as success; any other value leaves the output unsaved and
                // skips compare.
                int ret = mSyroNixMfsrJni.enhance(yuvBytes, output);
                Log.i(TAG, "mSyroNixMfsrJni.process single ret = " + ret);
                if (mCallback != null) {
                    if (ret == 0) {
                        mCallback.saveData(output,
                                ImageFormat.NV21,
                                SuperUtil.mDumpFileTitle, "_mfnr");
                        Log.i(TAG, "saveData finished");
                        mCallback.compare(mYuvBytes, output, ImageFormat.NV21);
                    }
                }
            }
            if (SuperUtil.mIsDumpFile) {
                String outPath = Environment.getExternalStorageDirectory().getPath()
                        + "/" + Environment.DIRECTORY_DCIM + "/hd" + "/" +
                        SuperUtil.mDumpFileTitle + "_mfnr/";
                if (mYuvBytes != null) {
                    // The unenhanced input is written by dumpYuvDate under a .jpg name into the
                    // per-shot folder built above.
                    ImageFormatUtil.dumpYuvDate(mYuvBytes,
                            outPath + SuperUtil.mDumpFileTitle + "_orig" + ".jpg", mPhotoSize);
                }
                dumpCaptureResult();
            }

        }
    }

    /**
     * Writes exposure, sensitivity and post-raw boost lines for each stored result to a text file
     * named from the dump title. The list is then cleared whether or not dumping is enabled.
     */
    private void dumpCaptureResult() {
        synchronized (mCaptureResultList) {
        if (SuperUtil.mIsDumpFile) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mCaptureResultList.size(); i++) {
                // Exposure is skipped when absent, since unboxing a null into long would throw.
                // Nanoseconds become microseconds by integer division, so 33,333,333 ns becomes
                // 33333. Sensitivity and boost print "null" when missing.
                if (mCaptureResultList.get(i).get(CaptureResult.SENSOR_EXPOSURE_TIME) != null) {
                    long exposureTimeNs = mCaptureResultList.get(i).get(CaptureResult.SENSOR_EXPOSURE_TIME);
                    int expTimeUs = (int) (exposureTimeNs / 1000);
                    stringBuilder.append(i + "    expTimeUs :" + expTimeUs).append("\r\n");
                }

                stringBuilder.append(i + "    sensitivity :" + mCaptureResultList.get(i).get(CaptureResult.SENSOR_SENSITIVITY)).append("\r\n");
                stringBuilder.append(i + "    gain :" + mCaptureResultList.get(i).get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST)).append("\r\n");
            }
            String outPath = SuperUtil.DUMP_FILE_PATH + SuperUtil.mDumpFileTitle + "_result.txt";
            ImageFormatUtil.dumpFile(outPath, stringBuilder.toString().getBytes());
        }
        mCaptureResultList.clear();
        }
    }

}
