/*
 * Gives typed, final references to ten views of the activity_bijiben layout. The inflate overloads
 * build the layout through ViewDataBinding.inflateInternal with this layout's id. The bind
 * overloads attach to a view that is already inflated. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent() and call the deprecated forms that take one.
 * ActivityBijibenBindingImpl feeds the protected constructor with views it pulls from the inflated
 * tree.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.bijiben.R;
import com.nordeza.bijiben.weight.PenJzvdStd;
import com.nordeza.common.draw.FullDraw;
import com.nordeza.common.widget.FloatViewGroup;

public abstract class ActivityBijibenBinding extends ViewDataBinding {
  @NonNull
  public final FloatViewGroup floatView;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final FrameLayout frameLeftFunc;

  @NonNull
  public final FrameLayout frameScreenshot;

  @NonNull
  public final FullDraw fullDraw;

  @NonNull
  public final ImageView imageCloseVideo;

  @NonNull
  public final ImageView imagePigai;

  @NonNull
  public final PenJzvdStd penJzvd;

  @NonNull
  public final RecyclerView recyclerScreenshot;

  @NonNull
  public final TextView textConnect;

  protected ActivityBijibenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatViewGroup floatView, FrameLayout frameBack, FrameLayout frameLeftFunc,
      FrameLayout frameScreenshot, FullDraw fullDraw, ImageView imageCloseVideo,
      ImageView imagePigai, PenJzvdStd penJzvd, RecyclerView recyclerScreenshot,
      TextView textConnect) {
    // _localFieldCount goes straight to ViewDataBinding, and the Impl passes 0 because nothing is
    // observed; each view argument then lands in its matching final field, fixed for the binding's
    // lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.floatView = floatView;
    this.frameBack = frameBack;
    this.frameLeftFunc = frameLeftFunc;
    this.frameScreenshot = frameScreenshot;
    this.fullDraw = fullDraw;
    this.imageCloseVideo = imageCloseVideo;
    this.imagePigai = imagePigai;
    this.penJzvd = penJzvd;
    this.recyclerScreenshot = recyclerScreenshot;
    this.textConnect = textConnect;
  }

  @NonNull
  public static ActivityBijibenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params and the caller adds getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBijibenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_bijiben tells inflateInternal which generated binding to build and return.
    return ViewDataBinding.<ActivityBijibenBinding>inflateInternal(inflater, R.layout.activity_bijiben, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBijibenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBijibenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching means the root view is detached and its XML layout params
    // are not resolved against a container.
    return ViewDataBinding.<ActivityBijibenBinding>inflateInternal(inflater, R.layout.activity_bijiben, null, false, component);
  }

  public static ActivityBijibenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBijibenBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id; the cast holds only if the
    // view was inflated from activity_bijiben.
    return (ActivityBijibenBinding)bind(component, view, R.layout.activity_bijiben);
  }
}
