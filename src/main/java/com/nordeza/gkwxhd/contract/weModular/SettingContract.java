/*
 * The presenter sends a log-out with a string map of parameters, and the view is notified through
 * backSuccess.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.Map;

public interface SettingContract {
    interface View extends IBaseView{
        void backSuccess();
    }
    interface presenter extends BasePresenter {
        void backLoginOut(Map<String,String> maps);
    }
}
