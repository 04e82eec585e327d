// Stand-in for Firestore's user-data converter: turns a document's fields into a plain map.
package firestore;

import java.util.HashMap;
import java.util.Map;

public final class ValueConverter {
    public static final ValueConverter INSTANCE = new ValueConverter();

    public HashMap<String, Object> toMap(Map<String, Object> fields) {
        return new HashMap<>(fields);
    }
}
