package com.nordeza.gkwxhd.download.Utils;

import java.lang.reflect.Type;

/** The app's JSON helper: the base library's GsonUtils, plus toObject under the name the app calls. */
public class GsonUtils extends com.cytaren.base.utils.GsonUtils {

    public static <T> T toObject(String json, Type type) {
        return fromJson(json, type);
    }
}
