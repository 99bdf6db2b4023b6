/*
 * Turns Chinese text into pinyin with pinyin4j, either as uppercase initials per character or as
 * full lowercase syllables without tones, leaving other characters as they are. Each method builds
 * a fresh output format and walks the input one char at a time.
 */
package com.ixsazo.iot.ch.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 转拼音
 */
public class PinyinUtils {

    /**
     * 汉字转换位汉语拼音首字母，英文字符不变
     *
     * @param chines 汉字
     * @return 拼音
     */
    public static String converterToFirstSpell(String chines) {
        // Builds initials, so 北京 abc gives BJ abc. Null input throws when its chars are read.
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // For a character above 128 that is not Chinese, pinyin4j returns null, and the
            // character is copied unchanged. Characters with several readings use only the first.
            if (nameChar[i] > 128) {
                try {
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    pinyinName += pinyin != null ? pinyin[0].charAt(0) : nameChar[i];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // If the library throws, the character is dropped and the loop goes on.
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }

    /**
     * 获取汉字串拼音首字母，英文字符不变
     *
     * @param chines 汉字串
     * @return 汉语拼音首字母
     */
    public static String getAlpha(String chines) {
        // Same steps and output as converterToFirstSpell.
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    pinyinName += pinyin != null ? pinyin[0].charAt(0) : nameChar[i];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }

    /**
     * 获取汉字串拼音，英文字符不变
     *
     * @param chinese 汉字串
     * @return 汉语拼音
     */
    public static String getPingYin(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] input;
        // Null, empty or the literal text null give *. Blank input is trimmed to nothing and gives
        // an empty string.
        if (chinese == null || chinese.length() <= 0 || "null".equals(chinese)) {
            return "*";
        }
        input = chinese.trim().toCharArray();
        String output = "";
        try {
            for (int i = 0; i < input.length; i++) {
                // Only chars from U+4E00 to U+9FA5 are converted; letters, digits and other
                // symbols are copied.
                if (java.lang.Character.toString(input[i]).matches(
                        "[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            input[i], format);
                    // Only the first reading is used, and syllables join with no separator, so 北京
                    // gives beijing. With the WITH_V setting ü is written v, so 绿 gives lv.
                    output += temp[0];
                } else
                    output += java.lang.Character.toString(input[i]);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // An exception ends the whole loop, so the text converted so far is returned.
            e.printStackTrace();
        }
        return output;
    }
}
