package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "kls", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$kls implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/kls/kl", RouteMeta.build(RouteType.PROVIDER, app.boot.tasks.LockScreenPlugin.class, "/kls/kl", "kls", null, -1, -2147483648));
    }
}
