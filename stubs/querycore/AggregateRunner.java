// Stand-in for Firestore's client as an aggregate query reaches it.
package querycore;

import firestore.FirestoreInstance;

public final class AggregateRunner {
    public final FirestoreInstance client;

    public AggregateRunner(FirestoreInstance client) {
        this.client = client;
    }
}
