// Stand-in for the Flutter Firestore plugin's helpers: blocking waits, the cached
// RunAggregationQuery method, and conversions of read options and snapshots.
package firestoreproto;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import firestore.PipelineRow;
import firestore.QueryResult;
import firestore.ServerTimestampBehavior;
import firestore.Source;
import pigeon.QuerySnapshotMessage;
import rpc.RpcMethod;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class FirestoreSupport {
    public static volatile RpcMethod runAggregationQueryMethod;

    public static <T> T await(Task<T> task) throws Exception {
        return Tasks.await(task);
    }

    public static <T> Task<T> forFailure(Exception e) {
        return Tasks.forException(e);
    }

    public static Source toSource(String source) {
        return "server".equals(source) ? Source.SERVER : "cache".equals(source) ? Source.CACHE : Source.DEFAULT;
    }

    public static ServerTimestampBehavior toServerTimestampBehavior(String behavior) {
        return behavior == null ? ServerTimestampBehavior.NONE : ServerTimestampBehavior.valueOf(behavior.toUpperCase(Locale.ROOT));
    }

    public static QuerySnapshotMessage toPigeonSnapshot(QueryResult result, ServerTimestampBehavior behavior) {
        QuerySnapshotMessage message = new QuerySnapshotMessage();
        message.documents = new LinkedHashMap<>();
        for (PipelineRow row : result.documents) {
            message.documents.put(row.reference.getPath(), row.converter.toMap(row.fields));
        }
        message.isFromCache = result.fromCache;
        message.serverTimestampBehavior = behavior;
        return message;
    }
}
