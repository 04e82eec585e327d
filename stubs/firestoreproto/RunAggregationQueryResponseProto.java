// Stand-in for Firestore's RunAggregationQueryResponse message: each aggregate's value by its alias.
package firestoreproto;

import java.util.HashMap;
import java.util.Map;

public final class RunAggregationQueryResponseProto {
    private static final RunAggregationQueryResponseProto DEFAULT = new RunAggregationQueryResponseProto();
    public final Map<String, Object> aggregateFields = new HashMap<>();

    public static RunAggregationQueryResponseProto getDefaultInstance() {
        return DEFAULT;
    }
}
