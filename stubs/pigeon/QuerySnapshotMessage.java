// Stand-in for the Flutter Firestore plugin's query snapshot: each document's data by path, and how it was read.
package pigeon;

import firestore.ServerTimestampBehavior;
import java.util.Map;

public final class QuerySnapshotMessage {
    public Map<String, Map<String, Object>> documents;
    public boolean isFromCache;
    public ServerTimestampBehavior serverTimestampBehavior;
}
