/*
 * Stand-in: the shrunk name io.realm.j0 that the decompiled Java code uses for io.realm.RealmResults
 * (see Realm.java). h = sort, d = deleteAllFromRealm.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class j0<E> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> objects;

    j0(Class<E> clazz, List<E> objects) {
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
    public j0<E> h(String fieldName, m0 sortOrder) {
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, (a, b) -> {
            int order = ((Comparable<Object>) RealmQuery.valueOf(a, fieldName)).compareTo(RealmQuery.valueOf(b, fieldName));
            return sortOrder == m0.ASCENDING ? order : -order;
        });
        return new j0<>(clazz, sorted);
    }

    public boolean d() {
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
