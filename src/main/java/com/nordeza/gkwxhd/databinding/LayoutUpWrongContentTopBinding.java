/*
 * Holds typed references to the eight id-bearing views of layout_up_wrong_content_top and gives
 * static entry points that either inflate that layout or attach to an existing tree of it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's resource id, and
 * both bind overloads end in the base bind. The concrete object they return is the subclass the
 * data binding library finds for the layout, which fills these fields through the protected
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public abstract class LayoutUpWrongContentTopBinding extends ViewDataBinding {
  @NonNull
  public final XRoundTextView btnWebMore;

  @NonNull
  public final ImageView iconWebNoArrow;

  @NonNull
  public final LinearLayout layoutWebMore;

  @NonNull
  public final XRoundTextView loadWebNo;

  @NonNull
  public final RecyclerView recyclerWebMore;

  @NonNull
  public final TextView tvWebMore;

  @NonNull
  public final TextView tvWebNo;

  @NonNull
  public final TextView tvWebOne;

  /**
   * Views after the three base arguments are positional and must come in exactly this order, so
   * swapping two arguments of the same type, such as the three TextViews, would point fields at
   * the wrong widgets without any error.
   */
  protected LayoutUpWrongContentTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRoundTextView btnWebMore, ImageView iconWebNoArrow, LinearLayout layoutWebMore,
      XRoundTextView loadWebNo, RecyclerView recyclerWebMore, TextView tvWebMore, TextView tvWebNo,
      TextView tvWebOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWebMore = btnWebMore;
    this.iconWebNoArrow = iconWebNoArrow;
    this.layoutWebMore = layoutWebMore;
    this.loadWebNo = loadWebNo;
    this.recyclerWebMore = recyclerWebMore;
    this.tvWebMore = tvWebMore;
    this.tvWebNo = tvWebNo;
    this.tvWebOne = tvWebOne;
  }

  @NonNull
  public static LayoutUpWrongContentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUpWrongContentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, a given root only
    // supplies layout parameters and the caller adds the returned root view itself.
    return ViewDataBinding.<LayoutUpWrongContentTopBinding>inflateInternal(inflater, R.layout.layout_up_wrong_content_top, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUpWrongContentTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUpWrongContentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root stays detached until the caller adds it
    // to a container.
    return ViewDataBinding.<LayoutUpWrongContentTopBinding>inflateInternal(inflater, R.layout.layout_up_wrong_content_top, null, false, component);
  }

  public static LayoutUpWrongContentTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUpWrongContentTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout; the base bind resolves it by
    // layout id and the result is cast to this type.
    return (LayoutUpWrongContentTopBinding)bind(component, view, R.layout.layout_up_wrong_content_top);
  }
}
