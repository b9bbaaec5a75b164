/*
 * Binds the six views of the photo-search layout into the activity's fields and clears them on
 * unbind, following ButterKnife's binder pattern. The one-argument constructor searches the
 * window's decor view. unbind can run only once, because it nulls target and throws on a second
 * call.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class PhotoSearchActivity_ViewBinding implements Unbinder {
  private PhotoSearchActivity target;

  public PhotoSearchActivity_ViewBinding(PhotoSearchActivity target) {
    // Uses the decor view as the root, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoSearchActivity_ViewBinding(PhotoSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type, so the layout
    // must contain all six views.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.iv_tack_search = Utils.findRequiredViewAsType(source, R.id.iv_tack_search, "field 'iv_tack_search'", ImageView.class);
    target.tv_set_pwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tv_set_pwd'", TextView.class);
    target.tv_tack_search = Utils.findRequiredViewAsType(source, R.id.tv_tack_search, "field 'tv_tack_search'", TextView.class);
    target.tv_photo_search = Utils.findRequiredViewAsType(source, R.id.tv_photo_search, "field 'tv_photo_search'", TextView.class);
    target.rl_search_record = Utils.findRequiredViewAsType(source, R.id.rl_search_record, "field 'rl_search_record'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotoSearchActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.iv_tack_search = null;
    target.tv_set_pwd = null;
    target.tv_tack_search = null;
    target.tv_photo_search = null;
    target.rl_search_record = null;
  }
}
