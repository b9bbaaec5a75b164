/*
 * Hosts a vertical column of SlideBarTabs inside a white inner RelativeLayout and tracks which one
 * is selected. addItem stacks the tabs, each placed below the previous one by id, and wires each
 * tab's click to a handler that updates selection and notifies an OnTabSelectedListener.
 * mCurrentPosition is the index shared by clicks, setCurrentItem and state saving and restoring.
 * hide and show slide the whole bar down by its own height, waiting for the first layout pass when
 * that height is still zero.
 */
package com.cytaren.customview.sidebar;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import java.util.List;

public class SlideBar extends RelativeLayout {

    /**
     * Length of the hide and show slide animation in milliseconds.
     */
    private static final int TRANSLATE_DURATION_MILLIS = 200;

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Last requested visibility; toggle compares against it, so a repeated show or hide does
     * nothing.
     */
    private boolean mVisible = true;

    /**
     * Child index in mLayout of the selected tab; starts at 0, matching the tab that
     * setTabPosition selects by default.
     */
    private int mCurrentPosition = 0;

    private OnTabSelectedListener mListener;

    /**
     * Inner container holding every tab, so a tab's position is its child index here.
     */
    private RelativeLayout mLayout;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mLayout = new RelativeLayout(context);
        mLayout.setBackgroundColor(Color.WHITE);
        // Full width, with height wrapping the stacked tabs.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLayout.setLayoutParams(layoutParams);
        addView(mLayout);
    }

    // 添加侧边栏
    public SlideBar addItem(List<SlideBarTabs> SlideBarTabs) {
        // Tabs are added in list order; each one's position and id come from mLayout's child count
        // and the loop index.
        for (int i = 0; i < SlideBarTabs.size(); i++) {
            final SlideBarTabs tab = SlideBarTabs.get(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the click is ignored entirely, so the selection does not
                    // change either.
                    if (mListener == null)
                        return;
                    int newPosition = tab.getTabPosition();
                    // Clicking the tab that is already selected only reports a reselection.
                    if (mCurrentPosition == newPosition)
                        mListener.onTabReselected(newPosition);
                    else {
                        // Order: the listener hears the new and old positions, the new tab is
                        // marked, the listener hears the old one leave, then the old tab is
                        // cleared and the index moves. E.g. going from 0 to 2 calls
                        // onTabSelected(2, 0), then onTabUnselected(0).
                        mListener.onTabSelected(newPosition, mCurrentPosition);
                        tab.setSelected(true);
                        mListener.onTabUnselected(mCurrentPosition);
                        View oldSlideBarTabs = mLayout.getChildAt(mCurrentPosition);
                        oldSlideBarTabs.setSelected(false);
                        mCurrentPosition = newPosition;
                    }
                }
            });

            // The position is the child count before adding, which is this tab's index in mLayout;
            // the first tab gets 0 and so starts selected.
            tab.setTabPosition(mLayout.getChildCount());

            LayoutParams layoutParams;
            if(i>=1){
                // Tabs from the eighth on (i >= 7) are laid out like the others but start GONE;
                // setVisibilityPosition can reveal them.
                if(i>=7){
                    View lastTabs = mLayout.getChildAt(i - 1);
                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // Stacks this tab under the previous one by that tab's id, so each id must be
                    // set before the next tab is added.
                    layoutParams.addRule(RelativeLayout.BELOW, lastTabs.getId());
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // Ids start at 1, so tab i gets i + 1.
                    tab.setId(i + 1);
                    tab.setLayoutParams(layoutParams);
                    tab.setVisibility(GONE);
                    mLayout.addView(tab);
                }else{
                    View lastTabs = mLayout.getChildAt(i - 1);
                    layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.BELOW, lastTabs.getId());
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    tab.setId(i + 1);
                    tab.setLayoutParams(layoutParams);
                    mLayout.addView(tab);
                }

            }else{
                // The first tab has no anchor and sits at the top.
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tab.setId(i + 1);
                tab.setLayoutParams(layoutParams);
                mLayout.addView(tab);
            }
        }

        // Returns the bar so calls can be chained.
        return this;
    }

    // 侧边栏的点击事件，交给外部的接口处理
    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        mListener = tabSelectedListener;
    }

    // 接口回调处理点击事件逻辑
    public interface OnTabSelectedListener {
        void onTabSelected(int newPosition, int oldPosition);

        void onTabReselected(int position);

        void onTabUnselected(int position);
    }

    /**
     * Positions with no child are ignored. The click is posted to run after pending layout and
     * goes through the normal click handler, so it needs a listener to take effect and reports a
     * reselection if the position is already current.
     */
    public void setCurrentItem(final int position) {
        if (mLayout.getChildAt(position) == null)
            return;
        //在view对应的消息队列中添加一条消息，等布局完成后再执行点击
        mLayout.post(new Runnable() {
            @Override
            public void run() {
                mLayout.getChildAt(position).performClick();
            }
        });
    }

    public void setVisibilityPosition(int position, int visible) {
        // visible takes View.VISIBLE, INVISIBLE or GONE, e.g. to reveal a tab that addItem hid.
        mLayout.getChildAt(position).setVisibility(visible);
    }

    //在切换横竖屏状态时，activity回重新创建，之前设定的tab选中状态会丢失，在activity重新创建时视图系统会自动调用视图的此方法
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Stores the selected index alongside the parent's saved state.
        return new SavedState(superState, mCurrentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Restores the parent state first, then moves the selected mark from the current tab to
        // the saved one only when they differ.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        if (mCurrentPosition != ss.position) {
            mLayout.getChildAt(mCurrentPosition).setSelected(false);
            mLayout.getChildAt(ss.position).setSelected(true);
        }

        mCurrentPosition = ss.position;
    }

    /**
     * Parcelable carrying the selected index; the parcel constructor must read in the same order
     * writeToParcel writes: parent state, then the int.
     */
    static class SavedState extends BaseSavedState {
        private int position;

        public SavedState(Parcel source) {
            super(source);
            position = source.readInt();
        }

        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        /**
         * Lets the framework rebuild a SavedState from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    // 获取当前选中的Tab位置
    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    public void hide() {
        hide(true);
    }

    public void show() {
        show(true);
    }

    // 用于侧边栏滑动
    public void hide(boolean animate) {
        // force is false, so a call matching the current state is skipped.
        toggle(false, animate, false);
    }

    public void show(boolean animate) {
        toggle(true, animate, false);
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * Shown means a translation of 0; hidden means shifted down by the bar's own height, e.g. a
     * bar 600 px tall moves 600 px down.
     */
    private void toggle(final boolean visible, final boolean animate, boolean force) {
        if (mVisible != visible || force) {
            mVisible = visible;
            int height = getHeight();
            // Height is 0 before the first layout, so the move is retried from a pre-draw listener
            // with force set, which skips both the state check and this wait; mVisible is already
            // updated.
            if (height == 0 && !force) {
                ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = getViewTreeObserver();
                            // Removes itself so the retry runs once.
                            if (currentVto.isAlive())
                                currentVto.removeOnPreDrawListener(this);
                            toggle(visible, animate, true);
                            // Returning true lets the frame draw.
                            return true;
                        }
                    });
                    return;
                }
            }
            int translationY = visible ? 0 : height;
            if (animate) {
                // Animated slide with ease-in-out; the else branch jumps straight to the target.
                animate().setInterpolator(mInterpolator).setDuration(TRANSLATE_DURATION_MILLIS).translationY(translationY);
            } else {
                ViewCompat.setTranslationY(this, translationY);
            }
        }
    }
}
