/*
 * Gives typed access to eleven views of the popup_biji_edit layout: two EditTexts, an ImageView,
 * two LinearLayouts and five TextViews, under a ConstraintLayout root. Inflate builds the tree,
 * optionally attaches it, and passes the root to bind. Bind resolves every required child in a
 * fixed order, from editName through text_use. It returns the populated holder, or throws
 * NullPointerException naming the first id it could not resolve. The fields are final and set only
 * in the private constructor, so callers keep reading the same view instances.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class PopupBijiEditBinding implements ViewBinding {
  /**
   * Root of the whole tree; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the editName id. The holder only references this view and does not read or store its
   * text.
   */
  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editUse;

  @NonNull
  public final ImageView ivPopupDeleted;

  /**
   * The two LinearLayouts are typed as containers here, so callers can add, remove or hide
   * children through them.
   */
  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final LinearLayout linearUse;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textSuccess;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUse;

  private PopupBijiEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editName,
      @NonNull EditText editUse, @NonNull ImageView ivPopupDeleted,
      @NonNull LinearLayout linearContent, @NonNull LinearLayout linearUse,
      @NonNull TextView textCancel, @NonNull TextView textInfo, @NonNull TextView textSuccess,
      @NonNull TextView textTitle, @NonNull TextView textUse) {
    this.rootView = rootView;
    this.editName = editName;
    this.editUse = editUse;
    this.ivPopupDeleted = ivPopupDeleted;
    this.linearContent = linearContent;
    this.linearUse = linearUse;
    this.textCancel = textCancel;
    this.textInfo = textInfo;
    this.textSuccess = textSuccess;
    this.textTitle = textTitle;
    this.textUse = textUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBijiEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller then adds getRoot to a container
    // or a popup window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBijiEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot true here would make the inflater return the parent instead of the
    // layout root, and the cast in bind would no longer apply.
    View root = inflater.inflate(R.layout.popup_biji_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBijiEditBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the constructor takes its arguments. With ten children, a
    // layout missing both text_info and text_use reports only text_info, because that check comes
    // first.
    missingId: {
      id = R.id.editName;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editUse;
      EditText editUse = rootView.findViewById(id);
      if (editUse == null) {
        break missingId;
      }

      id = R.id.iv_popup_deleted;
      ImageView ivPopupDeleted = rootView.findViewById(id);
      if (ivPopupDeleted == null) {
        break missingId;
      }

      id = R.id.linear_content;
      LinearLayout linearContent = rootView.findViewById(id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.linear_use;
      LinearLayout linearUse = rootView.findViewById(id);
      if (linearUse == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = rootView.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_success;
      TextView textSuccess = rootView.findViewById(id);
      if (textSuccess == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_use;
      TextView textUse = rootView.findViewById(id);
      if (textUse == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views, which is what makes the NonNull
      // field annotations hold.
      return new PopupBijiEditBinding((ConstraintLayout) rootView, editName, editUse, ivPopupDeleted,
          linearContent, linearUse, textCancel, textInfo, textSuccess, textTitle, textUse);
    }
    // Turns the numeric id from the failing step into its resource name, so the message names the
    // view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
