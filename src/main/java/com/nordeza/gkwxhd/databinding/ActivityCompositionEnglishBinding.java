/*
 * Defines the abstract binding for the activity_composition_english layout. It holds one final
 * field for each view that has an id, with no count container. Its static inflate and bind methods
 * route to ViewDataBinding with that layout id and either a supplied component or
 * DataBindingUtil's default one. ActivityCompositionEnglishBindingImpl passes in the view
 * instances.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.R;
import com.pichs.common.widget.roundview.XRoundLinearLayout;

public abstract class ActivityCompositionEnglishBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final XRoundLinearLayout btnHelp;

  @NonNull
  public final XRoundLinearLayout btnHistory;

  @NonNull
  public final ImageView btnInput;

  @NonNull
  public final View guideLine;

  @NonNull
  public final XRoundLinearLayout iconBack;

  @NonNull
  public final ImageView imgCount;

  @NonNull
  public final TextView textCount;

  /**
   * The views come from the subclass already found and are kept unchanged. _localFieldCount is
   * forwarded so ViewDataBinding knows how many observable fields it tracks.
   */
  protected ActivityCompositionEnglishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCamera, XRoundLinearLayout btnHelp,
      XRoundLinearLayout btnHistory, ImageView btnInput, View guideLine,
      XRoundLinearLayout iconBack, ImageView imgCount, TextView textCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnHelp = btnHelp;
    this.btnHistory = btnHistory;
    this.btnInput = btnInput;
    this.guideLine = guideLine;
    this.iconBack = iconBack;
    this.imgCount = imgCount;
    this.textCount = textCount;
  }

  @NonNull
  public static ActivityCompositionEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_composition_english, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCompositionEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here fixes the result to activity_composition_english. The root and
    // attachToRoot arguments follow LayoutInflater's meaning.
    return ViewDataBinding.<ActivityCompositionEnglishBinding>inflateInternal(inflater, R.layout.activity_composition_english, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompositionEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_composition_english, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityCompositionEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the root is null and nothing is attached, the caller must add the returned root view
    // to a parent.
    return ViewDataBinding.<ActivityCompositionEnglishBinding>inflateInternal(inflater, R.layout.activity_composition_english, null, false, component);
  }

  public static ActivityCompositionEnglishBinding bind(@NonNull View view) {
    // This binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityCompositionEnglishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding confirm that the view belongs to this layout before the
    // result is cast.
    return (ActivityCompositionEnglishBinding)bind(component, view, R.layout.activity_composition_english);
  }
}
