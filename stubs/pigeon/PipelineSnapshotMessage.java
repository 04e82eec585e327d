// Stand-in for the Flutter Firestore plugin's pipeline snapshot.
package pigeon;

import java.util.List;

public final class PipelineSnapshotMessage {
    public List<PipelineResultMessage> results;
    public Long executionTime;
}
