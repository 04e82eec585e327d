// Stand-in for the Firestore SDK's list of an aggregate query's fields.
package collections;

import firestore.AggregateFieldBase;

import java.util.ArrayList;

public final class AggregateList extends ArrayList<AggregateFieldBase> {
}
