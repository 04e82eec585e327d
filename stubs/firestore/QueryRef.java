// Stand-in for a Firestore query as a named query gives it: the documents of one collection.
package firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class QueryRef {
    public final Backend backend;
    public final String collection;

    public QueryRef(Backend backend, String collection) {
        this.backend = backend;
        this.collection = collection;
    }

    /** Reads the backend; it also serves as the local cache, so CACHE reads it and says so. */
    public Task<QueryResult> get(Source source) {
        return Tasks.forResult(new QueryResult(backend.collection(collection), source == Source.CACHE));
    }
}
