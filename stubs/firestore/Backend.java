// Stand-in for the Firestore server: documents by path, each with its create and update time, and
// RunAggregationQuery (count, sum and average of a numeric field) over one collection.
package firestore;

import firebase.ServerTime;
import firestoreproto.AggregationProto;
import firestoreproto.RunAggregationQueryRequestProto;
import firestoreproto.RunAggregationQueryResponseProto;
import rpc.RpcMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

public final class Backend {
    private final Map<String, PipelineRow> documents = new TreeMap<>();

    public synchronized void set(String path, Map<String, Object> fields) {
        PipelineRow old = documents.get(path);
        ServerTime now = new ServerTime(System.currentTimeMillis());
        documents.put(path, new PipelineRow(new DocRef(path), old != null ? old.createTime : now, now, fields));
    }

    /** The documents directly under the collection at path, in path order. */
    public synchronized List<PipelineRow> collection(String path) {
        List<PipelineRow> rows = new ArrayList<>();
        for (PipelineRow row : documents.values()) {
            String docPath = row.reference.getPath();
            if (docPath.startsWith(path + "/") && docPath.indexOf('/', path.length() + 1) < 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Opens a call: a function from request to response. */
    public Function<Object, Object> newCall(RpcMethod method) {
        // Only RunAggregationQuery is served here. Any other method throws, where the Firestore
        // server answers each of its methods.
        if (!method.fullMethodName.equals("google.firestore.v1.Firestore/RunAggregationQuery")) {
            throw new UnsupportedOperationException("Unimplemented method: " + method.fullMethodName);
        }
        return request -> runAggregationQuery((RunAggregationQueryRequestProto) request);
    }

    private RunAggregationQueryResponseProto runAggregationQuery(RunAggregationQueryRequestProto request) {
        List<PipelineRow> rows = collection(request.structuredAggregationQuery.structuredQuery.collectionId);
        RunAggregationQueryResponseProto response = new RunAggregationQueryResponseProto();
        for (AggregationProto aggregation : request.structuredAggregationQuery.aggregations) {
            Object value = (long) rows.size();
            if (aggregation.count == null) {
                String field = (aggregation.sum != null ? aggregation.sum.field : aggregation.avg.field).fieldPath;
                double total = 0;
                int count = 0;
                for (PipelineRow row : rows) {
                    Object fieldValue = row.fields.get(field);
                    if (fieldValue instanceof Number) {
                        total += ((Number) fieldValue).doubleValue();
                        count++;
                    }
                }
                // An average over no numeric values has no value.
                value = aggregation.sum != null ? (Object) total : count == 0 ? null : total / count;
            }
            response.aggregateFields.put(aggregation.alias, value);
        }
        return response;
    }
}
