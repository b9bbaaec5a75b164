/*
 * Binding base class for R.layout.activity_dictation: each view with an id in that layout is a
 * final, non-null field set once in the constructor. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id; the shorter overloads only add
 * DataBindingUtil.getDefaultComponent().
 */
package com.nordeza.tingxie.databinding;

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

import com.nordeza.tingxie.R;

public abstract class ActivityDictationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView gradeArrow;

  @NonNull
  public final LinearLayout gradeLayout;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final RecyclerView recyclerCourse;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final LinearLayout typeChinese;

  @NonNull
  public final ImageView typeChineseImg;

  @NonNull
  public final TextView typeChineseText;

  @NonNull
  public final LinearLayout typeEnglish;

  @NonNull
  public final ImageView typeEnglishImg;

  @NonNull
  public final TextView typeEnglishText;

  /**
   * Takes the views in the same order as the fields, which is alphabetical by name;
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivityDictationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back,
      ImageView gradeArrow,
      LinearLayout gradeLayout,
      TextView gradeText,
      RecyclerView recyclerCourse,
      RecyclerView recyclerMenu,
      LinearLayout typeChinese,
      ImageView typeChineseImg,
      TextView typeChineseText,
      LinearLayout typeEnglish,
      ImageView typeEnglishImg,
      TextView typeEnglishText) {
    // super must run first in Java, so the root and field count reach ViewDataBinding before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.gradeArrow = gradeArrow;
    this.gradeLayout = gradeLayout;
    this.gradeText = gradeText;
    this.recyclerCourse = recyclerCourse;
    this.recyclerMenu = recyclerMenu;
    this.typeChinese = typeChinese;
    this.typeChineseImg = typeChineseImg;
    this.typeChineseText = typeChineseText;
    this.typeEnglish = typeEnglish;
    this.typeEnglishImg = typeEnglishImg;
    this.typeEnglishText = typeEnglishText;
  }

  @NonNull
  public static ActivityDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_dictation into root, attaching only when attachToRoot is true, and casts
    // the result to this type.
    return ViewDataBinding.<ActivityDictationBinding>inflateInternal(inflater, R.layout.activity_dictation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDictationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached and has no parent to
    // build its layout params from.
    return ViewDataBinding.<ActivityDictationBinding>inflateInternal(inflater, R.layout.activity_dictation, null, false, component);
  }

  public static ActivityDictationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDictationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs a view inflated from activity_dictation; a binding of another layout would
    // fail the cast.
    return (ActivityDictationBinding)bind(component, view, R.layout.activity_dictation);
  }
}
