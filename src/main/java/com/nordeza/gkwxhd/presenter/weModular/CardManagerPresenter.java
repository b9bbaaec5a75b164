/*
 * Loads the user's course cards and VIP cards in one request and shows them in two list adapters
 * that the view receives at construction. The constructor reads the saved token and user id,
 * builds both adapters empty and hands them to the view, so getCardManagerList only fills them.
 * The request runs on a new thread, its result is handled on the main thread, and the subscription
 * is tied to the view's lifecycle through RxHelper. The response decides which of the data,
 * course-card and VIP-card sections the view shows.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CardStudyAdapter;
import com.nordeza.gkwxhd.adapter.CardVipAdapter;
import com.nordeza.gkwxhd.contract.weModular.CardManagerContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CardManagerBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CardManagerPresenter extends BasePresenterImpl<CardManagerContract.View> implements CardManagerContract.presenter {


    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    private CardVipAdapter cardVipAdapter;
    private CardStudyAdapter cardStudyAdapter;

    /**
     * Order matters here: init must run before any request uses mContext and the credentials, and
     * initAdapter must run before setAdapter so that the view receives non-null adapters.
     */
    public CardManagerPresenter(CardManagerContract.View rootview) {
        super(rootview);
        init();
        initAdapter();
        mRootview.setAdapter(cardVipAdapter,cardStudyAdapter);
    }


    /**
     * Values are read once at construction, so this presenter does not see a later login or token
     * change until a new one is built.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        cardVipAdapter = new CardVipAdapter( new ArrayList<>());
        cardStudyAdapter = new CardStudyAdapter( new ArrayList<>());
    }



    @Override
    public void getCardManagerList() {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getCardManagerList(UserToken,UserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<CardManagerBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CardManagerBean> baseJson) {
                        // A null data payload returns before any layout call, so the view keeps
                        // whatever state it showed before.
                        if (checkNull()) return;
                        if (baseJson.getData()==null) return;
                        // Either field equal to 200 counts as success. A response with neither
                        // field at 200 changes no layout here, unlike onFailure, which shows the
                        // error layout.
                        if (baseJson.getStatus()==200 || baseJson.getCode() ==200){
                            CardManagerBean cardManagerBean  = baseJson.getData();
                            mRootview.showSuccessLayout();
                            if (cardManagerBean==null){
                                mRootview.showDataLayout(false);
                                return;
                            }
                            // The data layout is shown if at least one list is non-empty. For
                            // example, an empty course list with two VIP cards shows the data
                            // layout, hides the course section and fills only the VIP section's
                            // adapter.
                            if ((cardManagerBean.getCourseCard()!= null && cardManagerBean.getCourseCard().size()>0) || (cardManagerBean.getVipCard()!= null && cardManagerBean.getVipCard().size()>0)){
                                mRootview.showDataLayout(true);
                                if (cardManagerBean.getCourseCard()!= null && cardManagerBean.getCourseCard().size()>0){
                                    mRootview.showCourseCardLayout(true);
                                    cardVipAdapter.setNewData(cardManagerBean.getCourseCard());
                                }else {
                                    mRootview.showCourseCardLayout(false);
                                }
                                if (cardManagerBean.getVipCard()!= null && cardManagerBean.getVipCard().size()>0){
                                    mRootview.showVipCardLayout(true);
                                    cardStudyAdapter.setNewData(cardManagerBean.getVipCard());
                                }else {
                                    mRootview.showVipCardLayout(false);
                                }
                            }else {
                                mRootview.showDataLayout(false);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any failure reported by ApiSubscriberCallBack replaces the screen with
                        // the error layout.
                        mRootview.showErrorLayout();
                    }
                });
    }
}
