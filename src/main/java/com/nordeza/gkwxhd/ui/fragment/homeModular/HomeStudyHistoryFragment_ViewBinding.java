/*
 * Connects HomeStudyHistoryFragment's view fields to the inflated layout and sends clicks on four
 * of those views to its onViewClicked. The constructor looks up every view, stores it in the
 * fragment, and attaches a debouncing click listener to the four clickable ones, keeping its own
 * references to them. unbind clears the fragment's fields and those listeners, and it can run only
 * once.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class HomeStudyHistoryFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. It is null once unbind has run, and a second unbind
     * checks for that.
     */
    private HomeStudyHistoryFragment target;
    /**
     * The four views that get click listeners are kept here so that unbind can remove those
     * listeners later.
     */
    private View history_close, tv_mvp, tv_right;
    private View ll_back;

    public HomeStudyHistoryFragment_ViewBinding(final HomeStudyHistoryFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted text names the field in that error message.
        target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
        target.recyStudyDate = Utils.findRequiredViewAsType(source, R.id.recy_study_date, "field 'recyStudyDate'", RecyclerView.class);
        target.studyFreshlayout = Utils.findRequiredViewAsType(source, R.id.study_freshlayout, "field 'studyFreshlayout'", SwipeRefreshLayout.class);
        target.studyLoading = Utils.findRequiredViewAsType(source, R.id.study_loading, "field 'studyLoading'", LoadingLayout.class);
        View view;
        // For clickable views the lookup is split into findRequiredView and castView, so that the
        // same View instance is stored in the field, kept for unbind, and given the listener.
        view = Utils.findRequiredView(source, R.id.history_close, "field 'historyClose' and method 'onViewClicked'");
        target.historyClose = Utils.castView(view, R.id.history_close, "field 'historyClose'", ImageView.class);
        history_close = view;
        // DebouncingOnClickListener drops a further click that arrives before the first has been
        // handled, so a double tap gives only one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mvp, "field 'tvMvp' and method 'onViewClicked'");
        target.tvMvp = Utils.castView(view, R.id.tv_mvp, "field 'tvMvp'", TextView.class);
        tv_mvp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        // rlBar, tvTitle, topbar and studyHistory are only stored in the fragment and get no click
        // listener.
        target.rlBar  = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
        ll_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tv_right = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        target.topbar  = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'topbar'", RelativeLayout.class);
        target.studyHistory  = Utils.findRequiredViewAsType(source, R.id.study_history, "field 'studyHistory'", LinearLayout.class);
    }

    @Override
    public void unbind(){
        HomeStudyHistoryFragment target = this.target;
        // A second unbind fails fast with an exception instead of running on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so that even if a later step throws, a repeated
        // call still hits the check above.
        this.target = null;
        target.tvStudyTime = null;
        target.recyStudyDate = null;
        target.studyFreshlayout = null;
        target.studyLoading = null;
        target.historyClose = null;
        target.tvMvp = null;
        target.rlBar = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.topbar = null;
        target.studyHistory = null;
        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // refer to the fragment.
        history_close.setOnClickListener(null);
        history_close = null;
        tv_mvp.setOnClickListener(null);
        tv_mvp = null;
        ll_back.setOnClickListener(null);
        ll_back = null;
        tv_right.setOnClickListener(null);
        tv_right = null;
    }
}
