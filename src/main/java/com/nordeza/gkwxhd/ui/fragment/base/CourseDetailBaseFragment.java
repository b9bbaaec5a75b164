/*
 * Hosts a course-detail screen as a container fragment. newInstance packs the course bean and
 * three strings into arguments, and onCreate reads them back. onLazyInitView then either reuses an
 * existing CourseDetailFragment child or builds one from those values and loads it into
 * fl_first_container. The child reference kept there is where setCourseData forwards later
 * updates. From onCreate until onDestroy the fragment is registered on the EventBus, and it
 * handles two SendEvent types by pushing further fragments.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.fragment.subjectModular.AllSubjectCommentFragment;
import com.nordeza.gkwxhd.ui.fragment.subjectModular.CourseDetailFragment;
import com.nordeza.gkwxhd.util.LogUtil;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseDetailBaseFragment extends HDCourseDetailBaseFragment {
    /**
     * These four fields are filled from the arguments only in onCreate, and only when a "bean" key
     * is present. Otherwise they stay null and the child is created with nulls.
     */
    private CourseDetailsBean bean;
    private String courseId;
    private CourseDetailFragment fragment;
    private String sectionId;
    private String testUrl;

    public static CourseDetailBaseFragment newInstance(CourseDetailsBean bean, String courseId, String sectionId, String testUrl) {
        CourseDetailBaseFragment fragment = new CourseDetailBaseFragment();
        Bundle bundle = new Bundle();
        // The keys written here must match the ones read in onCreate, including the lowercase
        // "courseid".
        bundle.putSerializable("bean", bean);
        bundle.putString("courseid", courseId);
        bundle.putString("sectionId", sectionId);
        bundle.putString("testUrl", testUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Forwards to the child only once onLazyInitView has created or found it. Before that, the
     * field is null and the data is dropped.
     */
    public void setCourseData(CourseDetailsBean bean, String courseId, String sectionId, String testUrl) {
        if (fragment != null) {
            LogUtil.i("COURSE_INFO", "login 2");
            fragment.setCourseData(bean, courseId, sectionId, testUrl);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null && getArguments().containsKey("bean")) {
            this.bean = (CourseDetailsBean) getArguments().getSerializable("bean");
            this.courseId = getArguments().getString("courseid");
            this.sectionId = getArguments().getString("sectionId");
            this.testUrl = getArguments().getString("testUrl");
        }
    }

    @Subscribe
    public void events(SendEvent send) {
        int type = send.type;
        if (type != 103) {
            if (type == 159) {
                if (WeApplication.isLogin) {
                    start(WebFragment.newInstance(8, ""));
                } else {
                    goToLogin("才能购买会员");
                }
            }
        } else {
            start(AllSubjectCommentFragment.newInstance(send.getCommentkey(), 0));
        }
    }

    public BasePresenter initPresenter() {
        return null;
    }

    protected View initView() {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_fragment_first, container, false);
    }

    protected void initData() {
        getChildFragmentManager().getBackStackEntryCount();
    }

    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Looking up the child first means a fragment whose children were restored keeps that
        // child. It does not get a second CourseDetailFragment stacked in the same container.
        CourseDetailFragment existing = findChildFragment(CourseDetailFragment.class);
        if (existing == null) {
            CourseDetailFragment newInstance = CourseDetailFragment.newInstance(this.bean, this.courseId, this.sectionId, this.testUrl);
            this.fragment = newInstance;
            loadRootFragment(R.id.fl_first_container, newInstance);
        } else {
            this.fragment = existing;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public void onDestroyView() {
        super.onDestroyView();
    }
}
