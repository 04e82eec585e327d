// Stand-in for Firestore's Aggregation.Sum message: the field it runs over.
package firestoreproto;

import com.google.protobuf.B_2;

public final class SumProto {
    public FieldReferenceProto field;

    public static B_2 newBuilder() {
        return new B_2(new SumProto());
    }

    public static void setField(SumProto message, FieldReferenceProto value) {
        message.field = value;
    }
}
