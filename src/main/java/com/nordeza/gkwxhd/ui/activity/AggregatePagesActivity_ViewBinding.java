/*
 * Looks up seven views of an AggregatePagesActivity by id: the header (back_tv, bound as an
 * ImageView, and two TextViews), two RecyclerViews, a LoadingTransLayout and the root
 * LinearLayout. It sets no click listeners, so unbind only has to null the same seven fields.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytaren.customview.LoadingTransLayout;
import com.nordeza.gkwxhd.R;

/** Binds the topic page's header, its two lists and the loading layer, all required. */
public class AggregatePagesActivity_ViewBinding implements Unbinder {
  private AggregatePagesActivity target;

  public AggregatePagesActivity_ViewBinding(AggregatePagesActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AggregatePagesActivity_ViewBinding(AggregatePagesActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at once, with the
    // quoted field name in the message.
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // rv_subject_type and rv_subject_list are separate lists, and each must exist in the layout as
    // a RecyclerView.
    target.rv_subject_type = Utils.findRequiredViewAsType(source, R.id.rv_subject_type, "field 'rv_subject_type'", RecyclerView.class);
    target.rv_subject_list = Utils.findRequiredViewAsType(source, R.id.rv_subject_list, "field 'rv_subject_list'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingTransLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AggregatePagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any second unbind call fail at the check above.
    this.target = null;

    target.back_tv = null;
    target.tv_title = null;
    target.tv_content = null;
    target.rv_subject_type = null;
    target.rv_subject_list = null;
    target.loading = null;
    target.ll_main = null;
  }
}
