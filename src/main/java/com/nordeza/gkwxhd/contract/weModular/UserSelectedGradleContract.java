/*
 * Declares a presenter with no methods of its own, and a View that receives a UserSeletedAdapter
 * through setAdapter.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.UserSeletedAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface UserSelectedGradleContract {
    interface View extends IBaseView{
        void setAdapter(UserSeletedAdapter adapter);
    }
    interface presenter extends BasePresenter{
    }
}
