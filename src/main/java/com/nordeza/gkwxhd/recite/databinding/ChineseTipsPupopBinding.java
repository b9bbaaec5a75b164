/*
 * Binds the chinese_tips_pupop layout, whose root is an XCardConstraintLayout, to its confirm
 * button and two text views. It follows the inflate-then-bind path of the other bindings: bind
 * looks up btn_confirm, tv_message and tv_title in that order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardButton;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class ChineseTipsPupopBinding implements ViewBinding {
  @NonNull
  private final XCardConstraintLayout rootView;

  @NonNull
  public final XCardButton btnConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ChineseTipsPupopBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull XCardButton btnConfirm, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as XCardConstraintLayout, so callers need no cast to use it as that
   * type.
   */
  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChineseTipsPupopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated with attach set to false and added by hand only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static ChineseTipsPupopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chinese_tips_pupop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If btn_confirm is missing, the text views are never searched and the error names btn_confirm.
   */
  @NonNull
  public static ChineseTipsPupopBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      XCardButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not an XCardConstraintLayout fails this cast with a ClassCastException,
      // even though all three children were found.
      return new ChineseTipsPupopBinding((XCardConstraintLayout) rootView, btnConfirm, tvMessage,
          tvTitle);
    }
    // The numeric id is turned into its package:id/entry resource name to build the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
