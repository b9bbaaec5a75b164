/*
 * Connects HomeStudyHistoryActivity's annotated fields and click handler to the views in its
 * layout, and later disconnects them. The constructor finds each view by id under a root view and
 * stores it in the matching field of target. It gives the four clickable views a debouncing
 * listener that forwards to onViewClicked. Those four views are also kept in fields of their own
 * so unbind can remove their listeners before every bound field is set back to null.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class HomeStudyHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind; null marks a binding that has already been undone.
   */
  private HomeStudyHistoryActivity target;

  /**
   * This field and the next three hold the clickable views only so that unbind can detach their
   * listeners.
   */
  private View view7f0a0405;

  private View view7f0a1033;

  private View view7f0a082c;

  private View view7f0a10ce;

  public HomeStudyHistoryActivity_ViewBinding(HomeStudyHistoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HomeStudyHistoryActivity_ViewBinding(final HomeStudyHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type, so a layout mismatch shows up at bind time rather than as a null later.
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    target.recyStudyDate = Utils.findRequiredViewAsType(source, R.id.recy_study_date, "field 'recyStudyDate'", RecyclerView.class);
    target.studyFreshlayout = Utils.findRequiredViewAsType(source, R.id.study_freshlayout, "field 'studyFreshlayout'", SwipeRefreshLayout.class);
    target.studyLoading = Utils.findRequiredViewAsType(source, R.id.study_loading, "field 'studyLoading'", LoadingLayout.class);
    // A clickable view is found once, cast for its field and remembered before its listener is
    // attached. The description names the method too, so a failure points at both.
    view = Utils.findRequiredView(source, R.id.history_close, "field 'historyClose' and method 'onViewClicked'");
    target.historyClose = Utils.castView(view, R.id.history_close, "field 'historyClose'", ImageView.class);
    view7f0a0405 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap on close or back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mvp, "field 'tvMvp' and method 'onViewClicked'");
    target.tvMvp = Utils.castView(view, R.id.tv_mvp, "field 'tvMvp'", TextView.class);
    view7f0a1033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    view7f0a082c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0a10ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'topbar'", RelativeLayout.class);
    target.studyHistory = Utils.findRequiredViewAsType(source, R.id.study_history, "field 'studyHistory'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeStudyHistoryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudyTime = null;
    target.recyStudyDate = null;
    target.studyFreshlayout = null;
    target.studyLoading = null;
    target.historyClose = null;
    target.tvMvp = null;
    target.rlBar = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.topbar = null;
    target.studyHistory = null;

    // The listener objects refer to target, so they are removed from the views to stop the views
    // from keeping the activity reachable.
    view7f0a0405.setOnClickListener(null);
    view7f0a0405 = null;
    view7f0a1033.setOnClickListener(null);
    view7f0a1033 = null;
    view7f0a082c.setOnClickListener(null);
    view7f0a082c = null;
    view7f0a10ce.setOnClickListener(null);
    view7f0a10ce = null;
  }
}
