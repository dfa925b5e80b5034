/*
 * Registers three web fragments of the pipe group. Only the embed route declares parameters, which
 * let ARouter inject title, webUrl and extJs from a navigation's extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/** Route table of the group "pipe", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$pipe implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/pipe/sense/web", RouteMeta.build(RouteType.FRAGMENT, com.tz.gg.pipe.web.WebFragment.class, "/pipe/sense/web", "pipe", null, -1, -2147483648));
        // A new map is built on each load, holding exactly the three keys, each with type code 8.
        // Unlike dazibao's single key, more than one key needs a mutable map.
        Map<String, Integer> embedParams = new HashMap<>();
        embedParams.put("title", 8);
        embedParams.put("webUrl", 8);
        embedParams.put("extJs", 8);
        atlas.put("/pipe/sense/web/embed", RouteMeta.build(RouteType.FRAGMENT, com.tz.gg.pipe.web.EmbedWebFragment.class, "/pipe/sense/web/embed", "pipe", embedParams, -1, -2147483648));
        // /pipe/sense/webToolbar is its own key, not a child of /pipe/sense/web, because the path
        // map matches whole strings.
        atlas.put("/pipe/sense/webToolbar", RouteMeta.build(RouteType.FRAGMENT, com.tz.gg.pipe.web.WebToolBarFragment.class, "/pipe/sense/webToolbar", "pipe", null, -1, -2147483648));
    }
}
