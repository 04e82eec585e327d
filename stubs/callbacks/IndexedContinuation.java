// Stand-in for the Firestore SDK's numbered continuations. 13 opens a call for the method on the
// channel; 12 turns a RunAggregationQuery response's aggregate_N values back into the caller's aliases.
package callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import firestore.Backend;
import firestoreproto.RunAggregationQueryResponseProto;
import rpc.RpcMethod;

import java.util.HashMap;
import java.util.Map;

public final class IndexedContinuation implements Continuation<Object, Object> {
    public final int kind;
    public final Object value;

    public IndexedContinuation(int kind, Object owner, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object then(Task<Object> task) {
        if (kind == 13) {
            return Tasks.forResult(((Backend) task.getResult()).newCall((RpcMethod) value));
        }
        Map<String, String> aliases = (Map<String, String>) value;
        Map<String, Object> result = new HashMap<>();
        ((RunAggregationQueryResponseProto) task.getResult()).aggregateFields
                .forEach((key, aggregate) -> result.put(aliases.get(key), aggregate));
        return result;
    }
}
