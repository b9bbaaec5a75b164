/*
 * Gives typed, final references to eight views of the activity_note_book layout: a back image, a
 * title, a menu row with its RecyclerView, a list RecyclerView, and an empty view with its text
 * and button. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view inflated elsewhere. Forms without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones. ActivityNoteBookBindingImpl
 * supplies the views to the protected constructor.
 */
package com.nordeza.bijiben.databinding;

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

import com.nordeza.bijiben.R;

public abstract class ActivityNoteBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnShop;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout linearMenu;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final TextView titleText;

  protected ActivityNoteBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView btnShop, TextView emptyText, LinearLayout emptyView,
      LinearLayout linearMenu, RecyclerView recyclerList, RecyclerView recyclerMenu,
      TextView titleText) {
    // Each view is kept in its matching final field; the Impl passes 0 local fields since nothing
    // is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnShop = btnShop;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.linearMenu = linearMenu;
    this.recyclerList = recyclerList;
    this.recyclerMenu = recyclerMenu;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false only borrows root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which generated binding inflateInternal returns.
    return ViewDataBinding.<ActivityNoteBookBinding>inflateInternal(inflater, R.layout.activity_note_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoteBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and the caller places getRoot() itself.
    return ViewDataBinding.<ActivityNoteBookBinding>inflateInternal(inflater, R.layout.activity_note_book, null, false, component);
  }

  public static ActivityNoteBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoteBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_note_book.
    return (ActivityNoteBookBinding)bind(component, view, R.layout.activity_note_book);
  }
}
