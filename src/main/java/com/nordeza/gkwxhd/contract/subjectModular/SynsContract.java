/*
 * Couples a synchronized course screen to its presenter. The view holds two adapters, one for
 * study data and one for all data, and shows either view. The presenter keeps subject, grade and
 * version state, loads data by version, pages more items and adds a course to the collection by
 * position.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import com.nordeza.gkwxhd.adapter.AllSysDateAdapter;
import com.nordeza.gkwxhd.adapter.SynchroSubjectAdapter;
import com.cytaren.base.entity.CourseSysBean;
import com.cytaren.base.entity.SubjectVersionBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface SynsContract {
    interface View extends IBaseView{
        void setAdapter(SynchroSubjectAdapter synchroAdapter, AllSysDateAdapter allAdapter);

        void showStudySynsDate();

        void showAllSynsDate();

        void refreshCommplete();
    }
    interface presenter extends BasePresenter {
        void setSubjectId(String subjectId, String type);

        String getSubjectId();

        void getVersionSynsDatas();

        String getGradeId();
        List<CourseSysBean.DataBean> getSynStudyDates();

        void getAllSynsDatas(boolean isReset);
        void changeAdapter(int type);
        void getSynsByVersion();

        void addCollect(String coruseId, int position);

        ArrayList<SubjectVersionBean> getSubjectVersion();
        String getVersionName();

        /**
         * Version name and id have separate setters and getters, with no combined call here, so a
         * caller changing versions sets each one.
         */
        void setVersionName(String newVersion);
        void setVersionId(String newVersionId);
        String getVersionId();
        void setLoadMoreDate();
    }
}
