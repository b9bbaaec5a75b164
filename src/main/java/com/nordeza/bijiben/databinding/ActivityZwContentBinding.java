/*
 * Exposes fifteen typed, final view references from activity_zw_content, two of them EditText
 * fields, set once by the constructor when the data binding library builds the concrete binding.
 * inflate creates the view tree from the layout, and bind wraps one already inflated from it. Both
 * paths pass the layout id to the library, which chooses the binding class; the cast in bind
 * depends on that id matching.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;

public abstract class ActivityZwContentBinding extends ViewDataBinding {
  /**
   * The binding neither reads nor watches the text of editContent and editTitle, so reading,
   * checking and saving their input falls to the caller.
   */
  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final FrameLayout frameTitle;

  @NonNull
  public final ImageView iconCamera;

  @NonNull
  public final ImageView iconTitleClear;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout layoutGrade;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final LinearLayout linearType;

  @NonNull
  public final TextView textGrade;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView textSubmit;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textZuowenType;

  /**
   * Four LinearLayout and five TextView arguments sit side by side. An order slip among views of
   * the same type would compile but assign the wrong view, so keep this order aligned with the
   * field list.
   */
  protected ActivityZwContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editContent, EditText editTitle, FrameLayout frameTitle, ImageView iconCamera,
      ImageView iconTitleClear, ImageView imageBack, LinearLayout layoutGrade,
      LinearLayout layoutType, LinearLayout linearTitle, LinearLayout linearType,
      TextView textGrade, TextView textNumber, TextView textSubmit, TextView textTitle,
      TextView textZuowenType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editContent = editContent;
    this.editTitle = editTitle;
    this.frameTitle = frameTitle;
    this.iconCamera = iconCamera;
    this.iconTitleClear = iconTitleClear;
    this.imageBack = imageBack;
    this.layoutGrade = layoutGrade;
    this.layoutType = layoutType;
    this.linearTitle = linearTitle;
    this.linearType = linearType;
    this.textGrade = textGrade;
    this.textNumber = textNumber;
    this.textSubmit = textSubmit;
    this.textTitle = textTitle;
    this.textZuowenType = textZuowenType;
  }

  /**
   * Uses the default component from DataBindingUtil, which may be null. root receives the new tree
   * only when attachToRoot is true; otherwise it only supplies layout parameters.
   */
  @NonNull
  public static ActivityZwContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityZwContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityZwContentBinding>inflateInternal(inflater, R.layout.activity_zw_content, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching, so the caller must add getRoot() to a container or
   * window.
   */
  @NonNull
  public static ActivityZwContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityZwContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityZwContentBinding>inflateInternal(inflater, R.layout.activity_zw_content, null, false, component);
  }

  /**
   * The view must be the root of a tree already inflated from activity_zw_content.
   */
  public static ActivityZwContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component instead of the default one.
   */
  @Deprecated
  public static ActivityZwContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityZwContentBinding)bind(component, view, R.layout.activity_zw_content);
  }
}
