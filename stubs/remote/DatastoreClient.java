// Stand-in for Firestore's datastore: its serializer, its connection and its worker queue.
package remote;

import serialization.ProtoSerializer;
import workers.WorkerQueue;

public final class DatastoreClient {
    public final ProtoSerializer serializer;
    public final RpcConnection connection;
    public final WorkerQueue workerQueue;

    public DatastoreClient(ProtoSerializer serializer, RpcConnection connection, WorkerQueue workerQueue) {
        this.serializer = serializer;
        this.connection = connection;
        this.workerQueue = workerQueue;
    }
}
