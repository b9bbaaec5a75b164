/*
 * Gives typed access to the views of the activity_chinese_poetry_detail layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes it to bind, which looks up each child by id
 * in field order. bind returns a binding only if every view is found; otherwise it throws with the
 * name of the first missing id. The include_loading view is not kept raw: it is found like the
 * others, then wrapped by IncludeChineseLoadingTinyPlaceholderBinding.bind, so its field holds
 * that nested binding.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.nordeza.gkwxhd.recite.view.textview.ZYSpanTouchFixTextView;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XLinearLayout;

public final class ActivityChinesePoetryDetailBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; it is passed in directly rather than found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardConstraintLayout clToolbar;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling this
   * one shows or hides all its members together.
   */
  @NonNull
  public final Group contentGroup;

  /**
   * Holds the nested binding built in bind, not the looked-up View itself.
   */
  @NonNull
  public final IncludeChineseLoadingTinyPlaceholderBinding includeLoading;

  @NonNull
  public final XImageView ivBack;

  @NonNull
  public final ImageView ivBs;

  @NonNull
  public final ImageView ivChinesePendant;

  @NonNull
  public final ImageView ivMoxie;

  @NonNull
  public final XImageView ivPlayAudio;

  @NonNull
  public final XImageView ivPrinter;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final XLinearLayout llBeisong;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final XLinearLayout llMoxie;

  @NonNull
  public final XLinearLayout llRead;

  @NonNull
  public final RecyclerView rcvAppreciation;

  @NonNull
  public final RecyclerView rcvPoetryFunc;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBs;

  /**
   * Declared as ZYSpanTouchFixTextView so its own methods need no cast; a view with this id of
   * another class throws ClassCastException at lookup.
   */
  @NonNull
  public final ZYSpanTouchFixTextView tvContent;

  @NonNull
  public final TextView tvMoxie;

  @NonNull
  public final TextView tvPoetryAuthor;

  @NonNull
  public final TextView tvPoetryTitle;

  @NonNull
  public final TextView tvRead;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private ActivityChinesePoetryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardConstraintLayout clToolbar, @NonNull Group contentGroup,
      @NonNull IncludeChineseLoadingTinyPlaceholderBinding includeLoading,
      @NonNull XImageView ivBack, @NonNull ImageView ivBs, @NonNull ImageView ivChinesePendant,
      @NonNull ImageView ivMoxie, @NonNull XImageView ivPlayAudio, @NonNull XImageView ivPrinter,
      @NonNull ImageView ivRead, @NonNull XLinearLayout llBeisong, @NonNull LinearLayout llContent,
      @NonNull XLinearLayout llMoxie, @NonNull XLinearLayout llRead,
      @NonNull RecyclerView rcvAppreciation, @NonNull RecyclerView rcvPoetryFunc,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvBs,
      @NonNull ZYSpanTouchFixTextView tvContent, @NonNull TextView tvMoxie,
      @NonNull TextView tvPoetryAuthor, @NonNull TextView tvPoetryTitle, @NonNull TextView tvRead) {
    this.rootView = rootView;
    this.clToolbar = clToolbar;
    this.contentGroup = contentGroup;
    this.includeLoading = includeLoading;
    this.ivBack = ivBack;
    this.ivBs = ivBs;
    this.ivChinesePendant = ivChinesePendant;
    this.ivMoxie = ivMoxie;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPrinter = ivPrinter;
    this.ivRead = ivRead;
    this.llBeisong = llBeisong;
    this.llContent = llContent;
    this.llMoxie = llMoxie;
    this.llRead = llRead;
    this.rcvAppreciation = rcvAppreciation;
    this.rcvPoetryFunc = rcvPoetryFunc;
    this.scrollView = scrollView;
    this.tvBs = tvBs;
    this.tvContent = tvContent;
    this.tvMoxie = tvMoxie;
    this.tvPoetryAuthor = tvPoetryAuthor;
    this.tvPoetryTitle = tvPoetryTitle;
    this.tvRead = tvRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChinesePoetryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChinesePoetryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the add happens below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chinese_poetry_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChinesePoetryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in the order below, so when several ids are absent the message names the
    // earliest; e.g. content_group is reported before tv_read.
    missingId: {
      id = R.id.cl_toolbar;
      XCardConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // Looked up as a plain View so it can be null-checked here before it is handed to the nested
      // binding's bind.
      View includeLoading = rootView.findViewById(id);
      if (includeLoading == null) {
        break missingId;
      }
      // This nested bind runs partway through the sequence, before iv_back and the later ids are
      // checked, and anything it throws propagates out of this method.
      IncludeChineseLoadingTinyPlaceholderBinding binding_includeLoading = IncludeChineseLoadingTinyPlaceholderBinding.bind(includeLoading);

      id = R.id.iv_back;
      XImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bs;
      ImageView ivBs = rootView.findViewById(id);
      if (ivBs == null) {
        break missingId;
      }

      id = R.id.iv_chinese_pendant;
      ImageView ivChinesePendant = rootView.findViewById(id);
      if (ivChinesePendant == null) {
        break missingId;
      }

      id = R.id.iv_moxie;
      ImageView ivMoxie = rootView.findViewById(id);
      if (ivMoxie == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      XImageView ivPlayAudio = rootView.findViewById(id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_printer;
      XImageView ivPrinter = rootView.findViewById(id);
      if (ivPrinter == null) {
        break missingId;
      }

      id = R.id.iv_read;
      ImageView ivRead = rootView.findViewById(id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.ll_beisong;
      XLinearLayout llBeisong = rootView.findViewById(id);
      if (llBeisong == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_moxie;
      XLinearLayout llMoxie = rootView.findViewById(id);
      if (llMoxie == null) {
        break missingId;
      }

      id = R.id.ll_read;
      XLinearLayout llRead = rootView.findViewById(id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.rcv_appreciation;
      RecyclerView rcvAppreciation = rootView.findViewById(id);
      if (rcvAppreciation == null) {
        break missingId;
      }

      id = R.id.rcv_poetry_func;
      RecyclerView rcvPoetryFunc = rootView.findViewById(id);
      if (rcvPoetryFunc == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_bs;
      TextView tvBs = rootView.findViewById(id);
      if (tvBs == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ZYSpanTouchFixTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_moxie;
      TextView tvMoxie = rootView.findViewById(id);
      if (tvMoxie == null) {
        break missingId;
      }

      id = R.id.tv_poetry_author;
      TextView tvPoetryAuthor = rootView.findViewById(id);
      if (tvPoetryAuthor == null) {
        break missingId;
      }

      id = R.id.tv_poetry_title;
      TextView tvPoetryTitle = rootView.findViewById(id);
      if (tvPoetryTitle == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      // Returns from inside the block on success; the root cast expects a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ActivityChinesePoetryDetailBinding((ConstraintLayout) rootView, clToolbar,
          contentGroup, binding_includeLoading, ivBack, ivBs, ivChinesePendant, ivMoxie,
          ivPlayAudio, ivPrinter, ivRead, llBeisong, llContent, llMoxie, llRead, rcvAppreciation,
          rcvPoetryFunc, scrollView, tvBs, tvContent, tvMoxie, tvPoetryAuthor, tvPoetryTitle,
          tvRead);
    }
    // Reached only by a break, with id still holding the failed lookup's id, which getResourceName
    // turns into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing with that name means callers never get a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
