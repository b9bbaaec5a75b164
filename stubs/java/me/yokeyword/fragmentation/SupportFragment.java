/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation, not served by Maven Central):
 * the fragment side of its stack (start / pop / results / lazy init / back dispatch), with only the
 * members the app's base fragment and its subclasses call. Fragments are tagged and back-stacked
 * under their class name, so popToChild(Class, …) pops to the entry of that class.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportFragment extends Fragment {

    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;

    protected FragmentActivity _mActivity;

    private boolean mLazyInited;
    private Bundle mSavedState;
    /** Started above another page (not a root): the page it hid, shown again when it is popped. */
    private boolean mStarted;
    private Fragment mBelow;

    // result bookkeeping for startForResult / setFragmentResult
    private SupportFragment mResultCaller;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSavedState = savedInstanceState;
        if (mStarted) {
            // as the library does: a started page takes the touches on it and, without a background of its own,
            // gets the window's, so it covers the page beneath
            view.setClickable(true);
            if (view.getBackground() == null) {
                android.util.TypedValue bg = new android.util.TypedValue();
                view.getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, bg, true);
                if (bg.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT && bg.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
                    view.setBackgroundColor(bg.data);
                } else if (bg.resourceId != 0) {
                    view.setBackgroundResource(bg.resourceId);
                }
            }
        }
        view.post(() -> {
            if (isAdded()) onEnterAnimationEnd(mSavedState);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) tryLazyInit();
    }

    private void tryLazyInit() {
        if (mLazyInited || isHidden() || !getUserVisibleHint() || getView() == null) return;
        Fragment parent = getParentFragment();
        if (parent != null && parent.isHidden()) return;
        mLazyInited = true;
        onLazyInitView(mSavedState);
    }

    /** Called once, the first time this fragment is visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Called once the fragment's view is in place. */
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    /** Runs the action on the main thread after pending work. */
    public void post(Runnable runnable) {
        View v = getView();
        if (v != null) {
            v.post(runnable);
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    // ---- stack operations ----

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /** Starts the fragment in this fragment's container, hiding this one until it is popped. */
    public void start(SupportFragment toFragment) {
        FragmentManager fm = getParentFragmentManager();
        String tag = toFragment.getClass().getName();
        toFragment.mStarted = true;
        toFragment.mBelow = this;
        FragmentTransaction ft = fm.beginTransaction()
                .add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag);
        SupportActivity.commit(fm, ft);
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.mResultCaller = this;
        toFragment.mRequestCode = requestCode;
        start(toFragment);
    }

    /** Starts the fragment in place of this one: the page this one hid stays hidden under it. */
    public void startWithPop(SupportFragment toFragment) {
        FragmentManager fm = getParentFragmentManager();
        int containerId = getId();
        fm.popBackStack();
        String tag = toFragment.getClass().getName();
        toFragment.mStarted = mStarted;
        toFragment.mBelow = mBelow;
        FragmentTransaction ft = fm.beginTransaction().add(containerId, toFragment, tag);
        if (mBelow != null) ft.hide(mBelow);
        SupportActivity.commit(fm, ft.addToBackStack(tag));
    }

    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    public void popChild() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    /** Pops the child stack down to the entry of that class (and that entry too when included). */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        getChildFragmentManager().popBackStack(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) find(getParentFragmentManager(), fragmentClass);
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) find(getChildFragmentManager(), fragmentClass);
    }

    public SupportFragment getTopChildFragment() {
        return topOf(getChildFragmentManager());
    }

    // ---- results ----

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SupportFragment caller = mResultCaller;
        mResultCaller = null;
        if (caller != null && caller.isAdded() && !caller.requireActivity().isFinishing()) {
            caller.onFragmentResult(mRequestCode, mResultCode, mResultData);
        }
    }

    /** Return true when this fragment consumed the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- soft input ----

    protected void hideSoftInput() {
        View v = _mActivity == null ? null : _mActivity.getCurrentFocus();
        if (v == null) v = getView();
        if (v == null) return;
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected void showSoftInput(final View view) {
        if (view == null) return;
        view.requestFocus();
        view.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
    }

    // ---- helpers shared with SupportActivity ----

    static void loadRoot(FragmentManager fm, int containerId, SupportFragment to) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tag).addToBackStack(tag);
        SupportActivity.commit(fm, ft);
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... to) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < to.length; i++) {
            if (to[i] == null) continue;
            ft.add(containerId, to[i], to[i].getClass().getName());
            if (i != showPosition) ft.hide(to[i]);
        }
        SupportActivity.commit(fm, ft);
    }

    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        if (show == hide) return;
        FragmentTransaction ft = fm.beginTransaction();
        if (show != null) ft.show(show);
        if (hide != null) ft.hide(hide);
        SupportActivity.commit(fm, ft);
    }

    static Fragment find(FragmentManager fm, Class<?> cls) {
        Fragment f = fm.findFragmentByTag(cls.getName());
        if (f != null) return f;
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) != null && list.get(i).getClass() == cls) return list.get(i);
        }
        return null;
    }

    static SupportFragment topOf(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden()) return (SupportFragment) f;
        }
        return null;
    }

    static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                SupportFragment sf = (SupportFragment) f;
                if (dispatchBack(sf.getChildFragmentManager())) return true;
                return sf.onBackPressedSupport();
            }
        }
        return false;
    }
}
