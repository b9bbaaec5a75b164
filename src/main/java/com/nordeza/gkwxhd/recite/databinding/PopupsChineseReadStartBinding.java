/*
 * Binds the popups_chinese_read_start layout, a LinearLayout root with one image view and two text
 * views, to typed fields. inflate builds the tree from the layout and passes it to bind. bind
 * returns the holder when iv_cutdown_bg, tv_cutdown and tv_tip are all present; otherwise it
 * throws NullPointerException with the resource name of the first one missing.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;

public final class PopupsChineseReadStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCutdownBg;

  @NonNull
  public final TextView tvCutdown;

  @NonNull
  public final TextView tvTip;

  private PopupsChineseReadStartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCutdownBg, @NonNull TextView tvCutdown, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivCutdownBg = ivCutdownBg;
    this.tvCutdown = tvCutdown;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupsChineseReadStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupsChineseReadStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    // The returned binding's root is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.popups_chinese_read_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupsChineseReadStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cutdown_bg;
      ImageView ivCutdownBg = rootView.findViewById(id);
      if (ivCutdownBg == null) {
        break missingId;
      }

      id = R.id.tv_cutdown;
      TextView tvCutdown = rootView.findViewById(id);
      if (tvCutdown == null) {
        break missingId;
      }

      // tv_tip is also looked up by the read-finish binding. Each lookup searches only this
      // rootView's tree, so the shared id does not cross between layouts.
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; anything else throws
      // ClassCastException.
      return new PopupsChineseReadStartBinding((LinearLayout) rootView, ivCutdownBg, tvCutdown,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
