/*
 * Binds the include_training_signup layout to typed fields. bind finds twenty-six child views by
 * id, among them edit texts, a checkbox, card containers, image views and text views, and passes
 * them with the root to the private constructor. inflate only creates the tree from the resource
 * and then delegates to bind. The lookups run in one fixed order, and the first absent id ends
 * binding with a NullPointerException carrying its resource name, so every field of a returned
 * binding is non-null. The root must be a ConstraintLayout and appears twice: as the private
 * rootView behind getRoot and as the public clRoot.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardFrameLayout;
import com.pichs.common.widget.checkbox.XCheckBox;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

public final class IncludeTrainingSignupBinding implements ViewBinding {
  /**
   * Backs getRoot. bind stores the same cast root here and in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields below use widget classes from the com.pichs.common library. The layout must
   * declare those classes, or subclasses, at each id, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final XCheckBox cboxNotice;

  @NonNull
  public final XCardFrameLayout clBook;

  @NonNull
  public final XCardConstraintLayout clPhone;

  /**
   * This is not a child view. bind assigns the root itself here, so clRoot and getRoot() return
   * the same view and no id lookup backs this field.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final XCardFrameLayout clSignupGrade;

  @NonNull
  public final XCardFrameLayout clSignupName;

  @NonNull
  public final XCardFrameLayout clVerifyCode;

  /**
   * The three edit texts are bound as AppCompatEditText, so the layout view at each of their ids
   * must be that type or a subclass.
   */
  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etSignupName;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  @NonNull
  public final AppCompatImageView ivBookArrow;

  @NonNull
  public final XImageView ivDesc;

  @NonNull
  public final AppCompatImageView ivSignupGradeArrow;

  @NonNull
  public final AppCompatImageView ivTitleSignup;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvBookTarget;

  @NonNull
  public final TextView tvBookTips;

  @NonNull
  public final XTextView tvCancel;

  @NonNull
  public final XTextView tvChangePhone;

  @NonNull
  public final XTextView tvOk;

  @NonNull
  public final TextView tvPhoneRelationShip;

  @NonNull
  public final TextView tvSignupGrade;

  @NonNull
  public final TextView tvSignupGradeTips;

  @NonNull
  public final TextView tvSignupNameTips;

  @NonNull
  public final TextView tvSignupPhoneTips;

  @NonNull
  public final TextView tvSignupTime;

  @NonNull
  public final TextView tvVerifyCodeTips;

  /**
   * Reached only from bind, after all twenty-six lookups and the root cast have succeeded, so no
   * argument is ever null. It performs no checks.
   */
  private IncludeTrainingSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCheckBox cboxNotice, @NonNull XCardFrameLayout clBook,
      @NonNull XCardConstraintLayout clPhone, @NonNull ConstraintLayout clRoot,
      @NonNull XCardFrameLayout clSignupGrade, @NonNull XCardFrameLayout clSignupName,
      @NonNull XCardFrameLayout clVerifyCode, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etSignupName, @NonNull AppCompatEditText etVerifyCode,
      @NonNull AppCompatImageView ivBookArrow, @NonNull XImageView ivDesc,
      @NonNull AppCompatImageView ivSignupGradeArrow, @NonNull AppCompatImageView ivTitleSignup,
      @NonNull TextView tvBook, @NonNull TextView tvBookTarget, @NonNull TextView tvBookTips,
      @NonNull XTextView tvCancel, @NonNull XTextView tvChangePhone, @NonNull XTextView tvOk,
      @NonNull TextView tvPhoneRelationShip, @NonNull TextView tvSignupGrade,
      @NonNull TextView tvSignupGradeTips, @NonNull TextView tvSignupNameTips,
      @NonNull TextView tvSignupPhoneTips, @NonNull TextView tvSignupTime,
      @NonNull TextView tvVerifyCodeTips) {
    this.rootView = rootView;
    this.cboxNotice = cboxNotice;
    this.clBook = clBook;
    this.clPhone = clPhone;
    this.clRoot = clRoot;
    this.clSignupGrade = clSignupGrade;
    this.clSignupName = clSignupName;
    this.clVerifyCode = clVerifyCode;
    this.etPhone = etPhone;
    this.etSignupName = etSignupName;
    this.etVerifyCode = etVerifyCode;
    this.ivBookArrow = ivBookArrow;
    this.ivDesc = ivDesc;
    this.ivSignupGradeArrow = ivSignupGradeArrow;
    this.ivTitleSignup = ivTitleSignup;
    this.tvBook = tvBook;
    this.tvBookTarget = tvBookTarget;
    this.tvBookTips = tvBookTips;
    this.tvCancel = tvCancel;
    this.tvChangePhone = tvChangePhone;
    this.tvOk = tvOk;
    this.tvPhoneRelationShip = tvPhoneRelationShip;
    this.tvSignupGrade = tvSignupGrade;
    this.tvSignupGradeTips = tvSignupGradeTips;
    this.tvSignupNameTips = tvSignupNameTips;
    this.tvSignupPhoneTips = tvSignupPhoneTips;
    this.tvSignupTime = tvSignupTime;
    this.tvVerifyCodeTips = tvVerifyCodeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTrainingSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no LayoutParams from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTrainingSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only produces LayoutParams for the root. attachToRoot stays false, so
    // the return value is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.include_training_signup, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a missing id throws even though the root was already
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as it is a ConstraintLayout with all twenty-six ids
   * somewhere beneath it, since findViewById searches every descendant.
   */
  @NonNull
  public static IncludeTrainingSignupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id it failed on.
    int id;
    // Each lookup sets id first. For example, if cbox_notice is found but cl_book is not, the
    // break leaves id equal to R.id.cl_book and the message names that resource.
    missingId: {
      id = R.id.cbox_notice;
      XCheckBox cboxNotice = rootView.findViewById(id);
      if (cboxNotice == null) {
        break missingId;
      }

      id = R.id.cl_book;
      XCardFrameLayout clBook = rootView.findViewById(id);
      if (clBook == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      XCardConstraintLayout clPhone = rootView.findViewById(id);
      if (clPhone == null) {
        break missingId;
      }

      // The root cast sits after the first three lookups. With cbox_notice, cl_book and cl_phone
      // all present, a root that is not a ConstraintLayout throws ClassCastException here instead
      // of the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_signup_grade;
      XCardFrameLayout clSignupGrade = rootView.findViewById(id);
      if (clSignupGrade == null) {
        break missingId;
      }

      id = R.id.cl_signup_name;
      XCardFrameLayout clSignupName = rootView.findViewById(id);
      if (clSignupName == null) {
        break missingId;
      }

      id = R.id.cl_verify_code;
      XCardFrameLayout clVerifyCode = rootView.findViewById(id);
      if (clVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_signup_name;
      AppCompatEditText etSignupName = rootView.findViewById(id);
      if (etSignupName == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      AppCompatEditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_book_arrow;
      AppCompatImageView ivBookArrow = rootView.findViewById(id);
      if (ivBookArrow == null) {
        break missingId;
      }

      // iv_desc is a library XImageView, while the other image fields are AppCompatImageView.
      // Swapping one kind for the other in the layout breaks the assignment.
      id = R.id.iv_desc;
      XImageView ivDesc = rootView.findViewById(id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.iv_signup_grade_arrow;
      AppCompatImageView ivSignupGradeArrow = rootView.findViewById(id);
      if (ivSignupGradeArrow == null) {
        break missingId;
      }

      id = R.id.iv_title_signup;
      AppCompatImageView ivTitleSignup = rootView.findViewById(id);
      if (ivTitleSignup == null) {
        break missingId;
      }

      id = R.id.tv_book;
      TextView tvBook = rootView.findViewById(id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_book_target;
      TextView tvBookTarget = rootView.findViewById(id);
      if (tvBookTarget == null) {
        break missingId;
      }

      id = R.id.tv_book_tips;
      TextView tvBookTips = rootView.findViewById(id);
      if (tvBookTips == null) {
        break missingId;
      }

      // tv_cancel, tv_change_phone and tv_ok must be XTextView; the remaining text fields only
      // need to be some TextView.
      id = R.id.tv_cancel;
      XTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      XTextView tvChangePhone = rootView.findViewById(id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      XTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_phone_relation_ship;
      TextView tvPhoneRelationShip = rootView.findViewById(id);
      if (tvPhoneRelationShip == null) {
        break missingId;
      }

      id = R.id.tv_signup_grade;
      TextView tvSignupGrade = rootView.findViewById(id);
      if (tvSignupGrade == null) {
        break missingId;
      }

      id = R.id.tv_signup_grade_tips;
      TextView tvSignupGradeTips = rootView.findViewById(id);
      if (tvSignupGradeTips == null) {
        break missingId;
      }

      id = R.id.tv_signup_name_tips;
      TextView tvSignupNameTips = rootView.findViewById(id);
      if (tvSignupNameTips == null) {
        break missingId;
      }

      id = R.id.tv_signup_phone_tips;
      TextView tvSignupPhoneTips = rootView.findViewById(id);
      if (tvSignupPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_signup_time;
      TextView tvSignupTime = rootView.findViewById(id);
      if (tvSignupTime == null) {
        break missingId;
      }

      id = R.id.tv_verify_code_tips;
      TextView tvVerifyCodeTips = rootView.findViewById(id);
      if (tvVerifyCodeTips == null) {
        break missingId;
      }

      // The constructor receives the root twice: cast here for rootView, and as clRoot from the
      // earlier cast. Both point at the same ConstraintLayout.
      return new IncludeTrainingSignupBinding((ConstraintLayout) rootView, cboxNotice, clBook,
          clPhone, clRoot, clSignupGrade, clSignupName, clVerifyCode, etPhone, etSignupName,
          etVerifyCode, ivBookArrow, ivDesc, ivSignupGradeArrow, ivTitleSignup, tvBook,
          tvBookTarget, tvBookTips, tvCancel, tvChangePhone, tvOk, tvPhoneRelationShip,
          tvSignupGrade, tvSignupGradeTips, tvSignupNameTips, tvSignupPhoneTips, tvSignupTime,
          tvVerifyCodeTips);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so the message ends in id/tv_ok when tv_ok is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
