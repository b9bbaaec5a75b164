/*
 * Connects a HomeFragment's view fields to the views found by id under a root view, and routes
 * clicks on twelve of those views to the fragment's onViewClicked. The constructor does all the
 * lookups and listener setup at once and keeps each clickable view in its own field. Later, unbind
 * nulls the fragment's fields and detaches those same twelve listeners. Construction must come
 * first, and unbind may run only once per binding.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.BannerViewPage;
import com.nordeza.gkwxhd.ui.weigit.VpSwipeRefreshLayout;
import com.cytaren.customview.LoadingLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each view7f0a… field holds one clickable view from the constructor so that unbind can remove
   * its listener; this one is the ll_more_livebest view.
   */
  private View view7f0a088b;

  private View view7f0a088a;

  private View view7f0a0870;

  private View view7f0a0889;

  private View view7f0a08e4;

  private View view7f0a04b9;

  private View view7f0a0737;

  private View view7f0a0738;

  private View view7f0a063e;

  private View view7f0a05c0;

  private View view7f0a0bb2;

  private View view7f0a0888;

  /**
   * Throws as soon as any required id is missing from source or holds a view of the wrong class,
   * so the layout must contain every id listed here; the quoted field and method names only feed
   * the error message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped, cast into the fragment field, saved
    // in a view7f0a… field and given a listener, in that order.
    View view;
    // Plain field bindings like this one get no listener and are not saved here, so unbind only
    // has to null the fragment field.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", BannerViewPage.class);
    target.recyIndicator = Utils.findRequiredViewAsType(source, R.id.recy_indicator, "field 'recyIndicator'", RecyclerView.class);
    target.rvNavigation = Utils.findRequiredViewAsType(source, R.id.rv_navigation, "field 'rvNavigation'", RecyclerView.class);
    target.ll_live_best = Utils.findRequiredViewAsType(source, R.id.ll_live_best, "field 'll_live_best'", LinearLayout.class);
    target.rvLiveBest = Utils.findRequiredViewAsType(source, R.id.rv_live_best, "field 'rvLiveBest'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_livebest, "field 'llMoreLiveBest' and method 'onViewClicked'");
    target.llMoreLiveBest = Utils.castView(view, R.id.ll_more_livebest, "field 'llMoreLiveBest'", LinearLayout.class);
    view7f0a088b = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its re-enable
    // step, and that state is shared by all such listeners. Quick taps across any of these views
    // therefore reach onViewClicked once, and every listener forwards the clicked view unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for ll_more_live; the listener passes only the clicked view, so that view is
    // all onViewClicked has to tell this click from the others.
    view = Utils.findRequiredView(source, R.id.ll_more_live, "field 'llMoreLive' and method 'onViewClicked'");
    target.llMoreLive = Utils.castView(view, R.id.ll_more_live, "field 'llMoreLive'", LinearLayout.class);
    view7f0a088a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rvLive'", RecyclerView.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_interes_couse_morl, "field 'llInteresCouseMorl' and method 'onViewClicked'");
    target.llInteresCouseMorl = Utils.castView(view, R.id.ll_interes_couse_morl, "field 'llInteresCouseMorl'", LinearLayout.class);
    view7f0a0870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvInteresCourse = Utils.findRequiredViewAsType(source, R.id.rv_interes_course, "field 'rvInteresCourse'", RecyclerView.class);
    target.llInteres = Utils.findRequiredViewAsType(source, R.id.ll_interes, "field 'llInteres'", LinearLayout.class);
    target.rl_free = Utils.findRequiredViewAsType(source, R.id.rl_free, "field 'rl_free'", RelativeLayout.class);
    target.rl_special = Utils.findRequiredViewAsType(source, R.id.rl_special, "field 'rl_special'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_free_course, "field 'llMoreFreeCourse' and method 'onViewClicked'");
    target.llMoreFreeCourse = Utils.castView(view, R.id.ll_more_free_course, "field 'llMoreFreeCourse'", LinearLayout.class);
    view7f0a0889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_wonderful, "field 'llWonderful' and method 'onViewClicked'");
    target.llWonderful = Utils.castView(view, R.id.ll_wonderful, "field 'llWonderful'", LinearLayout.class);
    view7f0a08e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wonderful = Utils.findRequiredViewAsType(source, R.id.wonderful, "field 'wonderful'", LinearLayout.class);
    target.rvWonderful = Utils.findRequiredViewAsType(source, R.id.rv_wonderful, "field 'rvWonderful'", RecyclerView.class);
    target.rvFeatures = Utils.findRequiredViewAsType(source, R.id.rv_features, "field 'rvFeatures'", RecyclerView.class);
    // The refresh and drawer layouts use custom or library classes, so changing either to a
    // different class in the layout makes the cast fail here at bind time rather than later.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", VpSwipeRefreshLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.home_logo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'home_logo'", ImageView.class);
    // image_zxing, iv_up_woring, iv_up_woring_b, iv_history and iv_bijipen are image views that
    // also take clicks, each saved in its own view7f0a… field.
    view = Utils.findRequiredView(source, R.id.image_zxing, "field 'image_zxing' and method 'onViewClicked'");
    target.image_zxing = Utils.castView(view, R.id.image_zxing, "field 'image_zxing'", ImageView.class);
    view7f0a04b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_woring, "field 'iv_up_woring' and method 'onViewClicked'");
    target.iv_up_woring = Utils.castView(view, R.id.iv_up_woring, "field 'iv_up_woring'", ImageView.class);
    view7f0a0737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_woring_b, "field 'iv_up_woring_b' and method 'onViewClicked'");
    target.iv_up_woring_b = Utils.castView(view, R.id.iv_up_woring_b, "field 'iv_up_woring_b'", ImageView.class);
    view7f0a0738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'iv_history' and method 'onViewClicked'");
    target.iv_history = Utils.castView(view, R.id.iv_history, "field 'iv_history'", ImageView.class);
    view7f0a063e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bijipen, "field 'iv_bijipen' and method 'onViewClicked'");
    target.iv_bijipen = Utils.castView(view, R.id.iv_bijipen, "field 'iv_bijipen'", ImageView.class);
    view7f0a05c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", FrameLayout.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    // rl_search is the only clickable RelativeLayout bound here.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view7f0a0bb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_tv_hint, "field 'tv_tv_hint'", TextView.class);
    // ll_more_features gets a click listener but no fragment field, so view7f0a0888 is the only
    // reference to it and unbind must clear it through that field.
    view = Utils.findRequiredView(source, R.id.ll_more_features, "method 'onViewClicked'");
    view7f0a0888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs in two phases: it nulls every view field on the fragment, then removes each stored
   * listener so the views stop calling into the fragment.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own hold on the fragment even if a later
    // step throws.
    this.target = null;

    target.loadingLayout = null;
    target.mViewPager = null;
    target.recyIndicator = null;
    target.rvNavigation = null;
    target.ll_live_best = null;
    target.rvLiveBest = null;
    target.llMoreLiveBest = null;
    target.llMoreLive = null;
    target.rvLive = null;
    target.llLive = null;
    target.llInteresCouseMorl = null;
    target.rvInteresCourse = null;
    target.llInteres = null;
    target.rl_free = null;
    target.rl_special = null;
    target.llMoreFreeCourse = null;
    target.rvFreeCourse = null;
    target.llWonderful = null;
    target.wonderful = null;
    target.rvWonderful = null;
    target.rvFeatures = null;
    target.refresh = null;
    target.drawerLayout = null;
    target.home_logo = null;
    target.image_zxing = null;
    target.iv_up_woring = null;
    target.iv_up_woring_b = null;
    target.iv_history = null;
    target.iv_bijipen = null;
    target.history = null;
    target.rl_banner = null;
    target.rl_search = null;
    target.tv_tv_hint = null;

    // Setting the listener to null matters because every listener captures target; the view fields
    // are then nulled so this binding no longer holds the views.
    view7f0a088b.setOnClickListener(null);
    view7f0a088b = null;
    view7f0a088a.setOnClickListener(null);
    view7f0a088a = null;
    view7f0a0870.setOnClickListener(null);
    view7f0a0870 = null;
    view7f0a0889.setOnClickListener(null);
    view7f0a0889 = null;
    view7f0a08e4.setOnClickListener(null);
    view7f0a08e4 = null;
    view7f0a04b9.setOnClickListener(null);
    view7f0a04b9 = null;
    view7f0a0737.setOnClickListener(null);
    view7f0a0737 = null;
    view7f0a0738.setOnClickListener(null);
    view7f0a0738 = null;
    view7f0a063e.setOnClickListener(null);
    view7f0a063e = null;
    view7f0a05c0.setOnClickListener(null);
    view7f0a05c0 = null;
    view7f0a0bb2.setOnClickListener(null);
    view7f0a0bb2 = null;
    // view7f0a0888 is detached last like the rest, though no fragment field for it was nulled
    // above.
    view7f0a0888.setOnClickListener(null);
    view7f0a0888 = null;
  }
}
