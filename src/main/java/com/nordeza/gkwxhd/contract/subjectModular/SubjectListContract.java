/*
 * Connects a subject tab list using a SubTypeAdapter to its presenter. The presenter takes a
 * subject id and a list of HomePageBean course type tags, and reports a grade id. The view can be
 * told to switch to a given item position.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import com.nordeza.gkwxhd.adapter.SubTypeAdapter;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface SubjectListContract {
    interface View extends IBaseView{
        void setAdapter(SubTypeAdapter adapter);

        void changeCurrentItem(int position);
    }
    interface presenter extends BasePresenter {
        void setSubjectId(String subjectId);
        void notifyChangeAdapter(int position);

        void setSubjectTitleList(List<HomePageBean.SubjectBean.CourseTypeTagsBean> mSubjectTitleList);

        String getGradeId();
    }
}
