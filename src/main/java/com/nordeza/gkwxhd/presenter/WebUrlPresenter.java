/*
 * Binds a WebUrl view and, at construction, loads the stored grade id, token, user id and code
 * from preferences.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class WebUrlPresenter extends BasePresenterImpl<WebUrlContract.View> implements WebUrlContract.presenter {
	private String gradleId;
	private String UserToken;
	private String UserId;
	private String UserCode;
	private Context mContext;

	public WebUrlPresenter(WebUrlContract.View rootview) {
		super(rootview);
		init();
		initAdapter();
	}

	private void init() {
		//初始化必要的数据
		mContext = WeApplication.getContext();
		gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
		UserToken = SPUtils.getInstance(mContext).getAuth_token();
		UserId = SPUtils.getInstance(mContext).getUserId();
		UserCode = SPUtils.getInstance(mContext).getAuth_code();
	}

	/**
	 * Called from the constructor right after init; because its body is empty, construction does
	 * nothing beyond loading those values.
	 */
	private void initAdapter() {

	}

}
