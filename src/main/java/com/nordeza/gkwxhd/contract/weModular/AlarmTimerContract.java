/*
 * Pairs an alarm list view using an AlramAdapter with a presenter that supplies hour and minute
 * lists.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.AlramAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface AlarmTimerContract {
    interface View extends IBaseView{
        void setAdapter(AlramAdapter mAdapter);
    }
    interface presenter extends BasePresenter {
        /**
         * Returns a raw List, so element types are not checked at compile time.
         */
        List getMinutes();

        List getHours();
    }
}
