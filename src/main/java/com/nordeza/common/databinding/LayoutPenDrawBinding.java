/*
 * Gives typed access to the fifteen named children of layout_pen_draw, under a LinearLayout root.
 * They include a PenDrawView, a PenDrawTopBar, a ZoomLayout, a GIF image view, a draggable action
 * button, a progress bar, six text views and three containers. inflate creates the layout and
 * forwards its root to bind. bind looks up every child by id in a fixed order and fails at the
 * first one absent, so a returned instance always has every field set. The fields are public and
 * final, so callers read the views directly rather than searching the hierarchy again.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;
import com.nordeza.common.draw.ui.PenDrawTopBar;
import com.nordeza.common.draw.ui.PenDrawView;
import com.nordeza.common.draw.ui.zoom.ZoomLayout;
import com.nordeza.common.widget.DragFloatActionButton;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutPenDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout commitView;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final DragFloatActionButton imageScroll;

  @NonNull
  public final LinearLayout linearChangeBook;

  @NonNull
  public final LinearLayout llAnswerTips;

  @NonNull
  public final PenDrawView penDrawView;

  @NonNull
  public final PenDrawTopBar penTopFunc;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textChangeBook;

  @NonNull
  public final TextView textChangeBookName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ZoomLayout zoomDraw;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * none of these arguments is null.
   */
  private LayoutPenDrawBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout commitView, @NonNull GifImageView gifImage,
      @NonNull DragFloatActionButton imageScroll, @NonNull LinearLayout linearChangeBook,
      @NonNull LinearLayout llAnswerTips, @NonNull PenDrawView penDrawView,
      @NonNull PenDrawTopBar penTopFunc, @NonNull ProgressBar progressBar,
      @NonNull TextView textChangeBook, @NonNull TextView textChangeBookName,
      @NonNull TextView tvNotice, @NonNull TextView tvNotification, @NonNull TextView tvSubmit,
      @NonNull TextView tvTips, @NonNull ZoomLayout zoomDraw) {
    this.rootView = rootView;
    this.commitView = commitView;
    this.gifImage = gifImage;
    this.imageScroll = imageScroll;
    this.linearChangeBook = linearChangeBook;
    this.llAnswerTips = llAnswerTips;
    this.penDrawView = penDrawView;
    this.penTopFunc = penTopFunc;
    this.progressBar = progressBar;
    this.textChangeBook = textChangeBook;
    this.textChangeBookName = textChangeBookName;
    this.tvNotice = tvNotice;
    this.tvNotification = tvNotification;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.zoomDraw = zoomDraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPenDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPenDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout parameters from it
    // without attaching. Attaching is done once below, and only on request; requesting it with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_pen_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPenDrawBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // A missing child breaks out of this block with id left at that child's id, and every later
    // lookup is skipped. Example: if pen_draw_view is absent, commitView through llAnswerTips are
    // found first, id stays R.id.pen_draw_view, and the exception message names that resource.
    missingId: {
      id = R.id.commitView;
      ConstraintLayout commitView = (ConstraintLayout) rootView.findViewById(id);
      if (commitView == null) {
        break missingId;
      }

      id = R.id.gifImage;
      GifImageView gifImage = (GifImageView) rootView.findViewById(id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.imageScroll;
      // This cast throws ClassCastException if the layout declares a different class under this
      // id. The same holds for every cast in this method.
      DragFloatActionButton imageScroll = (DragFloatActionButton) rootView.findViewById(id);
      if (imageScroll == null) {
        break missingId;
      }

      id = R.id.linearChangeBook;
      LinearLayout linearChangeBook = (LinearLayout) rootView.findViewById(id);
      if (linearChangeBook == null) {
        break missingId;
      }

      id = R.id.llAnswerTips;
      LinearLayout llAnswerTips = (LinearLayout) rootView.findViewById(id);
      if (llAnswerTips == null) {
        break missingId;
      }

      // Here the field names differ from the ids: pen_draw_view fills penDrawView, pen_top_func
      // fills penTopFunc, and zoom_Draw below fills zoomDraw. Renaming an id in the layout means
      // changing the matching R.id constant here.
      id = R.id.pen_draw_view;
      PenDrawView penDrawView = (PenDrawView) rootView.findViewById(id);
      if (penDrawView == null) {
        break missingId;
      }

      id = R.id.pen_top_func;
      PenDrawTopBar penTopFunc = (PenDrawTopBar) rootView.findViewById(id);
      if (penTopFunc == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textChangeBook;
      TextView textChangeBook = (TextView) rootView.findViewById(id);
      if (textChangeBook == null) {
        break missingId;
      }

      id = R.id.textChangeBookName;
      TextView textChangeBookName = (TextView) rootView.findViewById(id);
      if (textChangeBookName == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      TextView tvNotification = (TextView) rootView.findViewById(id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.zoom_Draw;
      ZoomLayout zoomDraw = (ZoomLayout) rootView.findViewById(id);
      if (zoomDraw == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Six TextView arguments
      // sit in a row, so swapping two of them would still compile but bind the wrong views to the
      // fields.
      return new LayoutPenDrawBinding((LinearLayout) rootView, commitView, gifImage, imageScroll,
          linearChangeBook, llAnswerTips, penDrawView, penTopFunc, progressBar, textChangeBook,
          textChangeBookName, tvNotice, tvNotification, tvSubmit, tvTips, zoomDraw);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
