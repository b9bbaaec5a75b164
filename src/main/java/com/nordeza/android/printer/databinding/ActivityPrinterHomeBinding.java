/*
 * Holds typed references to the 30 child views of the activity_printer_home layout, plus its
 * ConstraintLayout root, so callers use fields instead of repeated ID lookups. inflate builds the
 * tree from the layout resource, optionally adds it to a parent, then passes it to bind. bind
 * looks up every view in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names that ID. Only when all are found does it construct the binding.
 * The fields are final, so a binding reflects the tree it was bound to and is never re-pointed.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.nordeza.android.printer.R;
import com.nordeza.android.printer.widget.PictureTabLayout;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityPrinterHomeBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot, typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Group is a ConstraintLayout helper view whose visibility setting applies to the views it
   * references, so imageGroup and textGroup can show or hide sets of views together.
   */
  @NonNull
  public final Group imageGroup;

  @NonNull
  public final XImageView ivClose;

  /**
   * ivLoading uses the GIF library's view, which can play animated GIFs, rather than a plain
   * ImageView.
   */
  @NonNull
  public final GifImageView ivLoading;

  @NonNull
  public final XImageView ivPrint;

  /**
   * Five LoaderImageView and two LoaderTextView fields follow, each bound to its own numbered ID;
   * all seven must be present in the layout.
   */
  @NonNull
  public final LoaderImageView loaderImageView1;

  @NonNull
  public final LoaderImageView loaderImageView2;

  @NonNull
  public final LoaderImageView loaderImageView3;

  @NonNull
  public final LoaderImageView loaderImageView4;

  @NonNull
  public final LoaderImageView loaderImageView5;

  @NonNull
  public final LoaderTextView loaderTextView1;

  @NonNull
  public final LoaderTextView loaderTextView2;

  @NonNull
  public final RelativeLayout rlLowPower;

  @NonNull
  public final RecyclerView rvModule;

  /**
   * The two tab views are different classes: slidingTabLayout from the flyco library and tabLayout
   * from the project's own widget package.
   */
  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final PictureTabLayout tabLayout;

  @NonNull
  public final Group textGroup;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final XTextView tvBluetooth;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDaily;

  @NonNull
  public final TextView tvHotMaterial;

  @NonNull
  public final TextView tvLowBattery;

  @NonNull
  public final XTextView tvMore;

  @NonNull
  public final XTextView tvRecord;

  @NonNull
  public final XTextView tvScanQrCode;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvUpdateDaily;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order matches the lookup order in bind.
   */
  private ActivityPrinterHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull Group imageGroup, @NonNull XImageView ivClose,
      @NonNull GifImageView ivLoading, @NonNull XImageView ivPrint,
      @NonNull LoaderImageView loaderImageView1, @NonNull LoaderImageView loaderImageView2,
      @NonNull LoaderImageView loaderImageView3, @NonNull LoaderImageView loaderImageView4,
      @NonNull LoaderImageView loaderImageView5, @NonNull LoaderTextView loaderTextView1,
      @NonNull LoaderTextView loaderTextView2, @NonNull RelativeLayout rlLowPower,
      @NonNull RecyclerView rvModule, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull PictureTabLayout tabLayout, @NonNull Group textGroup, @NonNull TextView tvBattery,
      @NonNull XTextView tvBluetooth, @NonNull TextView tvContent, @NonNull TextView tvDaily,
      @NonNull TextView tvHotMaterial, @NonNull TextView tvLowBattery, @NonNull XTextView tvMore,
      @NonNull XTextView tvRecord, @NonNull XTextView tvScanQrCode, @NonNull TextView tvTakePhoto,
      @NonNull TextView tvUpdateDaily, @NonNull TextView tvWelcome, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imageGroup = imageGroup;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.ivPrint = ivPrint;
    this.loaderImageView1 = loaderImageView1;
    this.loaderImageView2 = loaderImageView2;
    this.loaderImageView3 = loaderImageView3;
    this.loaderImageView4 = loaderImageView4;
    this.loaderImageView5 = loaderImageView5;
    this.loaderTextView1 = loaderTextView1;
    this.loaderTextView2 = loaderTextView2;
    this.rlLowPower = rlLowPower;
    this.rvModule = rvModule;
    this.slidingTabLayout = slidingTabLayout;
    this.tabLayout = tabLayout;
    this.textGroup = textGroup;
    this.tvBattery = tvBattery;
    this.tvBluetooth = tvBluetooth;
    this.tvContent = tvContent;
    this.tvDaily = tvDaily;
    this.tvHotMaterial = tvHotMaterial;
    this.tvLowBattery = tvLowBattery;
    this.tvMore = tvMore;
    this.tvRecord = tvRecord;
    this.tvScanQrCode = tvScanQrCode;
    this.tvTakePhoto = tvTakePhoto;
    this.tvUpdateDaily = tvUpdateDaily;
    this.tvWelcome = tvWelcome;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done explicitly below, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.activity_printer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view fails the same way in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break exits this labeled block with id still set to the lookup that failed; the block
    // itself always ends in a return.
    missingId: {
      // id is assigned before each lookup so a break leaves it naming the absent view; if
      // flContainer exists but imageGroup does not, id is R.id.imageGroup on exit.
      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so a view is found however deeply
      // it is nested.
      id = R.id.imageGroup;
      Group imageGroup = rootView.findViewById(id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.ivClose;
      XImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      GifImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivPrint;
      XImageView ivPrint = rootView.findViewById(id);
      if (ivPrint == null) {
        break missingId;
      }

      // The loader lookups run in numeric order, so if several are absent the lowest-numbered one
      // is reported.
      id = R.id.loaderImageView1;
      LoaderImageView loaderImageView1 = rootView.findViewById(id);
      if (loaderImageView1 == null) {
        break missingId;
      }

      id = R.id.loaderImageView2;
      LoaderImageView loaderImageView2 = rootView.findViewById(id);
      if (loaderImageView2 == null) {
        break missingId;
      }

      id = R.id.loaderImageView3;
      LoaderImageView loaderImageView3 = rootView.findViewById(id);
      if (loaderImageView3 == null) {
        break missingId;
      }

      id = R.id.loaderImageView4;
      LoaderImageView loaderImageView4 = rootView.findViewById(id);
      if (loaderImageView4 == null) {
        break missingId;
      }

      id = R.id.loaderImageView5;
      LoaderImageView loaderImageView5 = rootView.findViewById(id);
      if (loaderImageView5 == null) {
        break missingId;
      }

      id = R.id.loaderTextView1;
      LoaderTextView loaderTextView1 = rootView.findViewById(id);
      if (loaderTextView1 == null) {
        break missingId;
      }

      id = R.id.loaderTextView2;
      LoaderTextView loaderTextView2 = rootView.findViewById(id);
      if (loaderTextView2 == null) {
        break missingId;
      }

      id = R.id.rlLowPower;
      RelativeLayout rlLowPower = rootView.findViewById(id);
      if (rlLowPower == null) {
        break missingId;
      }

      id = R.id.rvModule;
      RecyclerView rvModule = rootView.findViewById(id);
      if (rvModule == null) {
        break missingId;
      }

      // Both tab layouts are required; a layout containing only one fails at this lookup or the
      // next.
      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      PictureTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textGroup;
      Group textGroup = rootView.findViewById(id);
      if (textGroup == null) {
        break missingId;
      }

      // Because the result is cast to the declared type, a view with the right ID but the wrong
      // class throws ClassCastException here rather than reaching the missing-ID message.
      id = R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBluetooth;
      XTextView tvBluetooth = rootView.findViewById(id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDaily;
      TextView tvDaily = rootView.findViewById(id);
      if (tvDaily == null) {
        break missingId;
      }

      id = R.id.tvHotMaterial;
      TextView tvHotMaterial = rootView.findViewById(id);
      if (tvHotMaterial == null) {
        break missingId;
      }

      id = R.id.tvLowBattery;
      TextView tvLowBattery = rootView.findViewById(id);
      if (tvLowBattery == null) {
        break missingId;
      }

      id = R.id.tvMore;
      XTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      XTextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvScanQrCode;
      XTextView tvScanQrCode = rootView.findViewById(id);
      if (tvScanQrCode == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = rootView.findViewById(id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tvUpdateDaily;
      TextView tvUpdateDaily = rootView.findViewById(id);
      if (tvUpdateDaily == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Last of the 30 lookups; passing it means every required view was found.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout;
      // that error carries no view ID.
      return new ActivityPrinterHomeBinding((ConstraintLayout) rootView, flContainer, imageGroup,
          ivClose, ivLoading, ivPrint, loaderImageView1, loaderImageView2, loaderImageView3,
          loaderImageView4, loaderImageView5, loaderTextView1, loaderTextView2, rlLowPower,
          rvModule, slidingTabLayout, tabLayout, textGroup, tvBattery, tvBluetooth, tvContent,
          tvDaily, tvHotMaterial, tvLowBattery, tvMore, tvRecord, tvScanQrCode, tvTakePhoto,
          tvUpdateDaily, tvWelcome, viewPager);
    }
    // Reached only through a break; getResourceName returns the package-qualified name of the ID
    // left in id, so the message identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
