package com.nordeza.gkwxhd.presenter;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.SelectedGradleAdapter;
import com.nordeza.gkwxhd.contract.SelecteGraldSubContract;
import com.cytaren.base.entity.GradeBean;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the subjects of one grade at a time. The constructor builds a map from grade id to subject
 * list out of the stored grade list, then fills one shared list with grade 1's subjects.
 * notifyDate refills that same list for another grade id. Because the adapter and getGradleList
 * both hold this list object, both always see the current grade's subjects.
 */
public class SelecteGraldSubPresenter extends BasePresenterImpl<SelecteGraldSubContract.View> implements SelecteGraldSubContract.presenter {
    private Context mContext;
    private String gradleId;
    private Map<Integer, List<GradeBean.SubjectsBean>> allSubject = new HashMap<>();
    /**
     * This one list instance is handed to the adapter and returned by getGradleList, so it is only
     * ever changed in place.
     */
    private List<GradeBean.SubjectsBean> lists = new ArrayList<>();
    private SelectedGradleAdapter selectedGradleAdapter;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public SelecteGraldSubPresenter(SelecteGraldSubContract.View view) {
        super(view);

        // initAdapter must run before initGrade, because initGrade calls setNewData on the
        // adapter.
        init();
        initAdapter();
        initGrade();

        mRootview.setAdapter(selectedGradleAdapter);
    }

    private void initAdapter() {
        selectedGradleAdapter = new SelectedGradleAdapter(lists);
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();

    }

    private void initGrade() {
        List<GradeBean> gradeBeen = SPUtils.getInstance(mContext).getGradeList();
        if (gradeBeen != null) {
            for (GradeBean gradeBean : gradeBeen) {
                // Keys are GradeBean ids; if two beans share an id, the later one's subjects
                // replace the earlier.
                allSubject.put(gradeBean.getId(), gradeBean.getSubjects());
            }
        }
        // Grade id 1 is shown first; if the stored list is missing or has no id 1, the list stays
        // empty.
        List<GradeBean.SubjectsBean> first = allSubject.get(1);
        if (first != null) {
            lists.addAll(first);
        }
        selectedGradleAdapter.setNewData(lists);

    }

    /**
     * 通知数据刷新
     */
    @Override
    public void notifyDate(int type) {
        // For example, notifyDate(2) clears the list and refills it with the subjects stored under
        // id 2; an unknown id leaves the list empty.
        lists.clear();
        List<GradeBean.SubjectsBean> set = allSubject.get(type);
        if (set != null) {
            lists.addAll(set);
        }
        selectedGradleAdapter.setNewData(lists);
    }

    @Override
    public List<GradeBean.SubjectsBean> getGradleList() {
        return lists;
    }
}
