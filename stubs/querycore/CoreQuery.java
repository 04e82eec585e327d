// Stand-in for Firestore's core query: a collection and its ordering; its target is built once, by the caller.
package querycore;

import java.util.List;

public final class CoreQuery {
    public final String path;
    public final List<String> ordering;
    public QueryTarget target;

    public CoreQuery(String path, List<String> ordering) {
        this.path = path;
        this.ordering = ordering;
    }

    public QueryTarget toTarget(List<String> ordering) {
        return new QueryTarget(path, ordering);
    }
}
