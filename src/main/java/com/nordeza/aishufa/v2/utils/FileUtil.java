package com.nordeza.aishufa.v2.utils;

import android.os.Environment;

/**
 * 书法模块的文件位置
 */
public class FileUtil {
    /** 智能笔固件下载到这里 */
    public static final String FOLD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AiShufa/ota/";
}
