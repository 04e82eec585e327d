/*
 * Checks that the whole string is unsigned digits with an optional dot and more digits. "-1",
 * ".5", "1." and "" all fail, and a null argument throws.
 */
package text;

public final class NumberUtils {
    /** True for a plain decimal number such as "7" or "1.25". */
    public static boolean isNumeric(String text) {
        return text.matches("[0-9]+(\\.[0-9]+)?");
    }
}
