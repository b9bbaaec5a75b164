/*
 * Binds the lite popup, giving typed access to its ConstraintLayout root, two RecyclerViews,
 * several text views including one XRoundTextView from a widget library, and a LinearLayout
 * content area. Callers get an instance from inflate, which creates the tree and then calls bind,
 * or from bind on a tree that is already inflated. bind looks up all nine children in declaration
 * order and either returns a fully populated binding or throws, naming the first missing child.
 * The fields are final, so one binding always refers to the same view tree.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupLiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLite;

  @NonNull
  public final RecyclerView rvLitePLB;

  /**
   * Declared as XRoundTextView, not TextView, so findViewById's generic result is assigned to this
   * type. If the layout's textCancel element is some other class, bind fails with a
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final XRoundTextView textCancel;

  @NonNull
  public final TextView textMedal;

  @NonNull
  public final TextView textModelName;

  @NonNull
  public final TextView textModelVersion;

  @NonNull
  public final TextView textMorePLB;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final LinearLayout viewContent;

  private PopupLiteBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvLite,
      @NonNull RecyclerView rvLitePLB, @NonNull XRoundTextView textCancel,
      @NonNull TextView textMedal, @NonNull TextView textModelName,
      @NonNull TextView textModelVersion, @NonNull TextView textMorePLB,
      @NonNull TextView textShare, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.rvLite = rvLite;
    this.rvLitePLB = rvLitePLB;
    this.textCancel = textCancel;
    this.textMedal = textMedal;
    this.textModelName = textModelName;
    this.textModelVersion = textModelVersion;
    this.textMorePLB = textMorePLB;
    this.textShare = textShare;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that root is the popup's ConstraintLayout rather
    // than the parent; the parent only provides layout params here.
    View root = inflater.inflate(R.layout.popup_lite, parent, false);
    // When attachToParent is true, a null parent would make this call throw, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLiteBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the id it is about to search for, so after a break, id identifies the
    // failed lookup. For example, if rvLite and rvLitePLB are found but textCancel is not, the
    // loop exits with id equal to R.id.textCancel, and no later lookups run.
    missingId: {
      id = R.id.rvLite;
      RecyclerView rvLite = rootView.findViewById(id);
      if (rvLite == null) {
        break missingId;
      }

      id = R.id.rvLitePLB;
      RecyclerView rvLitePLB = rootView.findViewById(id);
      if (rvLitePLB == null) {
        break missingId;
      }

      id = R.id.textCancel;
      XRoundTextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textMedal;
      TextView textMedal = rootView.findViewById(id);
      if (textMedal == null) {
        break missingId;
      }

      id = R.id.textModelName;
      TextView textModelName = rootView.findViewById(id);
      if (textModelName == null) {
        break missingId;
      }

      id = R.id.textModelVersion;
      TextView textModelVersion = rootView.findViewById(id);
      if (textModelVersion == null) {
        break missingId;
      }

      id = R.id.textMorePLB;
      TextView textMorePLB = rootView.findViewById(id);
      if (textMorePLB == null) {
        break missingId;
      }

      id = R.id.textShare;
      TextView textShare = rootView.findViewById(id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.viewContent;
      LinearLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      return new PopupLiteBinding((ConstraintLayout) rootView, rvLite, rvLitePLB, textCancel,
          textMedal, textModelName, textModelVersion, textMorePLB, textShare, viewContent);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message
    // carries a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
