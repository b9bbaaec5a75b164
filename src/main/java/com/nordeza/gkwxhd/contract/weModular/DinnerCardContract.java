/*
 * Loads dinner card entries into a DinnerCardAdapter using an isNew flag and a load-more call. The
 * view has a single refresh-complete callback.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.DinnerCardAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface DinnerCardContract {
    interface View extends IBaseView{
        void setAdapter(DinnerCardAdapter mAdapter);
        void refreshComplete();
    }
    interface presenter extends BasePresenter {
        void getDinnerCardList(boolean isNew);
        void onLoadMore();
    }
}
