// Stand-in for Firestore's Aggregation.Count message, which needs no values here.
package firestoreproto;

public final class CountProto {
    private static final CountProto DEFAULT = new CountProto();

    public static CountProto getDefaultInstance() {
        return DEFAULT;
    }
}
