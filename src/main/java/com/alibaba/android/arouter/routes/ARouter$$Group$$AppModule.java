package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nordeza.gkwxhd.trainingcamp.TrainingExprActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The routes of group AppModule, in the form ARouter's annotation processor writes from the @Route
 * annotations (no processor runs in this build); WeApplication adds the group at start.
 */
public class ARouter$$Group$$AppModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/AppModule/TrainingExprPage", RouteMeta.build(RouteType.ACTIVITY, TrainingExprActivity.class, "/AppModule/TrainingExprPage", "AppModule", null, -1, -2147483648));
  }
}
