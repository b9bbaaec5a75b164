/*
 * Declares the contract for WeChat payment: the presenter starts payment by order id, and the view
 * receives the WeiXinPayBean.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.entity.WeiXinPayBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface WebContract {
  interface presenter extends BasePresenter {
    void paymentWeixinNative(String out_order);
  }

  interface View extends IBaseView {
    void setWeiXinPayBean(WeiXinPayBean weiXinPayBean);
  }
}
