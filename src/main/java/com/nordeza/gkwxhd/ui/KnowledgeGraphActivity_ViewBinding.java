/*
 * Binds the activity's view fields to views found by ID in its layout, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * takes any root view and assigns each field. unbind() nulls the same fields and drops the target,
 * so the binding can be released only once.
 */
package com.nordeza.gkwxhd.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.NoViewPager;

import pl.droidsonroids.gif.GifImageView;

public class KnowledgeGraphActivity_ViewBinding implements Unbinder {
  private KnowledgeGraphActivity target;

  /**
   * Uses the window decor view as the search root, so the layout must already be set on the
   * activity or the lookups fail.
   */
  public KnowledgeGraphActivity_ViewBinding(KnowledgeGraphActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeGraphActivity_ViewBinding(KnowledgeGraphActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_sync = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'tv_sync'", TextView.class);
    target.tv_xueduan_s = Utils.findRequiredViewAsType(source, R.id.tv_xueduan_s, "field 'tv_xueduan_s'", TextView.class);
    target.tv_boruo_s = Utils.findRequiredViewAsType(source, R.id.tv_boruo_s, "field 'tv_boruo_s'", TextView.class);
    target.tv_xueduan = Utils.findRequiredViewAsType(source, R.id.tv_xueduan, "field 'tv_xueduan'", TextView.class);
    target.tv_boruo = Utils.findRequiredViewAsType(source, R.id.tv_boruo, "field 'tv_boruo'", TextView.class);
    // These two are bound as plain View references, with no class check.
    target.sync_devide = Utils.findRequiredView(source, R.id.sync_devide, "field 'sync_devide'");
    target.xueduan_devide = Utils.findRequiredView(source, R.id.xueduan_devide, "field 'xueduan_devide'");
    target.mviewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mviewPager'", NoViewPager.class);
    target.iv_know_gif = Utils.findRequiredViewAsType(source, R.id.iv_know_gif, "field 'iv_know_gif'", GifImageView.class);
    target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", RelativeLayout.class);
    target.rl_tab_s = Utils.findRequiredViewAsType(source, R.id.rl_tab_s, "field 'rl_tab_s'", RelativeLayout.class);
    target.iv_wrong = Utils.findRequiredViewAsType(source, R.id.iv_wrong, "field 'iv_wrong'", ImageView.class);
  }

  /**
   * Clears target before resetting fields, so a second call finds null and throws instead of
   * resetting twice; the local copy keeps the activity reachable while its fields are nulled.
   */
  @Override
  public void unbind() {
    KnowledgeGraphActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_subject = null;
    target.tv_sync = null;
    target.tv_xueduan_s = null;
    target.tv_boruo_s = null;
    target.tv_xueduan = null;
    target.tv_boruo = null;
    target.sync_devide = null;
    target.xueduan_devide = null;
    target.mviewPager = null;
    target.iv_know_gif = null;
    target.rl_tab = null;
    target.rl_tab_s = null;
    target.iv_wrong = null;
  }
}
