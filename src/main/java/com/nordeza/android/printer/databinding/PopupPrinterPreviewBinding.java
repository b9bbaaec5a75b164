/*
 * Gives typed access to the views of the popup_printer_preview layout, so calling code does not
 * have to look each one up by id. Both inflate overloads build the layout's view tree and pass its
 * root to bind. bind looks up each required view by id, in a fixed order, and hands them all to
 * the private constructor, which only stores them in final fields. If any lookup returns null,
 * bind throws a NullPointerException that names that view's resource, so a binding that is
 * returned never holds a null view.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nordeza.android.printer.R;
import com.nordeza.android.printer.widget.AddSubView;
import com.nordeza.android.printer.widget.MyScrollView;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

/**
 * Binding for the printer preview popup. An instance is only created through bind, directly or
 * through inflate, and its fields always refer to the same views for as long as the instance
 * lives.
 */
public final class PopupPrinterPreviewBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is the same object that was passed to bind, cast to
   * ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddSubView avPrintNum;

  @NonNull
  public final AddSubView avPrintNum2;

  @NonNull
  public final AddSubView avSpace;

  /**
   * A ConstraintLayout Barrier positions itself from the views it references and is not drawn, so
   * it is kept here only to read or change its constraints.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ConstraintLayout clPreviewContainer;

  @NonNull
  public final ConstraintLayout clSettingLayout;

  @NonNull
  public final FrameLayout flSpaceWhite;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one view's visibility shows or hides that whole set of views together.
   */
  @NonNull
  public final Group imageGroup;

  @NonNull
  public final XImageView ivClose;

  @NonNull
  public final ImageView ivHorizontal;

  /**
   * A zoomable image view from the subsampling-scale-image-view library, which is meant for large
   * images. It is bound as that library type, not as an ImageView.
   */
  @NonNull
  public final SubsamplingScaleImageView ivPreview;

  @NonNull
  public final ImageView ivPrintOut;

  @NonNull
  public final ImageView ivPrinterState;

  @NonNull
  public final ImageView ivRecordClose;

  @NonNull
  public final ImageView ivSmallTips;

  @NonNull
  public final ImageView ivVertical;

  @NonNull
  public final LinearLayout llPrintColor;

  @NonNull
  public final LinearLayout llTextSize;

  @NonNull
  public final ConstraintLayout recordLayout;

  @NonNull
  public final MyScrollView scrollView;

  /**
   * A second Group, separate from imageGroup, so the two sets of views can be shown or hidden
   * independently.
   */
  @NonNull
  public final Group settingGroup;

  @NonNull
  public final XTextView tvAddToList;

  @NonNull
  public final TextView tvConcentration;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvOrientation;

  @NonNull
  public final TextView tvPale;

  @NonNull
  public final TextView tvPrintNum;

  @NonNull
  public final TextView tvPrintProcess;

  @NonNull
  public final TextView tvRecordPrint;

  @NonNull
  public final TextView tvRecordPrintNum;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final XTextView tvStartPrint;

  @NonNull
  public final TextView tvTextBig;

  @NonNull
  public final TextView tvTextMid;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTextSmall;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhiteSpace;

  /**
   * The layout's WebView. It is the last view bind looks up, so when this field is set every
   * earlier lookup has already succeeded.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private so that instances only come from bind, which checks each view for null first. Many
   * parameters share a type (TextView, ImageView, AddSubView), so swapping two of them here or in
   * bind's call still compiles and silently binds the wrong view.
   */
  private PopupPrinterPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddSubView avPrintNum, @NonNull AddSubView avPrintNum2, @NonNull AddSubView avSpace,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout clPreviewContainer,
      @NonNull ConstraintLayout clSettingLayout, @NonNull FrameLayout flSpaceWhite,
      @NonNull Group imageGroup, @NonNull XImageView ivClose, @NonNull ImageView ivHorizontal,
      @NonNull SubsamplingScaleImageView ivPreview, @NonNull ImageView ivPrintOut,
      @NonNull ImageView ivPrinterState, @NonNull ImageView ivRecordClose,
      @NonNull ImageView ivSmallTips, @NonNull ImageView ivVertical,
      @NonNull LinearLayout llPrintColor, @NonNull LinearLayout llTextSize,
      @NonNull ConstraintLayout recordLayout, @NonNull MyScrollView scrollView,
      @NonNull Group settingGroup, @NonNull XTextView tvAddToList,
      @NonNull TextView tvConcentration, @NonNull TextView tvCountDown, @NonNull TextView tvHigh,
      @NonNull TextView tvMid, @NonNull TextView tvOrientation, @NonNull TextView tvPale,
      @NonNull TextView tvPrintNum, @NonNull TextView tvPrintProcess,
      @NonNull TextView tvRecordPrint, @NonNull TextView tvRecordPrintNum,
      @NonNull TextView tvRecordTitle, @NonNull XTextView tvStartPrint, @NonNull TextView tvTextBig,
      @NonNull TextView tvTextMid, @NonNull TextView tvTextSize, @NonNull TextView tvTextSmall,
      @NonNull TextView tvTitle, @NonNull TextView tvWhiteSpace, @NonNull WebView webView) {
    this.rootView = rootView;
    this.avPrintNum = avPrintNum;
    this.avPrintNum2 = avPrintNum2;
    this.avSpace = avSpace;
    this.bottomBarrier = bottomBarrier;
    this.clPreviewContainer = clPreviewContainer;
    this.clSettingLayout = clSettingLayout;
    this.flSpaceWhite = flSpaceWhite;
    this.imageGroup = imageGroup;
    this.ivClose = ivClose;
    this.ivHorizontal = ivHorizontal;
    this.ivPreview = ivPreview;
    this.ivPrintOut = ivPrintOut;
    this.ivPrinterState = ivPrinterState;
    this.ivRecordClose = ivRecordClose;
    this.ivSmallTips = ivSmallTips;
    this.ivVertical = ivVertical;
    this.llPrintColor = llPrintColor;
    this.llTextSize = llTextSize;
    this.recordLayout = recordLayout;
    this.scrollView = scrollView;
    this.settingGroup = settingGroup;
    this.tvAddToList = tvAddToList;
    this.tvConcentration = tvConcentration;
    this.tvCountDown = tvCountDown;
    this.tvHigh = tvHigh;
    this.tvMid = tvMid;
    this.tvOrientation = tvOrientation;
    this.tvPale = tvPale;
    this.tvPrintNum = tvPrintNum;
    this.tvPrintProcess = tvPrintProcess;
    this.tvRecordPrint = tvRecordPrint;
    this.tvRecordPrintNum = tvRecordPrintNum;
    this.tvRecordTitle = tvRecordTitle;
    this.tvStartPrint = tvStartPrint;
    this.tvTextBig = tvTextBig;
    this.tvTextMid = tvTextMid;
    this.tvTextSize = tvTextSize;
    this.tvTextSmall = tvTextSmall;
    this.tvTitle = tvTitle;
    this.tvWhiteSpace = tvWhiteSpace;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding. Returning the narrower ConstraintLayout type lets callers use it as
    // one without a cast.
    return rootView;
  }

  @NonNull
  public static PopupPrinterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params against, so the layout_
    // attributes on the layout's root element are dropped. The caller sets them when it adds the
    // root to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPrinterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent set to false, even when the caller asked to attach.
    // Passing parent still gives the root layout params that match that parent's type.
    View root = inflater.inflate(R.layout.popup_printer_preview, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      // Attaches here, not through the inflater, so that the inflated layout's own root is the
      // view passed to bind. If the inflater attached the layout, it would return the parent
      // instead.
      parent.addView(root);
    }
    // Runs after any addView, so the binding's lookups search only the newly inflated subtree and
    // never other children of parent.
    return bind(root);
  }

  @NonNull
  public static PopupPrinterPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // A break leaves this labeled block and skips the return, landing at the resource-name lookup
    // after it. The only normal exit from the block is the return of a fully built binding.
    missingId: {
      // Each id is stored before its lookup, so whichever lookup breaks out leaves id set to that
      // view's id for the error message.
      id = R.id.avPrintNum;
      // findViewById searches rootView and all of its descendants and returns the first match. The
      // cast throws ClassCastException if the view found with this id is not an AddSubView, so a
      // type mismatch fails differently from a missing view.
      AddSubView avPrintNum = (AddSubView) rootView.findViewById(id);
      if (avPrintNum == null) {
        break missingId;
      }

      id = R.id.avPrintNum2;
      AddSubView avPrintNum2 = (AddSubView) rootView.findViewById(id);
      if (avPrintNum2 == null) {
        break missingId;
      }

      id = R.id.avSpace;
      AddSubView avSpace = (AddSubView) rootView.findViewById(id);
      if (avSpace == null) {
        break missingId;
      }

      // A Barrier is looked up like any other view, so a layout without this helper fails binding
      // just as a missing visible view would.
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = (Barrier) rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.clPreviewContainer;
      ConstraintLayout clPreviewContainer = (ConstraintLayout) rootView.findViewById(id);
      if (clPreviewContainer == null) {
        break missingId;
      }

      id = R.id.clSettingLayout;
      ConstraintLayout clSettingLayout = (ConstraintLayout) rootView.findViewById(id);
      if (clSettingLayout == null) {
        break missingId;
      }

      id = R.id.flSpaceWhite;
      FrameLayout flSpaceWhite = (FrameLayout) rootView.findViewById(id);
      if (flSpaceWhite == null) {
        break missingId;
      }

      // Group helpers are required too. If this one is absent, bind fails here, even though every
      // visible view before it was found.
      id = R.id.imageGroup;
      Group imageGroup = (Group) rootView.findViewById(id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.ivClose;
      XImageView ivClose = (XImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHorizontal;
      ImageView ivHorizontal = (ImageView) rootView.findViewById(id);
      if (ivHorizontal == null) {
        break missingId;
      }

      // Bound by its library type. A plain ImageView with this id would fail the cast instead of
      // being accepted.
      id = R.id.ivPreview;
      SubsamplingScaleImageView ivPreview = (SubsamplingScaleImageView) rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivPrintOut;
      ImageView ivPrintOut = (ImageView) rootView.findViewById(id);
      if (ivPrintOut == null) {
        break missingId;
      }

      id = R.id.ivPrinterState;
      ImageView ivPrinterState = (ImageView) rootView.findViewById(id);
      if (ivPrinterState == null) {
        break missingId;
      }

      id = R.id.ivRecordClose;
      ImageView ivRecordClose = (ImageView) rootView.findViewById(id);
      if (ivRecordClose == null) {
        break missingId;
      }

      id = R.id.ivSmallTips;
      ImageView ivSmallTips = (ImageView) rootView.findViewById(id);
      if (ivSmallTips == null) {
        break missingId;
      }

      id = R.id.ivVertical;
      ImageView ivVertical = (ImageView) rootView.findViewById(id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.llPrintColor;
      LinearLayout llPrintColor = (LinearLayout) rootView.findViewById(id);
      if (llPrintColor == null) {
        break missingId;
      }

      id = R.id.llTextSize;
      LinearLayout llTextSize = (LinearLayout) rootView.findViewById(id);
      if (llTextSize == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      ConstraintLayout recordLayout = (ConstraintLayout) rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      // Bound as the layout's own MyScrollView type, so a standard scroll view with this id would
      // fail the cast.
      id = R.id.scrollView;
      MyScrollView scrollView = (MyScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingGroup;
      Group settingGroup = (Group) rootView.findViewById(id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.tvAddToList;
      XTextView tvAddToList = (XTextView) rootView.findViewById(id);
      if (tvAddToList == null) {
        break missingId;
      }

      id = R.id.tvConcentration;
      TextView tvConcentration = (TextView) rootView.findViewById(id);
      if (tvConcentration == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = (TextView) rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView tvHigh = (TextView) rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvMid;
      TextView tvMid = (TextView) rootView.findViewById(id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tvOrientation;
      TextView tvOrientation = (TextView) rootView.findViewById(id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tvPale;
      TextView tvPale = (TextView) rootView.findViewById(id);
      if (tvPale == null) {
        break missingId;
      }

      id = R.id.tvPrintNum;
      TextView tvPrintNum = (TextView) rootView.findViewById(id);
      if (tvPrintNum == null) {
        break missingId;
      }

      id = R.id.tvPrintProcess;
      TextView tvPrintProcess = (TextView) rootView.findViewById(id);
      if (tvPrintProcess == null) {
        break missingId;
      }

      id = R.id.tvRecordPrint;
      TextView tvRecordPrint = (TextView) rootView.findViewById(id);
      if (tvRecordPrint == null) {
        break missingId;
      }

      id = R.id.tvRecordPrintNum;
      TextView tvRecordPrintNum = (TextView) rootView.findViewById(id);
      if (tvRecordPrintNum == null) {
        break missingId;
      }

      id = R.id.tvRecordTitle;
      TextView tvRecordTitle = (TextView) rootView.findViewById(id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      // Bound as XTextView, like tvAddToList, rather than as a plain TextView, so callers get that
      // widget type without a cast.
      id = R.id.tvStartPrint;
      XTextView tvStartPrint = (XTextView) rootView.findViewById(id);
      if (tvStartPrint == null) {
        break missingId;
      }

      id = R.id.tvTextBig;
      TextView tvTextBig = (TextView) rootView.findViewById(id);
      if (tvTextBig == null) {
        break missingId;
      }

      id = R.id.tvTextMid;
      TextView tvTextMid = (TextView) rootView.findViewById(id);
      if (tvTextMid == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = (TextView) rootView.findViewById(id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tvTextSmall;
      TextView tvTextSmall = (TextView) rootView.findViewById(id);
      if (tvTextSmall == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWhiteSpace;
      TextView tvWhiteSpace = (TextView) rootView.findViewById(id);
      if (tvWhiteSpace == null) {
        break missingId;
      }

      // If this last lookup returns null, id still holds R.id.webView, and the exception names
      // webView even though every other view was found.
      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every child lookup succeeds. So a root of
      // another type still passes all the null checks and then throws ClassCastException here, not
      // the NullPointerException below.
      return new PopupPrinterPreviewBinding((ConstraintLayout) rootView, avPrintNum, avPrintNum2,
          avSpace, bottomBarrier, clPreviewContainer, clSettingLayout, flSpaceWhite, imageGroup,
          ivClose, ivHorizontal, ivPreview, ivPrintOut, ivPrinterState, ivRecordClose, ivSmallTips,
          ivVertical, llPrintColor, llTextSize, recordLayout, scrollView, settingGroup, tvAddToList,
          tvConcentration, tvCountDown, tvHigh, tvMid, tvOrientation, tvPale, tvPrintNum,
          tvPrintProcess, tvRecordPrint, tvRecordPrintNum, tvRecordTitle, tvStartPrint, tvTextBig,
          tvTextMid, tvTextSize, tvTextSmall, tvTitle, tvWhiteSpace, webView);
    }
    // Reached only through a break. getResourceName returns the id's full name in
    // package:type/entry form, and its Resources lookup throws Resources.NotFoundException if id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers of bind and inflate never need a null check.
    // The message names only the first missing view, even if several later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
