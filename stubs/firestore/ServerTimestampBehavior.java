// Stand-in for Firestore's choice of how pending server timestamps read.
package firestore;

public enum ServerTimestampBehavior {
    NONE, ESTIMATE, PREVIOUS
}
