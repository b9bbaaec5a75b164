/*
 * Gives typed access to nine views of the activity_paper_main layout through final fields: a
 * linear container, six image views and two text views. Inflation and binding go through
 * ViewDataBinding with that layout id. The overloads without a component argument supply
 * DataBindingUtil's default one before delegating to the deprecated forms.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.R;

public abstract class ActivityPaperMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ImageView iconPaperCircle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final ImageView rootBg;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textRemain;

  /**
   * Typed as an ImageView, so text calls such as setText are not available on it.
   */
  @NonNull
  public final ImageView tvRecord;

  /**
   * Parameters arrive in the same order as the fields, so a subclass must pass each located view
   * in this exact position. Swapping two ImageView arguments compiles but binds the wrong views.
   */
  protected ActivityPaperMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout centerLayout, ImageView iconPaperCircle, ImageView ivBack, ImageView ivImage,
      ImageView ivTake, ImageView rootBg, TextView textMsg, TextView textRemain,
      ImageView tvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLayout = centerLayout;
    this.iconPaperCircle = iconPaperCircle;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.ivTake = ivTake;
    this.rootBg = rootBg;
    this.textMsg = textMsg;
    this.textRemain = textRemain;
    this.tvRecord = tvRecord;
  }

  @NonNull
  public static ActivityPaperMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root right away. False keeps it detached and uses
    // root only for the layout parameters of the top view.
    return ViewDataBinding.<ActivityPaperMainBinding>inflateInternal(inflater, R.layout.activity_paper_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaperMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the top view receives no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<ActivityPaperMainBinding>inflateInternal(inflater, R.layout.activity_paper_main, null, false, component);
  }

  public static ActivityPaperMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaperMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaperMainBinding)bind(component, view, R.layout.activity_paper_main);
  }
}
