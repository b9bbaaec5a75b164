/*
 * Loads a course's details, settles on a section, then fetches that section's video and hands the
 * playable address to the view. getRecordCourseDetails stores the course and section ids in
 * fields, and its success callback chains into getVideoUrl with the course cover picture.
 * getVideoUrl writes shared player values on GKVideo.Companion before calling settingUrl on the
 * view. Both requests run on a new thread, deliver on the main thread and are bound to the view's
 * lifecycle. Token, user id and grade are read from SPUtils once, in the constructor.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;
import android.text.TextUtils;

import com.nordeza.common.player.GKVideo;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.CoursePlayDetailContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.CourseVideoBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class CoursePlayDetailPresenter extends BasePresenterImpl<CoursePlayDetailContract.View> implements CoursePlayDetailContract.presenter {
    private Context mContext;
    /**
     * Read only in init, which runs only from the constructor, so a later change of login is not
     * seen by this presenter instance.
     */
    private String UserToken;

    private String UserId;
    private String UserCode;
    private int gradleId = 1;
    private String mCourseId;
    /**
     * May be replaced by the first section the server returns when the caller passed an empty id.
     */
    private String mSectionId;

    public CoursePlayDetailPresenter(CoursePlayDetailContract.View rootview) {
        super(rootview);
        init();
    }

    private void init() {
        mContext = WeApplication.getContext();
        // Integer.parseInt throws NumberFormatException if the stored grade is not numeric; a
        // missing key parses the default "1".
        gradleId = Integer.parseInt(SPUtils.getInstance(mContext).getString("gradeId", "1"));
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    //获取课程详情
    @Override
    public void getRecordCourseDetails(String course_id, String section_id) {
        // Stored in fields because the success callback reads mCourseId and mSectionId rather than
        // the parameters.
        this.mSectionId = section_id;
        this.mCourseId = course_id;
        // The login flag, token and user id go into the request headers as well as into the call
        // itself.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getRecordCourseDetails(course_id, UserToken, UserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<CourseDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CourseDetailsBean> Bean) {
                        // Stops here when the base class's checkNull returns true, so the view is
                        // not touched.
                        if (checkNull()) {
                            return;
                        }
                        LogUtilH.json("获取课程数据===" + GsonUtils.toJson(Bean));
                        // Treated as success when status is 200 with data present, or when code
                        // alone is 200.
                        if ((Bean != null && Bean.getData() != null && Bean.getStatus() == 200) || Bean.getCode() == 200) {
                            CourseDetailsBean data = Bean.getData();
                            // Needs at least one lesson whose first child has a non-empty section
                            // id; for example, an empty lesson list skips the video request and
                            // leaves the view as it was.
                            if (data != null && data.getLesson() != null && data.getLesson().size() > 0 &&
                                    data.getLesson().get(0) != null && data.getLesson().get(0).getChild() != null &&
                                    data.getLesson().get(0).getChild().size() > 0 && !TextUtils.isEmpty(data.getLesson().get(0).getChild().get(0).getSection_id())) {
                                // A caller-supplied section wins; an empty or null one falls back
                                // to the first child of the first lesson.
                                if (TextUtils.isEmpty(mSectionId)) {
                                    mSectionId = data.getLesson().get(0).getChild().get(0).getSection_id();
                                }
                                getVideoUrl(mCourseId, mSectionId, data.getCourse().getTitle_pic());
                            }
                        } else if (Bean.getStatus() == 400) {
                            mRootview.showEmptyLayout();
                            mRootview.showMessage(Bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtilH.e("mmmmmm", e.getMessage());
                        // Network or parse failures show the error layout together with the
                        // exception message.
                        mRootview.showErrorLayout();
                        mRootview.showMessage(e.getMessage());
                    }
                });

    }

    /**
     * Public and callable directly; it does not update mCourseId or mSectionId.
     */
    public void getVideoUrl(String course_id, String section_id, String picUrl) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getVideoUrl(course_id, section_id, UserToken, UserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                            }
                        }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<CourseVideoBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CourseVideoBean> Bean) {
                        if (checkNull()) {
                            return;
                        }
                        // The success layout is shown before the status is checked, so a non-200
                        // reply still leaves it showing.
                        mRootview.showSuccessLayout();
                        if (Bean != null && Bean.getData() != null && (Bean.getStatus() == 200 || Bean.getCode() == 200)) {
                            // The CC address is set or cleared to "" on every successful reply, so
                            // a previous section's value does not carry over.
                            if (Bean.getData().getResource().getResourceData() != null && Bean.getData().getResource().getResourceData().getUrl() != null) {
                                GKVideo.Companion.setCcVideo(Bean.getData().getResource().getResourceData().getUrl());
                            } else {
                                GKVideo.Companion.setCcVideo("");
                            }
                            // Only when a qiniu video is present does the study record id get set
                            // and the first entry's src reach the view; otherwise the view gets no
                            // URL.
                            if (StringUtils.isNotEmpty(Bean.getData().getResource().getQiniuVideo())) {
                                GKVideo.Companion.setStudyRecordId(Bean.getData().getResource().getStudyRecordId());
                                mRootview.settingUrl(Bean.getData().getResource().qiniuVideo.get(0).src, picUrl, true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure here only shows the message and keeps the current layout.
                        mRootview.showMessage(e.getMessage());
                        LogUtilH.e("mmmmmm", e.getMessage());
                    }
                });
    }
}
