/*
 * Wraps the inflated view_reader_engine_parent_pro_max layout and exposes its child views as typed
 * final fields, so callers reach them without repeated lookups by id. Both inflate methods inflate
 * the layout and hand the root to bind, which resolves each child in turn and builds the instance
 * through the private constructor. If the layout lacks any expected id, bind throws instead of
 * returning a partial binding, so every field is non-null once an instance exists. The class keeps
 * no state beyond these view references.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.nordeza.gkwxhd.recite.components.view.ComponentReciteEngineView;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.checkbox.XCheckBox;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;
import com.pichs.common.widget.roundview.XRoundLinearLayout;
import com.pichs.common.widget.view.XImageView;

import pl.droidsonroids.gif.GifImageView;

public final class ViewReaderEngineParentProMaxBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot, because bind passes the cast root view for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final XCheckBox cboxSelect;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the view
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView ivCloseAutoNext;

  @NonNull
  public final XImageView ivPlayAudio;

  @NonNull
  public final XImageView ivPlaybackRecord;

  @NonNull
  public final AppCompatImageView ivPrepare;

  @NonNull
  public final AppCompatImageView ivReadingFinish;

  @NonNull
  public final GifImageView ivReadingGif;

  @NonNull
  public final XImageView ivStartRead;

  @NonNull
  public final View llMenu;

  @NonNull
  public final XRoundLinearLayout llReading;

  @NonNull
  public final XRoundConstraintLayout llReciteResult;

  @NonNull
  public final ComponentReciteEngineView readerEngineView;

  @NonNull
  public final TextView tvAutoReadNext;

  @NonNull
  public final XCardTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final TextView tvState;

  /**
   * Only bind calls this, and only after every lookup has succeeded; it just stores the references
   * it is given.
   */
  private ViewReaderEngineParentProMaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull XCheckBox cboxSelect,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline1,
      @NonNull AppCompatImageView ivCloseAutoNext, @NonNull XImageView ivPlayAudio,
      @NonNull XImageView ivPlaybackRecord, @NonNull AppCompatImageView ivPrepare,
      @NonNull AppCompatImageView ivReadingFinish, @NonNull GifImageView ivReadingGif,
      @NonNull XImageView ivStartRead, @NonNull View llMenu, @NonNull XRoundLinearLayout llReading,
      @NonNull XRoundConstraintLayout llReciteResult,
      @NonNull ComponentReciteEngineView readerEngineView, @NonNull TextView tvAutoReadNext,
      @NonNull XCardTextView tvIndex, @NonNull AppCompatTextView tvScore,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cboxSelect = cboxSelect;
    this.clRoot = clRoot;
    this.guideline1 = guideline1;
    this.ivCloseAutoNext = ivCloseAutoNext;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlaybackRecord = ivPlaybackRecord;
    this.ivPrepare = ivPrepare;
    this.ivReadingFinish = ivReadingFinish;
    this.ivReadingGif = ivReadingGif;
    this.ivStartRead = ivStartRead;
    this.llMenu = llMenu;
    this.llReading = llReading;
    this.llReciteResult = llReciteResult;
    this.readerEngineView = readerEngineView;
    this.tvAutoReadNext = tvAutoReadNext;
    this.tvIndex = tvIndex;
    this.tvScore = tvScore;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the view a caller adds to a window or container; the other fields are its
    // descendants.
    return rootView;
  }

  @NonNull
  public static ViewReaderEngineParentProMaxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout's
    // root layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReaderEngineParentProMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below; the parent is still
    // passed so the inflater can create layout params that suit that parent's type.
    View root = inflater.inflate(R.layout.view_reader_engine_parent_pro_max, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding wraps the same root either way.
    return bind(root);
  }

  @NonNull
  public static ViewReaderEngineParentProMaxBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup breaks out of the block it still
    // names the view that was missing.
    int id;
    // Each null lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the throw below. Lookups run in a fixed order, so only the first missing id
    // is reported.
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cbox_select;
      XCheckBox cboxSelect = rootView.findViewById(id);
      if (cboxSelect == null) {
        break missingId;
      }

      // The root doubles as clRoot without a lookup; the cast throws a ClassCastException if the
      // view passed to bind is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.guideline_1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_close_auto_next;
      AppCompatImageView ivCloseAutoNext = rootView.findViewById(id);
      if (ivCloseAutoNext == null) {
        break missingId;
      }

      id = R.id.iv_play_audio;
      XImageView ivPlayAudio = rootView.findViewById(id);
      if (ivPlayAudio == null) {
        break missingId;
      }

      id = R.id.iv_playback_record;
      XImageView ivPlaybackRecord = rootView.findViewById(id);
      if (ivPlaybackRecord == null) {
        break missingId;
      }

      id = R.id.iv_prepare;
      AppCompatImageView ivPrepare = rootView.findViewById(id);
      if (ivPrepare == null) {
        break missingId;
      }

      id = R.id.iv_reading_finish;
      AppCompatImageView ivReadingFinish = rootView.findViewById(id);
      if (ivReadingFinish == null) {
        break missingId;
      }

      id = R.id.iv_reading_gif;
      GifImageView ivReadingGif = rootView.findViewById(id);
      if (ivReadingGif == null) {
        break missingId;
      }

      id = R.id.iv_start_read;
      XImageView ivStartRead = rootView.findViewById(id);
      if (ivStartRead == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      View llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.ll_reading;
      XRoundLinearLayout llReading = rootView.findViewById(id);
      if (llReading == null) {
        break missingId;
      }

      id = R.id.ll_recite_result;
      XRoundConstraintLayout llReciteResult = rootView.findViewById(id);
      if (llReciteResult == null) {
        break missingId;
      }

      id = R.id.reader_engine_view;
      ComponentReciteEngineView readerEngineView = rootView.findViewById(id);
      if (readerEngineView == null) {
        break missingId;
      }

      id = R.id.tv_auto_read_next;
      TextView tvAutoReadNext = rootView.findViewById(id);
      if (tvAutoReadNext == null) {
        break missingId;
      }

      id = R.id.tv_index;
      XCardTextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all lookups found a view, so no null reaches the constructor.
      return new ViewReaderEngineParentProMaxBinding((ConstraintLayout) rootView, bottomSpace,
          cboxSelect, clRoot, guideline1, ivCloseAutoNext, ivPlayAudio, ivPlaybackRecord,
          ivPrepare, ivReadingFinish, ivReadingGif, ivStartRead, llMenu, llReading, llReciteResult,
          readerEngineView, tvAutoReadNext, tvIndex, tvScore, tvState);
    }
    // Turns the numeric id into its full resource name, in getResourceName's package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
