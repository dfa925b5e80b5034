package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "composeWeather", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$composeWeather implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/composeWeather/home/fragment", RouteMeta.build(RouteType.FRAGMENT, com.dn.weather.ui.TqHomeFragment.class, "/composeWeather/home/fragment", "composeWeather", null, -1, -2147483648));
    }
}
