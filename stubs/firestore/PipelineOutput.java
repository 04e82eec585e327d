// Stand-in for Firestore's pipeline snapshot: the rows and when the pipeline ran.
package firestore;

import firebase.ServerTime;

import java.util.List;

public final class PipelineOutput {
    public final List<PipelineRow> results;
    public final ServerTime executionTime;

    public PipelineOutput(List<PipelineRow> results, ServerTime executionTime) {
        this.results = results;
        this.executionTime = executionTime;
    }
}
