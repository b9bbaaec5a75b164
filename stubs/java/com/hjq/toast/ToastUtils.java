// Stand-in for the Toast library's ToastUtils (com.hjq.toast): shows a real android Toast in the current style.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;
import com.hjq.toast.style.BlackToastStyle;

public final class ToastUtils {

    private static Application sApplication;
    private static IToastStyle<?> sStyle = new BlackToastStyle();
    private static Toast sToast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setStyle(IToastStyle<?> style) {
        sStyle = style;
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final IToastStyle<?> style = sStyle;
        Runnable task = () -> {
            if (sToast != null) {
                sToast.cancel();
            }
            View view = style.createView(sApplication);
            View message = view.findViewById(android.R.id.message);
            if (message instanceof TextView) {
                ((TextView) message).setText(text);
            }
            Toast toast = new Toast(sApplication);
            toast.setView(view);
            toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
            sToast = toast;
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }
}
