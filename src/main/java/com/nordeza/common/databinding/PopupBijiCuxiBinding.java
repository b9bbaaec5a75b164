/*
 * Holds the three TextViews of the popup_biji_cuxi layout under a LinearLayout root. Inflate
 * creates the tree without attaching it, optionally adds it to a parent, then calls bind. Bind
 * resolves text_cu, text_higher and text_medium in that order, and throws at the first one it
 * cannot find.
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

public final class PopupBijiCuxiBinding implements ViewBinding {
  /**
   * Same object as getRoot returns; it is stored apart from the public fields, so callers cannot
   * reassign it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCu;

  @NonNull
  public final TextView textHigher;

  @NonNull
  public final TextView textMedium;

  private PopupBijiCuxiBinding(@NonNull LinearLayout rootView, @NonNull TextView textCu,
      @NonNull TextView textHigher, @NonNull TextView textMedium) {
    this.rootView = rootView;
    this.textCu = textCu;
    this.textHigher = textHigher;
    this.textMedium = textMedium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBijiCuxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBijiCuxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The XML layout attributes of the root turn into LayoutParams only when parent is non-null.
    View root = inflater.inflate(R.layout.popup_biji_cuxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBijiCuxiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets all three lookups share one throw statement. id carries the failing
    // lookup out of the block.
    missingId: {
      id = R.id.text_cu;
      TextView textCu = rootView.findViewById(id);
      if (textCu == null) {
        break missingId;
      }

      id = R.id.text_higher;
      TextView textHigher = rootView.findViewById(id);
      if (textHigher == null) {
        break missingId;
      }

      id = R.id.text_medium;
      TextView textMedium = rootView.findViewById(id);
      if (textMedium == null) {
        break missingId;
      }

      // findViewById returns a generic type, so each assignment above casts implicitly. A view
      // with a matching id but of another class throws ClassCastException there.
      return new PopupBijiCuxiBinding((LinearLayout) rootView, textCu, textHigher, textMedium);
    }
    // Resolving the name needs the id to exist in the view's resources; an unknown id makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
