/*
 * Binds a popup item: a ConstraintLayout root with a card text view, a scroll view and three text
 * views. inflate builds the tree from item_idioms_popup_means_look and passes it to bind. bind
 * looks up each of the five children in order and stops at the first missing one. It throws with
 * that id's resource name, or builds the binding once all are found. Because findViewById searches
 * the whole subtree, tv_message is found even if it sits inside scroll_message.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.scroll.XViewPager2ScrollView;

public final class ItemIdiomsPopupMeansLookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardTextView ivIconShi;

  /**
   * Bound from R.id.scroll_message. It is held as its own field, apart from tvMessage, so callers
   * can reach the scroll container and the text inside it separately.
   */
  @NonNull
  public final XViewPager2ScrollView scrollMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePinyin;

  private ItemIdiomsPopupMeansLookBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardTextView ivIconShi, @NonNull XViewPager2ScrollView scrollMessage,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull TextView tvTitlePinyin) {
    this.rootView = rootView;
    this.ivIconShi = ivIconShi;
    this.scrollMessage = scrollMessage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvTitlePinyin = tvTitlePinyin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdiomsPopupMeansLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomsPopupMeansLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, and false makes inflate return the root itself
    // for bind.
    View root = inflater.inflate(R.layout.item_idioms_popup_means_look, parent, false);
    // Attaching happens only here, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomsPopupMeansLookBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Checks go in field order. If, say, both tv_title and tv_title_pinyin are missing, tv_title
    // is the id reported.
    missingId: {
      id = R.id.iv_icon_shi;
      XCardTextView ivIconShi = (XCardTextView) rootView.findViewById(id);
      if (ivIconShi == null) {
        break missingId;
      }

      // The cast needs the view with this id to be an XViewPager2ScrollView. Any other type throws
      // ClassCastException rather than the missing-view exception.
      id = R.id.scroll_message;
      XViewPager2ScrollView scrollMessage = (XViewPager2ScrollView) rootView.findViewById(id);
      if (scrollMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_pinyin;
      TextView tvTitlePinyin = (TextView) rootView.findViewById(id);
      if (tvTitlePinyin == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after all five lookups succeed.
      return new ItemIdiomsPopupMeansLookBinding((ConstraintLayout) rootView, ivIconShi,
          scrollMessage, tvMessage, tvTitle, tvTitlePinyin);
    }
    // id holds the failed lookup, and getResourceName renders it as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
