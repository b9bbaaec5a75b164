package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nordeza.gkwxhd.recite.components.act.ComponentReciteHistoryActivity;

import java.util.Map;

/**
 * The routes of group "ChineseRecite", in the form ARouter's annotation processor writes; no
 * processor runs in this build, so the application registers it with ARouter.addRouteGroup.
 */
public class ARouter$$Group$$ChineseRecite implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/ChineseRecite/ComponentReciteHistory", RouteMeta.build(RouteType.ACTIVITY, ComponentReciteHistoryActivity.class,
                "/ChineseRecite/ComponentReciteHistory", "ChineseRecite", null, -1, -2147483648));
    }
}
