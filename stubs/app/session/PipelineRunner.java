// Stand-in for Firestore's pipeline execution over the in-memory backend. Each stage is a map
// naming it under "stage": "collection" (with "path") reads a collection, "limit" (with "limit")
// keeps the first rows; any other stage is an error.
package app.session;

import firebase.ServerTime;
import firestore.FirestoreInstance;
import firestore.PipelineOutput;
import firestore.PipelineRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PipelineRunner {
    public static PipelineOutput execute(FirestoreInstance firestore, List<Map<String, Object>> stages, Map<String, Object> options) {
        List<PipelineRow> rows = new ArrayList<>();
        for (Map<String, Object> stage : stages) {
            Object name = stage.get("stage");
            if ("collection".equals(name)) {
                rows = firestore.backend.collection((String) stage.get("path"));
            } else if ("limit".equals(name)) {
                rows = rows.subList(0, Math.min(rows.size(), ((Number) stage.get("limit")).intValue()));
            } else {
                throw new IllegalArgumentException("Unknown pipeline stage: " + name);
            }
        }
        return new PipelineOutput(rows, new ServerTime(System.currentTimeMillis()));
    }
}
