/*
 * Lets a presenter fill a CourseAboutAdapter for the view. getAboutList takes no id, so
 * setCourseId is the way to supply one first.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import com.nordeza.gkwxhd.adapter.CourseAboutAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface CourseAboutContract {
    interface View extends IBaseView{
        void setAdapter(CourseAboutAdapter adapter);
    }
    interface presenter extends BasePresenter {
        void getAboutList();

        void setCourseId(String courseId);
    }
}
