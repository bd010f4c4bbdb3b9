/*
 * Stand-in for Realm (io.realm:realm-android-library), whose native library does not load on a
 * JVM: one in-memory store shared by every instance, holding the objects copied into it by class.
 * Members are the ones the app calls.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static final Map<Class<?>, List<Object>> store = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * A transaction that throws leaves its changes in the store, whereas real Realm cancels them.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
        }
    }

    /**
     * This stores and returns the very object passed in, so later changes to it show in the store,
     * whereas real Realm returns a managed copy.
     */
    public <E> E copyToRealm(E object) {
        synchronized (store) {
            List<Object> objects = store.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(object.getClass(), objects);
            }
            objects.add(object);
        }
        return object;
    }

    public void delete(Class<?> clazz) {
        synchronized (store) {
            store.remove(clazz);
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            List<E> objects = new ArrayList<>();
            List<Object> stored = store.get(clazz);
            if (stored != null) {
                for (Object o : stored) {
                    objects.add(clazz.cast(o));
                }
            }
            return new RealmQuery<>(clazz, objects);
        }
    }

    public void close() {
    }
}
