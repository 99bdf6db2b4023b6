package com.ixsazo.iot.ch.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input format checks used by the login, register, share and parameter screens. Every check
 * returns false for null or empty input, except containsEmoji, which then finds nothing.
 */
public class FormatCheckUtil {

    /**
     * 6 to 20 characters with at least two of: digits, letters, other characters. The same rule
     * RegisterActivityNew applies by counting HasDigit, judgeContainsStr and isSpecialChar.
     */
    public static final String PASSWORD_REG = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$).{6,20}$";

    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    private static final String MOBILE_REG = "^1[3-9]\\d{9}$";

    private static final String EMAIL_REG = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    /** Optional sign, digits, optional fraction: "12", "-3.5", "+0.25". */
    private static final String NUMBER_REG = "^[-+]?\\d+(\\.\\d+)?$";

    /** 6-50 characters of Chinese, letters, digits or underscore; must not start with a digit or underscore. */
    private static final String USER_NAME_REG = "^[a-zA-Z\\u4e00-\\u9fa5][a-zA-Z0-9_\\u4e00-\\u9fa5]{5,49}$";

    public static boolean isMobileNO(String mobile) {
        return checkPattern(MOBILE_REG, mobile);
    }

    /**
     * The phone check used when sharing a device: the same rule as isMobileNO, with surrounding
     * spaces ignored.
     */
    public static boolean checkPhone(String phone) {
        return phone != null && isMobileNO(phone.trim());
    }

    public static boolean isEmail(String email) {
        return checkPattern(EMAIL_REG, email);
    }

    public static boolean isNumber(String str) {
        return checkPattern(NUMBER_REG, str);
    }

    public static boolean isUserName(String userName) {
        return checkPattern(USER_NAME_REG, userName);
    }

    /** Whole-string match of input against regex. */
    public static boolean checkPattern(String regex, String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        return Pattern.matches(regex, input);
    }

    /** True when the text holds at least one digit. */
    public static boolean HasDigit(String content) {
        return content != null && Pattern.compile("[0-9]").matcher(content).find();
    }

    /** True when the text holds at least one ASCII letter. */
    public static boolean judgeContainsStr(String content) {
        return content != null && Pattern.compile("[a-zA-Z]").matcher(content).find();
    }

    /** True when the text holds at least one character that is neither an ASCII letter nor a digit. */
    public static boolean isSpecialChar(String content) {
        return content != null && Pattern.compile("[^a-zA-Z0-9]").matcher(content).find();
    }

    /** True when the text holds an emoji (see ContainsEmojiEditText.isEmoji). */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * Emoji and pictographs: the supplementary emoji blocks, the BMP symbol and dingbat blocks
     * that render as emoji, and the joiners and selectors that build emoji sequences. CJK
     * characters, letter-like symbols such as ℃ and ℉, and punctuation are not emoji.
     */
    public static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F)
                || codePoint == 0x200D || codePoint == 0x20E3
                || codePoint == 0x3030 || codePoint == 0x303D
                || codePoint == 0x3297 || codePoint == 0x3299
                || codePoint == 0x00A9 || codePoint == 0x00AE || codePoint == 0x2122;
    }
}
