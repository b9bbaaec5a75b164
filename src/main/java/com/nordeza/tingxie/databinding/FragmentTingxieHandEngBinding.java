/*
 * Exposes the eight views that the fragment_tingxie_hand_eng layout names by id as final public
 * fields, set once in the constructor. Compared with FragmentTingxieHandBinding it has no image
 * view and no progress bar. The static factories all go through the base ViewDataBinding with this
 * fixed layout id: inflate creates the tree, and bind wraps an existing root. Overloads without a
 * component use DataBindingUtil's default, and callers receive the concrete subclass that resolved
 * the views, typed as this class.
 */
package com.nordeza.tingxie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.tingxie.R;
import com.nordeza.tingxie.weight.DrawTingxieHandFView;

public abstract class FragmentTingxieHandEngBinding extends ViewDataBinding {
  @NonNull
  public final DrawTingxieHandFView drawTxhf;

  @NonNull
  public final FrameLayout frameDraw;

  @NonNull
  public final TextView lastEmpty;

  @NonNull
  public final TextView nextEmpty;

  @NonNull
  public final RecyclerView recyclerTingxieHand;

  @NonNull
  public final TextView rewrite;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tips;

  /**
   * _localFieldCount sets how many observable fields the base tracks, and the subclass passes 0.
   * Views come in this parameter order, so each cast in the subclass must line up with its
   * position here rather than with its slot number.
   */
  protected FragmentTingxieHandEngBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawTingxieHandFView drawTxhf,
      FrameLayout frameDraw,
      TextView lastEmpty,
      TextView nextEmpty,
      RecyclerView recyclerTingxieHand,
      TextView rewrite,
      TextView submit,
      TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawTxhf = drawTxhf;
    this.frameDraw = frameDraw;
    this.lastEmpty = lastEmpty;
    this.nextEmpty = nextEmpty;
    this.recyclerTingxieHand = recyclerTingxieHand;
    this.rewrite = rewrite;
    this.submit = submit;
    this.tips = tips;
  }

  @NonNull
  public static FragmentTingxieHandEngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTingxieHandEngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root, while false only borrows root's layout
    // parameters.
    return ViewDataBinding.<FragmentTingxieHandEngBinding>inflateInternal(inflater, R.layout.fragment_tingxie_hand_eng, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTingxieHandEngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTingxieHandEngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so layout parameters are left unset until a container adds the view.
    return ViewDataBinding.<FragmentTingxieHandEngBinding>inflateInternal(inflater, R.layout.fragment_tingxie_hand_eng, null, false, component);
  }

  public static FragmentTingxieHandEngBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTingxieHandEngBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_tingxie_hand_eng, since the layout id is fixed.
    return (FragmentTingxieHandEngBinding)bind(component, view, R.layout.fragment_tingxie_hand_eng);
  }
}
