package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nordeza.gkwxhd.shudu.ShuduGameActivity;
import com.nordeza.gkwxhd.shudu.ShuduLevelActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The routes of group shudu, in the form ARouter's annotation processor writes from the @Route
 * annotations (no processor runs in this build); WeApplication adds the group at start.
 */
public class ARouter$$Group$$shudu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shudu/GamePage", RouteMeta.build(RouteType.ACTIVITY, ShuduGameActivity.class, "/shudu/GamePage", "shudu", null, -1, -2147483648));
    atlas.put("/shudu/LevelPage", RouteMeta.build(RouteType.ACTIVITY, ShuduLevelActivity.class, "/shudu/LevelPage", "shudu", null, -1, -2147483648));
  }
}
