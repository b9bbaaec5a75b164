package com.nordeza.gkwxhd.contract.homeModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface CoursePlayDetailContract {
    interface View extends IBaseView {
        /**
         * IsTimeLimit arrives in the same call as the URL and title, so the View gets all three
         * together.
         */
        void settingUrl(String url, String title, boolean IsTimeLimit);
    }

    interface presenter extends BasePresenter {

        /**
         * course_id and section_id are both Strings; no format is fixed here.
         */
        void getRecordCourseDetails(String course_id, String section_id);
    }
}
