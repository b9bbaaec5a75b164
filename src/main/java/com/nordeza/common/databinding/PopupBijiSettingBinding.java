/*
 * Exposes seven required views of the popup_biji_setting layout: four TextViews and three plain
 * Views, under a LinearLayout root. Both inflate overloads end in bind. Bind resolves the children
 * in a fixed order, first the four TextViews, then view_line1 to view_line3. It constructs the
 * holder only once all are present, and otherwise throws naming the first absent id.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class PopupBijiSettingBinding implements ViewBinding {
  /**
   * Root of the tree, reachable through getRoot; its type is checked only by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textExportImage;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textSwitchPage;

  @NonNull
  public final TextView textWeike;

  /**
   * The three line views are typed as plain View, so their lookups accept a view of any class
   * carrying the id. They can still fail on a missing id.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  private PopupBijiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textExportImage, @NonNull TextView textShare,
      @NonNull TextView textSwitchPage, @NonNull TextView textWeike, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.textExportImage = textExportImage;
    this.textShare = textShare;
    this.textSwitchPage = textSwitchPage;
    this.textWeike = textWeike;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBijiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBijiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent false is the same path that the one-argument overload
    // takes.
    View root = inflater.inflate(R.layout.popup_biji_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBijiSettingBinding bind(@NonNull View rootView) {
    int id;
    // The checks run from textExportImage down to view_line3. For example, a layout lacking
    // textShare and view_line2 reports textShare, since that check comes first.
    missingId: {
      id = R.id.textExportImage;
      TextView textExportImage = rootView.findViewById(id);
      if (textExportImage == null) {
        break missingId;
      }

      id = R.id.textShare;
      TextView textShare = rootView.findViewById(id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.textSwitchPage;
      TextView textSwitchPage = rootView.findViewById(id);
      if (textSwitchPage == null) {
        break missingId;
      }

      id = R.id.textWeike;
      TextView textWeike = rootView.findViewById(id);
      if (textWeike == null) {
        break missingId;
      }

      // Typing these as View means no implicit cast follows the lookup, so the only failure here
      // is a missing id.
      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      return new PopupBijiSettingBinding((LinearLayout) rootView, textExportImage, textShare,
          textSwitchPage, textWeike, viewLine1, viewLine2, viewLine3);
    }
    // Only one id is named per failure, so repairing a layout can take several runs when more than
    // one view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
