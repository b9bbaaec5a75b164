package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nordeza.gkwxhd.idioms.game.IdiomsGameActivity;
import com.nordeza.gkwxhd.idioms.level.IdiomsLevelActivity;
import com.nordeza.gkwxhd.idioms.means.IdiomsMeanActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The routes of group idioms, in the form ARouter's annotation processor writes from the @Route
 * annotations (no processor runs in this build); WeApplication adds the group at start.
 */
public class ARouter$$Group$$idioms implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/idioms/IdiomsGamePage", RouteMeta.build(RouteType.ACTIVITY, IdiomsGameActivity.class, "/idioms/IdiomsGamePage", "idioms", null, -1, -2147483648));
    atlas.put("/idioms/IdiomsLevelPage", RouteMeta.build(RouteType.ACTIVITY, IdiomsLevelActivity.class, "/idioms/IdiomsLevelPage", "idioms", null, -1, -2147483648));
    atlas.put("/idioms/CyMeanPage", RouteMeta.build(RouteType.ACTIVITY, IdiomsMeanActivity.class, "/idioms/CyMeanPage", "idioms", null, -1, -2147483648));
  }
}
