package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "city", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$city implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/city/fragment", RouteMeta.build(RouteType.FRAGMENT, com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment.class, "/city/fragment", "city", null, -1, -2147483648));
    }
}
