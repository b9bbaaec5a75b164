/*
 * Binds the activity_printer_material layout: a ConstraintLayout root holding a container frame, a
 * close image, a tab layout and a welcome text view. inflate builds the tree from the resource and
 * passes it to bind. bind resolves the four children by ID in order and throws a
 * NullPointerException naming the first one absent; only a complete set produces a binding.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;
import com.nordeza.android.printer.widget.PictureTabLayout;
import com.pichs.common.widget.view.XImageView;

public final class ActivityPrinterMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * ivClose and tabLayout are custom view classes, so the layout must declare those exact types
   * under these IDs for the casts in bind to succeed.
   */
  @NonNull
  public final XImageView ivClose;

  @NonNull
  public final PictureTabLayout tabLayout;

  @NonNull
  public final TextView tvWelcome;

  private ActivityPrinterMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull XImageView ivClose,
      @NonNull PictureTabLayout tabLayout, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the next lines, so the root is
    // added once at most.
    View root = inflater.inflate(R.layout.activity_printer_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterMaterialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup leaves this block with id still set to the view that was not found.
    missingId: {
      // id is assigned before each lookup; if flContainer and ivClose exist but tabLayout does
      // not, the block exits with id equal to R.id.tabLayout.
      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      XImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      PictureTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // separate from the missing-ID error.
      return new ActivityPrinterMaterialBinding((ConstraintLayout) rootView, flContainer, ivClose,
          tabLayout, tvWelcome);
    }
    // Reached only through a break; the resource name in the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
