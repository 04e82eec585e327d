// Stand-in for Firestore's Aggregation.Average message: the field it runs over.
package firestoreproto;

import com.google.protobuf.B_2;

public final class AverageProto {
    public FieldReferenceProto field;

    public static B_2 newBuilder() {
        return new B_2(new AverageProto());
    }

    public static void setField(AverageProto message, FieldReferenceProto value) {
        message.field = value;
    }
}
