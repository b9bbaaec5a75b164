/*
 * Gives typed access to the popup_component_font_settings layout: a constraint-layout root
 * containing a card layout, an arrow image, two plain text views and five round text views. The
 * inflate overloads expand the layout and call bind. bind resolves all nine children by ID in a
 * fixed order, so a layout missing any one of them fails with a NullPointerException instead of
 * giving a partial binding. Fields are final and set once in the private constructor.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupComponentFontSettingsBinding implements ViewBinding {
  /**
   * Layout root, stored after bind casts it to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardConstraintLayout clBg;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvAlign;

  @NonNull
  public final XRoundTextView tvAlignCenter;

  @NonNull
  public final XRoundTextView tvAlignLeft;

  @NonNull
  public final XRoundTextView tvFontBig;

  @NonNull
  public final XRoundTextView tvFontDefault;

  @NonNull
  public final AppCompatTextView tvFontSetting;

  @NonNull
  public final XRoundTextView tvFontSmall;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes a non-null argument for
   * every view.
   */
  private PopupComponentFontSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardConstraintLayout clBg, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvAlign, @NonNull XRoundTextView tvAlignCenter,
      @NonNull XRoundTextView tvAlignLeft, @NonNull XRoundTextView tvFontBig,
      @NonNull XRoundTextView tvFontDefault, @NonNull AppCompatTextView tvFontSetting,
      @NonNull XRoundTextView tvFontSmall) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivArrow = ivArrow;
    this.tvAlign = tvAlign;
    this.tvAlignCenter = tvAlignCenter;
    this.tvAlignLeft = tvAlignLeft;
    this.tvFontBig = tvFontBig;
    this.tvFontDefault = tvFontDefault;
    this.tvFontSetting = tvFontSetting;
    this.tvFontSmall = tvFontSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupComponentFontSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupComponentFontSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the root of this layout rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.popup_component_font_settings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and throws NullPointerException if parent is
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupComponentFontSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: any failed lookup breaks straight to the exception code, skipping the
    // constructor call.
    missingId: {
      id = R.id.cl_bg;
      XCardConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_align;
      AppCompatTextView tvAlign = rootView.findViewById(id);
      if (tvAlign == null) {
        break missingId;
      }

      id = R.id.tv_align_center;
      XRoundTextView tvAlignCenter = rootView.findViewById(id);
      if (tvAlignCenter == null) {
        break missingId;
      }

      id = R.id.tv_align_left;
      XRoundTextView tvAlignLeft = rootView.findViewById(id);
      if (tvAlignLeft == null) {
        break missingId;
      }

      id = R.id.tv_font_big;
      XRoundTextView tvFontBig = rootView.findViewById(id);
      if (tvFontBig == null) {
        break missingId;
      }

      id = R.id.tv_font_default;
      XRoundTextView tvFontDefault = rootView.findViewById(id);
      if (tvFontDefault == null) {
        break missingId;
      }

      id = R.id.tv_font_setting;
      AppCompatTextView tvFontSetting = rootView.findViewById(id);
      if (tvFontSetting == null) {
        break missingId;
      }

      id = R.id.tv_font_small;
      XRoundTextView tvFontSmall = rootView.findViewById(id);
      if (tvFontSmall == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and raises ClassCastException for any other type.
      return new PopupComponentFontSettingsBinding((ConstraintLayout) rootView, clBg, ivArrow,
          tvAlign, tvAlignCenter, tvAlignLeft, tvFontBig, tvFontDefault, tvFontSetting,
          tvFontSmall);
    }
    // Example: if tv_font_big and tv_font_small are both absent, the chain stops at tv_font_big
    // first, so the message ends with a name of the form package:id/tv_font_big.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
