/*
 * Static lookup tables for routing, shared across the process.
 */
package app.router.registry;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** The router's tables: group index, loaded routes, providers by name, interceptors by priority. */
public final class RouteRegistry {
    /**
     * Keyed by group name.
     */
    public static final Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
    public static final Map<String, RouteMeta> routesByPath = new HashMap<>();
    /**
     * Keyed by provider class, so each class maps to one instance.
     */
    public static final Map<Class, IProvider> providerInstances = new HashMap<>();
    public static final Map<String, RouteMeta> routesByName = new HashMap<>();
    /**
     * The TreeMap orders interceptors by their integer priority key, so iteration visits lower
     * numbers first.
     */
    public static final Map<Integer, Class<? extends IInterceptor>> interceptorGroups = new TreeMap<>();
}
