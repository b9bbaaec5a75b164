/*
 * Holds typed references to 44 views of the popup_printer_preview_land layout, so callers can
 * reach them without repeated lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up every view in a fixed order. It then either returns a binding whose
 * fields are all non-null or throws, naming the first id it could not find. The binding keeps no
 * state besides final fields set once in the private constructor, and getRoot returns the layout's
 * top-level ConstraintLayout.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nordeza.android.printer.R;
import com.nordeza.android.printer.widget.AddSubView;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

public final class PopupPrinterPreviewLandBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind fills it by
   * casting the view it receives to ConstraintLayout.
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
   * bottomBarrier, guideline and settingGroup are ConstraintLayout helpers rather than drawn
   * widgets, yet bind requires each of them by id just like the visible views and fails if one is
   * absent.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ConstraintLayout clPreviewContainer;

  @NonNull
  public final ConstraintLayout clSettingLayout;

  @NonNull
  public final FrameLayout flSpaceWhite;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final XImageView ivClose;

  @NonNull
  public final ImageView ivHorizontal;

  @NonNull
  public final ImageView ivPagerAdd;

  @NonNull
  public final ImageView ivPagerReduce;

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
  public final HorizontalScrollView scrollView;

  /**
   * Changing the visibility or elevation of a ConstraintLayout Group applies it to every view the
   * group references, so one call on this field can show or hide several views at once.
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

  @NonNull
  public final TextView tvWidth;

  @NonNull
  public final WebView webView;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate; its long
   * positional parameter list must stay in the same order as the argument list at the end of bind.
   */
  private PopupPrinterPreviewLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddSubView avPrintNum, @NonNull AddSubView avPrintNum2, @NonNull AddSubView avSpace,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout clPreviewContainer,
      @NonNull ConstraintLayout clSettingLayout, @NonNull FrameLayout flSpaceWhite,
      @NonNull Guideline guideline, @NonNull XImageView ivClose, @NonNull ImageView ivHorizontal,
      @NonNull ImageView ivPagerAdd, @NonNull ImageView ivPagerReduce,
      @NonNull SubsamplingScaleImageView ivPreview, @NonNull ImageView ivPrintOut,
      @NonNull ImageView ivPrinterState, @NonNull ImageView ivRecordClose,
      @NonNull ImageView ivSmallTips, @NonNull ImageView ivVertical,
      @NonNull LinearLayout llPrintColor, @NonNull LinearLayout llTextSize,
      @NonNull ConstraintLayout recordLayout, @NonNull HorizontalScrollView scrollView,
      @NonNull Group settingGroup, @NonNull XTextView tvAddToList,
      @NonNull TextView tvConcentration, @NonNull TextView tvCountDown, @NonNull TextView tvHigh,
      @NonNull TextView tvMid, @NonNull TextView tvOrientation, @NonNull TextView tvPale,
      @NonNull TextView tvPrintNum, @NonNull TextView tvPrintProcess,
      @NonNull TextView tvRecordPrint, @NonNull TextView tvRecordPrintNum,
      @NonNull TextView tvRecordTitle, @NonNull XTextView tvStartPrint, @NonNull TextView tvTextBig,
      @NonNull TextView tvTextMid, @NonNull TextView tvTextSize, @NonNull TextView tvTextSmall,
      @NonNull TextView tvTitle, @NonNull TextView tvWhiteSpace, @NonNull TextView tvWidth,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.avPrintNum = avPrintNum;
    this.avPrintNum2 = avPrintNum2;
    this.avSpace = avSpace;
    this.bottomBarrier = bottomBarrier;
    this.clPreviewContainer = clPreviewContainer;
    this.clSettingLayout = clSettingLayout;
    this.flSpaceWhite = flSpaceWhite;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.ivHorizontal = ivHorizontal;
    this.ivPagerAdd = ivPagerAdd;
    this.ivPagerReduce = ivPagerReduce;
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
    this.tvWidth = tvWidth;
    this.webView = webView;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, not a new inflation, so repeated
   * calls give one object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPrinterPreviewLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters derived
    // from a container and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPrinterPreviewLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns the parent instead of
    // the new root, and bind would then search the parent. Passing parent still lets the inflater
    // build layout parameters suited to it.
    View root = inflater.inflate(R.layout.popup_printer_preview_land, parent, false);
    // Attaching happens by hand only when asked, which requires parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the view is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout holding these ids, whether inflated by
   * inflate or elsewhere; findViewById searches the root and all of its descendants.
   */
  @NonNull
  public static PopupPrinterPreviewLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup leaves the labelled block by break, skipping the remaining lookups and the
    // constructor. The only other exit is the return, so reaching the code after the block means
    // id holds the id that failed.
    missingId: {
      // Lookups follow field order, which decides the report when several views are missing: the
      // earliest one in this sequence is named.
      id = R.id.avPrintNum;
      // findViewById is generic, so each assignment casts to the declared type; if the layout puts
      // this id on a different view class, a ClassCastException is thrown here instead of the
      // missing-view error.
      AddSubView avPrintNum = rootView.findViewById(id);
      if (avPrintNum == null) {
        break missingId;
      }

      id = R.id.avPrintNum2;
      AddSubView avPrintNum2 = rootView.findViewById(id);
      if (avPrintNum2 == null) {
        break missingId;
      }

      id = R.id.avSpace;
      AddSubView avSpace = rootView.findViewById(id);
      if (avSpace == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.clPreviewContainer;
      ConstraintLayout clPreviewContainer = rootView.findViewById(id);
      if (clPreviewContainer == null) {
        break missingId;
      }

      id = R.id.clSettingLayout;
      ConstraintLayout clSettingLayout = rootView.findViewById(id);
      if (clSettingLayout == null) {
        break missingId;
      }

      id = R.id.flSpaceWhite;
      FrameLayout flSpaceWhite = rootView.findViewById(id);
      if (flSpaceWhite == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivClose;
      XImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHorizontal;
      ImageView ivHorizontal = rootView.findViewById(id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = R.id.ivPagerAdd;
      ImageView ivPagerAdd = rootView.findViewById(id);
      if (ivPagerAdd == null) {
        break missingId;
      }

      id = R.id.ivPagerReduce;
      ImageView ivPagerReduce = rootView.findViewById(id);
      if (ivPagerReduce == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      SubsamplingScaleImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivPrintOut;
      ImageView ivPrintOut = rootView.findViewById(id);
      if (ivPrintOut == null) {
        break missingId;
      }

      id = R.id.ivPrinterState;
      ImageView ivPrinterState = rootView.findViewById(id);
      if (ivPrinterState == null) {
        break missingId;
      }

      id = R.id.ivRecordClose;
      ImageView ivRecordClose = rootView.findViewById(id);
      if (ivRecordClose == null) {
        break missingId;
      }

      id = R.id.ivSmallTips;
      ImageView ivSmallTips = rootView.findViewById(id);
      if (ivSmallTips == null) {
        break missingId;
      }

      id = R.id.ivVertical;
      ImageView ivVertical = rootView.findViewById(id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.llPrintColor;
      LinearLayout llPrintColor = rootView.findViewById(id);
      if (llPrintColor == null) {
        break missingId;
      }

      id = R.id.llTextSize;
      LinearLayout llTextSize = rootView.findViewById(id);
      if (llTextSize == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      ConstraintLayout recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingGroup;
      Group settingGroup = rootView.findViewById(id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.tvAddToList;
      XTextView tvAddToList = rootView.findViewById(id);
      if (tvAddToList == null) {
        break missingId;
      }

      id = R.id.tvConcentration;
      TextView tvConcentration = rootView.findViewById(id);
      if (tvConcentration == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      TextView tvHigh = rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvMid;
      TextView tvMid = rootView.findViewById(id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tvOrientation;
      TextView tvOrientation = rootView.findViewById(id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tvPale;
      TextView tvPale = rootView.findViewById(id);
      if (tvPale == null) {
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

      id = R.id.tvRecordPrint;
      TextView tvRecordPrint = rootView.findViewById(id);
      if (tvRecordPrint == null) {
        break missingId;
      }

      id = R.id.tvRecordPrintNum;
      TextView tvRecordPrintNum = rootView.findViewById(id);
      if (tvRecordPrintNum == null) {
        break missingId;
      }

      id = R.id.tvRecordTitle;
      TextView tvRecordTitle = rootView.findViewById(id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tvStartPrint;
      XTextView tvStartPrint = rootView.findViewById(id);
      if (tvStartPrint == null) {
        break missingId;
      }

      id = R.id.tvTextBig;
      TextView tvTextBig = rootView.findViewById(id);
      if (tvTextBig == null) {
        break missingId;
      }

      id = R.id.tvTextMid;
      TextView tvTextMid = rootView.findViewById(id);
      if (tvTextMid == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = rootView.findViewById(id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tvTextSmall;
      TextView tvTextSmall = rootView.findViewById(id);
      if (tvTextSmall == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWhiteSpace;
      TextView tvWhiteSpace = rootView.findViewById(id);
      if (tvWhiteSpace == null) {
        break missingId;
      }

      id = R.id.tvWidth;
      TextView tvWidth = rootView.findViewById(id);
      if (tvWidth == null) {
        break missingId;
      }

      // This is the last lookup; once all 44 succeed, control reaches the return and never the
      // throw after the block.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Arguments are matched by position and many share the type TextView, so swapping two would
      // still compile but bind fields to the wrong views. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new PopupPrinterPreviewLandBinding((ConstraintLayout) rootView, avPrintNum, avPrintNum2,
          avSpace, bottomBarrier, clPreviewContainer, clSettingLayout, flSpaceWhite, guideline,
          ivClose, ivHorizontal, ivPagerAdd, ivPagerReduce, ivPreview, ivPrintOut, ivPrinterState,
          ivRecordClose, ivSmallTips, ivVertical, llPrintColor, llTextSize, recordLayout, scrollView,
          settingGroup, tvAddToList, tvConcentration, tvCountDown, tvHigh, tvMid, tvOrientation,
          tvPale, tvPrintNum, tvPrintProcess, tvRecordPrint, tvRecordPrintNum, tvRecordTitle,
          tvStartPrint, tvTextBig, tvTextMid, tvTextSize, tvTextSmall, tvTitle, tvWhiteSpace,
          tvWidth, webView);
    }
    // Example: if the layout lacks tvTitle but has every earlier id, the block breaks with id
    // equal to R.id.tvTitle, and getResourceName turns that into a full name of the form
    // package:id/tvTitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller catching only other exception
    // types will not intercept it; lookups after the failing one never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
