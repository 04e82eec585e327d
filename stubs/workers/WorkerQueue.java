// Stand-in for Firestore's async queue: one worker thread that runs its tasks in order.
package workers;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class WorkerQueue {
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firestore-worker");
        thread.setDaemon(true);
        return thread;
    });
}
