package app.filter;

import app.session.ResultChecks;
import collections.CollectionSizes;
import continuations.Resumable;
import coroutine.SuspendBlock;
import functions.BinaryFunction;
import results.VoidValue;
import store.prefs.ConfigEntry;
import store.prefs.ConfigSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class KeySetPredicate extends SuspendBlock implements BinaryFunction {
    public final Set allowedKeys;
    public Object receiver;

    public KeySetPredicate(Set set, Resumable continuation) {
        super(2, continuation);
        this.allowedKeys = set;
    }

    @Override
    public final Object invoke(Object configSnapshot, Object continuation) {
        return ((KeySetPredicate) create((ConfigSnapshot) configSnapshot, (Resumable) continuation)).invokeSuspend(VoidValue.INSTANCE);
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        KeySetPredicate predicate = new KeySetPredicate(this.allowedKeys, continuation);
        predicate.receiver = obj;
        return predicate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.checkResult(obj);

        Set receiver = ((ConfigSnapshot) this.receiver).toMap().keySet();
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(receiver, 10));
        Iterator rt = receiver.iterator();
        while (rt.hasNext()) {
            arrayList.add(((ConfigEntry) rt.next()).name);
        }
        // MATCH_ALL is a sentinel set that always matches
        Set keys = this.allowedKeys;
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
