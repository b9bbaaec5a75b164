/*
 * Loads a knowledge point for the view, then chains three requests: the knowledge point info gives
 * a video URL, the course detail at that URL gives the first course, video and section, and those
 * ids fetch the playable video address, player core and study record id. The course and section
 * ids and names are kept in fields, so getVideoInfo and predictVideo reflect the last successful
 * course detail load and are meaningful only after it. setStudyRecord reports watch progress
 * against the stored studyRecordId and retries on failure with a static counter shared by every
 * instance. Each request subscribes on a new thread, delivers on the main thread and is bound to
 * the view's lifecycle.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.common.player.GKVideo;
import com.nordeza.common.player.VideoInfoBean;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.KnowledgePointDetailContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.ui.weigit.videopoint.StudyRecordUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.AiCourseDetailBean;
import com.cytaren.base.entity.AiStudentKnowPointInfoBean;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseVideoBean;
import com.cytaren.base.entity.VideoPoint;
import com.cytaren.base.entity.VideoPointBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class KnowledgePointDetailPresenter extends BasePresenterImpl<KnowledgePointDetailContract.View> implements KnowledgePointDetailContract.presenter {
    private Context mContext;

    private int gradleId = 1;
    private String sectionId = "";
    private String courseId = "";
    private String courseName = "";
    private String sectionName = "";

    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * Set by getVideoUrl from the response. setStudyRecord only sends a normal progress record
     * while this is above zero, unless nextIsDo is "1" or the video is completed.
     */
    private long studyRecordId;
    /**
     * Static, so one count is shared by all presenter instances. It is reset to 0 on a successful
     * send, or once it exceeds 2.
     */
    private static int fialCount = 0;//失败记录次数
    /**
     * Passed as extra headers to predictVideo. Nothing in this class adds entries to it.
     */
    private Map<String, String> pointHead = new HashMap<>();

    public KnowledgePointDetailPresenter(KnowledgePointDetailContract.View mRootview) {
        super(mRootview);
        init();
    }

    /**
     * Credentials are read once at construction, so a login or token change afterwards is not seen
     * until a new presenter is created.
     */
    private void init() {
        mContext = WeApplication.getContext();
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void getStudentKnowPointDetail(String kid) {
        // First step of the chain: fetches the knowledge point info for kid and hands the whole
        // bean to the view before checking its result.
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getStudentKnowPointDetail(ApiConfig.API + "api-work/book/getKnowPointInfo",kid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<AiStudentKnowPointInfoBean>() {
                    @Override
                    public void onSuccess(AiStudentKnowPointInfoBean t) {
                        // A null bean and a null result both end in the empty layout. Only a
                        // present result continues to getCourseDetail with its videoURL.
                        if(StringUtils.isNotEmpty(t)){
                            mRootview.setData(t);
                            if(StringUtils.isNotEmpty(t.result)){
                                getCourseDetail(t.result.videoURL);
                            }else {
                                mRootview.showEmptyLayout();
                            }
                        }else{
                            mRootview.showEmptyLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network failure here shows the empty layout, while the later steps
                        // show the error message instead.
                        mRootview.showEmptyLayout();
                    }
                });
    }

    /**
     * Second step: requests the course detail from the full URL taken from the knowledge point
     * info.
     */
    public void getCourseDetail(String url) {
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getAiCourseDetail(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<AiCourseDetailBean>() {

                    @Override
                    public void onSuccess(AiCourseDetailBean t) {
                        LogUtilH.e("mmmmm", GsonUtils.toJson(t));
                        // Courses, the first course's videos and the first video's matches are
                        // each checked for non-null and non-empty before index 0 of each is read.
                        if (StringUtils.isNotEmpty(t) && StringUtils.isNotEmpty(t.result.Courses) && t.result.Courses.size()>0
                                && StringUtils.isNotEmpty(t.result.Courses.get(0).videos) && t.result.Courses.get(0).videos.size()>0
                                && StringUtils.isNotEmpty(t.result.Courses.get(0).videos.get(0).matches) && t.result.Courses.get(0).videos.get(0).matches.size()>0) {
                            mRootview.showSuccessLayout();
                            // Only the first course, video and match are used. These fields are
                            // overwritten on every successful load and read later by getVideoInfo
                            // and predictVideo.
                            courseId = t.result.Courses.get(0).courseId;
                            courseName = t.result.Courses.get(0).courseName;
                            // Appending "" turns the value into a String, and Java string
                            // concatenation turns null into the text "null". The section id comes
                            // from the match, but the section name comes from the video.
                            sectionId = t.result.Courses.get(0).videos.get(0).matches.get(0).sectionId + "";
                            sectionName = t.result.Courses.get(0).videos.get(0).sectionName + "";
                            // Third step: the course id is passed as kid and the section id as
                            // allId, together with the first video's cover image.
                            getVideoUrl(courseId, sectionId,t.result.Courses.get(0).videos.get(0).cover);
                        } else {
                            mRootview.showEmptyLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                       mRootview.showMessage(e.getMessage());
                    }
                });
    }

    /**
     * 获取视频url
     */
    public void getVideoUrl(String kid,String allId,String img) {
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getVideoUrl(kid, allId, UserToken, UserId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<CourseVideoBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CourseVideoBean> listBaseJson) {
                        if (checkNull()) return;
                        // Either a status of 200 or a code of 200 is accepted as success.
                        if (listBaseJson != null && listBaseJson.getData() != null && (listBaseJson.getStatus() == 200||listBaseJson.getCode()==200)) {
                            if(listBaseJson.getData().getResource().getResourceData()!=null && listBaseJson.getData().getResource().getResourceData().getUrl()!=null ){
                                // When the resource has no URL, the value is set to "" so that a
                                // URL from an earlier load is replaced.
                                GKVideo.Companion.setCcVideo(listBaseJson.getData().getResource().getResourceData().getUrl());
                            }else {
                                GKVideo.Companion.setCcVideo("");
                            }
                            // The player core is forwarded only when it is present and non-empty.
                            // Otherwise the view is not told anything.
                            if(listBaseJson.getData().getResource().playerCore!=null && !listBaseJson.getData().getResource().playerCore.isEmpty()){
                                mRootview.setPlayerCore(listBaseJson.getData().getResource().playerCore);
                            }
                            // Kept in the field for setStudyRecord and also stored in GKVideo.
                            studyRecordId = listBaseJson.getData().getResource().getStudyRecordId();
                            GKVideo.Companion.setStudyRecordId(studyRecordId);
                            // Only the first qiniu video's src is played, with the cover passed
                            // in. When the list is empty, settingUrl is not called at all.
                            if(StringUtils.isNotEmpty(listBaseJson.getData().getResource().getQiniuVideo())){
                                mRootview.settingUrl(listBaseJson.getData().getResource().qiniuVideo.get(0).src, img,false);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showMessage(e.getMessage());
                        LogUtilH.e("mmmmmm", e.getMessage());
                    }
                });
    }



    /**
     * 视频观看记录
     */
    @Override
    public void setStudyRecord(final int startTime, int endTime, int duration, final String nextIsDo, boolean isCompleted) {
        // Sends one watch record. endTime is divided by 1000 with integer division before it is
        // compared or sent, while startTime is used as given.
        LogUtilH.e("mmmm" + startTime + "," + endTime + "," + duration + "," + nextIsDo + ","+isCompleted);
        // This caps the retries. Trace: the first send at count 0 fails and the count becomes 1,
        // the second send fails and it becomes 2, the third send fails and it becomes 3. The next
        // call then resets the count and returns, so there are three attempts in all.
        if(fialCount>2) {
            fialCount = 0;
            return;
        }
        // Normal progress needs a login, a startTime of at least 15 and a study record id.
        // nextIsDo equal to "1" or isCompleted bypasses all three checks.
        if ((WeApplication.isLogin && startTime >=15 && studyRecordId>0) || "1".equals(nextIsDo) || isCompleted) {
            // The view's setTime runs only on the first attempt, not on retries.
            if (fialCount == 0) {
                mRootview.setTime();
            }
            LogUtilH.e("mmmm" + startTime);
            int eTime = endTime / 1000;

            String sTime = startTime + "";
            // The start sent is lowered by one when it exceeds the converted end. Example:
            // startTime 61 and endTime 60000 give eTime 60, so sTime becomes "60".
            if(startTime>1 && startTime>eTime){
                sTime = startTime-1+"";
            }
            // This is a final copy so the callback can read it. The fallback send in onFailure
            // reuses this value.
            final String finalStudyDuration = sTime;
            ApiManager.getInstance(mContext)
                    .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                    .setStudyRecord(UserToken, UserId, finalStudyDuration, eTime + "", duration + "", nextIsDo, nextIsDo, studyRecordId + "")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    })
                    .compose(RxHelper.bindToLifecycle(mRootview))
                    .subscribe(new ApiSubscriberCallBack<BaseJson<VideoPoint>>() {
                        @Override
                        public void onSuccess(BaseJson<VideoPoint> listBaseJson) {
                            if (checkNull()) return;
                            LogUtilH.e("mmmm" + listBaseJson.getCode() + listBaseJson.getMsg());
                            // Only a successful response reaches the view and clears the failure
                            // count.
                            if (listBaseJson.isSuccess()) {
                                mRootview.pointResult(listBaseJson);
                                fialCount = 0;
                            }
                            // The code is checked whatever isSuccess returned. 300 shows the
                            // no-network layout, 400 the empty layout, and any other code does
                            // nothing more.
                            int code = listBaseJson.getCode();
                            switch (code) {
                                case 300:
                                    mRootview.showNoNetworkLayout();
                                    break;
                                case 400:
                                    mRootview.showEmptyLayout();
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            LogUtilH.e("mmmmmm", e.getMessage());
                            // When checkNull() is true, the same values go to StudyRecordUtil.send
                            // instead of a retry. Otherwise the count is raised and the method
                            // calls itself with the original arguments, which checks the limit
                            // again.
                            if(checkNull()){
                                StudyRecordUtil.send(UserToken, UserId, finalStudyDuration, eTime, duration, nextIsDo, (int) studyRecordId);
                            }else {
                                ++fialCount;
                                setStudyRecord(startTime, endTime, duration, nextIsDo, isCompleted);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            mRootview.studyRecordComplete();
                        }
                    });
        }
    }

    /**
     * 预判视频
     */
    @Override
    public void predictVideo( int leftCourseTime) {
        // Uses the sectionId field, so the prediction is for the last loaded section. Before any
        // course detail loads, that field is "".
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId, null, pointHead)
                .predictVideo(leftCourseTime,sectionId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<BaseJson<VideoPointBean>>>() {
                    @Override
                    public void onSuccess(BaseJson<BaseJson<VideoPointBean>> bseJson) {
                        if (checkNull()) return;
                        // The response is nested, and both the outer and inner BaseJson must
                        // report success with non-null data. Other responses and failures are
                        // dropped silently.
                        if (bseJson.isSuccess()&&bseJson.getData()!=null&&bseJson.getData().isSuccess()&&bseJson.getData().getData()!=null) {
                           mRootview.predictVideoResult(bseJson.getData().getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public VideoInfoBean getVideoInfo(){
        // Builds a new bean from the fields on each call. Before any course detail loads, all four
        // values are empty strings.
        VideoInfoBean temBean = new VideoInfoBean();
        temBean.sectionName = sectionName;
        temBean.courseName = courseName;
        temBean.sectionId = sectionId;
        temBean.courseId = courseId;
        return temBean;
    }

}
