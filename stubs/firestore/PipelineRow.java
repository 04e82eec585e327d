// Stand-in for Firestore's pipeline result: one document with its times. The backend keeps its
// documents in this form too.
package firestore;

import firebase.ServerTime;

import java.util.Map;

public final class PipelineRow {
    public final DocRef reference;
    public final ServerTime createTime;
    public final ServerTime updateTime;
    public final Map<String, Object> fields;
    public final ValueConverter converter = ValueConverter.INSTANCE;

    public PipelineRow(DocRef reference, ServerTime createTime, ServerTime updateTime, Map<String, Object> fields) {
        this.reference = reference;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.fields = fields;
    }
}
