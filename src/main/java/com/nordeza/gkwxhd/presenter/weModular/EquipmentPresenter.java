/*
 * Loads the user's devices from the server and shows them through a view. The constructor reads
 * the session values from SPUtils, builds an adapter over an empty list and hands it to the view,
 * so the view holds the adapter before any request runs. usedDevices() then fetches the devices
 * and either fills that adapter or switches the view to its empty or error layout.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.EquipmentAdapter;
import com.nordeza.gkwxhd.contract.weModular.EquipmentContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.EquipmentBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class EquipmentPresenter extends BasePresenterImpl<EquipmentContract.View> implements EquipmentContract.presenter {

    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private EquipmentAdapter equipmentAdapter;
    private Context mContext;


    /**
     * Order matters: init() fills the token and user id that later requests send, and
     * initAdapter() must run before setAdater() so the view receives a non-null adapter.
     */
    public EquipmentPresenter(EquipmentContract.View mRootView) {
        super(mRootView);
        init();
        initAdapter();
        mRootview.setAdater(equipmentAdapter);
    }


    private void init() {
        mContext = WeApplication.getContext();
        // "gradeId" falls back to "0" when nothing is stored; the other three values come from
        // dedicated SPUtils getters.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter(){
    
        List <EquipmentBean.DevicesBean> deviceBeanList = new ArrayList <>();
        equipmentAdapter = new EquipmentAdapter(deviceBeanList);
    }

    @Override
    public void usedDevices() {

        // The stored token and user id go both into the header and into the call; the request runs
        // on a new thread, replies on the main thread, and is tied to the view's lifecycle through
        // RxHelper.
        ApiManager. getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId)
                .usedDevices(UserToken,UserId)
                .subscribeOn(Schedulers.newThread ())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate (new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<EquipmentBean>>() {
                    @Override
                    public void onSuccess(BaseJson<EquipmentBean> model) {
                        // When checkNull() reports true the reply is dropped and no layout call is
                        // made.
                        if (checkNull()) return;

                        // A reply without data changes nothing on screen, whatever its status.
                        if (model.getData() != null) {
                            // Either field equal to 200 counts as success; for example status 0
                            // with code 200 still reaches the device list.
                            if (model.getStatus() == 200 || model.getCode() == 200) {
    
                                EquipmentBean status = model.getData();
    
                                // A null list and a list of size zero both lead to the empty
                                // layout; only a non-empty list replaces the adapter's data.
                                if (status != null && status.getDevices() != null && status.getDevices().size() > 0) {

                                    mRootview.showSuccessLayout();
                                    equipmentAdapter.setNewData(status.getDevices());
                                } else {
                                    mRootview.showEmptyLayout();
                                }

                            } else {
                                mRootview.showErrorLayout();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure reported to the callback shows the error layout.
                        mRootview.showErrorLayout();
                    }
                });
    }
}
