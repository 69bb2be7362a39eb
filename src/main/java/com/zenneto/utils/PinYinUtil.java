package com.zenneto.utils;

import android.icu.text.Transliterator;

/**
 * Pinyin of a name (lower case, without tones or spaces) for sorting contacts.
 */
public class PinYinUtil {

    private static Transliterator transliterator;

    public static synchronized String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text).replace(" ", "");
    }
}
