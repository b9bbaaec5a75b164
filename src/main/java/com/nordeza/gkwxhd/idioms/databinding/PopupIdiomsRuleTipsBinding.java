/*
 * Binds the popup_idioms_rule_tips layout: a ConstraintLayout root with a background view, an
 * image, a message text, and cancel and confirm text views. Both inflate methods route through
 * bind, which resolves the five children by id in alphabetical order of their names. bind then
 * either returns an instance with final fields or throws NullPointerException naming the first id
 * not found. ivBg is typed as a plain View, so only View methods are available on it without a
 * cast.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.view.XTextView;

public final class PopupIdiomsRuleTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivYupei;

  @NonNull
  public final XTextView tvCancel;

  @NonNull
  public final XTextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private; the only caller is bind, once all five children are known to exist.
   */
  private PopupIdiomsRuleTipsBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBg,
      @NonNull ImageView ivYupei, @NonNull XTextView tvCancel, @NonNull XTextView tvConfirm,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivYupei = ivYupei;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsRuleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsRuleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root, not parent, because attachToRoot is false. That lets bind search and
    // cast the layout's own root.
    View root = inflater.inflate(R.layout.popup_idioms_rule_tips, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsRuleTipsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // Looked up as a plain View, so any view type carrying iv_bg passes this check.
      View ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_yupei;
      ImageView ivYupei = rootView.findViewById(id);
      if (ivYupei == null) {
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

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new PopupIdiomsRuleTipsBinding((ConstraintLayout) rootView, ivBg, ivYupei, tvCancel,
          tvConfirm, tvMessage);
    }
    // Resolves the first absent id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
