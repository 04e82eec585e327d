/*
 * Static wrappers. trim strips leading and trailing characters up to the space character and
 * returns a String. replace swaps every literal occurrence.
 */
package text;

public final class StringUtils {
    public static CharSequence trim(CharSequence text) {
        return text.toString().trim();
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
