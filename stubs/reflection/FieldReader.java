// Stand-in for the TLS library's reflective field reader: a field's value by name, searched up the class
// chain, or null when there is no such field or its value is not of the asked type.
package reflection;

import java.lang.reflect.Field;

public final class FieldReader {
    private FieldReader() {
    }

    public static <T> T readFieldOrNull(Object instance, Class<T> fieldType, String fieldName) {
        for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(instance);
                return fieldType.isInstance(value) ? fieldType.cast(value) : null;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
