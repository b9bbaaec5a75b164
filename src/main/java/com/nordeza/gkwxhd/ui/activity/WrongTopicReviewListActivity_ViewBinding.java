/*
 * Connects WrongTopicReviewListActivity to its layout. The constructor finds the list, loading
 * layout, pager, title and answer views in a given view tree and stores them in the activity's
 * fields. Taps on the yes, no and back views go to onViewClicked(View), and unbind reverses all of
 * this once. There is no constructor that takes only the activity, so callers must pass the root
 * view to search.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.jess.arms.base.LazyViewPager;
import com.nordeza.gkwxhd.R;

public class WrongTopicReviewListActivity_ViewBinding implements Unbinder {
  private WrongTopicReviewListActivity target;

  private View llBackView;

  private View tvNoView;

  private View tvYesView;

  @UiThread
  public WrongTopicReviewListActivity_ViewBinding(final WrongTopicReviewListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    // tvRigth1 must be a Chronometer in the layout, not just any TextView, or this lookup throws.
    target.tvRigth1 = Utils.findRequiredViewAsType(source, R.id.tv_rigth_1, "field 'tvRigth1'", Chronometer.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LazyViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.yesorno = Utils.findRequiredViewAsType(source, R.id.yesorno, "field 'yesorno'", TextView.class);
    // The yes and no views are both fields and click targets, so the handler must tell them apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llReviewConfrim = Utils.findRequiredViewAsType(source, R.id.ll_review_confrim, "field 'llReviewConfrim'", LinearLayout.class);
    // The back view is bound for its click only, and llBackView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongTopicReviewListActivity target = this.target;
    // target is cleared on the next line, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
    target.all = null;
    target.tvRigth1 = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.yesorno = null;
    target.tvYes = null;
    target.tvNo = null;
    target.llReviewConfrim = null;

    // Listeners are removed in a different order from the one the constructor used. Each view is
    // handled on its own, so the order has no effect.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
