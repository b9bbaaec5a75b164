/*
 * Binds the header row layout of the book-list popup, exposing the title, read and recite labels,
 * a left line view and two guidelines. The `inflate` overloads build the tree and pass it to
 * `bind`. `bind` resolves every required child in order and fails fast on the first one absent.
 * `getRoot()` and the public `clRoot` field return the same top-level view.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.roundview.XRoundView;
import com.pichs.common.widget.view.XConstraintLayout;
import com.pichs.common.widget.view.XTextView;

public final class ItemHeaderChinesePopupComponentBookListBinding implements ViewBinding {
  /**
   * This is the view given to `bind`. It is identical to `clRoot`, because both are set from one
   * cast of that view.
   */
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final XConstraintLayout clRoot;

  @NonNull
  public final Guideline guidelineRead;

  @NonNull
  public final Guideline guidelineRecite;

  @NonNull
  public final XRoundView leftLine;

  @NonNull
  public final AppCompatTextView tvRead;

  @NonNull
  public final AppCompatTextView tvRecite;

  @NonNull
  public final XTextView tvTitle;

  private ItemHeaderChinesePopupComponentBookListBinding(@NonNull XConstraintLayout rootView,
      @NonNull XConstraintLayout clRoot, @NonNull Guideline guidelineRead,
      @NonNull Guideline guidelineRecite, @NonNull XRoundView leftLine,
      @NonNull AppCompatTextView tvRead, @NonNull AppCompatTextView tvRecite,
      @NonNull XTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guidelineRead = guidelineRead;
    this.guidelineRecite = guidelineRecite;
    this.leftLine = leftLine;
    this.tvRead = tvRead;
    this.tvRecite = tvRecite;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderChinesePopupComponentBookListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderChinesePopupComponentBookListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params, since `attachToRoot` is false. That keeps
    // the inflated header, not the parent, as the value passed to `bind`.
    View root = inflater.inflate(R.layout.item_header_chinese_popup_component_book_list, parent, false);
    // `parent` must be non-null whenever `attachToParent` is true, because `addView` is called on
    // it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderChinesePopupComponentBookListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // `clRoot` comes from casting the root, not from a lookup, so it is never reported missing.
      // A root that is not this layout type throws `ClassCastException` before any child is
      // checked.
      XConstraintLayout clRoot = (XConstraintLayout) rootView;

      // `id` is assigned ahead of each lookup so the throw below can name the failed view. For
      // example, if only `tv_recite` is absent, `id` equals `R.id.tv_recite` at the break.
      id = R.id.guideline_read;
      Guideline guidelineRead = rootView.findViewById(id);
      if (guidelineRead == null) {
        break missingId;
      }

      id = R.id.guideline_recite;
      Guideline guidelineRecite = rootView.findViewById(id);
      if (guidelineRecite == null) {
        break missingId;
      }

      id = R.id.left_line;
      XRoundView leftLine = rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.tv_read;
      AppCompatTextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_recite;
      AppCompatTextView tvRecite = rootView.findViewById(id);
      if (tvRecite == null) {
        break missingId;
      }

      id = R.id.tv_title;
      XTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHeaderChinesePopupComponentBookListBinding((XConstraintLayout) rootView,
          clRoot, guidelineRead, guidelineRecite, leftLine, tvRead, tvRecite, tvTitle);
    }
    // This is reached only through a break. `getResourceName` yields the `package:id/entry` string
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
