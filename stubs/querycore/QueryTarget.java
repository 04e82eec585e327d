// Stand-in for Firestore's query target.
package querycore;

import java.util.List;

public final class QueryTarget {
    public final String path;
    public final List<String> orderBy;

    public QueryTarget(String path, List<String> orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }
}
