// Stand-in for Firestore's sum aggregate.
package firestore;

public final class SumField extends AggregateFieldBase {
    public SumField(String fieldPath, String operator) {
        super(operator, fieldPath);
    }
}
