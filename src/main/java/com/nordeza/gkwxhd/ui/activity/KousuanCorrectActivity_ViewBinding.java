/*
 * Binds seven views of KousuanCorrectActivity by resource id and clears them again on unbind. The
 * constructor looks up each id in the source view and assigns the cast result to the matching
 * activity field, and unbind sets those same fields back to null.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class KousuanCorrectActivity_ViewBinding implements Unbinder {
  private KousuanCorrectActivity target;

  public KousuanCorrectActivity_ViewBinding(KousuanCorrectActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public KousuanCorrectActivity_ViewBinding(KousuanCorrectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails fast if the id is missing from the layout or the view has a
    // different type, and the quoted field name appears in that error.
    target.iv_dic_list_back = Utils.findRequiredViewAsType(source, R.id.iv_dic_list_back, "field 'iv_dic_list_back'", ImageView.class);
    target.iv_tack_search = Utils.findRequiredViewAsType(source, R.id.iv_tack_search, "field 'iv_tack_search'", ImageView.class);
    target.tv_tack_search = Utils.findRequiredViewAsType(source, R.id.tv_tack_search, "field 'tv_tack_search'", TextView.class);
    target.rl_search_record = Utils.findRequiredViewAsType(source, R.id.rl_search_record, "field 'rl_search_record'", RelativeLayout.class);
    target.tv_photo_search = Utils.findRequiredViewAsType(source, R.id.tv_photo_search, "field 'tv_photo_search'", TextView.class);
    target.rl_tixing = Utils.findRequiredViewAsType(source, R.id.rl_tixing, "field 'rl_tixing'", RelativeLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    KousuanCorrectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dic_list_back = null;
    target.iv_tack_search = null;
    target.tv_tack_search = null;
    target.rl_search_record = null;
    target.tv_photo_search = null;
    target.rl_tixing = null;
    target.tv_count = null;
  }
}
