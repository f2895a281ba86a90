package app.reflect;

import java.lang.reflect.Field;

/**
 * Reads the private fields of an ad SDK's objects by reflection, one step at a time:
 * wrap(ad).getField(name).getField(name).cast(Type.class). A missing step wraps null.
 */
public final class FieldAccess {
    /** The wrapped object (the gatherers read it under these three names). */
    public final Object value;
    public final Object raw;
    public final Object wrapped;

    private FieldAccess(Object o) {
        value = o;
        raw = o;
        wrapped = o;
    }

    public static FieldAccess wrap(Object o) {
        return new FieldAccess(o);
    }

    /** The field [name] of the object, searched up its class chain; a wrapped null if absent. */
    public FieldAccess getField(String name) {
        if (value == null || name == null) {
            return wrap(null);
        }
        for (Class<?> c = value.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return wrap(f.get(value));
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (Exception e) {
                return wrap(null);
            }
        }
        return wrap(null);
    }

    /** The first field holding an instance of [type]; null when there is none. */
    public FieldAccess findFieldOfType(Class<?> type) {
        if (value == null || type == null) {
            return null;
        }
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                try {
                    f.setAccessible(true);
                    Object v = f.get(value);
                    if (type.isInstance(v)) {
                        return wrap(v);
                    }
                } catch (Exception ignored) {
                    // next field
                }
            }
        }
        return null;
    }

    public Object cast(Class<?> type) {
        return type != null && type.isInstance(value) ? value : null;
    }

    public String asString() {
        return value == null ? null : value.toString();
    }

    public static Class<?> classForName(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The class of [o] that sits right below Object in its chain (where obfuscated SDKs keep their fields). */
    public static Class<?> findClassBelowBaseOf(Object o) {
        Class<?> c = o.getClass();
        while (c.getSuperclass() != null && c.getSuperclass() != Object.class) {
            c = c.getSuperclass();
        }
        return c;
    }
}
