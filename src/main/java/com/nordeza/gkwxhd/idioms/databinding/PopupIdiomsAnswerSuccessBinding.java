/*
 * Gives typed access to the views of the answer-success popup, whose root must be a
 * ConstraintLayout. The popup holds a home image, four star images, a success image and two
 * XTextView buttons. Both inflate overloads lead to bind, which resolves every child by id and
 * throws on the first one not found. The private constructor only stores what bind found, so any
 * instance always has all eight children present.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.view.XTextView;

public final class PopupIdiomsAnswerSuccessBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final AppCompatImageView ivStar1;

  @NonNull
  public final AppCompatImageView ivStar2;

  @NonNull
  public final AppCompatImageView ivStar3;

  @NonNull
  public final AppCompatImageView ivStar4;

  @NonNull
  public final AppCompatImageView ivSuccess;

  @NonNull
  public final XTextView tvCancel;

  @NonNull
  public final XTextView tvConfirm;

  private PopupIdiomsAnswerSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHome, @NonNull AppCompatImageView ivStar1,
      @NonNull AppCompatImageView ivStar2, @NonNull AppCompatImageView ivStar3,
      @NonNull AppCompatImageView ivStar4, @NonNull AppCompatImageView ivSuccess,
      @NonNull XTextView tvCancel, @NonNull XTextView tvConfirm) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivSuccess = ivSuccess;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsAnswerSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the popup root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsAnswerSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the popup's own root, which bind needs, while
    // still letting a non-null parent supply layout params. When attachToParent is true, parent
    // must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.popup_idioms_answer_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsAnswerSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Each step records its id before the lookup, so breaking out leaves id set to the first view,
    // in this order, that could not be found.
    missingId: {
      id = R.id.iv_home;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      AppCompatImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      AppCompatImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      AppCompatImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star4;
      AppCompatImageView ivStar4 = rootView.findViewById(id);
      if (ivStar4 == null) {
        break missingId;
      }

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

      // ivStar1 to ivStar4 and ivSuccess are all AppCompatImageView, so swapping two of them here
      // would compile without error. The order must match the constructor's parameters. A root
      // that is not a ConstraintLayout makes the cast throw ClassCastException.
      return new PopupIdiomsAnswerSuccessBinding((ConstraintLayout) rootView, ivHome, ivStar1,
          ivStar2, ivStar3, ivStar4, ivSuccess, tvCancel, tvConfirm);
    }
    // id still holds the failed lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
