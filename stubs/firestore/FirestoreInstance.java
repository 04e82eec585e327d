// Stand-in for one app's Firestore: its in-memory backend, its named queries and the remote
// connection that reaches the backend over an in-process channel.
package firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import grpcsupport.CallProvider;
import remote.DatastoreClient;
import remote.RemoteConnection;
import remote.RpcConnection;
import serialization.ProtoSerializer;
import workers.WorkerQueue;

import java.util.HashMap;
import java.util.Map;

public final class FirestoreInstance {
    public final Backend backend = new Backend();
    public final Map<String, QueryRef> namedQueries = new HashMap<>();
    public final RemoteConnection remote;

    public FirestoreInstance(String appName) {
        WorkerQueue queue = new WorkerQueue();
        RpcConnection connection = new RpcConnection(new CallProvider(Tasks.forResult(backend), queue), queue);
        ProtoSerializer serializer = new ProtoSerializer("projects/" + appName + "/databases/(default)");
        remote = new RemoteConnection(new DatastoreClient(serializer, connection, queue));
    }

    /** The named query, or null when none is loaded under that name. */
    public Task<QueryRef> getNamedQuery(String name) {
        return Tasks.forResult(namedQueries.get(name));
    }
}
