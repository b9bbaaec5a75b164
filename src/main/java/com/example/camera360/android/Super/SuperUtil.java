package com.example.camera360.android.Super;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/** Settings of the multi-frame capture, read from the device's config folder when it has one. */
public class SuperUtil {
    public static boolean mEffectSwitchConfigOn = true;

    /** Reads "effect_switch" from dir/super_config.properties; without that file the defaults stay. */
    public static void superConfigData(Context context, String dir) {
        File file = new File(dir, "super_config.properties");
        if (!file.exists()) return;
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            p.load(in);
            mEffectSwitchConfigOn = Boolean.parseBoolean(p.getProperty("effect_switch", String.valueOf(mEffectSwitchConfigOn)));
        } catch (Exception ignored) {
        }
    }
}
