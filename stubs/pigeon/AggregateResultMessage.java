// Stand-in for the Flutter Firestore plugin's aggregate result.
package pigeon;

public final class AggregateResultMessage {
    public AggregateKind type;
    public String field;
    public Double value;
}
