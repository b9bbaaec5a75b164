/*
 * ButterKnife binding for CartoonActivity. The constructor looks up five views by id, casts them
 * and assigns them to the activity's package-visible fields. unbind nulls those fields and the
 * target, which is why the activity checks them for null in callbacks that can run later.
 */
package com.nordeza.gkwxhd.hongbilu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.hongbilu.view.ScrollBar;

public class CartoonActivity_ViewBinding implements Unbinder {
  private CartoonActivity target;

  @UiThread
  public CartoonActivity_ViewBinding(CartoonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonActivity_ViewBinding(CartoonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // name appears in that error.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzvdStd'", MyJzvdStd.class);
    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
    target.sbHbl = Utils.findRequiredViewAsType(source, R.id.sb_hbl_video, "field 'sbHbl'", ScrollBar.class);
    target.ivHblBack = Utils.findRequiredViewAsType(source, R.id.iv_hbl_back, "field 'ivHblBack'", ImageView.class);
    target.tv_episode = Utils.findRequiredViewAsType(source, R.id.tv_episode, "field 'tv_episode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartoonActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.rvVideoList = null;
    target.sbHbl = null;
    target.ivHblBack = null;
    target.tv_episode = null;
  }
}
