/*
 * Declares a View with no methods and a presenter whose only method takes a String-to-String map
 * of user fields.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.Map;

public interface UpdateUserNameContract {
    interface View extends IBaseView{}
    interface presenter extends BasePresenter{
        void uploadUsers(Map<String,String> map);
    }
}
