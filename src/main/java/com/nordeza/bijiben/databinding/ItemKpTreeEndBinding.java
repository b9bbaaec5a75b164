/*
 * Exposes three views of the item_kp_tree_end layout, a FrameLayout, an icon and a name text, for
 * code that fills in list rows. Callers get an instance through the static methods, where each
 * short overload adds DataBindingUtil.getDefaultComponent() and forwards to a deprecated one that
 * hands R.layout.item_kp_tree_end to ViewDataBinding. The concrete class that ViewDataBinding
 * builds passes the found views to the protected constructor in its fixed order.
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

import com.nordeza.bijiben.R;

public abstract class ItemKpTreeEndBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLevel;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textName;

  /**
   * The parameter order, frame then icon then text, is what any subclass must follow; the fields
   * are final once set.
   */
  protected ItemKpTreeEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLevel, ImageView imageIcon, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLevel = frameLevel;
    this.imageIcon = imageIcon;
    this.textName = textName;
  }

  @NonNull
  public static ItemKpTreeEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters; pass false when the parent, such as a RecyclerView,
    // adds the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKpTreeEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the inflated tree gets.
    return ViewDataBinding.<ItemKpTreeEndBinding>inflateInternal(inflater, R.layout.item_kp_tree_end, root, attachToRoot, component);
  }

  @NonNull
  public static ItemKpTreeEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKpTreeEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<ItemKpTreeEndBinding>inflateInternal(inflater, R.layout.item_kp_tree_end, null, false, component);
  }

  /**
   * Binds to a row view that already exists instead of inflating a new one.
   */
  public static ItemKpTreeEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKpTreeEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view came from item_kp_tree_end.
    return (ItemKpTreeEndBinding)bind(component, view, R.layout.item_kp_tree_end);
  }
}
