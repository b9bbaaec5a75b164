/*
 * Abstract AndroidX data-binding type for the activity_tingxie layout: each view with an id in
 * that layout is exposed as a public, non-null final field, set once by the protected constructor.
 * Callers get an instance from the static inflate overloads, which inflate the layout resource, or
 * from bind, which wraps a view already inflated from it. Every overload that takes no component
 * forwards to its deprecated twin, passing DataBindingUtil.getDefaultComponent().
 * ActivityTingxieBindingImpl below finds the views and hands them to the constructor in its
 * parameter order.
 */
package com.nordeza.tingxie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.widget.NoViewPager;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.jzutil.TingxieJzvdStd;
import com.nordeza.tingxie.weight.CircularMusicProgressBar;

@SuppressWarnings("unchecked")
public abstract class ActivityTingxieBinding extends ViewDataBinding {

  /**
   * Fields are listed alphabetically by name, and the constructor takes them in the same order;
   * once set they cannot be swapped for other views for the life of this binding.
   */
  @NonNull
  public final FrameLayout card;

  @NonNull
  public final Chronometer chUseTime;

  @NonNull
  public final ConstraintLayout con;

  @NonNull
  public final RelativeLayout conDic;

  @NonNull
  public final ConstraintLayout consHearing;

  /**
   * CircularMusicProgressBar, TingxieJzvdStd and NoViewPager are app widget classes, so the layout
   * must declare exactly these classes at those ids or the casts in the subclass fail.
   */
  @NonNull
  public final CircularMusicProgressBar cpProgress;

  @NonNull
  public final ConstraintLayout flPinyin;

  @NonNull
  public final ImageView fmBack;

  @NonNull
  public final FrameLayout hand;

  @NonNull
  public final ImageView imageAuto;

  @NonNull
  public final ImageView imageChineseSwitch;

  @NonNull
  public final FrameLayout ivLast;

  @NonNull
  public final FrameLayout ivNext;

  @NonNull
  public final LinearLayout leftBottom;

  @NonNull
  public final FrameLayout list;

  @NonNull
  public final LinearLayout llChineseSwitch;

  @NonNull
  public final FrameLayout llNumber;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final FrameLayout llTime;

  @NonNull
  public final FrameLayout pen;

  @NonNull
  public final FrameLayout photo;

  @NonNull
  public final RecyclerView recyclerDic;

  @NonNull
  public final RecyclerView recyclerPinyin;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final ImageView testImage;

  @NonNull
  public final TextView textCard;

  @NonNull
  public final TextView textHand;

  @NonNull
  public final TextView textList;

  @NonNull
  public final TextView textPen;

  @NonNull
  public final TextView textPhoto;

  @NonNull
  public final TextView textRandom;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvCheckHearing;

  @NonNull
  public final TextView tvCheckPinyin;

  @NonNull
  public final TextView tvDictionary;

  @NonNull
  public final TextView tvDictionaryDic;

  @NonNull
  public final TextView tvLabelTime;

  @NonNull
  public final TextView tvNumTotal;

  @NonNull
  public final TextView tvNumbers;

  @NonNull
  public final TextView tvPlayLogic;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTingxie;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TingxieJzvdStd txJzvd;

  @NonNull
  public final View viewLine;

  @NonNull
  public final NoViewPager vpContent;

  /**
   * _localFieldCount sizes the library's table of observed fields; the subclass passes 0. Many
   * parameters share a type (sixteen TextView, nine FrameLayout), so passing two of them in the
   * wrong order still compiles and runs but wires the wrong view to a field.
   */
  protected ActivityTingxieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout card, Chronometer chUseTime, ConstraintLayout con, RelativeLayout conDic,
      ConstraintLayout consHearing, CircularMusicProgressBar cpProgress,
      ConstraintLayout flPinyin, ImageView fmBack, FrameLayout hand, ImageView imageAuto,
      ImageView imageChineseSwitch, FrameLayout ivLast, FrameLayout ivNext,
      LinearLayout leftBottom, FrameLayout list, LinearLayout llChineseSwitch,
      FrameLayout llNumber, LinearLayout llOrder, FrameLayout llTime, FrameLayout pen,
      FrameLayout photo, RecyclerView recyclerDic, RecyclerView recyclerPinyin,
      RelativeLayout rlRight, ImageView testImage, TextView textCard, TextView textHand,
      TextView textList, TextView textPen, TextView textPhoto, TextView textRandom,
      LinearLayout top, TextView tvCheckHearing, TextView tvCheckPinyin, TextView tvDictionary,
      TextView tvDictionaryDic, TextView tvLabelTime, TextView tvNumTotal, TextView tvNumbers,
      TextView tvPlayLogic, TextView tvTimes, TextView tvTingxie, TextView tvTitle,
      TingxieJzvdStd txJzvd, View viewLine, NoViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.chUseTime = chUseTime;
    this.con = con;
    this.conDic = conDic;
    this.consHearing = consHearing;
    this.cpProgress = cpProgress;
    this.flPinyin = flPinyin;
    this.fmBack = fmBack;
    this.hand = hand;
    this.imageAuto = imageAuto;
    this.imageChineseSwitch = imageChineseSwitch;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.leftBottom = leftBottom;
    this.list = list;
    this.llChineseSwitch = llChineseSwitch;
    this.llNumber = llNumber;
    this.llOrder = llOrder;
    this.llTime = llTime;
    this.pen = pen;
    this.photo = photo;
    this.recyclerDic = recyclerDic;
    this.recyclerPinyin = recyclerPinyin;
    this.rlRight = rlRight;
    this.testImage = testImage;
    this.textCard = textCard;
    this.textHand = textHand;
    this.textList = textList;
    this.textPen = textPen;
    this.textPhoto = textPhoto;
    this.textRandom = textRandom;
    this.top = top;
    this.tvCheckHearing = tvCheckHearing;
    this.tvCheckPinyin = tvCheckPinyin;
    this.tvDictionary = tvDictionary;
    this.tvDictionaryDic = tvDictionaryDic;
    this.tvLabelTime = tvLabelTime;
    this.tvNumTotal = tvNumTotal;
    this.tvNumbers = tvNumbers;
    this.tvPlayLogic = tvPlayLogic;
    this.tvTimes = tvTimes;
    this.tvTingxie = tvTingxie;
    this.tvTitle = tvTitle;
    this.txJzvd = txJzvd;
    this.viewLine = viewLine;
    this.vpContent = vpContent;
  }

  /**
   * With a parent, the root element's layout attributes are resolved against root, and
   * attachToRoot true also adds the inflated tree to it.
   */
  @NonNull
  public static ActivityTingxieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit binding component, which may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityTingxieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_tingxie through the data-binding library and
    // returns the binding for that layout, typed by the explicit type argument.
    return ViewDataBinding.<ActivityTingxieBinding>inflateInternal(inflater, R.layout.activity_tingxie, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller must attach binding.getRoot() itself, for example as the
   * activity's content view.
   */
  @NonNull
  public static ActivityTingxieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTingxieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree detached, and the root's
    // layout parameters are not applied against any parent.
    return ViewDataBinding.<ActivityTingxieBinding>inflateInternal(inflater, R.layout.activity_tingxie, null, false, component);
  }

  /**
   * For a view tree that was already inflated from activity_tingxie without going through this
   * class.
   */
  public static ActivityTingxieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTingxieBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a plain ViewDataBinding for the given layout id, so the result is
    // cast down to this type.
    return (ActivityTingxieBinding)bind(component, view, R.layout.activity_tingxie);
  }
}
