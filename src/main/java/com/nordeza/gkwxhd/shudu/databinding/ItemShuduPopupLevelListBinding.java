/*
 * Holds typed references to the views of one item_shudu_popup_level_list row so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and hands the root to
 * bind. bind finds each required child by ID and stops at the first one that is absent, throwing
 * an exception that names it; otherwise it returns an instance whose fields stay fixed for its
 * lifetime. Calling bind again on the same view only repeats the lookups and builds a new
 * instance.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.progressbar.XProgressBar;
import com.pichs.common.widget.view.XConstraintLayout;

public final class ItemShuduPopupLevelListBinding implements ViewBinding {
  /**
   * Same object as clRoot, because bind casts the root once and passes it for both.
   */
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final XConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final XProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvProgress;

  private ItemShuduPopupLevelListBinding(@NonNull XConstraintLayout rootView,
      @NonNull XConstraintLayout clRoot, @NonNull AppCompatImageView ivLock,
      @NonNull AppCompatImageView ivTag, @NonNull XProgressBar progressBar,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivLock = ivLock;
    this.ivTag = ivTag;
    this.progressBar = progressBar;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to derive layout params from, so the caller must add the
   * returned root to a container itself.
   */
  @NonNull
  public static ItemShuduPopupLevelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so its return value is the row root rather than the
   * parent; attaching is done afterwards by addView. With attachToParent true and a null parent,
   * addView throws NullPointerException.
   */
  @NonNull
  public static ItemShuduPopupLevelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shudu_popup_level_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShuduPopupLevelListBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not an XConstraintLayout fails with
    // ClassCastException before any ID is checked.
    XConstraintLayout clRoot = (XConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block with id still holding the missing ID. Only the
    // first missing ID in this order is reported; for example, with iv_tag and tv_name both
    // absent, the message names iv_tag.
    missingId: {
      id = R.id.iv_lock;
      AppCompatImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      AppCompatImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      XProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ItemShuduPopupLevelListBinding((XConstraintLayout) rootView, clRoot, ivLock, ivTag,
          progressBar, tvName, tvProgress);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
