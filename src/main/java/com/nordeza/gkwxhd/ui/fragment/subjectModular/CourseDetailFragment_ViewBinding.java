/*
 * Connects a CourseDetailFragment to the views of its inflated layout and later disconnects it.
 * The constructor finds each required view by id, checks its type and stores it on the fragment.
 * The catalog, comment and about text views also get debounced click listeners, and all three send
 * clicks to the single handler onViewClicked. Those three views are kept in fields so that unbind
 * can detach their listeners. unbind works only once; a second call throws.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.NoViewPager;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  /**
   * Holds the catalog view after binding so unbind can remove its click listener; it is null once
   * unbind has run.
   */
  private View tvCatalogView;

  private View tvCommentView;

  private View tvAboutView;

  public CourseDetailFragment_ViewBinding(final CourseDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and its message names both the
    // field and the click method so the missing binding can be found.
    view = Utils.findRequiredView(source, R.id.tv_catalog, "field 'tvCatalog' and method 'onViewClicked'");
    target.tvCatalog = Utils.castView(view, R.id.tv_catalog, "field 'tvCatalog'", TextView.class);
    tvCatalogView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", TextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound without listeners, so unbind only has to null them on the
    // fragment.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.mviewpage = Utils.findRequiredViewAsType(source, R.id.mviewpage, "field 'mviewpage'", NoViewPager.class);
  }

  @Override
  public void unbind() {
    CourseDetailFragment target = this.target;
    // A second unbind call fails here instead of dereferencing views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatalog = null;
    target.tvComment = null;
    target.tvAbout = null;
    target.llTitle = null;
    target.mviewpage = null;

    // Removing the listeners drops the anonymous listeners that still refer to the fragment
    // through target.
    tvCatalogView.setOnClickListener(null);
    tvCatalogView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
  }
}
