/*
 * Exposes the one view that fragment_tingxie_photo names by id, a TextView held in imageCamera, as
 * a final field set in the constructor. All static inflate and bind overloads pass the fixed
 * layout id to the base ViewDataBinding and return the concrete subclass typed as this class.
 * Those without a component argument use DataBindingUtil's default.
 */
package com.nordeza.tingxie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.tingxie.R;

public abstract class FragmentTingxiePhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView imageCamera;

  /**
   * The subclass passes 0 observable fields and the TextView from slot 1.
   */
  protected FragmentTingxiePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView imageCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCamera = imageCamera;
  }

  @NonNull
  public static FragmentTingxiePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTingxiePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root, while false uses root only for layout parameters.
    return ViewDataBinding.<FragmentTingxiePhotoBinding>inflateInternal(inflater, R.layout.fragment_tingxie_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTingxiePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTingxiePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are left unset.
    return ViewDataBinding.<FragmentTingxiePhotoBinding>inflateInternal(inflater, R.layout.fragment_tingxie_photo, null, false, component);
  }

  public static FragmentTingxiePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTingxiePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of fragment_tingxie_photo, as the layout id is fixed.
    return (FragmentTingxiePhotoBinding)bind(component, view, R.layout.fragment_tingxie_photo);
  }
}
