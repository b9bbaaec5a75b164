/*
 * Declares the typed view fields of activity_wrong_up and the static ways to get them: inflate
 * builds a new view tree from the layout, and bind attaches to an existing one. Both return the
 * binding for the layout as this abstract type. includeSelect and includeTop are bindings in their
 * own right, so their inner views are reached through them. The protected constructor only stores
 * what the concrete class looks up.
 */
package com.nordeza.gkwxhd.paperanalysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.paperanalysis.R;
import com.nordeza.gkwxhd.paperanalysis.views.GameView;

/**
 * Binding for R.layout.activity_wrong_up. includeSelect and includeTop are the bindings of the
 * included layouts include_wrong_up_select and include_wrong_up_top.
 */
public abstract class ActivityWrongUpBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addTipLayout;

  @NonNull
  public final ImageView btnAddBox;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final GameView gameView;

  @NonNull
  public final ImageView imgPaper;

  @NonNull
  public final IncludeWrongUpSelectBinding includeSelect;

  /**
   * includeTipScroll is held as a plain View, not as a binding, so its children have no fields
   * here.
   */
  @NonNull
  public final View includeTipScroll;

  @NonNull
  public final IncludeWrongUpTopBinding includeTop;

  @NonNull
  public final FrameLayout layoutBox;

  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final FrameLayout layoutPaper;

  @NonNull
  public final LinearLayout layoutSubmit;

  @NonNull
  public final TextView numSave;

  @NonNull
  public final TextView textAddCancel;

  protected ActivityWrongUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addTipLayout, ImageView btnAddBox, TextView btnSave, GameView gameView,
      ImageView imgPaper, IncludeWrongUpSelectBinding includeSelect, View includeTipScroll,
      IncludeWrongUpTopBinding includeTop, FrameLayout layoutBox, FrameLayout layoutMain,
      FrameLayout layoutPaper, LinearLayout layoutSubmit, TextView numSave, TextView textAddCancel) {
    // _localFieldCount tells ViewDataBinding how many observed fields the concrete class tracks.
    // Every view argument is stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTipLayout = addTipLayout;
    this.btnAddBox = btnAddBox;
    this.btnSave = btnSave;
    this.gameView = gameView;
    this.imgPaper = imgPaper;
    this.includeSelect = includeSelect;
    this.includeTipScroll = includeTipScroll;
    this.includeTop = includeTop;
    this.layoutBox = layoutBox;
    this.layoutMain = layoutMain;
    this.layoutPaper = layoutPaper;
    this.layoutSubmit = layoutSubmit;
    this.numSave = numSave;
    this.textAddCancel = textAddCancel;
  }

  @NonNull
  public static ActivityWrongUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so the caller needs none of its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWrongUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot as true adds the new tree to root. With false, root only supplies
    // layout parameters for the top view.
    return ViewDataBinding.<ActivityWrongUpBinding>inflateInternal(inflater, R.layout.activity_wrong_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWrongUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWrongUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view's layout_ attributes in the XML have no parent to build
    // layout parameters from.
    return ViewDataBinding.<ActivityWrongUpBinding>inflateInternal(inflater, R.layout.activity_wrong_up, null, false, component);
  }

  public static ActivityWrongUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWrongUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_wrong_up; the result is cast to this class.
    return (ActivityWrongUpBinding)bind(component, view, R.layout.activity_wrong_up);
  }
}
