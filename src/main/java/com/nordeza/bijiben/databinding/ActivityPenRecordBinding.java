/*
 * Gives typed, final references to the views of the activity_pen_record layout, so callers need no
 * view lookups by id. A caller gets an instance from one of the static inflate methods, which
 * build the view tree from the layout, or from bind, which wraps a tree already inflated from it.
 * Each path ends in the data binding library, which picks the concrete subclass for the layout id
 * and hands every view to the protected constructor. The fields are assigned there once and are
 * final, so a binding stays tied to one view tree for its whole life.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;
import com.nordeza.bijiben.weight.PenJzvdStd;
import com.nordeza.bijiben.weight.record.TimerTextView;
import com.nordeza.common.draw.FullDraw;
import com.nordeza.common.widget.FloatViewGroup;

public abstract class ActivityPenRecordBinding extends ViewDataBinding {
  /**
   * All 44 fields follow the view ids of the layout and are set only by the constructor, so
   * pointing a field at another view means building a new binding.
   */
  @NonNull
  public final ConstraintLayout constEnd;

  @NonNull
  public final ConstraintLayout constFunc;

  @NonNull
  public final ConstraintLayout constOver;

  @NonNull
  public final RelativeLayout frameDiv;

  @NonNull
  public final FrameLayout frameFull;

  @NonNull
  public final FrameLayout framePreview;

  @NonNull
  public final FrameLayout frameSrColor;

  @NonNull
  public final FrameLayout frameSrCuxi;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FullDraw fullDraw;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageFullCheck;

  @NonNull
  public final ImageView imageFullZoom;

  @NonNull
  public final ImageView imageSetting;

  @NonNull
  public final ImageView imageSrCamera;

  @NonNull
  public final ImageView imageSrCha;

  @NonNull
  public final ImageView imageSrClear;

  @NonNull
  public final ImageView imageSrColor;

  @NonNull
  public final ImageView imageSrCuxi;

  @NonNull
  public final ImageView imageSrImg;

  @NonNull
  public final ImageView imageSrSound;

  @NonNull
  public final ImageView imageSrWithdraw;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final ImageView imageStop;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final ImageView imageTimer;

  @NonNull
  public final ImageView imageZoom;

  @NonNull
  public final PenJzvdStd jzDrawVideo;

  @NonNull
  public final LinearLayout linearCountdown;

  @NonNull
  public final LinearLayout linearSwitch;

  @NonNull
  public final LinearLayout linearTimer;

  @NonNull
  public final FloatViewGroup preFloat;

  /**
   * The binding only holds this PreviewView reference and starts no camera, so whatever renders
   * into it has to be connected by the caller.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final TextView textOver;

  @NonNull
  public final TextView textPreview;

  @NonNull
  public final TextView textSaveAndUpload;

  @NonNull
  public final TextView textShareYuanyuzhou;

  @NonNull
  public final TextView textStopPreview;

  @NonNull
  public final TextView textSumTime;

  @NonNull
  public final TimerTextView textTimer;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks.
   * Arguments arrive in field declaration order. Many neighbours share a type, such as the
   * eighteen ImageView arguments, so two of them swapped here or in the subclass call would still
   * compile and bind the wrong views.
   */
  protected ActivityPenRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constEnd, ConstraintLayout constFunc, ConstraintLayout constOver,
      RelativeLayout frameDiv, FrameLayout frameFull, FrameLayout framePreview,
      FrameLayout frameSrColor, FrameLayout frameSrCuxi, FrameLayout frameTop, FullDraw fullDraw,
      ImageView imageCheck, ImageView imageClose, ImageView imageFullCheck,
      ImageView imageFullZoom, ImageView imageSetting, ImageView imageSrCamera,
      ImageView imageSrCha, ImageView imageSrClear, ImageView imageSrColor,
      ImageView imageSrCuxi, ImageView imageSrImg, ImageView imageSrSound,
      ImageView imageSrWithdraw, ImageView imageStart, ImageView imageStop, ImageView imageSwitch,
      ImageView imageTimer, ImageView imageZoom, PenJzvdStd jzDrawVideo,
      LinearLayout linearCountdown, LinearLayout linearSwitch, LinearLayout linearTimer,
      FloatViewGroup preFloat, PreviewView previewView, TextView textBack, TextView textClose,
      TextView textCountdown, TextView textOver, TextView textPreview, TextView textSaveAndUpload,
      TextView textShareYuanyuzhou, TextView textStopPreview, TextView textSumTime,
      TimerTextView textTimer) {
    // The base class keeps the root view and the component before any field is set, and getRoot()
    // later returns that root.
    super(_bindingComponent, _root, _localFieldCount);
    this.constEnd = constEnd;
    this.constFunc = constFunc;
    this.constOver = constOver;
    this.frameDiv = frameDiv;
    this.frameFull = frameFull;
    this.framePreview = framePreview;
    this.frameSrColor = frameSrColor;
    this.frameSrCuxi = frameSrCuxi;
    this.frameTop = frameTop;
    this.fullDraw = fullDraw;
    this.imageCheck = imageCheck;
    this.imageClose = imageClose;
    this.imageFullCheck = imageFullCheck;
    this.imageFullZoom = imageFullZoom;
    this.imageSetting = imageSetting;
    this.imageSrCamera = imageSrCamera;
    this.imageSrCha = imageSrCha;
    this.imageSrClear = imageSrClear;
    this.imageSrColor = imageSrColor;
    this.imageSrCuxi = imageSrCuxi;
    this.imageSrImg = imageSrImg;
    this.imageSrSound = imageSrSound;
    this.imageSrWithdraw = imageSrWithdraw;
    this.imageStart = imageStart;
    this.imageStop = imageStop;
    this.imageSwitch = imageSwitch;
    this.imageTimer = imageTimer;
    this.imageZoom = imageZoom;
    this.jzDrawVideo = jzDrawVideo;
    this.linearCountdown = linearCountdown;
    this.linearSwitch = linearSwitch;
    this.linearTimer = linearTimer;
    this.preFloat = preFloat;
    this.previewView = previewView;
    this.textBack = textBack;
    this.textClose = textClose;
    this.textCountdown = textCountdown;
    this.textOver = textOver;
    this.textPreview = textPreview;
    this.textSaveAndUpload = textSaveAndUpload;
    this.textShareYuanyuzhou = textShareYuanyuzhou;
    this.textStopPreview = textStopPreview;
    this.textSumTime = textSumTime;
    this.textTimer = textTimer;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, which may be null. When
   * attachToRoot is true the new tree is added to root; when it is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityPenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing R.layout.activity_pen_record lets the library choose the matching concrete binding
   * class, which is why the result can be returned as this type.
   */
  @Deprecated
  @NonNull
  public static ActivityPenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPenRecordBinding>inflateInternal(inflater, R.layout.activity_pen_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() into a window
   * or container itself.
   */
  @NonNull
  public static ActivityPenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityPenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPenRecordBinding>inflateInternal(inflater, R.layout.activity_pen_record, null, false, component);
  }

  /**
   * The view must be the root of a tree already inflated from activity_pen_record. Unlike inflate,
   * the result carries no NonNull annotation.
   */
  public static ActivityPenRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the library which binding class to build for the view, so the cast matches
   * what it returns for this layout.
   */
  @Deprecated
  public static ActivityPenRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPenRecordBinding)bind(component, view, R.layout.activity_pen_record);
  }
}
