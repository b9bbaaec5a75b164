/*
 * Exposes the close icon, record list and text view of the change_list_popup layout as fields, and
 * offers static entry points that inflate or wrap that layout. Each non-deprecated overload adds
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin passes the
 * layout id to ViewDataBinding, which chooses the concrete binding class and calls the protected
 * constructor with the views it found.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.bijiben.R;

public abstract class ChangeListPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerRecord;

  @NonNull
  public final TextView textView7;

  /**
   * Subclasses call this with views already found in the tree; the fields are final, so they keep
   * pointing at those same view instances for the life of the binding.
   */
  protected ChangeListPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView recyclerRecord, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerRecord = recyclerRecord;
    this.textView7 = textView7;
  }

  /**
   * Here root supplies the layout parameters; the new views join root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ChangeListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Because R.layout.change_list_popup is passed as the layout id, the result is a
    // ChangeListPopupBinding whether or not it is attached.
    return ViewDataBinding.<ChangeListPopupBinding>inflateInternal(inflater, R.layout.change_list_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the views come back detached and with no parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ChangeListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangeListPopupBinding>inflateInternal(inflater, R.layout.change_list_popup, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of building a new tree.
   */
  public static ChangeListPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeListPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from change_list_popup, since that layout id decides
    // which binding class is made.
    return (ChangeListPopupBinding)bind(component, view, R.layout.change_list_popup);
  }
}
