/*
 * Binds loading_nonetwork_page: an image, a reload text view and a message text view under a
 * LinearLayout root. inflate creates the layout and passes it to bind. bind looks up
 * no_network_img, no_network_reload_btn and no_network_text in that order, and on the first one
 * absent throws a NullPointerException naming its resource. A returned instance therefore always
 * holds all three views.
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

public final class LoadingNonetworkPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noNetworkImg;

  @NonNull
  public final TextView noNetworkReloadBtn;

  @NonNull
  public final TextView noNetworkText;

  /**
   * The constructor is private, so only bind creates instances, after every lookup has succeeded.
   */
  private LoadingNonetworkPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView noNetworkImg, @NonNull TextView noNetworkReloadBtn,
      @NonNull TextView noNetworkText) {
    this.rootView = rootView;
    this.noNetworkImg = noNetworkImg;
    this.noNetworkReloadBtn = noNetworkReloadBtn;
    this.noNetworkText = noNetworkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingNonetworkPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingNonetworkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching. addView below attaches only when
    // requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.loading_nonetwork_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingNonetworkPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Breaking out keeps id at the failed lookup. Example: if no_network_text alone is absent, the
    // first two views are found, id ends as R.id.no_network_text, and that name appears in the
    // message.
    missingId: {
      id = R.id.no_network_img;
      ImageView noNetworkImg = (ImageView) rootView.findViewById(id);
      if (noNetworkImg == null) {
        break missingId;
      }

      id = R.id.no_network_reload_btn;
      TextView noNetworkReloadBtn = (TextView) rootView.findViewById(id);
      if (noNetworkReloadBtn == null) {
        break missingId;
      }

      id = R.id.no_network_text;
      TextView noNetworkText = (TextView) rootView.findViewById(id);
      if (noNetworkText == null) {
        break missingId;
      }

      // The two TextView arguments must stay in the constructor's order, or the reload button and
      // message fields would be swapped without a compile error.
      return new LoadingNonetworkPageBinding((LinearLayout) rootView, noNetworkImg,
          noNetworkReloadBtn, noNetworkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
