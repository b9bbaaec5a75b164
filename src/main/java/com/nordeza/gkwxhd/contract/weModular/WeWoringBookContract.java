/*
 * Declares a View and presenter for review reminders. The presenter stores and returns a WhyBean
 * list of review times and exposes selected hours and minutes as Strings. It also loads the
 * subject list, saves an hour, minute and AlarmTimeDate list, and initialises. The View gets an
 * item count, two adapters in one call, reminder data through two overloads and a refresh-done
 * callback.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.TimerDateAdapter;
import com.nordeza.gkwxhd.adapter.WoringSubjectAdapter;
import com.nordeza.gkwxhd.entity.AlarmTimeDate;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.entity.WrongTopicSubjectBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface WeWoringBookContract {
    interface View extends IBaseView{
        void setNum(int num);//设置复习提醒开多少个Item
        /**
         * Both adapters arrive in one call, TimerDateAdapter first; their types differ, so the
         * order cannot be swapped by mistake.
         */
        void setAdapter(TimerDateAdapter adapter,WoringSubjectAdapter mAdapter);
        /**
         * 给复习提醒添加数据
         */
        void setReviewData(List<WrongTopicSubjectBean.SubjectsBean> data,String hours,String min,int repeat);
        /**
         * This overload takes the subject list with a single type String instead of hours, minutes
         * and an int repeat, so callers choose the overload by which data they hold.
         */
        void setReviewData(List<WrongTopicSubjectBean.SubjectsBean> data,String type);
        void setRefreshComplete();
    }
    interface presenter extends BasePresenter{
        /**
         * 存入复习提醒的数据
         * @param list
         */
        void setReviewTimeList(List<WhyBean> list );
        List<WhyBean> getReviewTimeList();
        void setFlage(boolean Flage);
        /**
         * Hours and minutes are Strings, matching the hour and min String parameters of save and
         * of setReviewData.
         */
        String getSelectHours();
        String getSelectMinutes();
        /**
         * 获取复习提醒的列表
         */
        void getWrongTopicSubjectList();
        /**
         * 保存复习时间
         * @param hour
         * @param min
         * @param date
         */
        void save(String hour,String min,ArrayList<AlarmTimeDate> date);

        void initData();
    }
}
