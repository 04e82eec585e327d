// Stand-in for Firestore's AggregateField: an operator over a field path, named by its alias.
package firestore;

public abstract class AggregateFieldBase {
    public final String alias;
    private final String fieldPath;

    protected AggregateFieldBase(String operator, String fieldPath) {
        this.alias = fieldPath.isEmpty() ? operator : operator + "_" + fieldPath;
        this.fieldPath = fieldPath;
    }

    public String getFieldPath() {
        return fieldPath;
    }
}
