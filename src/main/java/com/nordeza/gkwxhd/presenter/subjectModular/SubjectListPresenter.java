/*
 * Holds the course-type tabs of one subject and keeps the tab adapter and the view's current item
 * in step. The constructor loads session values, builds a SubTypeAdapter over an empty list and
 * gives it to the view. setSubjectTitleList fills the adapter later. notifyChangeAdapter changes
 * the selection: it moves the adapter's highlight first, then tells the view which item to show.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.SubTypeAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.SubjectListContract;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SubjectListPresenter extends BasePresenterImpl<SubjectListContract.View> implements SubjectListContract.presenter {
    private List<HomePageBean.SubjectBean.CourseTypeTagsBean> courseTypeList = new ArrayList<>();
    /**
     * Starts at 0, so a first call with position 0 does nothing.
     */
    private int typeSelectedPosition = 0;
    private SubTypeAdapter subTypeAdapter;
    private String gradleId;
    private String subjectId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private Context mContext;

    public SubjectListPresenter(SubjectListContract.View view) {
        super(view);
        init();
        gradleId = SPUtils.getInstance(WeApplication.getContext()).getString("gradeId", "0");
        initAdapter();
        mRootview.setAdapter(subTypeAdapter);
    }
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }
    private void initAdapter() {
        subTypeAdapter = new SubTypeAdapter(courseTypeList);
    }

    @Override
    public void setSubjectTitleList(List<HomePageBean.SubjectBean.CourseTypeTagsBean> typesLists) {
        // Replaces the data the adapter shows; the selected position is not reset here.
        subTypeAdapter.setNewData(typesLists);
    }

    @Override
    public void setSubjectId(String subId) {
        subjectId = subId;
    }

    @Override
    public String getGradeId() {
        // Reads the stored grade on every call, so a grade change after construction is returned;
        // the default is "0".
        gradleId = SPUtils.getInstance(WeApplication.getContext()).getString("gradeId", "0");
        return gradleId;
    }

    @Override
    public void notifyChangeAdapter(int position) {
        // Repeating the current position is ignored: tapping tab 2 twice updates the adapter and
        // the view only once.
        if (typeSelectedPosition != position) {
            typeSelectedPosition = position;
            subTypeAdapter.changePosition(position);
            mRootview.changeCurrentItem(typeSelectedPosition);
        }
    }

}
