// Stand-in for Firestore's read source.
package firestore;

public enum Source {
    DEFAULT, SERVER, CACHE
}
