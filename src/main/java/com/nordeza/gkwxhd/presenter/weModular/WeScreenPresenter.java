/*
 * Fetches the filter list for a screen and hands it to the view. The constructor caches the grade
 * id and auth values from SPUtils. requestFilterList then sends the user code through
 * RequestCenter. On success it parses the response text with Gson and passes the parsed data to
 * the view's setDate.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WeScreenContract;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.google.gson.Gson;
import com.cytaren.base.entity.CuotibenFilterBean;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class WeScreenPresenter extends BasePresenterImpl<WeScreenContract.View> implements WeScreenContract.presenter {

    private Context mContext;

    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;





    public WeScreenPresenter(WeScreenContract.View mv){
        super(mv);
        init();
        initAdapter();
    }


    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId","0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }


    @Override
    public void requestFilterList(String userCode) {
        // The listener is called back when the request ends; a failure leaves the view untouched.
        RequestCenter.requestFiler(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CuotibenFilterBean     listTemp =new Gson().fromJson(responseObj.toString(), CuotibenFilterBean.class);
                // Gson yields null for an empty response body, and this check keeps setDate from
                // being reached when nothing was parsed.
                if(listTemp !=null){
                    mRootview.setDate(listTemp.getData());
                }


            }

            @Override
            public void onFailure(Object responseObj) {

            }
        },userCode);

    }

    private void initAdapter() {



    }

}
