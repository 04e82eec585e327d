// Stand-in for Firestore's remote serializer: encodes a query target for one database.
package serialization;

import firestoreproto.QueryTargetProto;
import firestoreproto.StructuredQueryProto;
import querycore.QueryTarget;

public final class ProtoSerializer {
    public final String databaseName;

    public ProtoSerializer(String databaseName) {
        this.databaseName = databaseName;
    }

    public QueryTargetProto encodeTarget(QueryTarget target) {
        return new QueryTargetProto(databaseName + "/documents", new StructuredQueryProto(target.path));
    }
}
