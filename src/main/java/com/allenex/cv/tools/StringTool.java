/*
 * String helpers: joining an array with newlines, a Levenshtein edit distance that ignores ASCII
 * letter case, a similarity ratio built on that distance, and a check for sentence-ending
 * punctuation. getSimilarityRatio calls compare, which uses min for each matrix cell.
 */
package com.allenex.cv.tools;

import android.text.TextUtils;

public class StringTool {
    /**
     * Matched with endsWith, so an entry counts only at the very end of the text; both ASCII and
     * full-width forms are listed.
     */
    public static String[] sEndSymbols = {".","。","!","！","?","？","…", "...", "......"};
    /**
     * Returns null rather than an empty string for null or empty input. Elements go through string
     * concatenation, so a null element becomes "null".
     */
    public static String array2String(Object[] objects){
        if (objects == null || objects.length == 0){
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i <objects.length; ++i){
            if (i < objects.length - 1){
                stringBuffer.append(objects[i] + "\n");
            }else {
                stringBuffer.append(objects[i]);
            }
        }
        return stringBuffer.toString();
    }


    /**
     * d[i][j] is the number of edits needed to turn the first i chars of str into the first j
     * chars of target. For example, "kitten" against "sitting" gives 3, and "Abc" against "abd"
     * gives 1 because A and a match. Null arguments throw.
     */
    public static int compare(String str, String target) {
        int d[][];                  // 矩阵
        int n = str.length();
        int m = target.length();
        int i;                      // 遍历str
        int j;                      // 遍历target
        char ch1;                   // str的字符
        char ch2;                   // target的字符
        int temp;                   // 记录相同字符,在某个矩阵位置值的增量,不是0就是1
        // With one side empty, the distance is the length of the other, since only insertions are
        // needed.
        if (n == 0) {
            return m;
        }
        if (m == 0) {
            return n;
        }
        d = new int[n + 1][m + 1];
        for (i = 0; i <= n; i++) {
            // 初始化第一列
            d[i][0] = i;
        }

        for (j = 0; j <= m; j++) {
            // 初始化第一行
            d[0][j] = j;
        }
        for (i = 1; i <= n; i++) {
            ch1 = str.charAt(i - 1);
            // 去匹配target
            for (j = 1; j <= m; j++) {
                ch2 = target.charAt(j - 1);
                // The upper and lower case forms of the same ASCII letter count as a match.
                if (ch1 == ch2 || ((ch1 | 32) == (ch2 | 32) && (ch1 | 32) >= 'a' && (ch1 | 32) <= 'z')) {
                    temp = 0;
                } else {
                    temp = 1;
                }

                // 左边+1,上边+1, 左上角+temp取最小
                d[i][j] = min(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1]+ temp);
            }
        }

        return d[n][m];
    }

    public static int min(int one, int two, int three) {
        // Parameter one is reused to hold the smaller of the first two values before it is
        // compared with three.
        return (one = one < two ? one : two) < three ? one : three;
    }


    /**
     * Computed as 1 minus the distance divided by the longer length, which gives a value from 0 to
     * 1. For example, "abc" against "abd" gives 1 - 1/3 ≈ 0.667. Returns 0 when either string is
     * null or empty, even when both are empty.
     */
    public static double getSimilarityRatio(String str, String target) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(target)){
            return 1 - (double) compare(str, target)/ Math.max(str.length(), target.length());
        }
        return 0;
    }

    public static boolean isEndWithEndSymbol(String text){
        if (TextUtils.isEmpty(text)){
            return false;
        }
        boolean result = false;
        for(int i = 0 ; i <sEndSymbols.length; ++i){
            // Once a match is found, the short-circuit skips the remaining endsWith calls.
            result = result || text.endsWith(sEndSymbols[i]);
        }
        return result;
    }


}
