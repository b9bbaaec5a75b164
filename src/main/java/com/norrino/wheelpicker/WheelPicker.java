/*
 * Keeps the scroll position as offset, in pixels from item 0, so item i is centered when offset
 * equals i times itemHeight. A drag changes offset directly. A release either flings through the
 * Scroller or snaps to the nearest row. While an animation runs, computeScroll copies the
 * Scroller's position into offset each frame; when it ends, settle fixes the selection and calls
 * the listener. setData and setSelectedItemPosition set offset from the selected position without
 * calling the listener.
 */
package com.norrino.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the selected one sits in the middle row, the list scrolls by drag
 * and fling and always comes to rest on an item, which is then reported to the listener.
 */
public class WheelPicker extends View implements IDebug {

  /**
   * Told of the item the wheel comes to rest on after the user scrolls it.
   */
  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, Object data, int position);
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Scroller scroller;
  private final int minFlingVelocity, maxFlingVelocity;
  private VelocityTracker tracker;
  /**
   * Items are drawn and measured through String.valueOf, so any object can be shown.
   */
  private List data = new ArrayList();
  private OnItemSelectedListener listener;
  private int visibleItemCount = 7;
  private int selectedItemPosition;
  private int itemHeight;
  /**
   * clamp keeps this between 0 and maxOffset during drags and flings.
   */
  private int offset;
  private float lastY;
  private boolean debug;

  public WheelPicker(Context context) {
    this(context, null);
  }

  public WheelPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    float density = context.getResources().getDisplayMetrics().density;
    paint.setTextSize(18 * density);
    paint.setTextAlign(Paint.Align.CENTER);
    // The same row height is also added as horizontal room in onMeasure.
    itemHeight = (int) (paint.getFontSpacing() * 1.6f);
    scroller = new Scroller(context);
    ViewConfiguration conf = ViewConfiguration.get(context);
    minFlingVelocity = conf.getScaledMinimumFlingVelocity();
    maxFlingVelocity = conf.getScaledMaximumFlingVelocity();
  }

  public void setData(List data) {
    this.data = data == null ? new ArrayList() : data;
    // The old selection is kept while it still fits; otherwise it moves to the last item, or to 0
    // for an empty list.
    if (selectedItemPosition >= this.data.size()) {
      selectedItemPosition = Math.max(0, this.data.size() - 1);
    }
    offset = selectedItemPosition * itemHeight;
    requestLayout();
    invalidate();
  }

  public void setSelectedItemPosition(int position) {
    if (data.isEmpty()) {
      return;
    }
    // Stops a running fling first; otherwise computeScroll would overwrite the new offset and
    // settle on another item.
    scroller.forceFinished(true);
    selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
    offset = selectedItemPosition * itemHeight;
    invalidate();
  }

  public void setVisibleItemCount(int count) {
    visibleItemCount = Math.max(1, count);
    requestLayout();
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public void setDebug(boolean isDebug) {
    debug = isDebug;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float textWidth = 0;
    for (Object item : data) {
      textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
    }
    int w = (int) textWidth + getPaddingLeft() + getPaddingRight() + itemHeight;
    // Shows visibleItemCount rows; e.g. 7 rows of 40 px plus 10 px padding at top and bottom gives
    // 300.
    int h = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int centerY = getHeight() / 2;
    // Ascent is negative, so half the sum is the shift from the baseline to the text's middle;
    // subtracting it centers each item on its y.
    float textShift = (paint.descent() + paint.ascent()) / 2;
    // Only rows that can reach the view are drawn, with one spare row on each side; e.g. offset
    // 400, centerY 140 and itemHeight 40 give rows 5 to 14. For an empty list, last is -1 and
    // nothing is drawn.
    int first = Math.max(0, (offset - centerY) / itemHeight - 1);
    int last = Math.min(data.size() - 1, (offset + centerY) / itemHeight + 1);
    for (int i = first; i <= last; i++) {
      // Item i sits i rows below item 0 and moves up by offset, so it reaches centerY when offset
      // is i times itemHeight.
      int y = centerY + i * itemHeight - offset;
      boolean center = Math.abs(y - centerY) < itemHeight / 2;
      paint.setColor(center ? Color.BLACK : Color.GRAY);
      canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y - textShift, paint);
    }
    paint.setColor(debug ? Color.RED : Color.LTGRAY);
    canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
    canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false means an empty wheel does not take the gesture.
    if (data.isEmpty()) {
      return false;
    }
    if (tracker == null) {
      tracker = VelocityTracker.obtain();
    }
    tracker.addMovement(event);
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Stops a scrolling parent from taking over a gesture that started on the wheel.
        getParent().requestDisallowInterceptTouchEvent(true);
        scroller.forceFinished(true);
        lastY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        // A finger moving up lowers y, which raises offset and brings later items to the center.
        offset = clamp(offset + (int) (lastY - event.getY()));
        lastY = event.getY();
        invalidate();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Velocity is in pixels per second, capped at the system maximum. The tracker is recycled
        // here, and the next gesture obtains a new one.
        tracker.computeCurrentVelocity(1000, maxFlingVelocity);
        int velocity = (int) tracker.getYVelocity();
        tracker.recycle();
        tracker = null;
        if (Math.abs(velocity) > minFlingVelocity) {
          // The velocity is negated because offset grows as y shrinks.
          scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
          // Rounds the fling's end to a whole row so it stops on an item; e.g. a final y of 130
          // with itemHeight 40 rounds 3.25 to 3 and ends at 120.
          int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
          scroller.setFinalY(clamp(end));
        } else {
          snap();
        }
        invalidate();
        break;
    }
    return true;
  }

  @Override
  public void computeScroll() {
    // computeScrollOffset still returns true on the step where the animation ends, and isFinished
    // is then true, so settle runs once per animation.
    if (scroller.computeScrollOffset()) {
      offset = scroller.getCurrY();
      if (scroller.isFinished()) {
        settle();
      }
      invalidate();
    }
  }

  private void snap() {
    // E.g. offset 95 with itemHeight 40 rounds 2.375 to 2 and targets 80.
    int target = clamp(Math.round(offset / (float) itemHeight) * itemHeight);
    if (target == offset) {
      // When offset is already on a row, no animation will run, so settle is called here.
      settle();
    } else {
      // When this 200 ms animation ends, computeScroll calls settle.
      scroller.startScroll(0, offset, 0, target - offset, 200);
    }
  }

  private void settle() {
    // Rounds offset to the nearest row and clamps it to the list, then puts offset exactly on that
    // row before reporting.
    int position = Math.max(0, Math.min(Math.round(offset / (float) itemHeight), data.size() - 1));
    offset = position * itemHeight;
    selectedItemPosition = position;
    if (listener != null) {
      listener.onItemSelected(this, data.get(position), position);
    }
  }

  private int maxOffset() {
    // Offset of the last item; 0 for a single item or an empty list.
    return Math.max(0, data.size() - 1) * itemHeight;
  }

  private int clamp(int value) {
    return Math.max(0, Math.min(value, maxOffset()));
  }
}
