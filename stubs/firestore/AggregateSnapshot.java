// Stand-in for Firestore's AggregateQuerySnapshot: the aggregates' values by alias.
package firestore;

import java.util.Map;

public final class AggregateSnapshot {
    private final Map<String, Object> values;

    public AggregateSnapshot(Map<String, Object> values) {
        this.values = values;
    }

    public long getCount() {
        return ((Number) values.get("count")).longValue();
    }

    /**
     * An unrequested field gives null here; Firestore throws IllegalArgumentException.
     */
    public Object get(AggregateFieldBase field) {
        return values.get(field.alias);
    }

    public Number getNumber(AggregateFieldBase field) {
        return (Number) values.get(field.alias);
    }
}
