/*
 * Binds the search screen's views into HomeSearchFragment and wires two image views to the
 * fragment's onViewClicked, which receives the tapped view and so must use it to tell them apart.
 * The constructor saves each view it gives a listener in a private field so that unbind can detach
 * that listener. unbind nulls both the fragment's fields and those saved views, and it may run
 * only once.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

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

public class HomeSearchFragment_ViewBinding implements Unbinder {
  private HomeSearchFragment target;

  /**
   * Kept only so unbind can remove the click listeners, whose anonymous classes hold the fragment.
   */
  private View viewIvDeleted;
  private View viewIvClose;

  public HomeSearchFragment_ViewBinding(final HomeSearchFragment target, View source) {
    this.target = target;

    View view;
    target.etSeacher = Utils.findRequiredViewAsType(source, R.id.et_seacher, "field 'etSeacher'", XEditText.class);
    // findRequiredView followed by castView keeps the untyped view for the listener and the saved
    // field, while the typed one goes to the fragment; both refer to the same object.
    view = Utils.findRequiredView(source, R.id.iv_deleted, "field 'ivDeleted' and method 'onViewClicked'");
    target.ivDeleted = Utils.castView(view, R.id.iv_deleted, "field 'ivDeleted'", ImageView.class);
    viewIvDeleted = view;
    // The debouncing listener ignores clicks until the main thread runs the re-enable it posts, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.recySearchDate = Utils.findRequiredViewAsType(source, R.id.recy_search_date, "field 'recySearchDate'", RecyclerView.class);
    target.recyHistory = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'recyHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.freshlayout = Utils.findRequiredViewAsType(source, R.id.freshlayout, "field 'freshlayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLoading = Utils.findRequiredViewAsType(source, R.id.search_loading, "field 'searchLoading'", LoadingLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSeacher = null;
    target.ivDeleted = null;
    target.iv2 = null;
    target.recySearchDate = null;
    target.recyHistory = null;
    target.llHistory = null;
    target.freshlayout = null;
    target.ivClose = null;
    target.searchLoading = null;
    target.llSearch = null;

    // The saved views are still non-null here because the constructor set them, and the null check
    // above stops a second pass.
    viewIvDeleted.setOnClickListener(null);
    viewIvDeleted = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
