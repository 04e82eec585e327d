/*
 * Throws NullPointerException naming the parameter when the value is null. The message has the
 * form Kotlin uses for a non-null parameter.
 */
package kotlinsupport;

public final class StringChecks {
    public static void checkNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
