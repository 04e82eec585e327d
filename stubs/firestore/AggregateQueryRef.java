// Stand-in for Firestore's AggregateQuery: get() runs the remote aggregation (TaskRunnable's
// default case) on the client's worker queue.
package firestore;

import app.background.TaskRunnable;
import collections.AggregateList;
import querycore.AggregateRunner;
import querycore.CoreQuery;
import tasks.ResultExecutors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class AggregateQueryRef {
    public final AggregateRunner runner;
    public final CoreQuery query;
    public final AggregateList fields;

    public AggregateQueryRef(AggregateRunner runner, CoreQuery query, AggregateList fields) {
        this.runner = runner;
        this.query = query;
        this.fields = fields;
    }

    /**
     * Takes no AggregateSource, unlike Firestore's get, which requires one.
     */
    public Task<AggregateSnapshot> get() {
        TaskCompletionSource<Map<String, Object>> source = new TaskCompletionSource<>();
        runner.client.remote.datastore.workerQueue.executor.execute(new TaskRunnable(runner, query, fields, source, 5));
        return source.getTask().continueWith(ResultExecutors.defaultExecutor, task -> new AggregateSnapshot(task.getResult()));
    }
}
