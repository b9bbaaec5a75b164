/*
 * Holds typed references to the seven id-bearing views of popup_plb_mid_speed: a card body, a
 * close image, a tab strip with one rounded text view, a ranking RecyclerView, and an empty-state
 * image and text. It gives static inflate and bind entry points for the layout. Inflation goes
 * through ViewDataBinding.inflateInternal and binding through the base bind, and the library
 * supplies the concrete subclass that fills the fields through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public abstract class PopupPlbMidSpeedBinding extends ViewDataBinding {
  @NonNull
  public final XCardConstraintLayout constBody;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRankNoData;

  @NonNull
  public final XCardLinearLayout llTab;

  @NonNull
  public final RecyclerView recyclerViewRank;

  @NonNull
  public final XRoundTextView tvRanKRongyu;

  @NonNull
  public final TextView tvRankNoData;

  /**
   * The seven views are positional in field declaration order, and a subclass must pass them in
   * exactly this order for each field to receive its widget.
   */
  protected PopupPlbMidSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardConstraintLayout constBody, ImageView ivClose, AppCompatImageView ivRankNoData,
      XCardLinearLayout llTab, RecyclerView recyclerViewRank, XRoundTextView tvRanKRongyu,
      TextView tvRankNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constBody = constBody;
    this.ivClose = ivClose;
    this.ivRankNoData = ivRankNoData;
    this.llTab = llTab;
    this.recyclerViewRank = recyclerViewRank;
    this.tvRanKRongyu = tvRanKRongyu;
    this.tvRankNoData = tvRankNoData;
  }

  @NonNull
  public static PopupPlbMidSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the deprecated overload lets a caller supply its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlbMidSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, a given root only supplies
    // layout parameters and the caller attaches the result.
    return ViewDataBinding.<PopupPlbMidSpeedBinding>inflateInternal(inflater, R.layout.popup_plb_mid_speed, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPlbMidSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlbMidSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the returned root detached until the caller adds it.
    return ViewDataBinding.<PopupPlbMidSpeedBinding>inflateInternal(inflater, R.layout.popup_plb_mid_speed, null, false, component);
  }

  public static PopupPlbMidSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPlbMidSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a popup_plb_mid_speed tree; the base result is cast to this
    // type.
    return (PopupPlbMidSpeedBinding)bind(component, view, R.layout.popup_plb_mid_speed);
  }
}
