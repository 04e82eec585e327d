// Stand-in for Firestore's call callbacks; kind 6 sends the request on the opened call and
// completes the source with the response.
package firestore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import remote.RpcConnection;

import java.util.function.Function;

public final class CallbackAdapter implements OnCompleteListener<Function<Object, Object>> {
    public final TaskCompletionSource<Object> source;
    public final Object request;

    public CallbackAdapter(RpcConnection connection, TaskCompletionSource<Object> source, Object request, int kind) {
        this.source = source;
        this.request = request;
    }

    @Override
    public void onComplete(Task<Function<Object, Object>> call) {
        if (!call.isSuccessful()) {
            source.setException(call.getException());
            return;
        }
        try {
            source.setResult(call.getResult().apply(request));
        } catch (RuntimeException e) {
            source.setException(e);
        }
    }
}
