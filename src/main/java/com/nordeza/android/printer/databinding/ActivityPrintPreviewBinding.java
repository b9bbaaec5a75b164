/*
 * Binds the activity_print_preview layout, whose ConstraintLayout root holds an image view, a
 * scroll view, a text view and a web view. inflate builds the tree from the resource and passes it
 * to bind, which looks each child up by ID and throws a NullPointerException naming the first one
 * it cannot find; only a complete set produces a binding.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;

public final class ActivityPrintPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final WebView webView;

  private ActivityPrintPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPreview, @NonNull ScrollView scrollView, @NonNull TextView tvPrint,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.scrollView = scrollView;
    this.tvPrint = tvPrint;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next lines, so the
    // root is added to the parent at most once.
    View root = inflater.inflate(R.layout.activity_print_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break jumps past this labeled block with id still holding the lookup that failed;
    // falling off the end is impossible because the block ends in a return.
    missingId: {
      // id is set before each lookup, so a break leaves it naming the missing view; if ivPreview
      // and scrollView exist but tvPrint does not, id is R.id.tvPrint.
      id = R.id.ivPreview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvPrint;
      TextView tvPrint = rootView.findViewById(id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-ID error, if the layout's root is
      // not a ConstraintLayout.
      return new ActivityPrintPreviewBinding((ConstraintLayout) rootView, ivPreview, scrollView,
          tvPrint, webView);
    }
    // getResourceName gives the full package-qualified name, so the message identifies the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
