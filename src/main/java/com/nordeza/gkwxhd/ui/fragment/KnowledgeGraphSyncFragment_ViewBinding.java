/*
 * Looks up nine views of a KnowledgeGraphSyncFragment by id and stores them in its fields, and
 * unbind nulls those nine fields along with the stored target. Unlike the Boruo binding, it binds
 * no rl_empty or tv_start_learn, so this binder requires only the ids listed here. Any missing or
 * mistyped id throws during construction.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.cytaren.customview.LoadingLayout;

public class KnowledgeGraphSyncFragment_ViewBinding implements Unbinder {
  private KnowledgeGraphSyncFragment target;

  public KnowledgeGraphSyncFragment_ViewBinding(KnowledgeGraphSyncFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    // The field loadingLayout reads from R.id.loading, and that view must be a LoadingLayout or
    // the lookup throws.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.tv_perfect_num = Utils.findRequiredViewAsType(source, R.id.tv_perfect_num, "field 'tv_perfect_num'", TextView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.tv_bad_num = Utils.findRequiredViewAsType(source, R.id.tv_bad_num, "field 'tv_bad_num'", TextView.class);
    target.tv_unuse_num = Utils.findRequiredViewAsType(source, R.id.tv_unuse_num, "field 'tv_unuse_num'", TextView.class);
    target.rl_zhishi_tag = Utils.findRequiredViewAsType(source, R.id.rl_zhishi_tag, "field 'rl_zhishi_tag'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
  }

  @Override
  public void unbind() {
    KnowledgeGraphSyncFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared so the fragment drops its references to the views, and code that reads
    // these fields after unbind gets null.
    target.webView = null;
    target.loadingLayout = null;
    target.tv_perfect_num = null;
    target.tv_good_num = null;
    target.tv_bad_num = null;
    target.tv_unuse_num = null;
    target.rl_zhishi_tag = null;
    target.iv_empty = null;
    target.tv_empty_text = null;
  }
}
