// Stand-in for Firestore's StructuredAggregationQuery message.
package firestoreproto;

import com.google.protobuf.B_2;

import java.util.ArrayList;
import java.util.List;

public final class StructuredAggregationQueryProto {
    public StructuredQueryProto structuredQuery;
    public final List<AggregationProto> aggregations = new ArrayList<>();

    public static B_2 newBuilder() {
        return new B_2(new StructuredAggregationQueryProto());
    }

    public static void setStructuredQuery(StructuredAggregationQueryProto message, StructuredQueryProto value) {
        message.structuredQuery = value;
    }

    /**
     * Null elements are added here; protobuf's addAll throws NullPointerException.
     */
    public static void addAllAggregations(StructuredAggregationQueryProto message, Iterable<AggregationProto> values) {
        values.forEach(message.aggregations::add);
    }
}
