/*
 * Binding base class for R.layout.fragment_tingxie_card with two non-null views, stAnswer and
 * textAnswer, set once in the constructor. Its inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with that layout id, the shorter ones adding
 * DataBindingUtil.getDefaultComponent().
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

import com.nordeza.common.widget.ScratchCardView3;
import com.nordeza.tingxie.R;

public abstract class FragmentTingxieCardBinding extends ViewDataBinding {
  @NonNull
  public final ScratchCardView3 stAnswer;

  @NonNull
  public final TextView textAnswer;

  protected FragmentTingxieCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScratchCardView3 stAnswer,
      TextView textAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stAnswer = stAnswer;
    this.textAnswer = textAnswer;
  }

  @NonNull
  public static FragmentTingxieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTingxieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_tingxie_card into root, attaching only when attachToRoot is true, and
    // casts the result to this type.
    return ViewDataBinding.<FragmentTingxieCardBinding>inflateInternal(inflater, R.layout.fragment_tingxie_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTingxieCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTingxieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root unattached, with no parent to build its layout params
    // from.
    return ViewDataBinding.<FragmentTingxieCardBinding>inflateInternal(inflater, R.layout.fragment_tingxie_card, null, false, component);
  }

  public static FragmentTingxieCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTingxieCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view whose binding comes from fragment_tingxie_card.
    return (FragmentTingxieCardBinding)bind(component, view, R.layout.fragment_tingxie_card);
  }
}
