/*
 * Base fragment with shared view plumbing: a progress bar hidden when the view is created, a
 * helper that inflates a result layout into a fixed container, and a runner for the UI thread.
 * Subclasses must call super.onViewCreated first, so that mProgress is set before showLoading or
 * hideLoading runs.
 */
package com.nordeza.gkwxhd.dotread.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.nordeza.gkwxhd.R;

public abstract class ServiceFragment extends Fragment {
    public static final String EXTRA_CAMERA_FACING = "cameraFacing";
    public static final String EXTRA_IS_ROTATE_180 = "isRotate180";

    private ProgressBar mProgress;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must contain thanos_progress, or setVisibility here throws a
        // NullPointerException.
        mProgress = view.findViewById(R.id.thanos_progress);
        mProgress.setVisibility(View.INVISIBLE);

        Bundle bundle = getArguments();
        if (bundle == null) return;

        if (getActivity() == null) return;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    protected void showLoading() {
        mProgress.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        mProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns null before the view exists. The layout is inflated with attachToRoot false and then
     * added, so the returned view is the new child itself. Each call adds another child to the
     * container.
     */
    protected View setResultView(int layoutId) {
        View view = getView();
        if (view == null) return null;
        ViewGroup parentView = view.findViewById(R.id.thanos_result_layout);
        View resultView = LayoutInflater.from(view.getContext()).inflate(layoutId, parentView, false);
        parentView.addView(resultView);
        return resultView;
    }

    /**
     * Drops r silently when detached. Activity.runOnUiThread runs it at once on the UI thread and
     * otherwise posts it.
     */
    protected void runOnUiThread(Runnable r) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(r);
    }
}
