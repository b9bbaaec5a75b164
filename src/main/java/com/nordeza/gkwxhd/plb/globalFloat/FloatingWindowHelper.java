/*
 * Shows views as system overlay windows through WindowManager and lets them be dragged. Each add
 * method builds LayoutParams with one of the create factories, stores the view and those params in
 * mChildViewMap, then adds the window. The map also stops the same view from being added twice.
 * FloatingOnTouchListener edits the stored params in place while dragging, keeps them inside
 * screen sizes read once in the constructor, and pushes them back with updateViewLayout. After
 * destroy nulls the manager and the map, the add, remove and update methods return early.
 * canDrawOverlays checks, and can request, the overlay permission these windows need.
 */
package com.nordeza.gkwxhd.plb.globalFloat;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮窗工具类
 */
public class FloatingWindowHelper {
    /**
     * The constructor replaces these defaults. touchSlop is the press-to-release distance in
     * pixels at which onTouch treats a gesture as a drag.
     */
    private int touchSlop = 10;
    /**
     * navHeight is used only when dragging with Y limiting off; screenHeight and screenWidth set
     * the drag bounds.
     */
    private int navHeight = 46;
    private int staHeight = 28;
    private int screenHeight = 754;
    private int screenWidth = 1280;

    private WindowManager mWindowManager;
    /**
     * Every window added here, keyed by its view, holding the same params object the window was
     * added with; dragging edits these objects. The first add creates the map and destroy sets it
     * back to null.
     */
    private Map<View, WindowManager.LayoutParams> mChildViewMap;

    public FloatingWindowHelper(Context c) {
        mWindowManager = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE));
        // Screen metrics are read once here, and all later clamping uses these stored values.
        touchSlop = ViewConfiguration.get(c).getScaledTouchSlop();          // 防止吞掉View的点击事件
        navHeight = ScreenUtils.getNavigationHeight(c);
        staHeight = ScreenUtils.getStatusBarHeight(c);
        screenHeight = ScreenUtils.getScreenHeight(c);
        screenWidth = ScreenUtils.getScreenWidth(c);
        Log.d("FloatingWindow", "touchSlop:" + touchSlop);
    }
    /**
     * 悬浮窗 样式
     *
     * @return windowManager的LayoutParams实例
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Overlay window type depends on the API level: TYPE_APPLICATION_OVERLAY from Android O
        // on, TYPE_SYSTEM_ALERT before it. Every factory here makes this same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // With bottom gravity, y is measured up from the bottom edge, so onTouch subtracts
        // vertical finger movement for these windows.
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        // NOT_FOCUSABLE leaves key input with the window behind; NOT_TOUCH_MODAL passes touches
        // outside this window through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    /**
     * 悬浮窗 样式
     *
     * @return windowManager的LayoutParams实例
     */
    private WindowManager.LayoutParams createLayoutParams(int width, int height, int gravity) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Same as the no-argument factory, but the caller picks gravity and size.
        layoutParams.gravity = gravity;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = width;
        layoutParams.height = height;
        return layoutParams;
    }

    /**
     * 全屏悬浮窗 样式
     *
     * @return windowManager的LayoutParams实例
     */
    private WindowManager.LayoutParams createMatchLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The flags are set without NOT_FOCUSABLE or NOT_TOUCH_MODAL, so this full-screen window
        // takes focus and all touches; LAYOUT_IN_SCREEN with FULLSCREEN lets it cover the status
        // bar area.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Hides the status and navigation bars in sticky immersive mode while this window is
        // shown.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        return layoutParams;
    }
    /**
     * 悬浮窗 样式
     *
     * @return windowManager的LayoutParams实例
     */
    private WindowManager.LayoutParams createLayoutParams(int width, int height) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Top gravity, so here x and y are offsets from the top-left corner and y grows downward;
        // LAYOUT_NO_LIMITS lets the window extend past the screen edges.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.width = width;
        layoutParams.height = height;
        return layoutParams;
    }

    private WindowManager.LayoutParams createLayoutParamsFocus(int width, int height) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Leaves out NOT_FOCUSABLE and NOT_TOUCH_MODAL, so this window can take key focus and,
        // being touch-modal, also consumes touches outside its bounds.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        layoutParams.width = width;
        layoutParams.height = height;
        return layoutParams;
    }
    private WindowManager.LayoutParams createFullLayoutParams(int width, int height) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Bottom-anchored like the default factory, with LAYOUT_IN_SCREEN and LAYOUT_NO_LIMITS
        // added so the window may cover the status bar and go past the edges.
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        layoutParams.width = width;
        layoutParams.height = height;
        return layoutParams;
    }
    /**
     * 添加一个只读的悬浮窗
     *
     * @param childView 子View
     */
    public void addView(View childView) {

        // Does nothing after destroy. A view already in the map is skipped, since adding an
        // attached view again would make WindowManager throw.
        if (mWindowManager == null) {
            return;
        }
        if (mChildViewMap == null) {
            mChildViewMap = new HashMap<>();
        }

        WindowManager.LayoutParams layoutParams;
        if (!mChildViewMap.containsKey(childView)) {
            layoutParams = createLayoutParams();
            // The map entry is the same params object the window gets, so later edits through the
            // map describe this window.
            mChildViewMap.put(childView, layoutParams);
            mWindowManager.addView(childView, layoutParams);
        }
    }
    /**
     * 添加一个全屏的悬浮窗
     *
     * @param childView 子View
     */
    public void addMatchView(View childView) {

        if (mWindowManager == null) {
            return;
        }
        if (mChildViewMap == null) {
            mChildViewMap = new HashMap<>();
        }

        WindowManager.LayoutParams layoutParams;
        // Full-screen window with no touch listener, so it cannot be dragged.
        if (!mChildViewMap.containsKey(childView)) {
            layoutParams = createMatchLayoutParams();
            mChildViewMap.put(childView, layoutParams);
            mWindowManager.addView(childView, layoutParams);
        }
    }
    /**
     * 添加一个只读的悬浮窗
     *
     * @param childView 子View
     * @param x         X坐标
     * @param y         Y坐标
     */
    public void addView(View childView, int x, int y) {

        if (mWindowManager == null) {
            return;
        }
        if (mChildViewMap == null) {
            mChildViewMap = new HashMap<>();
        }

        WindowManager.LayoutParams layoutParams;
        if (!mChildViewMap.containsKey(childView)) {
            layoutParams = createLayoutParams();
            // With the default factory's start-bottom gravity, x is the offset from the left edge
            // and y the offset up from the bottom.
            layoutParams.x = x;
            layoutParams.y = y;
            mChildViewMap.put(childView, layoutParams);
            mWindowManager.addView(childView, layoutParams);
        }
    }


    /**
     * 添加一个只读的悬浮窗
     *
     * @param childView 子View
     * @param canMove   是否可以移动
     */

    public void addView(View childView, boolean canMove) {

        if (mWindowManager == null) {
            return;
        }
        if (mChildViewMap == null) {
            mChildViewMap = new HashMap<>();
        }
        WindowManager.LayoutParams layoutParams;
        if (!mChildViewMap.containsKey(childView)) {
            layoutParams = createLayoutParams();
            mChildViewMap.put(childView, layoutParams);
            mWindowManager.addView(childView, layoutParams);
            // A listener is attached only when canMove is true; the no-argument listener moves
            // both axes and keeps the whole window on screen vertically.
            if (canMove) {
                childView.setOnTouchListener(new FloatingOnTouchListener());
            }
        }
    }

    /**
     * 添加一个可移动的悬浮窗
     *
     * @param childView 子View
     * @param x         X坐标
     * @param y         Y坐标
     * @param width     宽度
     * @param height    高度
     * @param canMove   是否可以移动
     */
    public void addView(View childView, int x, int y, int width, int height, boolean canMove) {

        if (mWindowManager == null) {
            return;
        }
        if (mChildViewMap == null) {
            mChildViewMap = new HashMap<>();
        }

        WindowManager.LayoutParams layoutParams;
        if (!mChildViewMap.containsKey(childView)) {
            // Top-left anchored params, so x and y count from the top-left corner.
            layoutParams = createLayoutParams(width, height);
            layoutParams.x = x;
            layoutParams.y = y;
            mChildViewMap.put(childView, layoutParams);
            mWindowManager.addView(childView, layoutParams);
            if (canMove) {
                childView.setOnTouchListener(new FloatingOnTouchListener());
            }
        }
    }
    /**
     * 添加一个可拖动的悬浮窗
     *
     * @param isV     是否可以垂直移动
     * @param isH     是否可以水平移动
     * @param isFocus [0] 是否使用可获取焦点的样式, [1] 是否按窗口高度限制Y坐标
     */
    public void addView(View childView, int x, int y, int width, int height, boolean isV, boolean isH, boolean... isFocus) {

        if (mWindowManager == null) {
            return;
        }
        if (mChildViewMap == null) {
            mChildViewMap = new HashMap<>();
        }

        WindowManager.LayoutParams layoutParams;
        // 避免textview等布局重复添加
        if (!mChildViewMap.containsKey(childView)) {
            // Default params are built first and replaced by the focusable ones when isFocus[0] is
            // true; both use top-left gravity. For example, addView(v, 0, 0, 200, 100, true,
            // false) passes an empty array: default params, vertical drag only, Y limited by
            // window height. Adding true, false selects focusable params and limits Y by
            // navigation height instead.
            layoutParams = createLayoutParams(width, height);
            boolean isP_limit_y = true;
            // A varargs array is null only when the caller passes null explicitly; the defaults
            // then apply.
            if (isFocus != null) {
                if (isFocus.length > 0 && isFocus[0]) {
                    layoutParams = createLayoutParamsFocus(width, height);
                }
                if (isFocus.length > 1) {
                    isP_limit_y = isFocus[1];
                }
            }
            layoutParams.x = x;
            layoutParams.y = y;
            mChildViewMap.put(childView, layoutParams);
            mWindowManager.addView(childView, layoutParams);
            // This overload always attaches a listener; isV and isH only choose which axes follow
            // the finger.
            childView.setOnTouchListener(new FloatingOnTouchListener(isV, isH, isP_limit_y));
            Log.d("addView", "height:" + height + ", isV: " + isV + ", isH:" + isH + ", view:" + childView);
        }
    }

    /**
     * 添加一个可移动的悬浮窗
     *
     * @param childView 子View
     * @param x         X坐标
     * @param y         Y坐标
     * @param width     宽度
     * @param height    高度
     * @param canMove   是否可以移动
     */
    public void addFullView(View childView, int x, int y, int width, int height, boolean canMove) {

        if (mWindowManager == null) {
            return;
        }
        if (mChildViewMap == null) {
            mChildViewMap = new HashMap<>();
        }

        WindowManager.LayoutParams layoutParams;
        if (!mChildViewMap.containsKey(childView)) {
            // Bottom-anchored params, so y is measured up from the bottom edge.
            layoutParams = createFullLayoutParams(width, height);
            layoutParams.x = x;
            layoutParams.y = y;
            mChildViewMap.put(childView, layoutParams);
            mWindowManager.addView(childView, layoutParams);
            if (canMove) {
                childView.setOnTouchListener(new FloatingOnTouchListener());
            }
        }
    }
    /**
     * 添加一个自定义样式的悬浮窗
     *
     * @param childView    子View
     * @param layoutParams 布局参数
     */

    public void addView(View childView, WindowManager.LayoutParams layoutParams) {

        if (mWindowManager == null) {
            return;
        }
        if (mChildViewMap == null) {
            mChildViewMap = new HashMap<>();
        }

        // The caller's own params object is stored and used for the window; no touch listener is
        // attached.
        if (!mChildViewMap.containsKey(childView)) {
            mChildViewMap.put(childView, layoutParams);
            mWindowManager.addView(childView, layoutParams);
        }
    }

    public void changeView(View childView) {
        WindowManager.LayoutParams layoutParams = createLayoutParams(320, 180, Gravity.START | Gravity.BOTTOM);
    }
    /**
     * 判断窗口是否存在
     *
     * @param childView 子View
     * @return true存在, false不存在
     */
    public boolean contains(View childView) {

        // False before the first add and after destroy, when the map is null.
        if (mChildViewMap != null) {
            return mChildViewMap.containsKey(childView);
        }

        return false;
    }

    /**
     * 移除悬浮窗口
     *
     * @param childView 子View
     */
    public void removeView(View childView) {
        if (mWindowManager == null) {
            return;
        }
        // The WindowManager call runs even for a view not in the map, so the caller must pass a
        // view that is currently attached.
        if (mChildViewMap != null) {
            mChildViewMap.remove(childView);
        }
        mWindowManager.removeView(childView);
    }

    /**
     * 更新窗口大小等参数
     *
     * @param childView    子View
     * @param layoutParams 布局参数
     */
    public void updateViewLayout(View childView, WindowManager.LayoutParams layoutParams) {
        if (mWindowManager == null) {
            return;
        }
        // Only views added through this helper are updated; the new params replace the stored
        // ones, so the next drag starts from them.
        if (mChildViewMap != null && mChildViewMap.containsKey(childView)) {
            mChildViewMap.put(childView, layoutParams);
            mWindowManager.updateViewLayout(childView, layoutParams);
        }

    }

    public WindowManager.LayoutParams getLayoutParams(View childView) {
        // Returns the same params object the drag listener edits. The map must exist, so at least
        // one add must come first and destroy must not have run.
        if (mChildViewMap.containsKey(childView)) {
            return mChildViewMap.get(childView);
        }

        return null;
    }

    /**
     * 清除所有悬浮窗，但保持WindowManager服务可用
     */
    public void clear() {
        if (mWindowManager == null || mChildViewMap == null) {
            return;
        }

        // Windows are removed while iterating the key set; the map is cleared only after the loop,
        // so it is not changed during iteration.
        for (View child : mChildViewMap.keySet()) {
            mWindowManager.removeView(child);
        }

        mChildViewMap.clear();
    }

    /**
     * 释放资源，使用完成，应该进行资源释放操作
     */
    public void destroy() {
        if (mWindowManager == null) {
            return;
        }

        if (mChildViewMap != null) {
            for (View child : mChildViewMap.keySet()) {
                mWindowManager.removeView(child);
            }

            mChildViewMap.clear();
        }
        // mWindowManager is set only in the constructor, so once it is null here the helper cannot
        // show windows again.
        mChildViewMap = null;
        mWindowManager = null;
    }

    /**
     * 检查是否获取了悬浮窗权限
     *
     * @param context            上下文
     * @param isApplyAuthorization 是否需要跳转到设置页面，申请悬浮窗权限
     * @return true 允许显示悬浮窗  false 不允许显示悬浮窗
     */
    public static boolean canDrawOverlays(Context context, boolean isApplyAuthorization) {
        boolean result = true;
        // Below Android M the overlay permission is granted at install time, so result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = Settings.canDrawOverlays(context);

            if (!result && isApplyAuthorization) {
                // Opens the overlay-permission screen for this package. The return value still
                // reflects the state before the user acts, so callers must check again later.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName()));

                // A context other than an Activity has no task of its own, so the settings activity
                // must be started in a new task.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }

        return result;
    }

    /**
     * 悬浮窗移动监听器
     */
    public class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * x and y hold the last raw pointer position for per-event deltas; mStart and mStop hold
         * the press and release points used to tell a tap from a drag.
         */
        private int x;
        private int y;
        private int mStartX;
        private int mStartY;
        private int mStopX;
        private int mStopY;
        /**
         * Value onTouch returns; ACTION_DOWN resets it and only ACTION_UP can set it.
         */
        private boolean isMove;
        private boolean isVertical = true;
        private boolean isHorizontal = true;
        private boolean isLimitY = true;

        /**
         * Both axes movable, and Y limited so the whole window stays on screen.
         */
        FloatingOnTouchListener() {
        }

        FloatingOnTouchListener(boolean isV, boolean isH, boolean isP_limit_y) {
            isVertical = isV;
            isHorizontal = isH;
            isLimitY = isP_limit_y;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches on views not in the map change nothing and return the current isMove.
            if (mChildViewMap.containsKey(v)) {
                WindowManager.LayoutParams layoutParams = mChildViewMap.get(v);
                Log.d("onTouch", "view.getId : " + v.getId());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Raw coordinates are screen-based, so they stay steady while the window
                        // moves under the finger.
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        isMove = false;
                        mStartX = (int) event.getRawX();
                        mStartY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();
                        // Deltas are taken from the previous event. For example, raw y going from
                        // 500 to 480 gives movedY -20; with bottom gravity y grows by 20 and the
                        // window rises with the finger.
                        int movedX = nowX - x;
                        int movedY = nowY - y;
                        x = nowX;
                        y = nowY;
                        if (isHorizontal) layoutParams.x = layoutParams.x + movedX;
                        if (isVertical) layoutParams.y = (layoutParams.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                                ? layoutParams.y - movedY : layoutParams.y + movedY;
                        // Negative sizes are MATCH_PARENT or WRAP_CONTENT, so the view's measured
                        // size is used for clamping instead.
                        int winW = layoutParams.width < 0 ? v.getWidth() : layoutParams.width;
                        int winH = layoutParams.height < 0 ? v.getHeight() : layoutParams.height;
                        // x is kept within 0 to screenWidth minus winW; with screenWidth 1280 and
                        // a 200-pixel-wide window that is 0 to 1080.
                        if (layoutParams.x < 0) layoutParams.x = 0;
                        if (layoutParams.x > screenWidth - winW) {
                            layoutParams.x = (screenWidth - winW);
                        }
                        if (layoutParams.y < 0) layoutParams.y = 0;
                        // With isLimitY the whole window stays on screen (y at most screenHeight
                        // minus winH). Otherwise y may reach screenHeight minus twice navHeight,
                        // for example 754 - 2 * 46 = 662 with the field defaults.
                        if (isLimitY) {
                            if (layoutParams.y > screenHeight - winH) {
                                layoutParams.y = (screenHeight - winH);
                            }
                        } else if (layoutParams.y > screenHeight - navHeight * 2) {
                            layoutParams.y = (screenHeight - navHeight * 2);
                        }
                        Log.d("FloatingWindow", "moveSuerh x:" + layoutParams.x + ", y:" + layoutParams.y);
                        // Applies the edited params to the window; the map entry is this same
                        // object, so it stays current.
                        mWindowManager.updateViewLayout(v, layoutParams);

                        break;

                    case MotionEvent.ACTION_UP:
                        mStopX = (int) event.getRawX();
                        mStopY = (int) event.getRawY();
                        // A release at least touchSlop pixels from the press on either axis counts
                        // as a drag. For example, with touchSlop 10, a press at (100, 100) and
                        // release at (105, 112) has dy 12, so it counts as a drag.
                        if (Math.abs(mStartX - mStopX) >= touchSlop || Math.abs(mStartY - mStopY) >= touchSlop) {
                            isMove = true;
                        }
                        break;
                }
            }

            // Down and move events return false, so the view still receives them. An UP after a
            // drag returns true, so the view's own handling of that release, such as its click,
            // does not run.
            return isMove;
        }
    }
}
