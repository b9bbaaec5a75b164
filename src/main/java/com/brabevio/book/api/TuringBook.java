/*
 * Singleton front end that owns one BookLoader and forwards preview, pause, resume and parameter
 * calls to it. setBookOcrListener and startBookOcr first re-read user, config and camera data from
 * TuringConfig, with camera info falling back to UserDataStore. They report error 200032 when
 * config is missing and 100002 when user or camera data is missing. The loader is created by
 * whichever of setBookOcrListener, startBookOcr or startBookDetect runs first, and it is kept
 * until release. Calls that need the loader do nothing before it exists, except postBookParam,
 * which logs a hint.
 */
package com.brabevio.book.api;

import android.content.Context;
import android.graphics.ImageFormat;
import android.view.ViewGroup;

import com.brabevio.book.bean.BookParameters;
import com.brabevio.book.overture.BookLoader;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.CameraServerInfo;
import com.brabevio.common.config.ConfigData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.log.Logger2;
import com.brabevio.identity.UserDataStore;
import com.brabevio.server.config.NlpResponseBean;

public class TuringBook implements TuringBookInterface {
    /**
     * Frame 0 of a Throwable built in the static initializer belongs to this class, so the tag is
     * its fully qualified class name.
     */
    private static final String TAG = new Throwable().getStackTrace()[0].getClassName();

    private Context context;

    /**
     * Null until updateConfig runs, because the constructor loads only user and camera data.
     */
    private volatile ConfigData configData;

    private volatile UserData userData;

    private CameraServerInfo cameraInfo;

    private String cacheDir;

    private BookLoader bookLoader;

    private static TuringBook instance;


    /**
     * Keeping the application context means the singleton holds no reference to a caller's
     * short-lived context.
     */
    private TuringBook(Context context) {
        this.context = context.getApplicationContext();
        this.userData = TuringConfig.getInstance(this.context).getUserData();
        this.cameraInfo = TuringConfig.getInstance(this.context).getCameraInfo();
        this.cacheDir = this.context.getCacheDir().getPath();
    }

    /**
     * Double-checked creation: only the first call builds the instance, and later calls return it
     * until release clears it.
     */
    public static TuringBook getInstance(Context context) {
        if (instance == null) {
            synchronized (TuringBook.class) {
                if (instance == null) {
                    instance = new TuringBook(context);
                }
            }
        }
        return instance;
    }

    /**
     * Re-reads all three values on each call, so changes made in TuringConfig since construction
     * are picked up; only camera info has a fallback.
     */
    private void updateConfig() {
        this.userData = TuringConfig.getInstance(context).getUserData();
        this.configData = TuringConfig.getInstance(context).getConfigData();
        this.cameraInfo = TuringConfig.getInstance(context).getCameraInfo();
        if (cameraInfo == null) {
            cameraInfo = UserDataStore.getCameraInfo(context);
        }
    }

    @Override
    public void pause() {
        if (bookLoader != null) {
            Logger2.logError(TAG, "user pause bookLoader ocr!!");
            bookLoader.pause();
        }
    }

    @Override
    public void postBookParam(BookParamListener paramListener) {
        // The builder starts from the loader's current config, so the listener edits existing
        // values and its return value replaces that config.
        if (bookLoader != null  && bookLoader.requestConfig != null) {
            bookLoader.requestConfig = paramListener.onBookParam(bookLoader.requestConfig.getBuilder());
            Logger2.logError(TAG,"bookRequestConfig:" + bookLoader.requestConfig);
        } else {
            Logger2.logError(TAG,"Please use it after startBookDetect or startBookOcr");
        }
    }

    @Override
    public void release() {
        if (bookLoader != null) {
            bookLoader.releaseBook2();
            bookLoader = null;
        }
        // Clearing the singleton after releasing the loader makes the next getInstance build a
        // fresh object that reloads its data.
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void resume() {
        if (bookLoader != null) {
            Logger2.logError(TAG, "user resume bookLoader ocr!!");
            bookLoader.resume();
        }
    }

    @Override
    public void resumePreview() {
        if (bookLoader != null) {
            bookLoader.resumePreview();
        }
    }

    @Override
    public void setBookOcrListener(BookListener<NlpResponseBean<BookParameters>> bookListener) {
        updateConfig();
        // Missing config is checked first, so a call that lacks both config and user data gets
        // 200032.
        if (configData == null) {
            bookListener.onError(200032, TuringCode.getMsg(200032));
        } else if (userData == null || cameraInfo == null) {
            bookListener.onError(100002, TuringCode.getMsg(100002));
        } else {
            // An existing loader keeps the configData and userData it was built with; only
            // cameraInfo is passed again, through configure.
            if (bookLoader == null) {
                bookLoader = new BookLoader(context, configData, userData);
            }
            bookLoader.setListener(bookListener);
            bookLoader.configure(cameraInfo, false);
        }
    }

    @Override
    public void startBookDetect(byte[] data) {
        if (bookLoader == null) {
            bookLoader = new BookLoader(context, configData, userData);
        }
        // Empty frames are skipped.
        if (data.length > 0) {
            // The frame format follows the configured camera API: 2 selects YUV_420_888 and any
            // other value selects NV21. configData is read without a refresh, so
            // setBookOcrListener or startBookOcr must have loaded it first.
            bookLoader.processFrame(data,
                    true,
                    (configData.getGlobalConfig().getCamera().getCameraApi() == 2 ? ImageFormat
                            .YUV_420_888
                            :
                            ImageFormat.NV21));
        }
    }

    @Override
    public void startBookOcr(ViewGroup previewView,
                             final BookListener<NlpResponseBean<BookParameters>> bookListener) {
        updateConfig();
        if (configData == null) {
            bookListener.onError(200032, TuringCode.getMsg(200032));
        } else if (userData == null || cameraInfo == null) {
            bookListener.onError(100002, TuringCode.getMsg(100002));
        } else {
            // Only a newly created loader receives the preview view; when a loader already exists,
            // the view argument is not used.
            if (bookLoader == null) {
                bookLoader = new BookLoader(context, configData, userData, previewView);
            }
            bookLoader.setListener(bookListener);
            bookLoader.configure(cameraInfo, true);
        }
    }

    @Override
    public void stopPreview() {
        if (bookLoader != null) {
            bookLoader.stopPreview();
        }
    }
}
