/*
 * Holds typed references to the three required children of the wiki_study_placeholder_view layout,
 * whose root must be an XCardFrameLayout. Both inflate overloads funnel into bind. bind looks up
 * the guideline, the RecyclerView and the title text view by id and throws with the resource name
 * of the first one missing. Otherwise it passes all three to the private constructor.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class WikiStudyPlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final XCardFrameLayout rootView;

  @NonNull
  public final Guideline placeholderIne;

  @NonNull
  public final RecyclerView recyclerPlaceholder;

  @NonNull
  public final XRoundTextView tvPlaceholderTitle;

  private WikiStudyPlaceholderViewBinding(@NonNull XCardFrameLayout rootView,
      @NonNull Guideline placeholderIne, @NonNull RecyclerView recyclerPlaceholder,
      @NonNull XRoundTextView tvPlaceholderTitle) {
    this.rootView = rootView;
    this.placeholderIne = placeholderIne;
    this.recyclerPlaceholder = recyclerPlaceholder;
    this.tvPlaceholderTitle = tvPlaceholderTitle;
  }

  @Override
  @NonNull
  public XCardFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiStudyPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiStudyPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own XCardFrameLayout, with
    // layout params taken from parent when one is given.
    View root = inflater.inflate(R.layout.wiki_study_placeholder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiStudyPlaceholderViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run in the order below and stop at the first miss, so the exception always names the
    // earliest absent id.
    missingId: {
      id = R.id.placeholder_ine;
      Guideline placeholderIne = rootView.findViewById(id);
      if (placeholderIne == null) {
        break missingId;
      }

      id = R.id.recycler_placeholder;
      RecyclerView recyclerPlaceholder = rootView.findViewById(id);
      if (recyclerPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_title;
      XRoundTextView tvPlaceholderTitle = rootView.findViewById(id);
      if (tvPlaceholderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not an XCardFrameLayout, even
      // when all three children were found.
      return new WikiStudyPlaceholderViewBinding((XCardFrameLayout) rootView, placeholderIne,
          recyclerPlaceholder, tvPlaceholderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
