// Stand-in for Firestore's Target.QueryTarget message: the parent resource and the query under it.
package firestoreproto;

public final class QueryTargetProto {
    private final String parent;
    private final StructuredQueryProto structuredQuery;

    public QueryTargetProto(String parent, StructuredQueryProto structuredQuery) {
        this.parent = parent;
        this.structuredQuery = structuredQuery;
    }

    public String getParent() {
        return parent;
    }

    public StructuredQueryProto getStructuredQuery() {
        return structuredQuery;
    }
}
