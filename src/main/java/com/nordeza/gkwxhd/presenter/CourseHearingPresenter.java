/*
 * Loads a dictation section for the course and section ids set beforehand. It publishes the
 * section's video URL and study record id through GKVideo. Its items go into one list that is
 * shared with a HearingAdapter, and the view receives that adapter at construction. After a type-2
 * load, playList holds each item's audio in the same order, so index i in both lists is the same
 * item. The view's position decides which item is marked played.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;

import com.nordeza.common.player.GKVideo;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.HearingAdapter;
import com.nordeza.gkwxhd.contract.CourseHearingContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseDictationBean;
import com.cytaren.base.entity.CourseVideoBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CourseHearingPresenter extends BasePresenterImpl<CourseHearingContract.View> implements CourseHearingContract.presenter {
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private String courseId;
    private String sectionId;
    private boolean isPinYin = true;
    private List<String> playList = new ArrayList<>();
    private HearingAdapter adapter;
    /**
     * The adapter is built on this instance. getDate clears and refills it in place, so
     * getDataBeanList keeps returning the same object.
     */
    private List<CourseDictationBean> dataBeanList = new ArrayList<>();

    public CourseHearingPresenter(CourseHearingContract.View mRootview) {
        super(mRootview);
        init();
        initAdapter();
        mRootview.setAdapter(adapter);
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }


    @Override
    public String getCourseId() {
        return courseId;
    }


    private void initAdapter() {
        adapter = new HearingAdapter(dataBeanList);
    }

    @Override
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }


    @Override
    public void getDate() {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getVideoUrl(
                courseId,
                sectionId,
                UserToken,
                UserId
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() { //无论成功失败都会执行
            @Override
            public void run() throws Exception {

            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<BaseJson<CourseVideoBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CourseVideoBean> bean) {
                        if (checkNull()) return;
                        // A reply without data, or with neither status nor code equal to 200,
                        // changes nothing. Only a thrown error shows the error layout.
                        if (bean != null && bean.getData() != null && (bean.getStatus() == 200 || bean.getCode() == 200)) {
                            final CourseVideoBean data = bean.getData();
                            if (data.getResource().getResourceData() != null && data.getResource().getResourceData().getUrl() != null) {
                                GKVideo.Companion.setCcVideo(data.getResource().getResourceData().getUrl());
                            } else {
                                // A missing URL is stored as an empty string, so no URL from a
                                // section loaded earlier is left in GKVideo.
                                GKVideo.Companion.setCcVideo("");
                            }
                            // The payload's own code string is checked separately from the outer
                            // status. Any value other than "200" shows the no-permission view
                            // after the video URL has already been set.
                            if ("200".equals(data.getCode())) {
                                GKVideo.Companion.setStudyRecordId(data.getResource().getStudyRecordId());
                                // Only resource type 2 replaces the item list and rebuilds
                                // playList. Other types leave both unchanged.
                                if (data.getResource().getResourceType() == 2) {
                                    dataBeanList.clear();
                                    dataBeanList.addAll(data.getResource().getRecourseDataLists());
                                    mRootview.setData(dataBeanList);
                                    adapter.setNewData(dataBeanList);
                                    mRootview.setAdapter(adapter);
                                    download();
                                }
                            } else {
                                mRootview.showNoPermissions();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showErrorLayout();
                    }
                });
    }

    @Override
    public List<String> getPlayList() {
        return playList;
    }

    @Override
    public boolean isAllReadEnd() {
        for (CourseDictationBean bean : dataBeanList) {
            if (!bean.isPlay()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showHanZi() {
        isPinYin = false;
        adapter.isPinYin = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPinYin() {
        isPinYin = true;
        adapter.isPinYin = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<CourseDictationBean> getDataBeanList() {
        return dataBeanList;
    }

    @Override
    public void setIsPlayList() {
        // The view's position must be a valid index, otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        CourseDictationBean dataBean = dataBeanList.get(mRootview.getPos());
        dataBean.setPlay(true);
        dataBeanList.set(mRootview.getPos(), dataBean);
        adapter.setNewData(dataBeanList);
    }

    /**
     * Makes no network call. It clears playList and copies each item's audio value into it in list
     * order.
     */
    private void download() {
        playList.clear();
        for (CourseDictationBean bean : dataBeanList) {
            playList.add(bean.getAudio());
        }
    }
}
