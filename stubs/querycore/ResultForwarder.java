// Stand-in for the Firestore SDK's listener that hands a task's outcome on to a source.
package querycore;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultForwarder implements OnSuccessListener<Object>, OnFailureListener {
    public final TaskCompletionSource<Object> source;

    public ResultForwarder(TaskCompletionSource<Object> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(Object result) {
        source.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        source.setException(e);
    }
}
