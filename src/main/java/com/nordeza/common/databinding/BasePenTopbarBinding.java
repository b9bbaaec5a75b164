/*
 * Wraps the base_pen_topbar view, giving typed access to its root FrameLayout and to the many
 * views found by id beneath it. inflate produces the view and passes it to bind. bind looks up
 * each view in a fixed order, and the first lookup that returns null ends the search with a
 * NullPointerException naming that id. Only a fully successful bind reaches the private
 * constructor, so every public field of a returned instance holds a view.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.nordeza.common.widget.ProgressBarView;

public final class BasePenTopbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout answerTips;

  @NonNull
  public final LinearLayout audioGuide;

  @NonNull
  public final LinearLayout correctingMode;

  @NonNull
  public final FrameLayout frameBijihuifang;

  /**
   * This is not found by id: bind casts the root view itself into this field, so it is the same
   * object as getRoot().
   */
  @NonNull
  public final FrameLayout frameTop2;

  @NonNull
  public final ImageView imageColor;

  @NonNull
  public final ImageView imageCuxi;

  @NonNull
  public final ImageView ivAudioGuide;

  @NonNull
  public final ImageView ivHuifangStatus;

  @NonNull
  public final LinearLayout linearBiji;

  @NonNull
  public final LinearLayout linearChehui;

  @NonNull
  public final LinearLayout linearClear;

  @NonNull
  public final LinearLayout linearColor;

  @NonNull
  public final LinearLayout linearFunc;

  @NonNull
  public final LinearLayout linearHuifang;

  /**
   * This is typed as FrameLayout, so the view with id linear_huifang_play_pause must be a
   * FrameLayout or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout linearHuifangPlayPause;

  @NonNull
  public final LinearLayout linearHuifangSpeed;

  @NonNull
  public final LinearLayout linearHuifangStop;

  @NonNull
  public final LinearLayout linearMore;

  @NonNull
  public final LinearLayout linearSetting;

  /**
   * This is a ProgressBarView from the common widget package. bind casts the view with id
   * pb_huifang_rate to that class.
   */
  @NonNull
  public final ProgressBarView pbHuifangRate;

  @NonNull
  public final ScrollView scrollFunc;

  @NonNull
  public final TextView textHuifangSpeed;

  @NonNull
  public final TextView textHuifangTips;

  @NonNull
  public final TextView textRateTips;

  /**
   * The constructor is private, so instances come only from bind. Many parameters share a type, so
   * swapping two LinearLayout arguments in the call at the end of bind would still compile but
   * store views in the wrong fields. Keep that argument list in the same order as this one.
   */
  private BasePenTopbarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout answerTips,
      @NonNull LinearLayout audioGuide, @NonNull LinearLayout correctingMode,
      @NonNull FrameLayout frameBijihuifang, @NonNull FrameLayout frameTop2,
      @NonNull ImageView imageColor, @NonNull ImageView imageCuxi, @NonNull ImageView ivAudioGuide,
      @NonNull ImageView ivHuifangStatus, @NonNull LinearLayout linearBiji,
      @NonNull LinearLayout linearChehui, @NonNull LinearLayout linearClear,
      @NonNull LinearLayout linearColor, @NonNull LinearLayout linearFunc,
      @NonNull LinearLayout linearHuifang, @NonNull FrameLayout linearHuifangPlayPause,
      @NonNull LinearLayout linearHuifangSpeed, @NonNull LinearLayout linearHuifangStop,
      @NonNull LinearLayout linearMore, @NonNull LinearLayout linearSetting,
      @NonNull ProgressBarView pbHuifangRate, @NonNull ScrollView scrollFunc,
      @NonNull TextView textHuifangSpeed, @NonNull TextView textHuifangTips,
      @NonNull TextView textRateTips) {
    this.rootView = rootView;
    this.answerTips = answerTips;
    this.audioGuide = audioGuide;
    this.correctingMode = correctingMode;
    this.frameBijihuifang = frameBijihuifang;
    this.frameTop2 = frameTop2;
    this.imageColor = imageColor;
    this.imageCuxi = imageCuxi;
    this.ivAudioGuide = ivAudioGuide;
    this.ivHuifangStatus = ivHuifangStatus;
    this.linearBiji = linearBiji;
    this.linearChehui = linearChehui;
    this.linearClear = linearClear;
    this.linearColor = linearColor;
    this.linearFunc = linearFunc;
    this.linearHuifang = linearHuifang;
    this.linearHuifangPlayPause = linearHuifangPlayPause;
    this.linearHuifangSpeed = linearHuifangSpeed;
    this.linearHuifangStop = linearHuifangStop;
    this.linearMore = linearMore;
    this.linearSetting = linearSetting;
    this.pbHuifangRate = pbHuifangRate;
    this.scrollFunc = scrollFunc;
    this.textHuifangSpeed = textHuifangSpeed;
    this.textHuifangTips = textHuifangTips;
    this.textRateTips = textRateTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePenTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePenTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params. The addView below
    // attaches the view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_pen_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if answerTips, audioGuide and correctingMode are found but frame_bijihuifang is not,
   * id still holds R.id.frame_bijihuifang when the block is left. The message then names that
   * resource, and the lookups after it never run.
   */
  @NonNull
  public static BasePenTopbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.answerTips;
      // findViewById searches the root and its descendants. The assignment casts the result, so a
      // view with this id of another class throws ClassCastException rather than reaching the null
      // check.
      LinearLayout answerTips = rootView.findViewById(id);
      if (answerTips == null) {
        break missingId;
      }

      id = R.id.audioGuide;
      LinearLayout audioGuide = rootView.findViewById(id);
      if (audioGuide == null) {
        break missingId;
      }

      id = R.id.correctingMode;
      LinearLayout correctingMode = rootView.findViewById(id);
      if (correctingMode == null) {
        break missingId;
      }

      id = R.id.frame_bijihuifang;
      FrameLayout frameBijihuifang = rootView.findViewById(id);
      if (frameBijihuifang == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException. The cast runs only
      // after the first four lookups succeed, so a root of another type with one of those views
      // missing reports the missing id instead.
      FrameLayout frameTop2 = (FrameLayout) rootView;

      id = R.id.image_color;
      ImageView imageColor = rootView.findViewById(id);
      if (imageColor == null) {
        break missingId;
      }

      id = R.id.image_cuxi;
      ImageView imageCuxi = rootView.findViewById(id);
      if (imageCuxi == null) {
        break missingId;
      }

      id = R.id.ivAudioGuide;
      ImageView ivAudioGuide = rootView.findViewById(id);
      if (ivAudioGuide == null) {
        break missingId;
      }

      id = R.id.iv_huifang_status;
      ImageView ivHuifangStatus = rootView.findViewById(id);
      if (ivHuifangStatus == null) {
        break missingId;
      }

      id = R.id.linear_biji;
      LinearLayout linearBiji = rootView.findViewById(id);
      if (linearBiji == null) {
        break missingId;
      }

      id = R.id.linear_chehui;
      LinearLayout linearChehui = rootView.findViewById(id);
      if (linearChehui == null) {
        break missingId;
      }

      id = R.id.linear_clear;
      LinearLayout linearClear = rootView.findViewById(id);
      if (linearClear == null) {
        break missingId;
      }

      id = R.id.linear_color;
      LinearLayout linearColor = rootView.findViewById(id);
      if (linearColor == null) {
        break missingId;
      }

      id = R.id.linear_func;
      LinearLayout linearFunc = rootView.findViewById(id);
      if (linearFunc == null) {
        break missingId;
      }

      id = R.id.linear_huifang;
      LinearLayout linearHuifang = rootView.findViewById(id);
      if (linearHuifang == null) {
        break missingId;
      }

      id = R.id.linear_huifang_play_pause;
      FrameLayout linearHuifangPlayPause = rootView.findViewById(id);
      if (linearHuifangPlayPause == null) {
        break missingId;
      }

      id = R.id.linear_huifang_speed;
      LinearLayout linearHuifangSpeed = rootView.findViewById(id);
      if (linearHuifangSpeed == null) {
        break missingId;
      }

      id = R.id.linear_huifang_stop;
      LinearLayout linearHuifangStop = rootView.findViewById(id);
      if (linearHuifangStop == null) {
        break missingId;
      }

      id = R.id.linear_more;
      LinearLayout linearMore = rootView.findViewById(id);
      if (linearMore == null) {
        break missingId;
      }

      id = R.id.linear_setting;
      LinearLayout linearSetting = rootView.findViewById(id);
      if (linearSetting == null) {
        break missingId;
      }

      id = R.id.pb_huifang_rate;
      // The generic findViewById result is cast to ProgressBarView here. Changing that view's
      // class in the layout would fail at this line.
      ProgressBarView pbHuifangRate = rootView.findViewById(id);
      if (pbHuifangRate == null) {
        break missingId;
      }

      id = R.id.scroll_func;
      // This is looked up as a ScrollView, so a view with this id of another class throws
      // ClassCastException here.
      ScrollView scrollFunc = rootView.findViewById(id);
      if (scrollFunc == null) {
        break missingId;
      }

      id = R.id.text_huifang_speed;
      TextView textHuifangSpeed = rootView.findViewById(id);
      if (textHuifangSpeed == null) {
        break missingId;
      }

      id = R.id.textHuifangTips;
      TextView textHuifangTips = rootView.findViewById(id);
      if (textHuifangTips == null) {
        break missingId;
      }

      id = R.id.textRateTips;
      TextView textRateTips = rootView.findViewById(id);
      if (textRateTips == null) {
        break missingId;
      }

      // This is reached only when all lookups above found their view. The root is cast again for
      // the rootView parameter, which succeeds because the same cast for frameTop2 already did.
      return new BasePenTopbarBinding((FrameLayout) rootView, answerTips, audioGuide, correctingMode,
          frameBijihuifang, frameTop2, imageColor, imageCuxi, ivAudioGuide, ivHuifangStatus,
          linearBiji, linearChehui, linearClear, linearColor, linearFunc, linearHuifang,
          linearHuifangPlayPause, linearHuifangSpeed, linearHuifangStop, linearMore, linearSetting,
          pbHuifangRate, scrollFunc, textHuifangSpeed, textHuifangTips, textRateTips);
    }
    // The message ends with the full resource name of the id that failed. If that id is unknown to
    // the resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
