/*
 * Binds ten views of a HomeCourseSearchActivity by id. iv_close and iv_deleted get debounced click
 * listeners that both forward to onViewClicked(View), and the other eight are only looked up. The
 * two clickable views are also kept in this object's own fields, so unbind can remove their
 * listeners after it has nulled the activity's fields, which leaves the activity with no view
 * references and the views with no listener that points back to it.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;
import com.xw.repo.xedittext.XEditText;

public class HomeCourseSearchActivity_ViewBinding implements Unbinder {
  private HomeCourseSearchActivity target;

  /**
   * Held apart from the activity's fields because those are nulled before the listeners are
   * removed.
   */
  private View viewIvClose;
  private View viewIvDeleted;

  public HomeCourseSearchActivity_ViewBinding(HomeCourseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeCourseSearchActivity_ViewBinding(final HomeCourseSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_close throws here. The message names both the field and the method, since the
    // view serves both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The debounce flag is shared with every other DebouncingOnClickListener, so taps on iv_close
    // and iv_deleted in quick succession yield one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are looked up and cast in one step, and any of them that is
    // missing or of the wrong type throws immediately.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.recyHistory = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'recyHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_deleted, "field 'ivDeleted' and method 'onViewClicked'");
    target.ivDeleted = Utils.castView(view, R.id.iv_deleted, "field 'ivDeleted'", ImageView.class);
    viewIvDeleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.etSeacher = Utils.findRequiredViewAsType(source, R.id.et_seacher, "field 'etSeacher'", XEditText.class);
    target.recySearchDate = Utils.findRequiredViewAsType(source, R.id.recy_search_date, "field 'recySearchDate'", RecyclerView.class);
    target.freshlayout = Utils.findRequiredViewAsType(source, R.id.freshlayout, "field 'freshlayout'", SwipeRefreshLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.searchLoading = Utils.findRequiredViewAsType(source, R.id.search_loading, "field 'searchLoading'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    HomeCourseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind call throw at the check above.
    this.target = null;

    target.ivClose = null;
    target.llSearch = null;
    target.recyHistory = null;
    target.ivDeleted = null;
    target.llHistory = null;
    target.etSeacher = null;
    target.recySearchDate = null;
    target.freshlayout = null;
    target.iv2 = null;
    target.searchLoading = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // classes.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvDeleted.setOnClickListener(null);
    viewIvDeleted = null;
  }
}
