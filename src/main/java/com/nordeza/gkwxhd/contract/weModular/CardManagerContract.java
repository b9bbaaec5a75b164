/*
 * Splits card management into VIP and course card lists. The presenter loads both with one call.
 * The view toggles each card layout and the overall data layout through booleans.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.CardStudyAdapter;
import com.nordeza.gkwxhd.adapter.CardVipAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface CardManagerContract {
    interface View extends IBaseView{
        void showVipCardLayout(boolean isShow);
        void showCourseCardLayout(boolean isShow);

        void showDataLayout(boolean isShow);

        void setAdapter(CardVipAdapter mAdapter, CardStudyAdapter mCardStudyAdapter);
    }
    interface presenter extends BasePresenter {
        void getCardManagerList();
    }
}
