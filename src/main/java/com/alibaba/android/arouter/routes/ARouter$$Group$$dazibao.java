package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "dazibao", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$dazibao implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/dazibao/page/searching", RouteMeta.build(RouteType.ACTIVITY, app.search.SearchActivity.class, "/dazibao/page/searching", "dazibao", null, -1, -2147483648));
        atlas.put("/dazibao/search/result", RouteMeta.build(RouteType.FRAGMENT, com.vellafen.module.dazibao.ui.search.SearchResultFragment.class, "/dazibao/search/result", "dazibao", java.util.Collections.singletonMap("searchKey", 8), -1, -2147483648));
    }
}
