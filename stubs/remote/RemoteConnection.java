// Stand-in for Firestore's remote store: whether the network is on, and the datastore it talks through.
package remote;

public final class RemoteConnection {
    public boolean networkEnabled = true;
    public final DatastoreClient datastore;

    public RemoteConnection(DatastoreClient datastore) {
        this.datastore = datastore;
    }
}
