// Stand-in for the content SDK's reflection helper: looks up a class, then a constructor, method or field, and calls it.
package com.bytedance.sdk.dp.proguard.by;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class y_2 {
    /** The looked-up class; also the target of static calls (null). */
    public final Class<?> type;
    public Object target;
    private Constructor<?> constructor;
    private Method method;
    private Field field;

    private y_2(Class<?> type) {
        this.type = type;
    }

    /** Thrown when a lookup or call fails. */
    public static class a_2 extends RuntimeException {
        public a_2(Throwable cause) {
            super(cause);
        }
    }

    public static y_2 on(String className) {
        try {
            return new y_2(Class.forName(className));
        } catch (Throwable e) {
            throw new a_2(e);
        }
    }

    /** Picks the constructor with the given parameter types. */
    public void constructor(Class<?>... types) {
        try {
            constructor = type.getDeclaredConstructor(types);
            constructor.setAccessible(true);
        } catch (Throwable e) {
            throw new a_2(e);
        }
    }

    /** Creates an instance through the picked constructor. */
    public Object newInstance(Object... args) {
        try {
            return constructor.newInstance(args);
        } catch (Throwable e) {
            throw new a_2(e);
        }
    }

    /** Picks the method with the given name and parameter types. */
    public void method(String name, Class<?>... types) {
        try {
            method = type.getDeclaredMethod(name, types);
            method.setAccessible(true);
        } catch (Throwable e) {
            throw new a_2(e);
        }
    }

    /** Calls the picked method on target (null for a static method). */
    public Object call(Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (Throwable e) {
            throw new a_2(e);
        }
    }

    /** Picks the field with the given name. */
    public void field(String name) {
        try {
            field = type.getDeclaredField(name);
            field.setAccessible(true);
        } catch (Throwable e) {
            throw new a_2(e);
        }
    }

    /** Reads the picked static field. */
    public Object get() {
        try {
            return field.get(target);
        } catch (Throwable e) {
            throw new a_2(e);
        }
    }
}
