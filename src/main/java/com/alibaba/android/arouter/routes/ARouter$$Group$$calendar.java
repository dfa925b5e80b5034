/*
 * Registers the calendar group's two fragment routes, home and constellation, mapping each path to
 * its fragment class. Each entry has no parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "calendar", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$calendar implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key repeats the route's own path, so a lookup by that path finds this entry.
        atlas.put("/calendar/home/fragment", RouteMeta.build(RouteType.FRAGMENT, com.dn.cxs.calendarblue.ui.CalendarFragment.class, "/calendar/home/fragment", "calendar", null, -1, -2147483648));
        atlas.put("/calendar/constellation/fragment", RouteMeta.build(RouteType.FRAGMENT, com.dn.cxs.calendarblue.ui.ConstellationFragment.class, "/calendar/constellation/fragment", "calendar", null, -1, -2147483648));
    }
}
