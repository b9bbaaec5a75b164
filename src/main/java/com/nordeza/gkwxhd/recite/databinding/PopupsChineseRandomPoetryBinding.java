/*
 * Holds typed references to the views of the popups_chinese_random_poetry layout, so callers do
 * not have to look each one up. inflate builds the view tree from that layout and passes it to
 * bind. Callers who already have an inflated tree can call bind directly. bind finds each required
 * child by id, then either constructs the holder or throws, naming the first id it could not find.
 * getRoot returns the top ConstraintLayout, which is the view a caller attaches or shows.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardButton;
import com.pichs.common.widget.cardview.XCardFrameLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every field is non-null once an instance exists. The constructor is private and bind is its only
 * caller here, and bind never builds an instance while any required view is absent.
 */
public final class PopupsChineseRandomPoetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardButton btnChangeOne;

  @NonNull
  public final XCardButton btnToLearn;

  @NonNull
  public final XCardFrameLayout clContent;

  @NonNull
  public final GifImageView gitLoading;

  @NonNull
  public final AppCompatImageView ivBgBolling;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTitleImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopupsChineseRandomPoetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardButton btnChangeOne, @NonNull XCardButton btnToLearn,
      @NonNull XCardFrameLayout clContent, @NonNull GifImageView gitLoading,
      @NonNull AppCompatImageView ivBgBolling, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivTitleImage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnChangeOne = btnChangeOne;
    this.btnToLearn = btnToLearn;
    this.clContent = clContent;
    this.gitLoading = gitLoading;
    this.ivBgBolling = ivBgBolling;
    this.ivClose = ivClose;
    this.ivTitleImage = ivTitleImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupsChineseRandomPoetryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupsChineseRandomPoetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Because attachToRoot is false, the layout's own
    // root is returned rather than the parent, and the view is attached by hand below. When
    // attachToParent is true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.popups_chinese_random_poetry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupsChineseRandomPoetryBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup. When a lookup returns null and the break leaves this
    // block, id still holds the missing view's id, so the error names it.
    missingId: {
      id = R.id.btn_change_one;
      XCardButton btnChangeOne = rootView.findViewById(id);
      if (btnChangeOne == null) {
        break missingId;
      }

      id = R.id.btn_to_learn;
      XCardButton btnToLearn = rootView.findViewById(id);
      if (btnToLearn == null) {
        break missingId;
      }

      id = R.id.cl_content;
      XCardFrameLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.git_loading;
      GifImageView gitLoading = rootView.findViewById(id);
      if (gitLoading == null) {
        break missingId;
      }

      id = R.id.iv_bg_bolling;
      AppCompatImageView ivBgBolling = rootView.findViewById(id);
      if (ivBgBolling == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title_image;
      AppCompatImageView ivTitleImage = rootView.findViewById(id);
      if (ivTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new PopupsChineseRandomPoetryBinding((ConstraintLayout) rootView, btnChangeOne,
          btnToLearn, clContent, gitLoading, ivBgBolling, ivClose, ivTitleImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
