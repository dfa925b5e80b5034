package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "base", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$base implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/base/page/container", RouteMeta.build(RouteType.ACTIVITY, base.page.container.FragmentContainerActivity.class, "/base/page/container", "base", null, -1, -2147483648));
    }
}
