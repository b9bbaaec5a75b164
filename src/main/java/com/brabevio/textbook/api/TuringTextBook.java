/*
 * Singleton entry point for textbook recognition that validates shared configuration and forwards
 * each call to one TextBookPresenter. Configuration, user data and camera info are read from
 * TuringConfig when the instance is built, and updateConfig re-reads them at the start of
 * setBookOcrListener and startTextBookOcr. resetBookState and updatePriorityRecognition use
 * whatever values were cached last. Guarded methods check those cached values, report fixed error
 * codes through the listener, and then delegate. After release() the presenter is gone, and the
 * next getInstance builds a fresh instance.
 */
package com.brabevio.textbook.api;

import android.content.Context;
import android.graphics.ImageFormat;
import android.util.Log;
import android.view.ViewGroup;

import com.brabevio.book.api.BookListener;
import com.brabevio.book.api.TextBookParamListener;
import com.brabevio.book.bean.TextBookParameters;
import com.brabevio.capture.BaseBookCamera;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.CameraServerInfo;
import com.brabevio.common.config.ConfigData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.identity.UserDataStore;
import com.brabevio.log.Logger2;
import com.brabevio.server.config.NlpResponseBean;
import com.brabevio.server.listener.TuringListener;
import com.brabevio.textbook2.TextBookPresenter;

import java.util.Objects;

/**
 * 描述：课本题
 */
public class TuringTextBook implements TuringTextBookInterface {

    /**
     * Resolves to this class's fully qualified name, because the top stack frame of a Throwable
     * created here belongs to this class.
     */
    private final String TAG = new Throwable().getStackTrace()[0].getClassName();

    private Context context;
    private volatile UserData userData;
    private CameraServerInfo cameraInfo;
    private String cacheDir;
    private volatile ConfigData configData;

    private TextBookPresenter textBookLoader;


    /**
     * Guarded by double-checked locking in getInstance and cleared by release().
     */
    private static TuringTextBook instance;

    /**
     * Keeps the application context rather than the caller's context, so the singleton does not
     * hold onto an activity.
     */
    private TuringTextBook(Context context) {
        this.context = context.getApplicationContext();
        userData = TuringConfig.getInstance(this.context).getUserData();
        cameraInfo = TuringConfig.getInstance(this.context).getCameraInfo();
        configData = TuringConfig.getInstance(this.context).getConfigData();
        cacheDir = this.context.getCacheDir().getPath();
        textBookLoader = new TextBookPresenter(this.context);
    }

    public static TuringTextBook getInstance(Context context) {
        if (instance == null) {
            synchronized (TuringTextBook.class) {
                if (instance == null) {
                    instance = new TuringTextBook(context);
                }
            }
        }
        return instance;
    }

    /**
     * Camera info falls back to the value from UserDataStore when TuringConfig returns null, so
     * the null checks in the callers can still pass.
     */
    private void updateConfig() {
        userData = TuringConfig.getInstance(context).getUserData();
        configData = TuringConfig.getInstance(context).getConfigData();
        cameraInfo = TuringConfig.getInstance(context).getCameraInfo();
        if (cameraInfo == null) {
            cameraInfo = UserDataStore.getCameraInfo(context);
        }
    }

    @Override
    public void pause() {
        if (textBookLoader != null) {
            Logger2.logError(TAG, "user pause textBookLoader ocr!!");
            textBookLoader.markBusy();
        }
    }

    @Override
    public void postBookParam(TextBookParamListener listener) {
        // Only works once the presenter already holds a request config; the listener receives that
        // config's builder, and whatever it returns replaces the config.
        if (textBookLoader != null && textBookLoader.requestConfig != null) {
            textBookLoader.requestConfig = listener.onBookParam(textBookLoader.requestConfig.getBuilder());
            Log.e(TAG, "bookRequestConfig:" + textBookLoader.requestConfig.toString());
        } else {
            Logger2.logError(TAG, "Please use it after startBookDetect or startBookOcr");
        }

    }

    /**
     * Releases the presenter and drops the singleton, so a later getInstance call constructs a new
     * instance with a new presenter.
     */
    @Override
    public void release() {
        if (textBookLoader != null) {
            textBookLoader.releaseBook2();
            textBookLoader = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Checks run in a fixed order: missing config gives 200032, missing user data or camera info
     * gives 100002, and a released presenter gives 200034. A null listener simply receives
     * nothing. These checks use cached values without calling updateConfig.
     */
    @Override
    public void resetBookState(TuringListener<String> listener) {

        if (configData == null) {
            if (listener != null) {
                listener.onError(200032, TuringCode.getMsg(200032));
            }
            return;
        }

        if (userData == null || cameraInfo == null) {
            if (listener != null) {
                listener.onError(100002, TuringCode.getMsg(100002));
            }
            return;
        }


        // Pushes the current cached config and user data into the presenter before resetting, so
        // the reset works from the latest cached settings.
        if (textBookLoader != null) {
            textBookLoader.setConfig2(configData, userData);
            textBookLoader.resetBook();
            textBookLoader.resetState(listener);
        } else if (listener != null) {
            listener.onError(200034, TuringCode.getMsg(200034));
        }

    }

    @Override
    public void resume() {
        if (textBookLoader != null) {
            Logger2.logError(TAG, "user resume textBookLoader ocr!!");
            textBookLoader.markIdle();
        }
    }

    @Override
    public void resumePreview() {
        if (textBookLoader != null) {
            textBookLoader.resumePreview();
        }
    }

    @Override
    public void setBookOcrListener(BookListener<NlpResponseBean<TextBookParameters>> listener) {
        // Refreshes the cached config first, so settings changed in TuringConfig since
        // construction are picked up.
        updateConfig();
        if (configData == null) {
            listener.onError(200032, TuringCode.getMsg(200032));
            return;
        }

        if (userData == null || cameraInfo == null) {
            listener.onError(100002, TuringCode.getMsg(100002));
            return;
        }


        if (textBookLoader != null) {
            textBookLoader.setConfig2(configData, userData);
            textBookLoader.setListener(listener);
            // Unlike startTextBookOcr, this sets no preview container and passes false to
            // configure.
            textBookLoader.configure(cameraInfo, false);
        }else{
            Log.e(TAG,"textBookLoader is null!");
        }

    }

    @Override
    public boolean setBookSign(String pageSign) {
        if (textBookLoader != null) {
            textBookLoader.setBookSign(pageSign);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void startBookDetect(byte[] data) {
        BaseBookCamera bookLoader = textBookLoader;
        // Throws NullPointerException with this message when the presenter has been released.
        Objects.requireNonNull(bookLoader, "bookLoader in null!");
        if (data.length > 0) {
            // Camera API value 2 selects YUV_420_888 frames, and any other value selects NV21. An
            // empty array is skipped without calling the presenter.
            int imageFormat = configData.getGlobalConfig().getCamera().getCameraApi() == 2 ? ImageFormat.YUV_420_888 : ImageFormat.NV21;
            bookLoader.processFrame(data, true, imageFormat);
        }
    }

    @Override
    public void startTextBookOcr(ViewGroup container, BookListener<NlpResponseBean<TextBookParameters>> listener) {
        updateConfig();
        if (configData == null) {
            listener.onError(200032, TuringCode.getMsg(200032));
            return;
        }

        if (userData == null || cameraInfo == null) {
            listener.onError(100002, TuringCode.getMsg(100002));
            return;
        }


        if (textBookLoader != null) {
            // configure is called last, with true, after the presenter already has its config,
            // container and listener.
            textBookLoader.setConfig2(configData, userData);
            textBookLoader.setContainer(container);
            textBookLoader.setListener(listener);
            textBookLoader.configure(cameraInfo, true);
        }else{
            Log.e(TAG,"textBookLoader is null!");
        }

    }

    @Override
    public void stopPreview() {
        if (textBookLoader != null) {
            textBookLoader.stopPreview();
        }
    }

    /**
     * Same validation as resetBookState, but when the presenter has been released this only logs
     * an error and never calls the listener.
     */
    @Override
    public void updatePriorityRecognition(int bussinessId, String questionType, boolean isPriority, TuringListener<Boolean> listener) {
        if (configData == null) {
            if (listener != null) {
                listener.onError(200032, TuringCode.getMsg(200032));
            }
            return;
        }

        if (userData == null || cameraInfo == null) {
            if (listener != null) {
                listener.onError(100002, TuringCode.getMsg(100002));
            }
            return;
        }


        if (textBookLoader != null) {
            textBookLoader.updateBookPriority(bussinessId, questionType, isPriority, listener);
        } else {
            Logger2.logError(TAG, "Please use it after startBookDetect or startBookOcr");
        }
    }

}
