/*
 * Holds typed references to the thirteen id-bearing views of popup_plb_honor_level, among them a
 * card body, a tab strip with two rounded text views, a ranking RecyclerView with an empty-state
 * image and text, and a card with a name, an icon and an honor label. It also gives static inflate
 * and bind entry points for the layout. Inflation goes through ViewDataBinding.inflateInternal and
 * binding through the base bind, and the library picks the concrete subclass that fills every
 * field through the protected constructor.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public abstract class PopupPlbHonorLevelBinding extends ViewDataBinding {
  @NonNull
  public final XCardConstraintLayout constBody;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHonorIcon;

  @NonNull
  public final AppCompatImageView ivRankNoData;

  @NonNull
  public final XCardLinearLayout llTab;

  @NonNull
  public final AppCompatTextView noGetOnList;

  @NonNull
  public final RecyclerView recyclerViewRank;

  @NonNull
  public final AppCompatTextView tvHonor;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final XRoundTextView tvRanKFenqi;

  @NonNull
  public final XRoundTextView tvRanKRongyu;

  @NonNull
  public final TextView tvRankNoData;

  @NonNull
  public final XCardLinearLayout xclCurrent;

  /**
   * The thirteen views are positional, in field declaration order; several neighbours share a
   * type, for example tvRanKFenqi and tvRanKRongyu, or tvHonor and tvName, so a reordered call
   * still compiles but binds the wrong widgets.
   */
  protected PopupPlbHonorLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardConstraintLayout constBody, ImageView ivClose, ImageView ivHonorIcon,
      AppCompatImageView ivRankNoData, XCardLinearLayout llTab, AppCompatTextView noGetOnList,
      RecyclerView recyclerViewRank, AppCompatTextView tvHonor, AppCompatTextView tvName,
      XRoundTextView tvRanKFenqi, XRoundTextView tvRanKRongyu, TextView tvRankNoData,
      XCardLinearLayout xclCurrent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constBody = constBody;
    this.ivClose = ivClose;
    this.ivHonorIcon = ivHonorIcon;
    this.ivRankNoData = ivRankNoData;
    this.llTab = llTab;
    this.noGetOnList = noGetOnList;
    this.recyclerViewRank = recyclerViewRank;
    this.tvHonor = tvHonor;
    this.tvName = tvName;
    this.tvRanKFenqi = tvRanKFenqi;
    this.tvRanKRongyu = tvRanKRongyu;
    this.tvRankNoData = tvRankNoData;
    this.xclCurrent = xclCurrent;
  }

  @NonNull
  public static PopupPlbHonorLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the deprecated four-argument form accepts a
    // caller-chosen one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlbHonorLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, a given root only supplies
    // layout parameters.
    return ViewDataBinding.<PopupPlbHonorLevelBinding>inflateInternal(inflater, R.layout.popup_plb_honor_level, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPlbHonorLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlbHonorLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<PopupPlbHonorLevelBinding>inflateInternal(inflater, R.layout.popup_plb_honor_level, null, false, component);
  }

  public static PopupPlbHonorLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPlbHonorLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of a popup_plb_honor_level tree; the base result is cast to this
    // type.
    return (PopupPlbHonorLevelBinding)bind(component, view, R.layout.popup_plb_honor_level);
  }
}
