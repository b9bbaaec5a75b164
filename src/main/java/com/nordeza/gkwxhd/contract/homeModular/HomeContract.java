/*
 * Defines the home screen's view and presenter pair. The presenter offers init and requestData,
 * reacts to a subject id or a wrong-answer count, and hands back a URL string from
 * getMoreWonderfulUrl. The view receives a carousel list for the banner, eight list adapters in
 * one call, study-center data, a web URL to open in a fragment, and several visibility toggles
 * that each take an int. showWonderfulAndMore differs from these toggles: it takes an int flag
 * plus a boolean.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.nordeza.gkwxhd.adapter.FeauterAdapter;
import com.nordeza.gkwxhd.adapter.FreeCouseAdapter;
import com.nordeza.gkwxhd.adapter.InterAdapter;
import com.nordeza.gkwxhd.adapter.InteresCouseAdapter;
import com.nordeza.gkwxhd.adapter.LiveBestCourseAdapter;
import com.nordeza.gkwxhd.adapter.LiveCouseAdapter;
import com.nordeza.gkwxhd.adapter.NavigatorListsBeanBaseAdapter;
import com.nordeza.gkwxhd.adapter.SpecialCourseBaseAdapter;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface HomeContract {

    interface View extends IBaseView {

        void initBanner(List<HomePageBean.CarouselBean> carousel_app);

        void topicVisibility(int visibility);

        void InteresTingVisibility(int visibility);

        /**
         * Ends a refresh and passes back an int subject value with it.
         */
        void refreshComplete(int subject);

        /**
         * All eight adapters arrive together, so a view implementing this gets every home
         * section's adapter in a single call rather than one at a time.
         */
        void setAdapter(InterAdapter interAdapter, NavigatorListsBeanBaseAdapter navigatorBeanAdapter,
                        LiveBestCourseAdapter liveBestCourseAdapter, LiveCouseAdapter liveCouseAdapter,
                        FreeCouseAdapter freeCouseAdapter, InteresCouseAdapter interesCouseAdapter,
                        FeauterAdapter feauterAdapter, SpecialCourseBaseAdapter specialCourseBaseAdapter);

        void launchWebFragment(String web_url);

        void liveBestIsVisibility(int visibility);

        void freeIsVisibility(int isVisibility);

        /**
         * 获取抽奖以及更多情况
         *
         * @param isWinning 是否中奖
         * @param isMore    是否有更多活动显示
         */
        void showWonderfulAndMore(int isWinning, boolean isMore);

        void setData(StudyCenterBean bean);

        void liveIsVisibility(int visibility);
    }

    interface presenter extends BasePresenter {

        void requestData();

        void init();

        /**
         * changeWoringNumber takes only the wrong-answer count, and changeDate only a subject_id int.
         */
        void changeWoringNumber(int errorCount);

        void changeDate(int subject_id);

        /**
         * 抽奖跳转Url
         *
         * @return
         */
        String getMoreWonderfulUrl();

    }
}
