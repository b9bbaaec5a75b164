/*
 * Runs the "me" page: it builds a fixed grid of eight shortcut items and, when the user is logged
 * in, loads the profile and study-centre data. loadingData branches on login state and then on
 * network. Offline, it shows copies cached through SPUtils. Online, it re-reads the session and
 * fires two independent requests: each success updates the view and overwrites its cache, and each
 * failure falls back to the caches. The latest profile also leaves isVip and myLiveCourseUrl for
 * the view to read.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WEContract;
import com.nordeza.gkwxhd.entity.UserIcomsBean;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.PersonalInformationBean;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public class WEPresenter extends BasePresenterImpl<WEContract.View> implements WEContract.presenter {
    private List<UserIcomsBean>icomsList=new ArrayList<>();
    public UserIcomsAdapter icomsAdapter;
    /**
     * icomImgs, iconNames and iconEvents are parallel by index. initDate loops over
     * icomImgs.length, so the other two need at least as many entries; eight each now. For
     * example, index 2 gives icon_2, the third name and event 1288.
     */
    private Integer[] icomImgs=new Integer[]{R.mipmap.icon_1,R.mipmap.icon_5, R.mipmap.icon_2,
            R.mipmap.icon_3, R.mipmap.icon_4,R.mipmap.icon_5,R.mipmap.user_study,R.mipmap.icon_7};
    private String[] iconNames={"我的学习记录", "我的课程收藏", "我的资料收藏", "我的缓存", "我的小微课", "学情报告", "我的学习组","我的资料夹"};
    private Integer[] iconEvents={121, 122, 1288, 148, 124, 158, 139, 138};
    private String UserToken;
    private String UserId;
    private String UserCode;
    private String gradleId;
    private Context mContext;
    /**
     * Stays "0" until a profile arrives, either from the network or from the cache.
     */
    private String isVip="0";
    private String myLiveCourseUrl;
    /**
     * The order matters: init sets mContext, initDate fills icomsList, and initAdapter wraps that
     * list before the adapter is handed to the view.
     */
    public WEPresenter(WEContract.View mView) {
        super(mView);
        init();
        initDate();
        initAdapter();
        mRootview.setAdapter( icomsAdapter);
    }

    public String getIsVip() {
        return isVip;
    }

    @Override
    public String getMyLiveCourseUrl() {
        return myLiveCourseUrl;
    }

    public void setMyLiveCourseUrl(String myLiveCourseUrl) {
        this.myLiveCourseUrl = myLiveCourseUrl;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    private void initDate() {
        // The list is cleared first so that a repeat call does not duplicate the eight items, and
        // every count starts at 0.
        icomsList.clear();
        for (int i=0;i<icomImgs.length;i++){
            UserIcomsBean bean=new UserIcomsBean();
            bean.setIcomImg(icomImgs[i]);
            bean.setIcomsName(iconNames[i]);
            bean.setEvents(iconEvents[i]);
            bean.setIcomsNumber(0);
            icomsList.add(bean);
        }
    }

    private void initAdapter() {
       icomsAdapter = new UserIcomsAdapter(icomsList);
    }
    @Override
    public void init() {
        mContext  = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }
    @Override
    public void loadingData() {
        // When logged out, no request is made; the view gets the success layout and
        // isLogin(false).
        if (WeApplication.isLogin){
            if (!DeviceUtils.netIsConnected(mContext)) {
                showNodate();
                return;
            }
            // The session is re-read here so that a login made after construction supplies the
            // token and id for both requests.
            init();
            getData();
            getStudyCenter();
            mRootview.isLogin(true);
        }else {
            mRootview.showSuccessLayout();
            mRootview.isLogin(false);
        }
    }
    private void showNodate(){
        // The profile is read from file "userFile", key "userInfo", written by getData, and the
        // study data from "studyFile", "userStudy". Each block runs only if its cache exists, so
        // with neither cache the view is left as it was.
        Object useInfomobject = SPUtils.getInstance(mContext).get("userFile", "userInfo");
        if (useInfomobject != null) {
            PersonalInformationBean data = (PersonalInformationBean) useInfomobject;
            mRootview.showSuccessLayout();
            setIsVip(data.getUsers().getIsVip());
            mRootview.showOneToOne(data.getShowLive());
            mRootview.setUserData(data);
        }
        Object useStudymobject = SPUtils.getInstance(mContext).get("studyFile", "userStudy");
        if (useStudymobject != null) {
            StudyCenterBean data = (StudyCenterBean) useStudymobject;
            mRootview.showSuccessLayout();
            mRootview.setData(data);
        }
    }
        public void getData(){
            // Entries 7 and 13 of the list are joined as "start,end", so with entries "A" and "B"
            // the region is "A,B". The list needs at least 14 entries.
            String sDate = DateUtils.getTwoWeeksDate().get(7);
            String eDate = DateUtils.getTwoWeeksDate().get(13);
            String dateRegion=sDate+","+eDate;
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).getPersonalInformation(UserToken, UserId,dateRegion).subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mRootview.showLoading("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<PersonalInformationBean>>() {
                    @Override
                    public void onSuccess(BaseJson<PersonalInformationBean> data) {
                        if (checkNull()) return;
                        if (data != null && data.getData() != null) {
                            // Either code or status equal to 200 is accepted. The cache is written
                            // last and only here, so a failed refresh never overwrites it.
                            if (data.getCode()==200||data.getStatus()==200) {
                                mRootview.showSuccessLayout();
                                PersonalInformationBean bean = data.getData();
                                if (bean == null) {
                                    mRootview.showErrorLayout();
                                    return;
                                }
                                setIsVip(bean.getUsers().getIsVip());
                                setMyLiveCourseUrl(bean.getMyLiveCourseUrl());
                                mRootview.showOneToOne(bean.getShowLive());
                                mRootview.setUserData(bean);
                                SPUtils.getInstance(mContext).save("userFile", "userInfo", bean);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Any failure, not only a lost connection, falls back to the cached
                        // copies.
                        showNodate();
                    }
                });
    }
    @Override
    public void changeWoringNumber(int solveProblemCount){

    }
    private void getStudyCenter(){
        // Runs alongside getData with no loading indicator of its own. Either request can show the
        // success layout.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).getStudyCenter(UserToken,UserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<StudyCenterBean>>() {
                    @Override
                    public void onSuccess(BaseJson<StudyCenterBean> data) {
                        if (checkNull()) return;
                        if (data != null && data.getData() != null) {
                            if (data.getCode()==200||data.getStatus()==200) {
                                mRootview.showSuccessLayout();
                                mRootview.setData(data.getData());
                                SPUtils.getInstance(mContext).save("studyFile", "userStudy",data.getData());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showNodate();
                    }
                });
    }

    /**
     * Registers R.id.ll for child clicks. convert draws only the name and image and always hides
     * R.id.red; the item's count and event code are not read here.
     */
    public class UserIcomsAdapter extends BaseQuickAdapter<UserIcomsBean, BaseViewHolder> {
        public UserIcomsAdapter(List<UserIcomsBean> data) {
            super(R.layout.item_user_icoms, data);
            addChildClickViewIds(R.id.ll);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserIcomsBean item) {
            helper.setText(R.id.item_title,item.getIcomsName());
            ImageView imageView = helper.getView(R.id.item_iv);
            imageView.setImageResource(item.getIcomImg());
            helper.setVisible(R.id.red,false);
        }
    }
}
