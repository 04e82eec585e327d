// Stand-in for Firestore's StructuredQuery message: the collection it reads.
package firestoreproto;

public final class StructuredQueryProto {
    public final String collectionId;

    public StructuredQueryProto(String collectionId) {
        this.collectionId = collectionId;
    }
}
