/*
 * Holds the views of the R.layout.popup_printer_queue layout in final fields, so callers reach
 * each one directly instead of searching the hierarchy again. Instances come only from bind, which
 * both inflate overloads call after inflating the layout, and the private constructor just stores
 * what bind found. bind looks up thirteen ids in a fixed order and either returns a binding with
 * every public field set or throws.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;
import com.nordeza.android.printer.widget.AddSubView;
import com.nordeza.android.printer.widget.MaxHeightRecyclerView;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

public final class PopupPrinterQueueBinding implements ViewBinding {
  /**
   * The layout's top view, reached only through getRoot; bind casts its argument to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddSubView avPrintNum;

  @NonNull
  public final ConstraintLayout clQueueLayout;

  @NonNull
  public final XImageView ivClose;

  @NonNull
  public final ImageView ivPrinterOut;

  @NonNull
  public final ImageView ivPrinterState;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  /**
   * settingGroup is a ConstraintLayout Group, a helper that is not drawn itself but applies its
   * visibility to the views it references.
   */
  @NonNull
  public final Group settingGroup;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvPrintNum;

  @NonNull
  public final TextView tvPrintProcess;

  @NonNull
  public final XTextView tvStartPrint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every lookup is non-null; most parameters share a type such as
   * TextView, so a swapped argument in that call would still compile.
   */
  private PopupPrinterQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddSubView avPrintNum, @NonNull ConstraintLayout clQueueLayout,
      @NonNull XImageView ivClose, @NonNull ImageView ivPrinterOut,
      @NonNull ImageView ivPrinterState, @NonNull MaxHeightRecyclerView recyclerView,
      @NonNull Group settingGroup, @NonNull TextView tvCountDown, @NonNull TextView tvDeleteAll,
      @NonNull TextView tvPrintNum, @NonNull TextView tvPrintProcess,
      @NonNull XTextView tvStartPrint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avPrintNum = avPrintNum;
    this.clQueueLayout = clQueueLayout;
    this.ivClose = ivClose;
    this.ivPrinterOut = ivPrinterOut;
    this.ivPrinterState = ivPrinterState;
    this.recyclerView = recyclerView;
    this.settingGroup = settingGroup;
    this.tvCountDown = tvCountDown;
    this.tvDeleteAll = tvDeleteAll;
    this.tvPrintNum = tvPrintNum;
    this.tvPrintProcess = tvPrintProcess;
    this.tvStartPrint = tvStartPrint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPrinterQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPrinterQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build LayoutParams for the root. Attaching happens
    // separately below, because inflating with attach set would return the parent instead of the
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_printer_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPrinterQueueBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, skipping the return. The block never ends normally because its last statement
    // returns. Example: if the layout lacked tvCountDown, the first seven lookups pass, id is left
    // as R.id.tvCountDown and the message below names that entry.
    missingId: {
      id = R.id.avPrintNum;
      // findViewById also matches rootView itself and searches all its descendants; its generic
      // result is cast on assignment, so a view of the wrong class throws ClassCastException here
      // rather than returning null.
      AddSubView avPrintNum = rootView.findViewById(id);
      if (avPrintNum == null) {
        break missingId;
      }

      id = R.id.clQueueLayout;
      ConstraintLayout clQueueLayout = rootView.findViewById(id);
      if (clQueueLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      XImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPrinterOut;
      ImageView ivPrinterOut = rootView.findViewById(id);
      if (ivPrinterOut == null) {
        break missingId;
      }

      id = R.id.ivPrinterState;
      ImageView ivPrinterState = rootView.findViewById(id);
      if (ivPrinterState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MaxHeightRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settingGroup;
      Group settingGroup = rootView.findViewById(id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvDeleteAll;
      TextView tvDeleteAll = rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tvPrintNum;
      TextView tvPrintNum = rootView.findViewById(id);
      if (tvPrintNum == null) {
        break missingId;
      }

      id = R.id.tvPrintProcess;
      TextView tvPrintProcess = rootView.findViewById(id);
      if (tvPrintProcess == null) {
        break missingId;
      }

      id = R.id.tvStartPrint;
      XTextView tvStartPrint = rootView.findViewById(id);
      if (tvStartPrint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupPrinterQueueBinding((ConstraintLayout) rootView, avPrintNum, clQueueLayout,
          ivClose, ivPrinterOut, ivPrinterState, recyclerView, settingGroup, tvCountDown,
          tvDeleteAll, tvPrintNum, tvPrintProcess, tvStartPrint, tvTitle);
    }
    // getResourceName turns the int into its package:type/entry form, so the message names the
    // view's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
