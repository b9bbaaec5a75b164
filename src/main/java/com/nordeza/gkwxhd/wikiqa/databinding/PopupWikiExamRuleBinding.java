/*
 * Binds the popup_wiki_exam_rule layout: an XRoundLinearLayout root with a close ImageView and a
 * description TextView. inflate creates the tree, and bind checks both views before building the
 * binding.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundLinearLayout;

public final class PopupWikiExamRuleBinding implements ViewBinding {
  private final XRoundLinearLayout rootView;

  public final ImageView iconClose;

  public final TextView tvDesc;

  private PopupWikiExamRuleBinding(XRoundLinearLayout rootView, ImageView iconClose,
      TextView tvDesc) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.tvDesc = tvDesc;
  }

  @Override
  public XRoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout params from its XML layout_ attributes.
   */
  public static PopupWikiExamRuleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupWikiExamRuleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_wiki_exam_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupWikiExamRuleBinding bind(View rootView) {
    // On a missing view, id holds that view's resource ID when leaving the block.
    int id;
    missingId: {
      // Checked in order: if icon_close is missing, tv_desc is never looked up and the exception
      // names icon_close.
      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Requires the layout's root to be an XRoundLinearLayout, or the cast throws
      // ClassCastException.
      return new PopupWikiExamRuleBinding((XRoundLinearLayout) rootView, iconClose, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
