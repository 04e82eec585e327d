// Stand-in for Firestore's DocumentReference.
package firestore;

public final class DocRef {
    private final String path;

    public DocRef(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
