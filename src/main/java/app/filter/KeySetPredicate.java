/*
 * Checks a DataStore Preferences snapshot against a set of required key names as a two-argument
 * suspend lambda. invoke builds a fresh instance through create, storing the snapshot as receiver,
 * then runs invokeSuspend. That step lists the snapshot's key names and returns TRUE when the set
 * is the MATCH_ALL sentinel or any name is missing, FALSE otherwise.
 */
package app.filter;

import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class KeySetPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Set allowedKeys;
    public Object receiver;

    public KeySetPredicate(Set set, Continuation continuation) {
        super(2, continuation);
        this.allowedKeys = set;
    }

    @Override
    public final Object invoke(Object configSnapshot, Object continuation) {
        // Each call gets its own instance, so receiver is never shared between snapshots.
        return ((KeySetPredicate) create((Preferences) configSnapshot, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        KeySetPredicate predicate = new KeySetPredicate(this.allowedKeys, continuation);
        predicate.receiver = obj;
        return predicate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        Set receiver = ((Preferences) this.receiver).asMap().keySet();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(receiver, 10));
        Iterator rt = receiver.iterator();
        while (rt.hasNext()) {
            arrayList.add(((Preferences.Key) rt.next()).getName());
        }
        // MATCH_ALL is a sentinel set that always matches
        Set keys = this.allowedKeys;
        // Compared by reference, so only that exact object matches everything; an equal set is
        // still checked key by key.
        if (keys == KeySets.MATCH_ALL) {
            return Boolean.TRUE;
        }
        // true as soon as one of the keys is missing from the snapshot
        for (Object key : keys) {
            if (!arrayList.contains((String) key)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
