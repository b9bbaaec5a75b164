/*
 * Fills GuoxueActivity's five view fields by id from a source view and sets them back to null on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails at bind time when an id is missing or the view has the wrong type,
 * and names the field in that error. unbind works only once.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class GuoxueActivity_ViewBinding implements Unbinder {
  private GuoxueActivity target;

  public GuoxueActivity_ViewBinding(GuoxueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuoxueActivity_ViewBinding(GuoxueActivity target, View source) {
    this.target = target;

    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", ImageView.class);
    target.rv_book_list = Utils.findRequiredViewAsType(source, R.id.rv_book_list, "field 'rv_book_list'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.rl_record = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    target.tv_record_name = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tv_record_name'", TextView.class);
  }

  @Override
  public void unbind() {
    GuoxueActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tv = null;
    target.rv_book_list = null;
    target.loadingLayout = null;
    target.rl_record = null;
    target.tv_record_name = null;
  }
}
