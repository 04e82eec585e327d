// Stand-in for Firestore's count aggregate.
package firestore;

public final class CountField extends AggregateFieldBase {
    public CountField() {
        super("count", "");
    }
}
