/*
 * Lists courses related to one course id and opens the video detail screen when a row child is
 * tapped. The id arrives through the "courseid" argument and is given to the presenter before the
 * fetch starts. The presenter then builds the adapter and hands it back through setAdapter, and
 * the show*Layout methods move the LoadingLayout between its states by passing it fixed status
 * codes.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.CourseAboutAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.CourseAboutContract;
import com.nordeza.gkwxhd.presenter.subjectModular.CourseAboutPresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.CourseBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

public class CourseAboutFragment extends BaseFragment<CourseAboutContract.presenter> implements CourseAboutContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loading;
    private String courseId;
    Unbinder unbinder;

    public CourseAboutFragment() {

    }

    /**
     * The argument key "courseid" is also the extra key the detail activity receives in
     * setAdapter.
     */
    public static CourseAboutFragment newInstance(String cId) {
        CourseAboutFragment fragment = new CourseAboutFragment();
        Bundle args = new Bundle();
        args.putString("courseid", cId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseId = getArguments().getString("courseid");
        }
    }

    @Override
    public CourseAboutContract.presenter initPresenter() {
        return new CourseAboutPresenter(this);
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so the root view gets its layout params from the container it
        // is added to later.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_about, null, false);
        return view;
    }

    @Override
    protected void initData() {
        showLoadingLayout();
        // Must come before getAboutList, which takes no arguments and fetches using the id stored
        // here.
        mPresenter.setCourseId(courseId);
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity));
        // Both the gap and the divider thickness are 1dp, turned into pixels for the current
        // screen density and drawn in color_dc between rows.
        int verticalSpaceHeight = DeviceUtils.dip2px(1);//间隔
        int spacewight = DeviceUtils.dip2px(1);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacewight, verticalSpaceHeight, getResources().getColor(R.color.color_dc)));
        mPresenter.getAboutList();
    }

    @Override
    public void showLoadingLayout() {
        loading.setStatus(4);
    }

    @Override
    public void showEmptyLayout() {
        loading.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        loading.setStatus(2);
    }

    @Override
    public void showNoNetworkLayout() {
        loading.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        loading.setStatus(0);
    }

    @Override
    public void setAdapter(CourseAboutAdapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Any child view in a row opens that row's course, whatever the id of the view
                // that was tapped.
                CourseBean b = (CourseBean) baseQuickAdapter.getData().get(i);
                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                // The numeric id becomes a String through the + "" concatenation, because the
                // detail screen reads it as a string extra.
                bundle.putString("courseid", b.getId() + "");
                intent.putExtras(bundle);
                startActivity(intent);
                // The hosting activity finishes once its exit transition ends, so going back from
                // the new course does not return to this list.
                ActivityCompat.finishAfterTransition(getActivity());
            }
        });
    }

    @Override
    public void hideLoading() {}

    @Override
    public void killMyself() {}

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {}

    @Override
    public void showLoading(String msg) {}

    @Override
    public void showMessage(String message) {

    }
}
