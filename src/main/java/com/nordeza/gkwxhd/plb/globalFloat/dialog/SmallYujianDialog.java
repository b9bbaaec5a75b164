/*
 * Shows a floating card over other content, filled from a PLBCheckResult and attached through a
 * FloatingWindowHelper. show() attaches the root view if needed, plays a 500 ms show animation,
 * binds the text, progress and image, and then fires the caller's callback without waiting for the
 * animation. dismiss(type) either detaches at once (type 2) or after a 500 ms hide animation. The
 * isCanMove flag links the two paths: a leftward swipe on the content clears it and posts a close
 * event, and only dismiss() sets it back, so touches are swallowed until the card has been
 * removed.
 */
package com.nordeza.gkwxhd.plb.globalFloat.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.common.utils.GlideUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.plb.bean.PLBCheckResult;
import com.nordeza.gkwxhd.plb.globalFloat.FloatingWindowHelper;
import com.nordeza.gkwxhd.plb.globalFloat.GlobalCallBack;
import com.nordeza.gkwxhd.plb.globalFloat.animation.GlobalAnim;
import com.cytaren.base.http.GlobalEvent;

public class SmallYujianDialog {

    private Context mContext;
    private View rootView;
    private TextView medalTitle;
    private TextView medalDetail;
    private ImageView medalImg;
    private ProgressBar progressBar;
    private ConstraintLayout cons_content;

    /**
     * Inflates with a null parent because the view is attached later by the floating-window
     * helper, not by a layout container; the touch listener is wired once here and is reused
     * across show/dismiss cycles.
     */
    public SmallYujianDialog(Context context, FloatingWindowHelper floatingWindowHelper) {
        mContext = context;
        mFloatingWindowHelper = floatingWindowHelper;
        rootView = LayoutInflater.from(context).inflate(R.layout.global_layout_small_animation, null, false);
        medalTitle = rootView.findViewById(R.id.medalTitle);
        medalDetail = rootView.findViewById(R.id.medalDetail);
        medalImg = rootView.findViewById(R.id.medalImg);
        progressBar = rootView.findViewById(R.id.progressBar);
        cons_content = rootView.findViewById(R.id.cons_content);
        setGestureListener();
    }

    private FloatingWindowHelper mFloatingWindowHelper;
    /**
     * Touch gate: cleared after a left swipe so a second swipe cannot post another close event,
     * and set back to true only when dismiss() finishes removing the view.
     */
    private boolean isCanMove = true;

    private void setGestureListener() {
        //滑动手势操作
        cons_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The event is still consumed while locked, so the touch never reaches views
                // behind the card.
                if (!isCanMove) return true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Start and current positions are set to the same point so that a tap with
                        // no movement gives a zero delta and triggers nothing.
                        mPosX = mCurPosX = event.getX();
                        mPosY = mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Coordinates are relative to the touched view and the threshold is 50 px.
                        // For example, down at x=200 and last move at x=120 gives a delta of -80,
                        // which counts as a left swipe; a delta of -30 is ignored.
                        if (mCurPosX - mPosX > 0 && (Math.abs(mCurPosX - mPosX) > 50)) {//向右滑动

                        } else if (mCurPosX - mPosX < 0 && (Math.abs(mCurPosX - mPosX) > 50)) {//向左滑动
                            isCanMove = false;
                            // The card is not removed here; closing is left to subscribers of this
                            // event, and touches stay locked until dismiss() runs.
                            EventBusUtils.INSTANCE.postEvent(new GlobalEvent.CloseCheckPLB());
                        }
                        break;
                    default:
                        break;
                }
                // Returning true for every action, including ACTION_DOWN, is what keeps the MOVE
                // and UP events of the same gesture coming to this listener.
                return true;
            }
        });
    }

    private float mPosX = 0;
    private float mPosY = 0;
    /**
     * Overwritten on each ACTION_MOVE, so only the last reported position before ACTION_UP decides
     * the swipe direction.
     */
    private float mCurPosX = 0;
    private float mCurPosY = 0;
    private boolean isShow = false;

    public void show(PLBCheckResult result, GlobalCallBack globalCallBack) {
        rootView.setVisibility(View.VISIBLE);
        // The contains check keeps repeated show() calls from adding the same view to the helper
        // twice.
        if (!mFloatingWindowHelper.contains(rootView)) {
            mFloatingWindowHelper.addView(rootView);
        }
        GlobalAnim.INSTANCE.animTomatoShow(rootView, 500, new GlobalAnim.AnimListener() {
            @Override
            public void animEnd() {

            }
        });
        medalTitle.setText(result.getHeader());
        medalDetail.setText(result.getContent());
        // ProgressBar clamps the value to its own range, so a percent outside that range shows as
        // empty or full.
        progressBar.setProgress(result.getPercent());
        GlideUtils.LoadImage(mContext, result.getImg(), medalImg);

        // Called right after binding, while the 500 ms show animation is still running.
        globalCallBack.callBack();
    }

    public void dismiss(int type) {
        // If the view is not attached this call does nothing, including the isCanMove reset.
        if (mFloatingWindowHelper.contains(rootView)) {
            // Type 2 hides and detaches immediately; any other value plays the hide animation
            // first.
            if (type == 2) {
                rootView.setVisibility(View.INVISIBLE);
                if (mFloatingWindowHelper.contains(rootView)) {
                    mFloatingWindowHelper.removeView(rootView);
                }
                isCanMove = true;
            } else {
                GlobalAnim.INSTANCE.animTomatoHide(rootView, 500, new GlobalAnim.AnimListener() {
                    @Override
                    public void animEnd() {
                        rootView.setVisibility(View.INVISIBLE);
                        // Checked again because the view may already have been detached during the
                        // 500 ms animation, for example by a type 2 dismiss.
                        if (mFloatingWindowHelper.contains(rootView)) {
                            mFloatingWindowHelper.removeView(rootView);
                        }
                        isCanMove = true;
                    }
                });
            }
        }
    }

    Point startPoint;

    Point endPoint;
}
