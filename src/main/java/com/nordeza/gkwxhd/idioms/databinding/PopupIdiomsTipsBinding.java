/*
 * Binds the popup_idioms_tips layout: a ConstraintLayout root holding a checkbox and its notice
 * text, plus a background, an image, a message, and cancel and confirm text views. Inflating
 * through either inflate method or calling bind directly ends in the same seven lookups. Every
 * lookup must succeed before the private constructor runs; otherwise NullPointerException names
 * the first id not found. The ids other than cbox_notice and tv_notice are also used by
 * PopupIdiomsRuleTipsBinding. Because findViewById searches only within rootView, each binding
 * resolves them in its own tree.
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
import com.pichs.common.widget.checkbox.XCheckBox;
import com.pichs.common.widget.view.XTextView;

public final class PopupIdiomsTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCheckBox cboxNotice;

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

  @NonNull
  public final TextView tvNotice;

  /**
   * Private; only bind calls it, with all seven children already found.
   */
  private PopupIdiomsTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCheckBox cboxNotice, @NonNull View ivBg, @NonNull ImageView ivYupei,
      @NonNull XTextView tvCancel, @NonNull XTextView tvConfirm, @NonNull TextView tvMessage,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.cboxNotice = cboxNotice;
    this.ivBg = ivBg;
    this.ivYupei = ivYupei;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are left unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, which is what bind has to receive;
    // parent only provides layout parameters.
    View root = inflater.inflate(R.layout.popup_idioms_tips, parent, false);
    // Requires a non-null parent when the flag is true; a null parent throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsTipsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // cbox_notice sorts first by name, so when it is absent the message names it even if other
      // views are absent too.
      id = R.id.cbox_notice;
      XCheckBox cboxNotice = rootView.findViewById(id);
      if (cboxNotice == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // Typed as a plain View, so the iv_bg entry can be any view class.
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

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new PopupIdiomsTipsBinding((ConstraintLayout) rootView, cboxNotice, ivBg, ivYupei,
          tvCancel, tvConfirm, tvMessage, tvNotice);
    }
    // Converts the id of the first absent view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
