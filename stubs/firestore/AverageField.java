// Stand-in for Firestore's average aggregate.
package firestore;

public final class AverageField extends AggregateFieldBase {
    public AverageField(String fieldPath, String operator) {
        super(operator, fieldPath);
    }
}
