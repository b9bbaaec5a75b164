/*
 * Abstract data-binding type for the fragment_tingxie_pen_eng layout. It exposes ten views as
 * non-null final fields, including a DrawEngTingxieFView and a HorizontalScrollView alongside the
 * text and layout views. The protected constructor assigns each field exactly once. The static
 * inflate and bind factories load or wrap that layout, and the overloads that take no component
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package com.nordeza.tingxie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.tingxie.R;
import com.nordeza.tingxie.weight.DrawEngTingxieFView;

@SuppressWarnings("unchecked")
public abstract class FragmentTingxiePenEngBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottom;

  /**
   * DrawEngTingxieFView is an app widget class; the layout must declare that exact class at this
   * id for the binding to cast it.
   */
  @NonNull
  public final DrawEngTingxieFView dtfEng;

  @NonNull
  public final ImageView imageDraw;

  @NonNull
  public final LinearLayout linearConnect;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView textConnect;

  @NonNull
  public final TextView textRewrite;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView tips;

  /**
   * Parameters follow the alphabetical field order; five are TextView and two are LinearLayout, so
   * an ordering slip among those compiles but wires the wrong view to a field.
   */
  protected FragmentTingxiePenEngBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, DrawEngTingxieFView dtfEng, ImageView imageDraw,
      LinearLayout linearConnect, HorizontalScrollView scrollView, TextView submit,
      TextView textConnect, TextView textRewrite, TextView textTips, TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.dtfEng = dtfEng;
    this.imageDraw = imageDraw;
    this.linearConnect = linearConnect;
    this.scrollView = scrollView;
    this.submit = submit;
    this.textConnect = textConnect;
    this.textRewrite = textRewrite;
    this.textTips = textTips;
    this.tips = tips;
  }

  /**
   * With a parent, the root's layout attributes are resolved against root, and attachToRoot
   * decides whether the tree is added to it.
   */
  @NonNull
  public static FragmentTingxiePenEngBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTingxiePenEngBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_tingxie_pen_eng and returns the binding typed as this class.
    return ViewDataBinding.<FragmentTingxiePenEngBinding>inflateInternal(inflater, R.layout.fragment_tingxie_pen_eng, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTingxiePenEngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTingxiePenEngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the inflated tree stays detached until the caller adds
    // binding.getRoot() somewhere.
    return ViewDataBinding.<FragmentTingxiePenEngBinding>inflateInternal(inflater, R.layout.fragment_tingxie_pen_eng, null, false, component);
  }

  public static FragmentTingxiePenEngBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTingxiePenEngBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding for this layout id, which is cast to this type.
    return (FragmentTingxiePenEngBinding)bind(component, view, R.layout.fragment_tingxie_pen_eng);
  }
}
