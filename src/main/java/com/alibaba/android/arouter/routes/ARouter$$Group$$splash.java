package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "splash": the splash page that SplashActivity looks up at "/splash/fragment". */
public class ARouter$$Group$$splash implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/splash/fragment", RouteMeta.build(RouteType.FRAGMENT, app.startup.lifecycle.callback.LauncherFragment.class, "/splash/fragment", "splash", null, -1, -2147483648));
    }
}
