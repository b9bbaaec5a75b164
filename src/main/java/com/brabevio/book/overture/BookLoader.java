package com.brabevio.book.overture;

import android.content.Context;
import android.view.ViewGroup;

import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.ConfigData;

/**
 * The picture-book recognizer as TuringBook drives it: pause keeps the camera running but takes no
 * more frames, resume takes them again.
 */
public class BookLoader extends BookRecognizer {

    public BookLoader(Context context, ConfigData config, UserData user) {
        super(context, config, user);
    }

    public BookLoader(Context context, ConfigData config, UserData user, ViewGroup rootLayout) {
        super(context, config, user, rootLayout);
    }

    public void pause() {
        markBusy();
    }

    public void resume() {
        markIdle();
    }
}
