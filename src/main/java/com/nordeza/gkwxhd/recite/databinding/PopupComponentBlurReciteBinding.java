/*
 * Gives typed access to the views of the popup_component_blur_recite layout, whose root is a
 * card-style constraint layout. Its children are two round linear layouts with title and
 * description texts, two round text views and a title text. Either inflate overload expands the
 * layout and calls bind. bind checks nine child IDs in a fixed order before constructing the
 * instance, and a missing child ends the chain with a NullPointerException, so no binding is ever
 * returned with some of its views missing.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.roundview.XRoundLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XTextView;

public final class PopupComponentBlurReciteBinding implements ViewBinding {
  /**
   * Typed as XCardConstraintLayout rather than the plain ConstraintLayout used by the other popup
   * roots here, so getRoot returns the card type directly.
   */
  @NonNull
  private final XCardConstraintLayout rootView;

  @NonNull
  public final XRoundLinearLayout llBlur;

  @NonNull
  public final XRoundLinearLayout llExact;

  @NonNull
  public final XTextView tvBlurDesc;

  @NonNull
  public final XTextView tvBlurTitle;

  @NonNull
  public final XRoundTextView tvCancel;

  @NonNull
  public final XTextView tvExactDesc;

  @NonNull
  public final XTextView tvExactTitle;

  @NonNull
  public final XRoundTextView tvOk;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null argument for every view.
   */
  private PopupComponentBlurReciteBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull XRoundLinearLayout llBlur, @NonNull XRoundLinearLayout llExact,
      @NonNull XTextView tvBlurDesc, @NonNull XTextView tvBlurTitle,
      @NonNull XRoundTextView tvCancel, @NonNull XTextView tvExactDesc,
      @NonNull XTextView tvExactTitle, @NonNull XRoundTextView tvOk,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llBlur = llBlur;
    this.llExact = llExact;
    this.tvBlurDesc = tvBlurDesc;
    this.tvBlurTitle = tvBlurTitle;
    this.tvCancel = tvCancel;
    this.tvExactDesc = tvExactDesc;
    this.tvExactTitle = tvExactTitle;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupComponentBlurReciteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupComponentBlurReciteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout params for the root, while attachToRoot
    // false still keeps the root detached.
    View root = inflater.inflate(R.layout.popup_component_blur_recite, parent, false);
    if (attachToParent) {
      // Attaching happens only in this step, after inflation, and throws NullPointerException if
      // attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupComponentBlurReciteBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks to the code after the block, and only the path
    // where all nine lookups succeed reaches the return.
    missingId: {
      id = R.id.ll_blur;
      XRoundLinearLayout llBlur = rootView.findViewById(id);
      if (llBlur == null) {
        break missingId;
      }

      id = R.id.ll_exact;
      XRoundLinearLayout llExact = rootView.findViewById(id);
      if (llExact == null) {
        break missingId;
      }

      id = R.id.tv_blur_desc;
      XTextView tvBlurDesc = rootView.findViewById(id);
      if (tvBlurDesc == null) {
        break missingId;
      }

      id = R.id.tv_blur_title;
      XTextView tvBlurTitle = rootView.findViewById(id);
      if (tvBlurTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      XRoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exact_desc;
      XTextView tvExactDesc = rootView.findViewById(id);
      if (tvExactDesc == null) {
        break missingId;
      }

      id = R.id.tv_exact_title;
      XTextView tvExactTitle = rootView.findViewById(id);
      if (tvExactTitle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      XRoundTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be an XCardConstraintLayout; any other type raises
      // ClassCastException.
      return new PopupComponentBlurReciteBinding((XCardConstraintLayout) rootView, llBlur, llExact,
          tvBlurDesc, tvBlurTitle, tvCancel, tvExactDesc, tvExactTitle, tvOk, tvTitle);
    }
    // Example: if ll_exact is absent, id equals R.id.ll_exact at the break, and the message ends
    // with a name of the form package:id/ll_exact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
