/*
 * Wraps the fragment_empty layout, a LinearLayout root holding one required TextView, so callers
 * get a typed reference instead of doing the lookup themselves.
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

public final class FragmentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  private FragmentEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyBtn) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, and false makes it return
    // the inflated root rather than parent; attaching is done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyBinding bind(@NonNull View rootView) {
    int id;
    // When empty_btn is absent, id still holds R.id.empty_btn at the break, and the exception
    // names it. A root that is not a LinearLayout fails the cast instead.
    missingId: {
      id = R.id.empty_btn;
      TextView emptyBtn = (TextView) rootView.findViewById(id);
      if (emptyBtn == null) {
        break missingId;
      }

      return new FragmentEmptyBinding((LinearLayout) rootView, emptyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
