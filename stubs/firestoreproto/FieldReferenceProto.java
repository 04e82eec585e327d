// Stand-in for Firestore's FieldReference message.
package firestoreproto;

import com.google.protobuf.B_2;

public final class FieldReferenceProto {
    public String fieldPath;

    public static B_2 newBuilder() {
        return new B_2(new FieldReferenceProto());
    }

    /**
     * Null is stored; protobuf throws NullPointerException.
     */
    public static void setFieldPath(FieldReferenceProto message, String value) {
        message.fieldPath = value;
    }
}
