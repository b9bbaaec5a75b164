/*
 * Connects the views of WeWoringBookFragment's layout to its fields and forwards clicks on six of
 * them to onViewClicked(View). The constructor binds a SwipeRefreshLayout, two RecyclerViews, a
 * LoadingLayout and a set of text and image views. The six clickables also receive a
 * DebouncingOnClickListener and are held in private fields. unbind may run once: it clears every
 * fragment field, then removes the listeners and releases the held views.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;

public class WeWoringBookFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; after that, null marks the binding as cleared.
   */
  private WeWoringBookFragment target;

  /**
   * One field per clickable view, kept only so unbind can take its listener off.
   */
  private View ivUpWoringView;

  private View llRemindView;

  private View rlStartView;

  private View rlTimeView;

  private View llBackView;

  private View rlGoAlarmView;

  /**
   * Must run on the UI thread. A missing id, or a view of a class other than the one named, makes
   * the lookup throw, and the description string names the field in the error.
   */
  @UiThread
  public WeWoringBookFragment_ViewBinding(final WeWoringBookFragment target, View source) {
    this.target = target;

    View view;
    // refreshlayout, recycler_view and m_recycler_view are all required ids, so the layout must
    // contain two RecyclerViews as well as the SwipeRefreshLayout.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivRemind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'ivRemind'", ImageView.class);
    // Each clickable view is found as a View, cast for the fragment field, then kept in the
    // private field that unbind later clears.
    view = Utils.findRequiredView(source, R.id.iv_up_woring, "field 'iv_up_woring' and method 'onViewClicked'");
    target.iv_up_woring = Utils.castView(view, R.id.iv_up_woring, "field 'iv_up_woring'", ImageView.class);
    ivUpWoringView = view;
    // All six listeners call the same onViewClicked, so the fragment must branch on the clicked
    // view. The debouncing base class ignores a click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_wrong_hint = Utils.findRequiredViewAsType(source, R.id.tv_wrong_hint, "field 'tv_wrong_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_go_alarm, "field 'rl_go_alarm' and method 'onViewClicked'");
    target.rl_go_alarm = Utils.castView(view, R.id.rl_go_alarm, "field 'rl_go_alarm'", RelativeLayout.class);
    rlGoAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind, "field 'llRemind' and method 'onViewClicked'");
    target.llRemind = Utils.castView(view, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    llRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start, "field 'rlStart' and method 'onViewClicked'");
    target.rlStart = Utils.castView(view, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    rlStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last views are bound to fields without listeners.
    target.ampm = Utils.findRequiredViewAsType(source, R.id.ampm, "field 'ampm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call. this.target is cleared before the fields, so
   * the check catches any repeat. Overrides must call through (CallSuper).
   */
  @Override
  @CallSuper
  public void unbind() {
    WeWoringBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.recyclerView = null;
    target.mRecyclerView = null;
    target.ivRemind = null;
    target.iv_up_woring = null;
    target.tv_wrong_hint = null;
    target.rl_go_alarm = null;
    target.llBack = null;
    target.llRemind = null;
    target.tvTitle = null;
    target.rlTime = null;
    target.rlStart = null;
    target.ampm = null;
    target.tvTime = null;
    target.tvNum = null;
    target.loadingLayout = null;

    // Listeners come off before the views are dropped, since each one holds target and would keep
    // the fragment reachable from the view.
    ivUpWoringView.setOnClickListener(null);
    ivUpWoringView = null;
    llRemindView.setOnClickListener(null);
    llRemindView = null;
    rlStartView.setOnClickListener(null);
    rlStartView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlGoAlarmView.setOnClickListener(null);
    rlGoAlarmView = null;
  }
}
