// Stand-in for Firestore's gRPC call provider: the channel (in process, to the backend) and its queue.
package grpcsupport;

import com.google.android.gms.tasks.Task;

import firestore.Backend;
import workers.WorkerQueue;

public final class CallProvider {
    public final Task<Backend> channelTask;
    public final WorkerQueue queue;

    public CallProvider(Task<Backend> channelTask, WorkerQueue queue) {
        this.channelTask = channelTask;
        this.queue = queue;
    }
}
