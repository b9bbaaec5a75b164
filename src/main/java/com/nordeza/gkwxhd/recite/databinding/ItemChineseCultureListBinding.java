/*
 * Binds the item_chinese_culture_list layout: a FrameLayout root and eleven child views, namely
 * tv_title, view_tag, and for each of bs, moxie and read a TextView, an AppCompatTextView score
 * field and an XRoundTextView no-score field. inflate produces the root and hands it to bind. bind
 * resolves all eleven ids against that root, in alphabetical order of their names, and returns a
 * binding only when every one is found. A failing lookup ends in a NullPointerException that
 * carries the resource name of the id, so a missing view shows up at bind time rather than on
 * first use.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class ItemChineseCultureListBinding implements ViewBinding {
  /**
   * Set once in the constructor; getRoot returns it unchanged, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBs;

  @NonNull
  public final AppCompatTextView tvBsScore;

  @NonNull
  public final TextView tvMoxie;

  @NonNull
  public final AppCompatTextView tvMoxieScore;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final AppCompatTextView tvReadScore;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final XRoundTextView viewBsNoScore;

  @NonNull
  public final XRoundTextView viewMoxieNoScore;

  @NonNull
  public final XRoundTextView viewReadNoScore;

  @NonNull
  public final View viewTag;

  private ItemChineseCultureListBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBs,
      @NonNull AppCompatTextView tvBsScore, @NonNull TextView tvMoxie,
      @NonNull AppCompatTextView tvMoxieScore, @NonNull TextView tvRead,
      @NonNull AppCompatTextView tvReadScore, @NonNull AppCompatTextView tvTitle,
      @NonNull XRoundTextView viewBsNoScore, @NonNull XRoundTextView viewMoxieNoScore,
      @NonNull XRoundTextView viewReadNoScore, @NonNull View viewTag) {
    this.rootView = rootView;
    this.tvBs = tvBs;
    this.tvBsScore = tvBsScore;
    this.tvMoxie = tvMoxie;
    this.tvMoxieScore = tvMoxieScore;
    this.tvRead = tvRead;
    this.tvReadScore = tvReadScore;
    this.tvTitle = tvTitle;
    this.viewBsNoScore = viewBsNoScore;
    this.viewMoxieNoScore = viewMoxieNoScore;
    this.viewReadNoScore = viewReadNoScore;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseCultureListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseCultureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so inflate returns this layout's root; the parent only shapes
    // layout params, and attachToParent is honoured by the explicit addView after.
    View root = inflater.inflate(R.layout.item_chinese_culture_list, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseCultureListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_bs;
      // The assignment casts the found view to the field type, so a view with this id but another
      // class throws ClassCastException rather than breaking out.
      TextView tvBs = rootView.findViewById(id);
      if (tvBs == null) {
        break missingId;
      }

      id = R.id.tv_bs_score;
      AppCompatTextView tvBsScore = rootView.findViewById(id);
      if (tvBsScore == null) {
        break missingId;
      }

      id = R.id.tv_moxie;
      TextView tvMoxie = rootView.findViewById(id);
      if (tvMoxie == null) {
        break missingId;
      }

      id = R.id.tv_moxie_score;
      AppCompatTextView tvMoxieScore = rootView.findViewById(id);
      if (tvMoxieScore == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_read_score;
      AppCompatTextView tvReadScore = rootView.findViewById(id);
      if (tvReadScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bs_no_score;
      XRoundTextView viewBsNoScore = rootView.findViewById(id);
      if (viewBsNoScore == null) {
        break missingId;
      }

      id = R.id.view_moxie_no_score;
      XRoundTextView viewMoxieNoScore = rootView.findViewById(id);
      if (viewMoxieNoScore == null) {
        break missingId;
      }

      id = R.id.view_read_no_score;
      XRoundTextView viewReadNoScore = rootView.findViewById(id);
      if (viewReadNoScore == null) {
        break missingId;
      }

      id = R.id.view_tag;
      View viewTag = rootView.findViewById(id);
      if (viewTag == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the FrameLayout cast fails if bind was
      // handed a different root type.
      return new ItemChineseCultureListBinding((FrameLayout) rootView, tvBs, tvBsScore, tvMoxie,
          tvMoxieScore, tvRead, tvReadScore, tvTitle, viewBsNoScore, viewMoxieNoScore,
          viewReadNoScore, viewTag);
    }
    // id is still the value set just before the failed lookup, e.g. tv_moxie when tv_bs and
    // tv_bs_score were found but tv_moxie was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
