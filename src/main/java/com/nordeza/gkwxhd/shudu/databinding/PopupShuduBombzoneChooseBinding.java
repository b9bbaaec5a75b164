/*
 * Binds the five required child views of the popup_shudu_bombzone_choose layout, and its root as
 * clRoot, to final fields. inflate builds the tree and calls bind. bind checks btn_cancel and
 * btn_ok, casts the root, then checks the remaining IDs, throwing NullPointerException named after
 * the first one that is missing.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;

public final class PopupShuduBombzoneChooseBinding implements ViewBinding {
  /**
   * Same object as clRoot, because bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * bind sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvChooseZoneTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  private PopupShuduBombzoneChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvChooseZoneTitle, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.clRoot = clRoot;
    this.recyclerView = recyclerView;
    this.tvChooseZoneTitle = tvChooseZoneTitle;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static PopupShuduBombzoneChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so root is the layout's own top view; addView attaches it
   * afterwards and throws NullPointerException if attachToParent is true with a null parent.
   */
  @NonNull
  public static PopupShuduBombzoneChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_shudu_bombzone_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShuduBombzoneChooseBinding bind(@NonNull View rootView) {
    // id always holds the most recent ID tried, which after a break is the missing one.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout but lacks btn_ok
      // reports the missing view; with both buttons present, it throws ClassCastException before
      // recycler_view is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_choose_zone_title;
      AppCompatTextView tvChooseZoneTitle = rootView.findViewById(id);
      if (tvChooseZoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView was already cast to clRoot above, so both constructor arguments refer to the same
      // object.
      return new PopupShuduBombzoneChooseBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          clRoot, recyclerView, tvChooseZoneTitle, tvDesc);
    }
    // Reached only through a break; for a missing tv_desc, the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
