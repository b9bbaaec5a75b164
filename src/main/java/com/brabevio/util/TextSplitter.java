/*
 * Splits long text into chunks of at most 500 characters, cutting preferably just after
 * punctuation or a space, otherwise before a bracket or quote mark. splitLongText repeatedly takes
 * the first 500 characters, asks findSplitIndex where to cut, and stores the chunks under
 * consecutive keys from 0. The class also offers a length check and timestamp formatting.
 */
package com.brabevio.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TextSplitter {

    public static final String[] sentenceEndMarks = new String[]{"。", "？", "！", "，", "、", "；", "：", ".", "?", "!", ",", ":", ";", "\"", " "}; //空格也作分割符
    public static final String[] quoteMarks = new String[]{"“", "”", "‘", "’", "（", "）", "【", "】", "「", "」", "《", "》", "〈", "〉", "～", "(", ")", "[", "]", "{", "}"};

    public static boolean isShortEnough(String text) {
        if (TextUtils.isEmpty(text)) return false;
        // Null or empty text counts as not short; 100 characters is the inclusive limit.
        return text.length() <= 100;
    }

    /**
     * 将长文本分割为多个单条文本
     */
    public static SparseArray<String> splitLongText(String text) {
        SparseArray<String> resultSparseArray = new SparseArray<>();
        // Null or empty input still yields one entry at key 0 holding that same value.
        if (text == null || text.length() == 0) {
            resultSparseArray.put(0, text);
            return resultSparseArray;
        }
        if (text.length() <= 500) {
            resultSparseArray.put(0, text);
            return resultSparseArray;
        }

        int index = 0;
        // Each pass consumes between 1 and 500 characters, because findSplitIndex never returns 0
        // or more than 500, so the loop always ends. For example, 1200 characters with no marks
        // become chunks of 500, 500 and 200.
        while (text.length() > 500) {
            String sliceBase = text.substring(0, 500);
            int splitIndex = findSplitIndex(sliceBase, 500);
            resultSparseArray.put(index, text.substring(0, splitIndex));
            text = text.substring(splitIndex);
            index++;
        }

        if (text.length() > 0) {
            resultSparseArray.put(index, text);
        }
        return resultSparseArray;
    }

    /**
     * 截取文本，返回分割点：优先取最后一个句末分隔符之后，其次取最后一个引号括号之前，否则取sliceMaxLength
     */
    public static int findSplitIndex(String text, int sliceMaxLength) {
        // Scans backward so the cut falls as late as possible; for example, "abc,def" returns 4,
        // keeping the comma in the first chunk.
        for (int i = text.length() - 1; i >= 0; i--) {
            for (String mark : sentenceEndMarks) {
                if (mark.equals(String.valueOf(text.charAt(i)))) {
                    return i + 1;
                }
            }
        }

        // 分割点为0时文本无法前进，故不取首字符
        for (int i = text.length() - 1; i > 0; i--) {
            for (String mark : quoteMarks) {
                // Returns i, not i + 1, so the bracket or quote opens the next chunk.
                if (mark.equals(String.valueOf(text.charAt(i)))) return i;
            }
        }


        // No mark was found, so the cut falls at the full slice length.
        return sliceMaxLength;
    }


    public static String formatTime(long timestamp, String fmt) {
        SimpleDateFormat sdf = null;
        // A null or empty fmt falls back to a 24-hour date-time pattern. Formatting uses the
        // device's default time zone and locale.
        if (fmt == null || fmt.isEmpty()) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            sdf = new SimpleDateFormat(fmt);
        }
        String timestr = sdf.format(new Date(timestamp));
        return timestr;
    }
}
