package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "cornucopia", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$cornucopia implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/cornucopia/fmt/withdraw", RouteMeta.build(RouteType.FRAGMENT, com.mc.cpyr.lib_common.dialog.vest.WithdrawCashDialog.class, "/cornucopia/fmt/withdraw", "cornucopia", null, -1, -2147483648));
    }
}
