/*
 * Fills FoundFragment's view fields from its layout and empties them again. The constructor
 * resolves five required ids under the source view, each cast to its field's type, and attaches no
 * listeners. unbind therefore only has to null the fields, after guarding against a second call.
 */
package com.nordeza.gkwxhd.ui.fragment.foundModular;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes ButterKnife throw here with the field named
    // in the message. Binding fails at once rather than leaving a null field for later code.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.recyFound = Utils.findRequiredViewAsType(source, R.id.recy_found, "field 'recyFound'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FoundFragment target = this.target;
    // target is null once unbind has run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tvTitle = null;
    target.refreshlayout = null;
    target.tvShow = null;
    target.recyFound = null;
  }
}
