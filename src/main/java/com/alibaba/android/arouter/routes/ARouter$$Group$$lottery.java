/*
 * Registers the lottery group: the dial as a fragment and the main page as an activity. One path
 * yields a fragment instance and the other starts a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "lottery", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$lottery implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/lottery/dial", RouteMeta.build(RouteType.FRAGMENT, com.mc.cpyr.module_lottery.mvvm.LotteryFragment.class, "/lottery/dial", "lottery", null, -1, -2147483648));
        // The group string must equal the path's first segment, lottery, or the entry would sit in
        // a group that ARouter never loads for this path.
        atlas.put("/lottery/main", RouteMeta.build(RouteType.ACTIVITY, app.lottery.LotteryMainActivity.class, "/lottery/main", "lottery", null, -1, -2147483648));
    }
}
