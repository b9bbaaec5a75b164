/*
 * Exposes ten views of the R.layout.popup_search_printer layout as final fields, so callers need
 * no further lookups. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds each id in a fixed order and stops at the first one missing with a NullPointerException
 * naming it. Otherwise it builds the binding through the private constructor.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

import pl.droidsonroids.gif.GifImageView;

public final class PopupSearchPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XImageView ivClose;

  @NonNull
  public final LinearLayout linearEmpty;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final RecyclerView recyclerDevices;

  @NonNull
  public final GifImageView searchGif;

  @NonNull
  public final XTextView tvCancel;

  @NonNull
  public final TextView tvNotFound;

  @NonNull
  public final XTextView tvRescan;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * linearEmpty and linearSearch share a type, as do tvCancel and tvRescan and the three TextView
   * parameters, so bind must pass them in exactly this order.
   */
  private PopupSearchPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull XImageView ivClose, @NonNull LinearLayout linearEmpty,
      @NonNull LinearLayout linearSearch, @NonNull RecyclerView recyclerDevices,
      @NonNull GifImageView searchGif, @NonNull XTextView tvCancel, @NonNull TextView tvNotFound,
      @NonNull XTextView tvRescan, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.linearEmpty = linearEmpty;
    this.linearSearch = linearSearch;
    this.recyclerDevices = recyclerDevices;
    this.searchGif = searchGif;
    this.tvCancel = tvCancel;
    this.tvNotFound = tvNotFound;
    this.tvRescan = tvRescan;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSearchPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSearchPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams while attachment stays under
    // this method's control. That keeps the returned view the layout's root, and it requires a
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_search_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be any view already carrying this layout. It must be a ConstraintLayout because
   * of the cast in the final constructor call, and each required view must sit at or below it.
   */
  @NonNull
  public static PopupSearchPrinterBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      XImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Field names are camel case forms of the ids, so R.id.linear_empty becomes linearEmpty. The
      // exception reports the resource name, so a missing view shows as linear_empty, not
      // linearEmpty.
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
      // findViewById's generic result is cast on assignment. A view with this id that is not a
      // GifImageView therefore throws ClassCastException instead of reaching the null check.
      GifImageView searchGif = rootView.findViewById(id);
      if (searchGif == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      XTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = rootView.findViewById(id);
      if (tvNotFound == null) {
        break missingId;
      }

      id = R.id.tvRescan;
      XTextView tvRescan = rootView.findViewById(id);
      if (tvRescan == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupSearchPrinterBinding((ConstraintLayout) rootView, ivClose, linearEmpty,
          linearSearch, recyclerDevices, searchGif, tvCancel, tvNotFound, tvRescan, tvTips,
          tvTitle);
    }
    // Turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
