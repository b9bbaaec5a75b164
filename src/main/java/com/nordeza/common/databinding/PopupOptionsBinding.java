/*
 * Gives typed access to the popup_options layout: a RelativeLayout root, a ConstraintLayout, an
 * ImageView and five TextViews. The one-argument inflate delegates to the three-argument form,
 * which inflates, attaches if asked, then hands off to bind. bind resolves each child by ID and
 * builds the binding only when all seven are found. Instances hold only these view references and
 * keep no other state.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class PopupOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clPopup;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvD;

  @NonNull
  public final TextView tvTitle;

  private PopupOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPopup, @NonNull ImageView ivArrow, @NonNull TextView tvA,
      @NonNull TextView tvB, @NonNull TextView tvC, @NonNull TextView tvD,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPopup = clPopup;
    this.ivArrow = ivArrow;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvC = tvC;
    this.tvD = tvD;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes from the XML, and the
    // root is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root itself, so the root,
    // not the parent, is what bind receives in both cases.
    View root = inflater.inflate(R.layout.popup_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups run in a fixed order: clPopup, ivArrow, tvA to tvD, then tvTitle. A null result
    // breaks out with id still set to that view's ID, so later views are not searched.
    missingId: {
      id = R.id.clPopup;
      ConstraintLayout clPopup = rootView.findViewById(id);
      if (clPopup == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvA;
      TextView tvA = rootView.findViewById(id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tvB;
      TextView tvB = rootView.findViewById(id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tvC;
      TextView tvC = rootView.findViewById(id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tvD;
      TextView tvD = rootView.findViewById(id);
      if (tvD == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast ties this binding to a layout whose root is that type; a different
      // root throws ClassCastException.
      return new PopupOptionsBinding((RelativeLayout) rootView, clPopup, ivArrow, tvA, tvB, tvC,
          tvD, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. If
    // only tvC is absent, the exception names the tvC entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
