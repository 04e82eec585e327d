// Stand-in for Firestore's gRPC connection: its call provider and its queue.
package remote;

import grpcsupport.CallProvider;
import workers.WorkerQueue;

public final class RpcConnection {
    public final CallProvider callProvider;
    public final WorkerQueue asyncQueue;

    public RpcConnection(CallProvider callProvider, WorkerQueue asyncQueue) {
        this.callProvider = callProvider;
        this.asyncQueue = asyncQueue;
    }
}
