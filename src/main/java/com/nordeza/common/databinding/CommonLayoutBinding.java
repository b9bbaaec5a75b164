/*
 * Wraps the common_layout view, a RelativeLayout root containing cancel and ok buttons, a tip text
 * view and a nested RelativeLayout, all found by id. inflate builds the view and bind resolves the
 * views in order. The first absent view makes bind throw NullPointerException naming its id.
 * Otherwise the private constructor receives the views together with the root, which also fills
 * idPopupWindowOutsideView.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class CommonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button idChooseDialogCancel;

  @NonNull
  public final Button idChooseDialogOk;

  @NonNull
  public final TextView idChooseDialogTip;

  /**
   * This is found by id under the root, unlike idPopupWindowOutsideView, and is cast to
   * RelativeLayout on assignment.
   */
  @NonNull
  public final RelativeLayout idPopupWindowAnimView;

  /**
   * This is the root view itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout idPopupWindowOutsideView;

  /**
   * The constructor is private, so the only source of instances is bind after every lookup has
   * succeeded. The two Button parameters are positional, and swapping them in the call would still
   * compile.
   */
  private CommonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button idChooseDialogCancel, @NonNull Button idChooseDialogOk,
      @NonNull TextView idChooseDialogTip, @NonNull RelativeLayout idPopupWindowAnimView,
      @NonNull RelativeLayout idPopupWindowOutsideView) {
    this.rootView = rootView;
    this.idChooseDialogCancel = idChooseDialogCancel;
    this.idChooseDialogOk = idChooseDialogOk;
    this.idChooseDialogTip = idChooseDialogTip;
    this.idPopupWindowAnimView = idPopupWindowAnimView;
    this.idPopupWindowOutsideView = idPopupWindowOutsideView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. The view is added explicitly
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_choose_dialog_cancel;
      // findViewById searches the root and its descendants, and the assignment casts the result to
      // Button. A view with this id of another class throws ClassCastException.
      Button idChooseDialogCancel = rootView.findViewById(id);
      if (idChooseDialogCancel == null) {
        break missingId;
      }

      id = R.id.id_choose_dialog_ok;
      Button idChooseDialogOk = rootView.findViewById(id);
      if (idChooseDialogOk == null) {
        break missingId;
      }

      // Example: if both buttons are found but id_choose_dialog_tip is not, id still holds
      // R.id.id_choose_dialog_tip when the block is left. The exception names that resource, and
      // id_popup_window_anim_view is never looked up.
      id = R.id.id_choose_dialog_tip;
      TextView idChooseDialogTip = rootView.findViewById(id);
      if (idChooseDialogTip == null) {
        break missingId;
      }

      id = R.id.id_popup_window_anim_view;
      RelativeLayout idPopupWindowAnimView = rootView.findViewById(id);
      if (idPopupWindowAnimView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException. The cast runs
      // only after the four lookups succeed.
      RelativeLayout idPopupWindowOutsideView = (RelativeLayout) rootView;

      return new CommonLayoutBinding((RelativeLayout) rootView, idChooseDialogCancel,
          idChooseDialogOk, idChooseDialogTip, idPopupWindowAnimView, idPopupWindowOutsideView);
    }
    // The id held at the break is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
