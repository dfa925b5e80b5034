/*
 * Finds a static method by its name and argument count, caches it, and invokes it with the given
 * arguments.
 */
package app.crash.reflect;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Calls methods by name through reflection, keeping each method found. */
public final class ReflectCache {
    public static final Map<String, Method> methodCache = new ConcurrentHashMap<>();

    public static Object invokeStatic(Class<?> clazz, String name, Object[] args) throws Exception {
        // Keys look like "a.B#run/2", so overloads with the same count share one entry and the
        // first match the loop finds wins.
        String key = clazz.getName() + "#" + name + "/" + args.length;
        Method method = methodCache.get(key);
        if (method == null) {
            for (Method m : clazz.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    method = m;
                    break;
                }
            }
            if (method == null) {
                throw new NoSuchMethodException(key);
            }
            method.setAccessible(true);
            methodCache.put(key, method);
        }
        // A null receiver works only for static methods; an instance method found here fails when
        // it is invoked.
        return method.invoke(null, args);
    }
}
