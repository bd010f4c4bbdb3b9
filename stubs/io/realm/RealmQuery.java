/*
 * Stand-in for Realm's RealmQuery (see Realm.java): filters a snapshot of the stored objects of
 * one class. A field is read through its getter (get/is + name without leading underscores) or,
 * failing that, the field of that name.
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private final Class<E> clazz;
    private List<E> objects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    /**
     * An unknown field name throws only when there is an object to read it from, whereas real
     * Realm checks the name against its schema even when nothing is stored.
     */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> matching = new ArrayList<>();
        for (E object : objects) {
            Object fieldValue = valueOf(object, fieldName);
            if (fieldValue == null ? value == null : fieldValue.equals(value)) {
                matching.add(object);
            }
        }
        objects = matching;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, objects);
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    static Object valueOf(Object object, String fieldName) {
        String name = fieldName.replaceFirst("^_+", "");
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (String getter : new String[] {"get" + suffix, "is" + suffix}) {
                try {
                    Method method = c.getDeclaredMethod(getter);
                    method.setAccessible(true);
                    return method.invoke(object);
                } catch (NoSuchMethodException e) {
                    // try the next form
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(fieldName, e);
                }
            }
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(fieldName, e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass());
    }
}
