/*
 * Stand-in: the shrunk name io.realm.t that the decompiled Java code uses for io.realm.Realm.
 * u0 = getDefaultInstance, q0 = executeTransaction, e0 = copyToRealm, o0 = delete, K0 = where.
 */
package io.realm;

public class t extends Realm {

    public interface Transaction {
        void execute(t realm);
    }

    public static t u0() {
        return new t();
    }

    public void q0(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
        }
    }

    public <E> E e0(E object) {
        return copyToRealm(object);
    }

    public void o0(Class<?> clazz) {
        delete(clazz);
    }

    public <E> RealmQuery<E> K0(Class<E> clazz) {
        return where(clazz);
    }
}
