/*
 * Registers the mirorio group's home fragment and main activity, so one path gives a fragment to
 * embed and the other opens a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "mirorio", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$mirorio implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // For a FRAGMENT route ARouter creates an instance of the class rather than starting it.
        // The null map declares no parameters to inject.
        atlas.put("/mirorio/pages/home", RouteMeta.build(RouteType.FRAGMENT, com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment.class, "/mirorio/pages/home", "mirorio", null, -1, -2147483648));
        atlas.put("/mirorio/pages/main", RouteMeta.build(RouteType.ACTIVITY, app.mirorio.MirorioActivity.class, "/mirorio/pages/main", "mirorio", null, -1, -2147483648));
    }
}
