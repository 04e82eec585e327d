// Stand-in for Firestore's error codes.
package firestore;

public enum ErrorCode {
    /**
     * Only UNAVAILABLE is here, out of the many codes in Firestore's exception code enum.
     */
    UNAVAILABLE
}
