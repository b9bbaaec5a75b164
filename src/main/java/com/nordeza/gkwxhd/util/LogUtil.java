/*
 * Wraps android.util.Log for five levels and splits long messages, since logcat truncates long
 * entries. Each level's two-argument method cuts the message into pieces of LOG_MAXLENGTH
 * characters and logs piece i under the tag with i appended. The one-argument form uses the tag
 * LogUtil, and isPrintLog gates all output.
 */
package com.nordeza.gkwxhd.util;

import android.util.Log;

public class LogUtil {

    private static boolean isPrintLog = true;

    /**
     * Chunk size in characters. With the 100-piece cap, at most 200,000 characters of one message
     * are written.
     */
    private static int LOG_MAXLENGTH = 2000;

    /**
     * v:冗余的变量或属性 输出打印这段字符串用来检查冗余的变量和属性是否真的冗余了。 LogCat中的文档描述如下： The
     * Verbose class is used to logDetails detailed information about the application that isn't
     * typically required during debugging
     *
     * @param msgString
     */
    public static void v(String msgString) {
        v("LogUtil", msgString);
    }

    /**
     * Example: a 4500-character message logs characters 0–2000 under LogUtil0, 2000–4000 under
     * LogUtil1 and the last 500 under LogUtil2. A message of 2000 characters or fewer, even an
     * empty one, is one entry under the tag with 0 appended.
     */
    public static void v(String tagName, String msgString) {

        // msgString must be non-null, because its length is read without a check.
        if (isPrintLog) {
            int strLength = msgString.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // The loop stops after 100 pieces, so any text beyond that is not logged.
            for (int i = 0; i < 100; i++) {
                // The test is strictly greater than: when the rest ends exactly at end, the else
                // branch writes it as the final piece.
                if (strLength > end) {
                    Log.v(tagName + i, msgString.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.v(tagName + i, msgString.substring(start, strLength));
                    break;
                }
            }
        }
    }

    /**
     * d:调试输出
     *
     * @param msgString
     */
    public static void d(String msgString) {
        d("LogUtil", msgString);
    }

    /**
     * Same chunking as v, written at debug level.
     */
    public static void d(String tagName, String msgString) {
        if (isPrintLog) {
            int strLength = msgString.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.d(tagName + i, msgString.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.d(tagName + i, msgString.substring(start, strLength));
                    break;
                }
            }
        }
    }

    /**
     * i:信息输出
     *
     * @param msgString
     */
    public static void i(String msgString) {
        i("LogUtil", msgString);
    }

    /**
     * Same chunking as v, written at info level.
     */
    public static void i(String tagName, String msgString) {
        if (isPrintLog) {
            int strLength = msgString.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.i(tagName + i, msgString.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.i(tagName + i, msgString.substring(start, strLength));
                    break;
                }
            }
        }
    }

    /**
     * w:报警输出
     *
     * @param msgString
     */
    public static void w(String msgString) {
        w("LogUtil", msgString);
    }

    /**
     * Same chunking as v, written at warning level.
     */
    public static void w(String tagName, String msgString) {
        if (isPrintLog) {
            int strLength = msgString.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.w(tagName + i, msgString.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.w(tagName + i, msgString.substring(start, strLength));
                    break;
                }
            }
        }
    }

    /**
     * e:异常输出 一般用于catch块中。它可以把非预期的错误及时的反馈出来。 LogCat中的文档描述如下： The Error class is
     * used to logDetails when an error has occurred that a user would really needs to know about
     *
     * @param msgString
     */
    public static void e(String msgString) {
        e("LogUtil", msgString);
    }

    /**
     * Same chunking as v, written at error level.
     */
    public static void e(String tagName, String msgString) {
        if (isPrintLog) {
            int strLength = msgString.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 100; i++) {
                if (strLength > end) {
                    Log.e(tagName + i, msgString.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.e(tagName + i, msgString.substring(start, strLength));
                    break;
                }
            }
        }
    }

}
