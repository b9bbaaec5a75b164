/*
 * Binds the fragment_chinese_poetry_dictation layout to its toolbar, a back image, and the three
 * text views tvBeisong, tvMoxie and tvRead. inflate creates the tree detached from any parent,
 * adds it only when attachToParent is true, and passes the root to bind. bind checks the five ids
 * in order and returns an instance only when all of them exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.view.XTextView;

public final class FragmentChinesePoetryDictationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardConstraintLayout clToolbar;

  /**
   * A plain ImageView here, while other bindings read the iv_back id as XImageView; the lookup
   * casts to whatever type this field declares.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final XTextView tvBeisong;

  @NonNull
  public final XTextView tvMoxie;

  @NonNull
  public final XTextView tvRead;

  private FragmentChinesePoetryDictationBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardConstraintLayout clToolbar, @NonNull ImageView ivBack,
      @NonNull XTextView tvBeisong, @NonNull XTextView tvMoxie, @NonNull XTextView tvRead) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.tvBeisong = tvBeisong;
    this.tvMoxie = tvMoxie;
    this.tvRead = tvRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are built for the root and attaching it is left to
   * the caller.
   */
  @NonNull
  public static FragmentChinesePoetryDictationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so root is the layout's own root; attaching, if
   * asked for, happens afterwards through addView.
   */
  @NonNull
  public static FragmentChinesePoetryDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chinese_poetry_dictation, parent, false);
    // Calls addView on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cl_toolbar, iv_back, tv_beisong, tv_moxie and tv_read in that order. For example, if
   * tv_moxie is absent, the first three views are found, tv_read is never searched, and id is left
   * at R.id.tv_moxie.
   */
  @NonNull
  public static FragmentChinesePoetryDictationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_toolbar;
      XCardConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_beisong;
      XTextView tvBeisong = rootView.findViewById(id);
      if (tvBeisong == null) {
        break missingId;
      }

      id = R.id.tv_moxie;
      XTextView tvMoxie = rootView.findViewById(id);
      if (tvMoxie == null) {
        break missingId;
      }

      id = R.id.tv_read;
      XTextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root must be a
      // ConstraintLayout for this cast to succeed.
      return new FragmentChinesePoetryDictationBinding((ConstraintLayout) rootView, clToolbar,
          ivBack, tvBeisong, tvMoxie, tvRead);
    }
    // Builds the message from the resource name of the id that failed, for example one ending in
    // id/tv_moxie.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
