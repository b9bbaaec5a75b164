/*
 * Fills eleven view fields of a KnowledgeGraphBoruoFragment by looking each one up in its root
 * view, and unbind sets the same eleven fields back to null. The constructor keeps the target so
 * that unbind can reach it later. Each lookup throws IllegalStateException if its id is missing or
 * holds a view of another type, and the quoted field name appears in the message.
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

public class KnowledgeGraphBoruoFragment_ViewBinding implements Unbinder {
  private KnowledgeGraphBoruoFragment target;

  public KnowledgeGraphBoruoFragment_ViewBinding(KnowledgeGraphBoruoFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    // The field name loadingLayout differs from its id R.id.loading, so renaming either one means
    // changing this line.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.tv_perfect_num = Utils.findRequiredViewAsType(source, R.id.tv_perfect_num, "field 'tv_perfect_num'", TextView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.tv_bad_num = Utils.findRequiredViewAsType(source, R.id.tv_bad_num, "field 'tv_bad_num'", TextView.class);
    target.tv_unuse_num = Utils.findRequiredViewAsType(source, R.id.tv_unuse_num, "field 'tv_unuse_num'", TextView.class);
    target.rl_zhishi_tag = Utils.findRequiredViewAsType(source, R.id.rl_zhishi_tag, "field 'rl_zhishi_tag'", RelativeLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty_text = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
    target.tv_start_learn = Utils.findRequiredViewAsType(source, R.id.tv_start_learn, "field 'tv_start_learn'", TextView.class);
  }

  @Override
  public void unbind() {
    KnowledgeGraphBoruoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled here, the null check above rejects any later unbind call instead of
    // running the field clears again.
    this.target = null;

    // Nulling every bound field stops the fragment from holding its views after unbind, and any
    // code that reads these fields afterwards sees null.
    target.webView = null;
    target.loadingLayout = null;
    target.tv_perfect_num = null;
    target.tv_good_num = null;
    target.tv_bad_num = null;
    target.tv_unuse_num = null;
    target.rl_zhishi_tag = null;
    target.rl_empty = null;
    target.iv_empty = null;
    target.tv_empty_text = null;
    target.tv_start_learn = null;
  }
}
