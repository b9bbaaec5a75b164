/*
 * Gives typed access to fifteen views of the activity_plb_detail layout through final fields,
 * among them a DiscreteScrollView, three AppCompatTextViews and a plain View. Each inflate
 * overload routes to ViewDataBinding.inflateInternal with that layout id, and each bind overload
 * routes to ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil's default one.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class ActivityPlbDetailBinding extends ViewDataBinding {
  @NonNull
  public final DiscreteScrollView dsvMedalDetail;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageMedal;

  @NonNull
  public final ImageView imageMedalBottom;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final TextView textLevelName;

  @NonNull
  public final TextView textMedalNum;

  @NonNull
  public final TextView textPassTips;

  /**
   * The three AppCompatTextView fields need views of that type in the layout; a plain TextView
   * there would fail the cast when the binding is built.
   */
  @NonNull
  public final AppCompatTextView textPlbCheck;

  @NonNull
  public final AppCompatTextView textPlbInfo;

  @NonNull
  public final AppCompatTextView textPlbTime;

  @NonNull
  public final TextView textPlbTitle;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textSpeedList;

  /**
   * Typed only as View, so just View methods are reachable without a cast.
   */
  @NonNull
  public final View viewBlock;

  /**
   * Takes the views in field order. With fifteen arguments, several of them TextView, two swapped
   * TextView arguments still compile but bind the wrong views.
   */
  protected ActivityPlbDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DiscreteScrollView dsvMedalDetail, ImageView imageBack, ImageView imageMedal,
      ImageView imageMedalBottom, TextView textLevel, TextView textLevelName, TextView textMedalNum,
      TextView textPassTips, AppCompatTextView textPlbCheck, AppCompatTextView textPlbInfo,
      AppCompatTextView textPlbTime, TextView textPlbTitle, TextView textShare,
      TextView textSpeedList, View viewBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dsvMedalDetail = dsvMedalDetail;
    this.imageBack = imageBack;
    this.imageMedal = imageMedal;
    this.imageMedalBottom = imageMedalBottom;
    this.textLevel = textLevel;
    this.textLevelName = textLevelName;
    this.textMedalNum = textMedalNum;
    this.textPassTips = textPassTips;
    this.textPlbCheck = textPlbCheck;
    this.textPlbInfo = textPlbInfo;
    this.textPlbTime = textPlbTime;
    this.textPlbTitle = textPlbTitle;
    this.textShare = textShare;
    this.textSpeedList = textSpeedList;
    this.viewBlock = viewBlock;
  }

  @NonNull
  public static ActivityPlbDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. False leaves it detached, with root only
    // giving the top view its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlbDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlbDetailBinding>inflateInternal(inflater, R.layout.activity_plb_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlbDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlbDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the top view has no container layout parameters until it
    // is added to one.
    return ViewDataBinding.<ActivityPlbDetailBinding>inflateInternal(inflater, R.layout.activity_plb_detail, null, false, component);
  }

  public static ActivityPlbDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlbDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding being built for activity_plb_detail, the layout id passed
    // here.
    return (ActivityPlbDetailBinding)bind(component, view, R.layout.activity_plb_detail);
  }
}
