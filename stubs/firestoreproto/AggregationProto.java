// Stand-in for Firestore's StructuredAggregationQuery.Aggregation message: one of count, sum or avg, under an alias.
package firestoreproto;

import com.google.protobuf.B_2;

/**
 * Unlike the protobuf oneof, setting count, sum or avg here keeps the others.
 */
public final class AggregationProto {
    public CountProto count;
    public SumProto sum;
    public AverageProto avg;
    public String alias;

    public static B_2 newBuilder() {
        return new B_2(new AggregationProto());
    }

    public static void setCount(AggregationProto message, CountProto value) {
        message.count = value;
    }

    public static void setSum(AggregationProto message, SumProto value) {
        message.sum = value;
    }

    public static void setAvg(AggregationProto message, AverageProto value) {
        message.avg = value;
    }

    public static void setAlias(AggregationProto message, String value) {
        message.alias = value;
    }
}
