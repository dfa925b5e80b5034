/*
 * Registers the open group: three container activities (full screen, with a title bar, and a plain
 * fragment container) and an about fragment. ARouter picks per route, from its RouteType, whether
 * to start an activity or create a fragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "open", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$open implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/open/activity/container_full", RouteMeta.build(RouteType.ACTIVITY, app.fullscreen.FullscreenContainerActivity.class, "/open/activity/container_full", "open", null, -1, -2147483648));
        atlas.put("/open/activity/container_title", RouteMeta.build(RouteType.ACTIVITY, app.container.TitleContainerActivity.class, "/open/activity/container_title", "open", null, -1, -2147483648));
        // This container lives in a different package from the other two. Only the path key
        // decides which class a navigation reaches.
        atlas.put("/open/activity/container", RouteMeta.build(RouteType.ACTIVITY, container.page.activity.FragmentContainerActivity.class, "/open/activity/container", "open", null, -1, -2147483648));
        // Only fragment route of this group.
        atlas.put("/open/fragment/about", RouteMeta.build(RouteType.FRAGMENT, com.vellafen.openlib.ui.about.AboutFragment.class, "/open/fragment/about", "open", null, -1, -2147483648));
    }
}
