/*
 * Converts an int to Chinese numerals by cutting it into four-digit sections from the low end.
 * Each section is spelled by sectionToChinese and given its unit (万 or 亿), and 零 is inserted where
 * zeros sit between written digits; a leading 一十 is shortened to 十.
 */
package com.cytaren.base.utils;

/**
 * Writes whole numbers in Chinese numerals, e.g. 12 as 十二 and 105 as 一百零五.
 */
public class NumberUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    public static String number2Chinese(int number) {
        if (number == 0) return DIGITS[0];
        if (number < 0) return "负" + number2Chinese(-number);
        StringBuilder result = new StringBuilder();
        int section = 0;
        boolean needZero = false;
        while (number > 0) {
            int part = number % 10000;
            if (part != 0) {
                String text = sectionToChinese(part) + SECTIONS[section];
                if (needZero) text = text + DIGITS[0];
                result.insert(0, text);
                // A section below 1000 has a zero thousands digit, so the next higher section must
                // end in 零: 10005 gives 五, then 一万 plus 零, making 一万零五.
                needZero = part < 1000;
            } else {
                // An all-zero section between written ones still needs one 零, so 100000005 becomes
                // 一亿零五; with nothing written yet, as in 10000, none is added.
                needZero = result.length() > 0;
            }
            number /= 10000;
            section++;
        }
        String text = result.toString();
        if (text.startsWith(DIGITS[0])) text = text.substring(1);
        if (text.startsWith("一十")) text = text.substring(1);
        return text;
    }

    private static String sectionToChinese(int part) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        // Zeros after a written digit set a flag that writes a single 零 before the next non-zero
        // digit, so trailing zeros add nothing: 1010 gives 一千零一十, and 1000 gives 一千.
        for (int unit = 3; unit >= 0; unit--) {
            int div = (int) Math.pow(10, unit);
            int digit = part / div % 10;
            if (digit == 0) {
                if (sb.length() > 0) zero = true;
            } else {
                if (zero) {
                    sb.append(DIGITS[0]);
                    zero = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[unit]);
            }
        }
        return sb.toString();
    }
}
