/*
 * Connects the fragment's annotated fields and its click handler to views in the inflated layout.
 * The constructor looks up each required view by id and casts it to the field's type; if the view
 * is missing or has the wrong type, the error names the quoted field. The four clickable labels
 * also get a listener that forwards to onViewClicked. unbind undoes all of this: it nulls every
 * field, detaches the listeners, and may be called only once.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class WeWoringFragment_ViewBinding implements Unbinder {
  /**
   * The fragment is held so that unbind can clear its fields; it becomes null after unbind.
   */
  private WeWoringFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners without looking them up
   * again.
   */
  private View tvWoringNumView;
  private View tvNotifyTimeView;
  private View tvScreenView;
  private View tvPrintView;

  @UiThread
  public WeWoringFragment_ViewBinding(final WeWoringFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_woring_num, "field 'tvWoringNum' and method 'onViewClicked'");
    target.tvWoringNum = Utils.castView(view, R.id.tv_woring_num, "field 'tvWoringNum'", TextView.class);
    tvWoringNumView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notify_time, "field 'tvNotifyTime' and method 'onViewClicked'");
    target.tvNotifyTime = Utils.castView(view, R.id.tv_notify_time, "field 'tvNotifyTime'", TextView.class);
    tvNotifyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onViewClicked'");
    target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    tvScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClicked'");
    target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
    tvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyDate = Utils.findRequiredViewAsType(source, R.id.recy_date, "field 'recyDate'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeWoringFragment target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.tvWoringNum = null;
    target.tvNotifyTime = null;
    target.tvScreen = null;
    target.tvPrint = null;
    target.recyDate = null;
    target.refreshlayout = null;
    target.ll = null;

    // Detaching the listeners drops their references to the fragment, so the views no longer keep
    // it alive.
    tvWoringNumView.setOnClickListener(null);
    tvWoringNumView = null;
    tvNotifyTimeView.setOnClickListener(null);
    tvNotifyTimeView = null;
    tvScreenView.setOnClickListener(null);
    tvScreenView = null;
    tvPrintView.setOnClickListener(null);
    tvPrintView = null;
  }
}
