/*
 * Binds the idioms_nine_gird_avatar_view layout, whose one required child is a RecyclerView.
 * inflate builds the tree and passes it to bind, and bind finds the RecyclerView by ID and wraps
 * it together with the root.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class IdiomsNineGirdAvatarViewBinding implements ViewBinding {
  @NonNull
  private final XCardConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private IdiomsNineGirdAvatarViewBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdiomsNineGirdAvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdiomsNineGirdAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the layout's own root comes back. It is attached by hand
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.idioms_nine_gird_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdiomsNineGirdAvatarViewBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is used: a null lookup throws immediately,
    // naming the ID's resource name.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The bound root must be an XCardConstraintLayout; any other root type fails this cast with
    // ClassCastException.
    return new IdiomsNineGirdAvatarViewBinding((XCardConstraintLayout) rootView, recyclerView);
  }
}
