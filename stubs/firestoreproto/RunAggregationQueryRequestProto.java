// Stand-in for Firestore's RunAggregationQueryRequest message.
package firestoreproto;

import com.google.protobuf.B_2;

public final class RunAggregationQueryRequestProto {
    private static final RunAggregationQueryRequestProto DEFAULT = new RunAggregationQueryRequestProto();
    public String parent;
    public StructuredAggregationQueryProto structuredAggregationQuery;

    public static B_2 newBuilder() {
        return new B_2(new RunAggregationQueryRequestProto());
    }

    /**
     * This default instance stays writable here, unlike protobuf's immutable default instance.
     */
    public static RunAggregationQueryRequestProto getDefaultInstance() {
        return DEFAULT;
    }

    public static void setParent(RunAggregationQueryRequestProto message, String value) {
        message.parent = value;
    }

    public static void setStructuredAggregationQuery(RunAggregationQueryRequestProto message, StructuredAggregationQueryProto value) {
        message.structuredAggregationQuery = value;
    }
}
