/*
 * Binds the views of the popup_training_upload_expr layout to typed fields so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root to bind directly. bind
 * resolves thirteen child views by id, plus the root itself, and calls the private constructor
 * only when every lookup succeeds, so a returned binding never holds a null reference. The object
 * keeps no state beyond these final view references.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.view.XLinearLayout;
import com.pichs.common.widget.view.XTextView;

public final class PopupTrainingUploadExprBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. It is private, while the child views are
   * public final fields that callers read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XTextView btnSubmitText;

  @NonNull
  public final XCardLinearLayout cardLayout;

  @NonNull
  public final ImageView checkImg2;

  @NonNull
  public final ImageView checkImg3;

  @NonNull
  public final LinearLayout checkLayout2;

  @NonNull
  public final LinearLayout checkLayout3;

  @NonNull
  public final XCardLinearLayout clContent;

  @NonNull
  public final XLinearLayout clSubmit;

  @NonNull
  public final TextView editNum;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final AppCompatImageView ivSubmittingLoading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both constructor
   * arguments. It exposes the root publicly under this name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private PopupTrainingUploadExprBinding(@NonNull ConstraintLayout rootView,
      @NonNull XTextView btnSubmitText, @NonNull XCardLinearLayout cardLayout,
      @NonNull ImageView checkImg2, @NonNull ImageView checkImg3, @NonNull LinearLayout checkLayout2,
      @NonNull LinearLayout checkLayout3, @NonNull XCardLinearLayout clContent,
      @NonNull XLinearLayout clSubmit, @NonNull TextView editNum,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatImageView iconBack,
      @NonNull AppCompatImageView ivSubmittingLoading, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnSubmitText = btnSubmitText;
    this.cardLayout = cardLayout;
    this.checkImg2 = checkImg2;
    this.checkImg3 = checkImg3;
    this.checkLayout2 = checkLayout2;
    this.checkLayout3 = checkLayout3;
    this.clContent = clContent;
    this.clSubmit = clSubmit;
    this.editNum = editNum;
    this.etContent = etContent;
    this.iconBack = iconBack;
    this.ivSubmittingLoading = ivSubmittingLoading;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container. The
   * caller must add getRoot to a parent itself.
   */
  @NonNull
  public static PopupTrainingUploadExprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingUploadExprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent to build layout params for the root.
    // Attaching is left to the explicit addView below, so root stays the layout's own top view
    // rather than parent, which inflate returns when it attaches by itself.
    View root = inflater.inflate(R.layout.popup_training_upload_expr, parent, false);
    // When attachToParent is true, parent must not be null; a null parent makes the addView call
    // throw NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing id. For example, if btn_submit_text
   * is found but card_layout is not, id holds R.id.card_layout and the exception names that
   * resource.
   */
  @NonNull
  public static PopupTrainingUploadExprBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_submit_text;
      XTextView btnSubmitText = rootView.findViewById(id);
      if (btnSubmitText == null) {
        break missingId;
      }

      id = R.id.card_layout;
      XCardLinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.check_img2;
      ImageView checkImg2 = rootView.findViewById(id);
      if (checkImg2 == null) {
        break missingId;
      }

      id = R.id.check_img3;
      ImageView checkImg3 = rootView.findViewById(id);
      if (checkImg3 == null) {
        break missingId;
      }

      id = R.id.check_layout2;
      LinearLayout checkLayout2 = rootView.findViewById(id);
      if (checkLayout2 == null) {
        break missingId;
      }

      id = R.id.check_layout3;
      LinearLayout checkLayout3 = rootView.findViewById(id);
      if (checkLayout3 == null) {
        break missingId;
      }

      id = R.id.cl_content;
      XCardLinearLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_submit;
      XLinearLayout clSubmit = rootView.findViewById(id);
      if (clSubmit == null) {
        break missingId;
      }

      id = R.id.edit_num;
      TextView editNum = rootView.findViewById(id);
      if (editNum == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iv_submitting_loading;
      AppCompatImageView ivSubmittingLoading = rootView.findViewById(id);
      if (ivSubmittingLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout therefore fails
      // here with ClassCastException rather than with the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PopupTrainingUploadExprBinding((ConstraintLayout) rootView, btnSubmitText,
          cardLayout, checkImg2, checkImg3, checkLayout2, checkLayout3, clContent, clSubmit,
          editNum, etContent, iconBack, ivSubmittingLoading, recyclerView, rootLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
