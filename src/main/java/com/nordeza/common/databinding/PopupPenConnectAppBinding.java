/*
 * Gives typed access to popup_pen_connect_app: a ConstraintLayout root plus an AppCompatImageView,
 * an ImageView, three LinearLayouts and two TextViews. Control flows from the one-argument inflate
 * to the three-argument inflate, then to bind, then to the private constructor. Because the
 * constructor is reachable only through bind, every instance has passed the lookup of all seven
 * views. Field names are the layout IDs in camel case, so linear_tips_1 becomes linearTips1.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class PopupPenConnectAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageTips;

  @NonNull
  public final ImageView ivPopupDeleted;

  @NonNull
  public final LinearLayout linearTips1;

  @NonNull
  public final LinearLayout linearTips2;

  @NonNull
  public final LinearLayout linearTips3;

  @NonNull
  public final TextView textStartConnect;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; the
   * fields are final and never reassigned.
   */
  private PopupPenConnectAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageTips, @NonNull ImageView ivPopupDeleted,
      @NonNull LinearLayout linearTips1, @NonNull LinearLayout linearTips2,
      @NonNull LinearLayout linearTips3, @NonNull TextView textStartConnect,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageTips = imageTips;
    this.ivPopupDeleted = ivPopupDeleted;
    this.linearTips1 = linearTips1;
    this.linearTips2 = linearTips2;
    this.linearTips3 = linearTips3;
    this.textStartConnect = textStartConnect;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPenConnectAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPenConnectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing false keeps the inflater from returning
    // the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.popup_pen_connect_app, parent, false);
    // Attaching by hand keeps the returned binding rooted at the inflated view. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPenConnectAppBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each step stores the ID first, then searches rootView and everything under it. The first
    // null leaves id pointing at that view, so a layout lacking linear_tips_2 fails with that ID
    // even though linear_tips_1 was found.
    missingId: {
      id = R.id.image_tips;
      AppCompatImageView imageTips = rootView.findViewById(id);
      if (imageTips == null) {
        break missingId;
      }

      id = R.id.iv_popup_deleted;
      ImageView ivPopupDeleted = rootView.findViewById(id);
      if (ivPopupDeleted == null) {
        break missingId;
      }

      id = R.id.linear_tips_1;
      LinearLayout linearTips1 = rootView.findViewById(id);
      if (linearTips1 == null) {
        break missingId;
      }

      id = R.id.linear_tips_2;
      LinearLayout linearTips2 = rootView.findViewById(id);
      if (linearTips2 == null) {
        break missingId;
      }

      id = R.id.linear_tips_3;
      LinearLayout linearTips3 = rootView.findViewById(id);
      if (linearTips3 == null) {
        break missingId;
      }

      id = R.id.text_start_connect;
      TextView textStartConnect = rootView.findViewById(id);
      if (textStartConnect == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new PopupPenConnectAppBinding((ConstraintLayout) rootView, imageTips, ivPopupDeleted,
          linearTips1, linearTips2, linearTips3, textStartConnect, textTitle);
    }
    // Converts the failed integer ID into its resource name so the exception message says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
