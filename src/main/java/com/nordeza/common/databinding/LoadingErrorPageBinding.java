/*
 * Binds loading_error_page: an image, a reload text view and a message text view under a
 * LinearLayout root. inflate creates the view and forwards it to bind. bind looks the children up
 * in the order error_img, error_reload_btn, error_text and throws at the first one that is absent,
 * so a returned instance has all three set.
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
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class LoadingErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final TextView errorReloadBtn;

  @NonNull
  public final TextView errorText;

  private LoadingErrorPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorImg,
      @NonNull TextView errorReloadBtn, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorImg = errorImg;
    this.errorReloadBtn = errorReloadBtn;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout parameters without attaching. The addView below
    // attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingErrorPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each failed lookup breaks out with id unchanged. Example: if error_img is found but
    // error_reload_btn is missing, id stays R.id.error_reload_btn, error_text is never checked,
    // and the message names the reload button's resource.
    missingId: {
      id = R.id.error_img;
      ImageView errorImg = (ImageView) rootView.findViewById(id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.error_reload_btn;
      TextView errorReloadBtn = (TextView) rootView.findViewById(id);
      if (errorReloadBtn == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      // errorReloadBtn and errorText are both TextView. If their order here drifts from the
      // constructor's, the code still compiles but the two fields are swapped.
      return new LoadingErrorPageBinding((LinearLayout) rootView, errorImg, errorReloadBtn,
          errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
