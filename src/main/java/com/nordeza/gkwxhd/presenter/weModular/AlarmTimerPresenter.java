/*
 * Fills the hour and minute lists once in the constructor and gives the view an adapter of the
 * seven days. The getters then hand out those same lists on every call.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import com.nordeza.gkwxhd.adapter.AlramAdapter;
import com.nordeza.gkwxhd.contract.weModular.AlarmTimerContract;
import com.nordeza.gkwxhd.entity.AlarmTimeDate;
import com.cytaren.base.mvp.base.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the review-reminder time picker: the wheels' hours and minutes ("00" ...) and the week's days
 * to choose from, Monday to Sunday.
 */
public class AlarmTimerPresenter extends BasePresenterImpl<AlarmTimerContract.View> implements AlarmTimerContract.presenter {
    private final List<String> hours = new ArrayList<>();
    private final List<String> minutes = new ArrayList<>();

    public AlarmTimerPresenter(AlarmTimerContract.View rootView) {
        super(rootView);
        // A single loop of 60 fills both lists, and only i below 24 also goes to hours: 24 hours
        // and 60 minutes. %02d pads, so 7 becomes "07".
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hours.add(String.format("%02d", i));
            }
            minutes.add(String.format("%02d", i));
        }
        List<AlarmTimeDate> days = new ArrayList<>();
        for (String day : new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}) {
            // Every day starts unselected.
            days.add(new AlarmTimeDate(day, false));
        }
        // The adapter is set inside the constructor, so the view must be ready to take it when the
        // presenter is created.
        mRootview.setAdapter(new AlramAdapter(days));
    }

    /**
     * Returns the presenter's own mutable list, so a caller that changes it changes the wheel
     * data.
     */
    @Override
    public List getMinutes() {
        return minutes;
    }

    @Override
    public List getHours() {
        return hours;
    }
}
