/*
 * Binds popup_pen_search_app: a ConstraintLayout root with nine children, including a
 * RecyclerView, a GifImageView from the pl.droidsonroids.gif library, two LinearLayouts and four
 * TextViews. Requests flow through inflate into bind, which finds each child by ID in a fixed
 * order and builds the binding only when all nine exist. The fields are final, so one binding
 * stays tied to the views of the root it was made from; a newly inflated layout needs a new
 * binding.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

import pl.droidsonroids.gif.GifImageView;

public final class PopupPenSearchAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this field is typed FrameLayout, so the view with ID iv_popup_deleted in
   * this layout must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout ivPopupDeleted;

  @NonNull
  public final LinearLayout linearEmpty;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final RecyclerView recyclerDevices;

  @NonNull
  public final GifImageView searchGif;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textConnect;

  @NonNull
  public final TextView textDaojishi;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind is the only caller and passes the nine children in this parameter order.
   */
  private PopupPenSearchAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ivPopupDeleted, @NonNull LinearLayout linearEmpty,
      @NonNull LinearLayout linearSearch, @NonNull RecyclerView recyclerDevices,
      @NonNull GifImageView searchGif, @NonNull TextView textBack, @NonNull TextView textConnect,
      @NonNull TextView textDaojishi, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.ivPopupDeleted = ivPopupDeleted;
    this.linearEmpty = linearEmpty;
    this.linearSearch = linearSearch;
    this.recyclerDevices = recyclerDevices;
    this.searchGif = searchGif;
    this.textBack = textBack;
    this.textConnect = textConnect;
    this.textDaojishi = textDaojishi;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPenSearchAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML's root layout_ attributes are dropped until the caller
    // adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPenSearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the root, then attaches it below only if asked.
    View root = inflater.inflate(R.layout.popup_pen_search_app, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null here or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPenSearchAppBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Nine lookups, each preceded by storing its ID; the first that returns null exits the block
    // with id naming that view.
    missingId: {
      id = R.id.iv_popup_deleted;
      // findViewById casts its result to the assigned type, so a view with this ID of another type
      // throws ClassCastException rather than breaking out.
      FrameLayout ivPopupDeleted = rootView.findViewById(id);
      if (ivPopupDeleted == null) {
        break missingId;
      }

      id = R.id.linear_empty;
      LinearLayout linearEmpty = rootView.findViewById(id);
      if (linearEmpty == null) {
        break missingId;
      }

      id = R.id.linear_search;
      LinearLayout linearSearch = rootView.findViewById(id);
      if (linearSearch == null) {
        break missingId;
      }

      id = R.id.recycler_devices;
      RecyclerView recyclerDevices = rootView.findViewById(id);
      if (recyclerDevices == null) {
        break missingId;
      }

      id = R.id.search_gif;
      GifImageView searchGif = rootView.findViewById(id);
      if (searchGif == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = rootView.findViewById(id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_connect;
      TextView textConnect = rootView.findViewById(id);
      if (textConnect == null) {
        break missingId;
      }

      id = R.id.text_daojishi;
      TextView textDaojishi = rootView.findViewById(id);
      if (textDaojishi == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new PopupPenSearchAppBinding((ConstraintLayout) rootView, ivPopupDeleted, linearEmpty,
          linearSearch, recyclerDevices, searchGif, textBack, textConnect, textDaojishi,
          textTitle);
    }
    // If text_daojishi is absent, the lookups before it succeeded, id equals R.id.text_daojishi,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
