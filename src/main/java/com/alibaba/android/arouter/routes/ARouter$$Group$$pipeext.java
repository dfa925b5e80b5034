package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Route table of the group "pipeext", as arouter-compiler writes it from the @Route classes. */
public class ARouter$$Group$$pipeext implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/pipeext/web/interrupt", RouteMeta.build(RouteType.PROVIDER, app.ad.embed.web.WebViewInterruptService.class, "/pipeext/web/interrupt", "pipeext", null, -1, -2147483648));
    }
}
