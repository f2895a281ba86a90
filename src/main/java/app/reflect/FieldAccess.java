package app.reflect;

import java.lang.reflect.Field;

/**
 * Reads fields of an object by reflection (an ad SDK object whose details are gathered): each step
 * wraps the field's value, or null when the object or the field is missing.
 */
public final class FieldAccess {
    public final Object wrapped;

    private FieldAccess(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static FieldAccess wrap(Object o) {
        return new FieldAccess(o);
    }

    /** The value of the field [name] (declared by the object's class or a superclass). */
    public FieldAccess getField(String name) {
        if (wrapped == null) {
            return new FieldAccess(null);
        }
        for (Class<?> c = wrapped.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return new FieldAccess(field.get(wrapped));
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return new FieldAccess(null);
            }
        }
        return new FieldAccess(null);
    }

    public String asString() {
        return wrapped == null ? null : wrapped.toString();
    }
}
