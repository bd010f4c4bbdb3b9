/*
 * Stand-in for Realm's RealmResults (see Realm.java): a snapshot of the objects a query found.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = new ArrayList<>(objects);
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, (a, b) -> {
            // A null field value throws NullPointerException here, whereas real Realm orders null
            // values rather than failing.
            int order = ((Comparable<Object>) RealmQuery.valueOf(a, fieldName)).compareTo(RealmQuery.valueOf(b, fieldName));
            return sortOrder == Sort.ASCENDING ? order : -order;
        });
        return new RealmResults<>(clazz, sorted);
    }

    public boolean deleteAllFromRealm() {
        synchronized (Realm.store) {
            List<Object> stored = Realm.store.get(clazz);
            boolean deleted = stored != null && !objects.isEmpty();
            if (stored != null) {
                for (E object : objects) {
                    stored.remove(object);
                }
            }
            objects.clear();
            return deleted;
        }
    }
}
