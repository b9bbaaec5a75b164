/*
 * Android calls filter on each edit. It drops surrogate halves, OTHER_SYMBOL characters, U+200D
 * and U+FE0F from the inserted text, then trims what is left to the space that maxLength leaves.
 */
package com.cytaren.base.utils.edit;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji (and other symbols outside the basic plane) out of a text field and holds the text
 * to maxLength characters.
 */
public class EmojiInputFilter implements InputFilter {

    private final int maxLength;

    public EmojiInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL || c == '\u200d' || c == '\ufe0f') {
                continue;
            }
            kept.append(c);
        }
        // Room counts only the text outside the range being replaced. For example, maxLength 10,
        // dest length 8 and 2 characters replaced gives 10 - 6 = 4.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        // Returning null keeps the original source, spans included, when nothing was dropped or
        // trimmed.
        return kept.length() == end - start ? null : kept;
    }
}
