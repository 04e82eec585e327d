// Stand-in for Firestore's QuerySnapshot.
package firestore;

import java.util.List;

public final class QueryResult {
    public final List<PipelineRow> documents;
    public final boolean fromCache;

    public QueryResult(List<PipelineRow> documents, boolean fromCache) {
        this.documents = documents;
        this.fromCache = fromCache;
    }
}
