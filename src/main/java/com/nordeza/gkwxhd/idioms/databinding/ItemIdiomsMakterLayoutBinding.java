/*
 * Binds a row whose ConstraintLayout root holds an editable text field and an index label. inflate
 * builds the tree from item_idioms_makter_layout and passes it to bind. bind resolves the two
 * children by id in order. It builds the binding only when both exist, casting the root at that
 * point.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.view.XEditText;

public final class ItemIdiomsMakterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XEditText etContent;

  @NonNull
  public final TextView tvIndex;

  private ItemIdiomsMakterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull XEditText etContent, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdiomsMakterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomsMakterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params, and false makes inflate return the root so it
    // can be bound.
    View root = inflater.inflate(R.layout.item_idioms_makter_layout, parent, false);
    // With a true flag, the parent must be non-null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomsMakterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // et_content is checked first, so it is the id reported when both children are absent.
    missingId: {
      id = R.id.et_content;
      XEditText etContent = (XEditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups pass. A root of another type
      // fails here with a ClassCastException.
      return new ItemIdiomsMakterLayoutBinding((ConstraintLayout) rootView, etContent, tvIndex);
    }
    // id keeps the value of the lookup that failed, and that value becomes the resource name in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
