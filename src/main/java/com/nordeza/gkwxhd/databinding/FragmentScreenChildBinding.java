/*
 * Gives typed access to the four views of the fragment_screen_child layout: a container, a back
 * row, a RecyclerView and a title TextView. It can be inflated on its own or bound to an existing
 * view. ActivityUpWrongBinding also holds an instance of it as the nested binding layoutChild.
 * Every overload resolves to inflateInternal or bind with R.layout.fragment_screen_child.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.R;

public abstract class FragmentScreenChildBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutScreenChild;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RecyclerView recyChild;

  @NonNull
  public final TextView textSelectTitle;

  protected FragmentScreenChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutScreenChild, LinearLayout llBack, RecyclerView recyChild,
      TextView textSelectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutScreenChild = layoutScreenChild;
    this.llBack = llBack;
    this.recyChild = recyChild;
    this.textSelectTitle = textSelectTitle;
  }

  /**
   * Builds layout parameters from root and attaches only when attachToRoot is true, using the
   * default component.
   */
  @NonNull
  public static FragmentScreenChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScreenChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenChildBinding>inflateInternal(inflater, R.layout.fragment_screen_child, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
   * applied.
   */
  @NonNull
  public static FragmentScreenChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScreenChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenChildBinding>inflateInternal(inflater, R.layout.fragment_screen_child, null, false, component);
  }

  /**
   * Expects the root view of a fragment_screen_child inflation, since the lookup uses that layout
   * id.
   */
  public static FragmentScreenChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScreenChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScreenChildBinding)bind(component, view, R.layout.fragment_screen_child);
  }
}
