// Stand-in for the Flutter Firestore plugin's aggregate request: its kind, and the field for a sum or an average.
package pigeon;

public final class AggregateQueryMessage {
    public AggregateKind type;
    public String field;
}
