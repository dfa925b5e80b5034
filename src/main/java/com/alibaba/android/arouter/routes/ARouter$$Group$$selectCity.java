package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "selectCity", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$selectCity implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/selectCity/fragment", RouteMeta.build(RouteType.FRAGMENT, com.dn.cxs.dragonking.weather.ui.city.SelectCityFragment.class, "/selectCity/fragment", "selectCity", null, -1, -2147483648));
    }
}
