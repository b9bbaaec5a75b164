/*
 * Binds seven views of a KnowledgeGraphXueduanFragment, including tv_section_know, from its root
 * view into its fields. unbind nulls the stored target first and then all seven fields, so a
 * repeated unbind throws.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.cytaren.customview.LoadingTransLayout;

public class KnowledgeGraphXueduanFragment_ViewBinding implements Unbinder {
  private KnowledgeGraphXueduanFragment target;

  public KnowledgeGraphXueduanFragment_ViewBinding(KnowledgeGraphXueduanFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    // Here R.id.loading must be a LoadingTransLayout, unlike the LoadingLayout that the Boruo and
    // Sync bindings expect under the same id. A layout that supplies the other type fails this
    // lookup.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingTransLayout.class);
    // tv_section_know is the one field this binding has that the Boruo and Sync bindings lack.
    target.tv_section_know = Utils.findRequiredViewAsType(source, R.id.tv_section_know, "field 'tv_section_know'", TextView.class);
    target.tv_perfect_num = Utils.findRequiredViewAsType(source, R.id.tv_perfect_num, "field 'tv_perfect_num'", TextView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.tv_bad_num = Utils.findRequiredViewAsType(source, R.id.tv_bad_num, "field 'tv_bad_num'", TextView.class);
    target.tv_unuse_num = Utils.findRequiredViewAsType(source, R.id.tv_unuse_num, "field 'tv_unuse_num'", TextView.class);
  }

  @Override
  public void unbind() {
    KnowledgeGraphXueduanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadingLayout = null;
    target.tv_section_know = null;
    target.tv_perfect_num = null;
    target.tv_good_num = null;
    target.tv_bad_num = null;
    target.tv_unuse_num = null;
  }
}
