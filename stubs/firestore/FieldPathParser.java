// Stand-in for Firestore's field path parsing: dot-separated, with no empty segment.
package firestore;

public final class FieldPathParser {
    public static String parse(String path) {
        // Only empty segments are rejected here. Firestore's parser also rejects the characters ~
        // * / [ ] in a dot-separated path.
        for (String segment : path.split("\\.", -1)) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid field path (" + path + "): no segment may be empty");
            }
        }
        return path;
    }
}
