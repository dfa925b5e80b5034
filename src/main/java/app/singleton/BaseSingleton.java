/*
 * Keeps one lazily created instance per subclass in a shared map, built by reflection through the
 * subclass's no-argument constructor, with getInstance synchronized on the class.
 */
package app.singleton;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSingleton {
    // One cached instance per subclass.
    public static final class InstanceHolder {
        public static Map<Class<? extends BaseSingleton>, BaseSingleton> instances = new HashMap<Class<? extends BaseSingleton>, BaseSingleton>();
    }

    public static synchronized <E extends BaseSingleton> BaseSingleton getInstance(Class<E> clazz) {
        if (InstanceHolder.instances.containsKey(clazz)) {
            return InstanceHolder.instances.get(clazz);
        }
        BaseSingleton baseSingleton = null;
        try {
            // On failure the exception is printed and null is returned without caching, so a later
            // call tries again.
            baseSingleton = clazz.newInstance();
            InstanceHolder.instances.put(clazz, baseSingleton);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return baseSingleton;
    }
}
