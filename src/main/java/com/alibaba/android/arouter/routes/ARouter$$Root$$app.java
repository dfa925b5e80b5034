/*
 * Maps each group name to the class that holds that group's routes. ARouter takes a path's group
 * from its first segment and looks it up here. On the first navigation into a group it creates
 * that class and calls its loadInto to fill the path map, so groups load one at a time and only
 * when used. The root lists 21 groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Route root of the app: each route group by name, as arouter-compiler writes it. */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // Each key must equal the group string that the group class passes to RouteMeta.build,
        // such as dazibao for ARouter$$Group$$dazibao. Otherwise navigation to that group's paths
        // finds no route.
        routes.put("base", ARouter$$Group$$base.class);
        routes.put("composeWeather", ARouter$$Group$$composeWeather.class);
        routes.put("cornucopia", ARouter$$Group$$cornucopia.class);
        routes.put("dazibao", ARouter$$Group$$dazibao.class);
        routes.put("h5", ARouter$$Group$$h5.class);
        routes.put("libcommon", ARouter$$Group$$libcommon.class);
        routes.put("lottery", ARouter$$Group$$lottery.class);
        routes.put("mirorio", ARouter$$Group$$mirorio.class);
        routes.put("open", ARouter$$Group$$open.class);
        routes.put("phrase", ARouter$$Group$$phrase.class);
        routes.put("pipe", ARouter$$Group$$pipe.class);
        routes.put("pipeext", ARouter$$Group$$pipeext.class);
        routes.put("platform", ARouter$$Group$$platform.class);
        routes.put("rp", ARouter$$Group$$rp.class);
        routes.put("selectCity", ARouter$$Group$$selectCity.class);
        routes.put("cityInfo", ARouter$$Group$$cityInfo.class);
        routes.put("city", ARouter$$Group$$city.class);
        routes.put("calendar", ARouter$$Group$$calendar.class);
        // splash holds /splash/fragment. A key listed twice would keep only the later class, since
        // put replaces.
        routes.put("splash", ARouter$$Group$$splash.class);
        routes.put("kls", ARouter$$Group$$kls.class);
        routes.put("extsrv", ARouter$$Group$$extsrv.class);
    }
}
