/*
 * Gives typed access to the five named views of the popup_idioms_challenge_success layout. inflate
 * builds the tree and passes its root to bind, which looks up iv_success, tv_cancel, tv_confirm,
 * tv_pass_level and tv_use_time in that order. The binding is created only when every view is
 * found; otherwise bind throws, naming the first id it could not resolve.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.view.XTextView;

public final class PopupIdiomsChallengeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final XTextView tvCancel;

  @NonNull
  public final XTextView tvConfirm;

  @NonNull
  public final TextView tvPassLevel;

  @NonNull
  public final TextView tvUseTime;

  private PopupIdiomsChallengeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSuccess, @NonNull XTextView tvCancel,
      @NonNull XTextView tvConfirm, @NonNull TextView tvPassLevel, @NonNull TextView tvUseTime) {
    // Called only from bind once each lookup has succeeded, so every field is non-null.
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPassLevel = tvPassLevel;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsChallengeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container, since no parent is
    // passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsChallengeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false at the inflater so it returns the inflated root, not the parent; a
    // given parent only determines the layout params.
    View root = inflater.inflate(R.layout.popup_idioms_challenge_success, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsChallengeSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.iv_success;
      AppCompatImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      XTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      XTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pass_level;
      TextView tvPassLevel = rootView.findViewById(id);
      if (tvPassLevel == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = rootView.findViewById(id);
      if (tvUseTime == null) {
        break missingId;
      }

      // ClassCastException results if the top view of the layout is not a ConstraintLayout.
      return new PopupIdiomsChallengeSuccessBinding((ConstraintLayout) rootView, ivSuccess, tvCancel,
          tvConfirm, tvPassLevel, tvUseTime);
    }
    // id holds the id of the lookup that just failed, for example tv_cancel's when ivSuccess was
    // found but tvCancel was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
