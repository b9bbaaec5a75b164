/*
 * Repeats every presenter method of SynsContract except getSubjectId. It adds course id state and
 * loaders for version courses, recorded course details and exercise records. The view receives
 * four adapters, a name and face image, version course lists and a visibility for the extra
 * section. It also exposes a Context through getActivitty.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import android.content.Context;

import com.nordeza.gkwxhd.adapter.AllSysDateAdapter;
import com.nordeza.gkwxhd.adapter.SynchroSubjectAdapter;
import com.nordeza.gkwxhd.presenter.subjectModular.SynsNewPresenter;
import com.jess.arms.base.MroeBaseAdapter;
import com.cytaren.base.entity.CourseSysBean;
import com.cytaren.base.entity.SubjectVersionBean;
import com.cytaren.base.entity.VersionCourseBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface SynsNewContract {
    interface View extends IBaseView {
        /**
         * The fourth adapter type is nested in SynsNewPresenter, so this contract depends on that
         * presenter class as well as on the base adapter types.
         */
        void setAdapter(SynchroSubjectAdapter synchroAdapter, AllSysDateAdapter allAdapter, MroeBaseAdapter baseAdapter, SynsNewPresenter.ExtraCourseAdapter extraAdapter);

        void showStudySynsDate();

        void showAllSynsDate();

        void refreshCommplete();

        void loadImageName(String name, String face);

        Context getActivitty();

        /**
         * Takes an int visibility value rather than a boolean for the extra section.
         */
        void hideExtra(int visibility);

        void loadSyncVersion(List<VersionCourseBean.VersionCourse> versionCourseList);
    }

    interface presenter extends BasePresenter {
        void setSubjectId(String subjectId, String type);

        void getVersionSynsDatas();

        String getGradeId();

        List<CourseSysBean.DataBean> getSynStudyDates();

        void getAllSynsDatas(boolean isReset);

        void changeAdapter(int type);

        void getSynsByVersion();

        void addCollect(String coruseId, int position);

        ArrayList<SubjectVersionBean> getSubjectVersion();

        String getVersionName();

        void setVersionName(String newVersion);

        void setVersionId(String newVersionId);

        String getVersionId();

        void setLoadMoreDate();

        void getVersionCourses();

        void setCourseId(String courseId);

        String getCourseId();

        void getRecordCourseDetails();

        void getCourseExerciseRecord();
    }
}
