package com.cn.jalnevan.util.improve;

import java.lang.reflect.Field;

/**
 * 反射工具.
 */
public class ClassUtil {

    /**
     * Reads a field, private ones included, declared by the object's class or any superclass.
     *
     * @throws NoSuchFieldException when no class in the hierarchy declares the field
     */
    public static Object getFieldValue(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
