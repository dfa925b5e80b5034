package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "h5", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$h5 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/h5/play", RouteMeta.build(RouteType.PROVIDER, app.h5.play.H5PlayRoute.class, "/h5/play", "h5", null, -1, -2147483648));
    }
}
