/*
 * Asks the server for WeChat payment parameters for an order and hands the result to the view. It
 * reads the stored token and user id once at construction and sends them both in the header and as
 * parameters.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.WebContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.WeiXinPayBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class WebPresenter extends BasePresenterImpl<WebContract.View> implements WebContract.presenter {
	private String gradleId;
	private String UserToken;
	private String UserId;
	private String UserCode;
	private Context mContext;

	public WebPresenter(WebContract.View web) {
		super(web);
		init();
	}

	private void init() {
		//初始化必要的数据
		mContext = WeApplication.getContext();
		gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
		UserToken = SPUtils.getInstance(mContext).getAuth_token();
		UserId = SPUtils.getInstance(mContext).getUserId();
		UserCode = SPUtils.getInstance(mContext).getAuth_code();
	}

	//发起微信支付请求
	@Override
	public void paymentWeixinNative(String orderId) {
		// Success requires non-null data. With status or code 200, the response is logged as JSON
		// and its data goes to the view; otherwise the server's message is shown. A null-data
		// response shows nothing, and a failure shows the throwable's message.
		ApiManager.getInstance(mContext)
				.addHeardToken(WeApplication.isLogin, UserToken, UserId)
				.paymentWeixinNative(orderId, WeApplication.WX_APP_ID, UserId, UserToken)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(new Action() {
					@Override
					public void run() throws Exception {

					}
				})
				.compose(RxHelper.bindToLifecycle(mRootview))
				.subscribe(new ApiSubscriberCallBack<BaseJson<WeiXinPayBean>>() {

					@Override
					public void onSuccess(BaseJson<WeiXinPayBean> baseJsonResponse) {
						if (checkNull()) return;
						if (baseJsonResponse.getData() != null) {
							if (baseJsonResponse.getStatus() == 200 || baseJsonResponse.getCode() == 200) {
								LogUtilH.json("发起微信支付接口返回数据 = ", GsonUtils.toJson(baseJsonResponse));
								mRootview.setWeiXinPayBean(baseJsonResponse.getData());
							} else {
								mRootview.showMessage(baseJsonResponse.getMsg());
							}
						}
					}

					@Override
					public void onFailure(Throwable t) {
						mRootview.showMessage(t.getMessage());
					}
				});
	}
}
