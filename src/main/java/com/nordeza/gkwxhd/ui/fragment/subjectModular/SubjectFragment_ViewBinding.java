/*
 * Binds five required views into SubjectFragment, a NoViewPager, a LoadingLayout, a RecyclerView,
 * the rl_search RelativeLayout and the tv_title TextView, and nulls them again in unbind; no
 * clicks are wired.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.NoViewPager;
import com.nordeza.gkwxhd.R;

/** Binds the views and clicks that SubjectFragment declares, all required. */
public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    // The requested class drives a checked cast, so view_page must be a NoViewPager or a subclass
    // of it, or else the IllegalStateException names field 'viewPage'.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyGradle = Utils.findRequiredViewAsType(source, R.id.recy_gradle, "field 'recyGradle'", RecyclerView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjectFragment target = this.target;
    // Throws on a repeat call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.loadingLayout = null;
    target.recyGradle = null;
    target.rl_search = null;
    target.tv_title = null;
  }
}
