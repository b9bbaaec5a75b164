/*
 * Connects a course catalog screen to its presenter. The view supplies the course id and takes a
 * CourseCatalogAdapter. The presenter fetches lesson and video URLs, tracks the chosen position
 * and section, and answers through dialog, download-count and selection callbacks.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import com.nordeza.gkwxhd.adapter.CourseCatalogAdapter;
import com.nordeza.gkwxhd.entity.LessonListBean;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface CourseCatalogContract {
    interface View extends IBaseView{
        String getCourseId();
        void setAdapter(CourseCatalogAdapter adapter);

        void showAllUrlDialog(int position, String url, boolean isFree);
        void showAllDownload(int size);

        void addAlreadySelectCount();
    }
    interface presenter extends BasePresenter {
        /**
         * getAllUrl has a no-argument form and a form scoped to a sectionId. The section can also
         * be stored with setSectionId and read back with getSectionId.
         */
        void getAllUrl();
        void getAllUrl(String sectionId);

        List<LessonListBean>  getList();

        void getVideoUrl(String courseId, int position, String sectionId);

        void changePosition(int position);

        void setExperience(String courseId, String sectionId, int position);

        /**
         * setBean takes a CourseDetailsBean from com.cytaren.base.entity, tying this contract to that
         * entity.
         */
        void setBean(CourseDetailsBean data);

        void setSectionId(String sectionId);

        String getSectionId();

        void getCourseExerciseRecord();

        void changePos(int pos);
    }
}
