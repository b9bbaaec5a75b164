package com.nordeza.gkwxhd.contract.homeModular;

import com.nordeza.common.player.VideoInfoBean;
import com.cytaren.base.entity.AiStudentKnowPointInfoBean;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.VideoPoint;
import com.cytaren.base.entity.VideoPointBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

/**
 * The presenter reports mostly through the View, but getVideoInfo returns its result directly.
 */
public interface KnowledgePointDetailContract {
    interface View extends IBaseView {

        void pointResult(BaseJson<VideoPoint> data);

        /**
         * Takes isPlayBack where CoursePlayDetailContract's settingUrl takes IsTimeLimit.
         */
        void settingUrl(String playBack, String pointName, boolean isPlayBack);

        void setPlayerCore(String currentVersionPlayer);

        void predictVideoResult(VideoPointBean data);

        void setData(AiStudentKnowPointInfoBean aiStudentKnowPointInfoBean);

        void studyRecordComplete();

        void setTime();
    }

    interface presenter extends BasePresenter {

        void getStudentKnowPointDetail(String pointId);

        /**
         * courseTime is an int, while the point id elsewhere in this contract is a String.
         */
        void predictVideo(int courseTime);

        /**
         * time, endTime and totalTime are ints; their units are not stated here.
         */
        void setStudyRecord(int time, int endTime, int totalTime,String isCompleted,boolean isForce);

        /**
         * This is the only presenter method here that returns a value instead of calling back the
         * View.
         */
        VideoInfoBean getVideoInfo();
    }
}
