/*
 * Hosts child views in a frame the user can drag up and down inside its parent. The intercept pass
 * records where each gesture starts and, on the first gesture, caches the parent's size and top.
 * Once the finger has moved vertically past the system touch slop, the intercept pass takes the
 * gesture from the children, and onTouchEvent then moves the frame by setting y within the
 * parent's height. While isFull is true, that movement is skipped. The view is its own
 * LifecycleOwner, reporting CREATED while attached to a window and DESTROYED after detaching.
 */
package com.nordeza.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class FloatYGroup @JvmOverloads constructor(private val mContext: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(mContext, set, defStyleAttr), View.OnClickListener, LifecycleOwner {

    private var onVideoDragListener: FloatYGroup.OnVideoDragListener? = null
    private var ivCancleView: ImageView? = null


    /**
     * Down position in this view's own coordinates; each move is measured against it.
     */
    private var mDownY: Float = 0.toFloat()
    private var mHasMeasuredParent: Boolean = false
    private var mRootTopY: Int = 0
    private var mRootMeasuredHeight: Int = 0
    private var mRootMeasuredWidth: Int = 0

    var mY: Float = 0.toFloat()
    var isFull: Boolean = false
    private val mRegistry = LifecycleRegistry(this)
    private val minTouchSlop: Int

    override val lifecycle: Lifecycle
        get() = mRegistry

    init {
        minTouchSlop = ViewConfiguration.get(mContext).scaledTouchSlop
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        super.requestDisallowInterceptTouchEvent(disallowIntercept)

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var result: Boolean

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                mDownY = event.y
                // Parent metrics are read once per instance, on the first down; the parent must be
                // a ViewGroup or the cast below throws.
                if (!mHasMeasuredParent) {
                    val parentView = this.parent as ViewGroup
                    mRootMeasuredHeight = parentView.measuredHeight
                    mRootMeasuredWidth = parentView.measuredWidth

                    mRootTopY = parentView.top

                    mHasMeasuredParent = true
                }


                result = false
            }

            MotionEvent.ACTION_UP -> result = false

            // Claiming the gesture only after the slop is passed leaves taps to the children; from
            // then on, moves go to onTouchEvent.
            MotionEvent.ACTION_MOVE -> result = Math.abs(event.y - mDownY) > minTouchSlop

            else -> result = false
        }

        return result

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.e("TAG", "yhhhhhhhh")
            }

            MotionEvent.ACTION_MOVE -> if (mDownY >= mRootTopY) {
                if (mDownY <= mRootMeasuredHeight + mRootTopY) {
                    if (!isFull) {
                        // Because the view follows the finger, event.y stays near mDownY and the
                        // difference is the step since the last move; with y=100, mDownY=40 and
                        // event.y=55, the target is 115.
                        var translationY = y + (event.y - mDownY)


                        var maxTranslationY: Float = mRootMeasuredHeight.toFloat() - this.height
                        // Clamp to [2, parent height - view height]: with a parent of 800 and a
                        // height of 200, 700 becomes 600 and -4 becomes 2.
                        if (translationY < 2) {
                            translationY = 2f
                        } else if (translationY > maxTranslationY) {
                            translationY = maxTranslationY
                        }

                        if (translationY != 0f) {
                            mY = translationY
                        }
                        y = translationY
                        Log.w("onTouchEvent", "x:$x y:$y")
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
            }

            else -> {
            }
        }

        super.onTouchEvent(event)
        // Returning true keeps delivering the gesture here even when super does not consume it.
        return true
    }

    override fun onClick(view: View) {
    }

    fun setOnVideoDragListener(onVideoDragListener: OnVideoDragListener?) {
        this.onVideoDragListener = onVideoDragListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRegistry.currentState = Lifecycle.State.DESTROYED
    }

    interface OnVideoDragListener {
        fun onJoinRoom(roomid: String)

        fun onCloseRoom(roomid: String)
    }
}
