package unnamed;

/**
 * Small string helpers: strip control characters from device text, count a substring, parse
 * numbers without exceptions.
 */
public class StringUtils {

    /** The text without ISO control characters (NUL padding, CR, LF, ...); null gives "". */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isISOControl(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /** Non-overlapping occurrences of part in text; 0 when either is null or part is empty. */
    public static int countOccurrences(String text, String part) {
        if (text == null || part == null || part.isEmpty()) {
            return 0;
        }
        int count = 0;
        int index = text.indexOf(part);
        while (index >= 0) {
            count++;
            index = text.indexOf(part, index + part.length());
        }
        return count;
    }

    /** Double.valueOf(text), or null when text is null or not a number. */
    public static Double parseDoubleOrNull(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Long.valueOf(text), or null when text is null or not a decimal long. */
    public static Long parseLongOrNull(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
