/*
 * Drives a course detail screen: it loads a course, then loads the playable resource and the like
 * state for the current section, reports study progress, toggles the favourite and the like, and
 * fetches video point predictions. Each request goes through ApiManager with the cached
 * credentials, subscribes on a new thread, delivers on the Android main thread and is bound to the
 * view's lifecycle; every success handler returns early when checkNull() is true.
 * getRecordCourseDetails must succeed first, because it stores courseDetailsBean and picks
 * sectionId and then calls getVideoUrl and getIsMarked, which read both. getVideoUrl sets
 * studyRecordId and resourceType for setStudyRecord and the view, and getIsMarked sets the
 * commentId that markGood sends.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.nordeza.common.player.GKVideo;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.common.utils.ToastUtil;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.CourseDetailContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.JournalBean;
import com.nordeza.gkwxhd.requestNet.Api;
import com.nordeza.gkwxhd.ui.weigit.videopoint.StudyRecordUtil;
import com.nordeza.gkwxhd.util.AESUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.LogUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.CourseVideoBean;
import com.cytaren.base.entity.FMRemarkGoodBean;
import com.cytaren.base.entity.SubJectBean;
import com.cytaren.base.entity.VideoPoint;
import com.cytaren.base.entity.VideoPointBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailPresenter extends BasePresenterImpl<CourseDetailContract.View> implements CourseDetailContract.presenter {
    private Context mContext;
    /**
     * The token, user id and auth code are read from SPUtils only in init, so every request this
     * presenter sends carries the values saved when it was constructed.
     */
    private String gradleId, UserToken, UserId, UserCode;
    /**
     * These default to an empty string so that the TextUtils.isEmpty checks in the details
     * handlers can tell an unset section or subject key from a chosen one; AudioUrl stays null
     * until an audio resource without an outer link arrives.
     */
    private String courseId = "", sectionId = "", recommend = "", commentSubjectKey = "", AudioUrl;
    /**
     * This stays null until the first successful details response; getSectionName, setCollect and
     * the video handler's title call all dereference it without a null check.
     */
    private CourseDetailsBean courseDetailsBean;
    private String localUrl = "";
    /**
     * owner is what isOwner reports: it is true when the course owner flag is 1 or the first
     * section is free. isItem is passed unchanged to the view's setVideo. flag becomes true once a
     * video response has been handled.
     */
    private boolean free, flag = false, owner, isItem = false;
    /**
     * Set from each video response and sent with every study record; lastStudyRecordId keeps the
     * value used by the most recent record request so its response can be matched.
     */
    private long studyRecordId;
    private long lastStudyRecordId;
    private String commentId;

    //error when   Load Count
    private static int fialCount;

    /**
     * All three keep the placeholder "defalut" until a type 1 video response supplies the real
     * source names; the current source starts equal to the first source and the view can switch it
     * through setCurrentPlaySourse.
     */
    private String firstSource = "defalut";
    private String spareSource = "defalut";
    private String currentPlaySourse = "defalut";

    private int resourceType = 1;                                           // 1代表视频     3代表音频    2代表听写

    /**
     * Extra headers used only by predictVideo; they are built once in init, so the timestamp and
     * token describe construction time, not the time of each request.
     */
    private Map<String, String> pointHead = new HashMap<>();
    private boolean isZxing = false;


    /**
     * init runs inside the constructor, so the credentials and the point headers are ready before
     * any request method can be called.
     */
    public CourseDetailPresenter(CourseDetailContract.View rootView) {
        super(rootView);
        init();
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
        // The timestamp is in whole seconds, for example 1700000000123 ms becomes "1700000000",
        // and the token is the md5 of Api.POINT_SECRET followed by that seconds value.
        pointHead.put("ts", System.currentTimeMillis() / 1000 + "");
        pointHead.put("pu_token", AESUtils.md5(Api.POINT_SECRET + System.currentTimeMillis() / 1000));
        pointHead.put("product", "APP");
    }

    /**
     * 获取备用源
     *
     * @return
     */
    @Override
    public String getSpareSource() {
        return spareSource;
    }

    /**
     * A null source is ignored, so an earlier spare source survives a response that lacks one;
     * getVideoUrl also filters out empty values before calling this.
     */
    public void setSpareSource(String spareSource) {
        if (spareSource != null) {
            this.spareSource = spareSource;
        }
    }

    @Override
    public String getCurrentPlaySourse() {
        return currentPlaySourse;
    }

    @Override
    public void setCurrentPlaySourse(String currentPlaySourse) {
        this.currentPlaySourse = currentPlaySourse;
    }

    @Override
    public String getFirstSource() {
        return firstSource;
    }

    public void setFirstSource(String firstSource) {
        this.firstSource = firstSource;
    }

    @Override
    public void setCourseId(String course_id) {
        this.courseId = course_id;
    }

    @Override
    public int getResourceType() {
        return resourceType;
    }

    @Override
    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    @Override
    public void getRecordCourseDetails() {
        LogUtilH.e("courseid===" + courseId + "sectionid===" + sectionId);
        // Only a recommend value of exactly "1" takes the overload that also sends sectionId and
        // recommend; any other value, including an empty one, uses the plain course request.
        if (StringUtils.isNotEmpty(recommend) && "1".equals(recommend)) {
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                    .getRecordCourseDetails(courseId, UserToken, UserId, sectionId, recommend)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    })
                    .compose(RxHelper.bindToLifecycle(mRootview))
                    .subscribe(new ApiSubscriberCallBack<BaseJson<CourseDetailsBean>>() {
                        @Override
                        public void onSuccess(BaseJson<CourseDetailsBean> baseJson) {
                            // The whole handler is skipped when checkNull() is true, so none of
                            // the mRootview calls below run in that case.
                            if (checkNull()) return;
                            LogUtilH.json("获取课程数据===" + GsonUtils.toJson(baseJson));
                            // A response counts as usable either when the data is present with
                            // status 200, or when the code alone is 200.
                            if ((baseJson != null && baseJson.getData() != null && baseJson.getStatus() == 200) || baseJson.getCode() == 200) {
                                courseDetailsBean = baseJson.getData();
                                if (courseDetailsBean != null) {
                                    // The flag is cleared first so the journal entry is written
                                    // once per setZxing(true), even if the details are reloaded
                                    // later.
                                    if (isZxing) {
                                        setZxing(false);
                                        List<JournalBean> beanList = DateUtils.getJournalLists(mContext);
                                        // Any earlier type 1 entry for the same course id is
                                        // removed, and the loop stops right after the removal,
                                        // because continuing a for-each over a list that was just
                                        // modified would throw a ConcurrentModificationException.
                                        for (JournalBean bean : beanList) {
                                            if (bean.getItemType() == 1 && bean.getCourseId().equals(courseDetailsBean.getCourse().getId() + "")) {
                                                beanList.remove(bean);
                                                break;
                                            }
                                        }
                                        // The new entry goes to index 0 with the current time, so
                                        // a course opened twice appears once, at the head of the
                                        // list.
                                        beanList.add(0, new JournalBean(1, courseDetailsBean.getCourse().getId() + "", courseDetailsBean.getCourse().getName(), courseDetailsBean.getCourse().getTitle_pic(), System.currentTimeMillis()));
                                        DateUtils.putJournalLists(beanList, mContext);
                                    }

                                    mRootview.setIcon(courseDetailsBean.getCourse().getTitle_pic());
                                    mRootview.setData(courseDetailsBean);
                                    // Playback needs a first lesson whose first child has a
                                    // non-empty section id; a course without one is reported as
                                    // still being entered and shows the empty view instead.
                                    if (courseDetailsBean.getLesson() != null && courseDetailsBean.getLesson().size() > 0 && courseDetailsBean.getLesson().get(0) != null && courseDetailsBean.getLesson().get(0).getChild() != null
                                            && courseDetailsBean.getLesson().get(0).getChild().size() > 0 && !TextUtils.isEmpty(courseDetailsBean.getLesson().get(0).getChild().get(0).getSection_id())) {
                                        // A section chosen earlier through setSectionId is kept;
                                        // only an empty sectionId falls back to the first child,
                                        // and the subject key is treated the same way.
                                        if (TextUtils.isEmpty(sectionId)) {
                                            sectionId = courseDetailsBean.getLesson().get(0).getChild().get(0).getSection_id();
                                        }
                                        if (TextUtils.isEmpty(commentSubjectKey)) {
                                            commentSubjectKey = courseDetailsBean.getLesson().get(0).getChild().get(0).getCommentSubjectKey();
                                        }
                                        // These two requests must come after sectionId is filled
                                        // in, because getVideoUrl sends it and getIsMarked finds
                                        // its subject key by matching it.
                                        getVideoUrl();
                                        getIsMarked();
                                        // Access is granted when the course owner flag equals 1,
                                        // or when the first child's free value is the string "1",
                                        // for example a free trial section of a paid course.
                                        owner = 1 == courseDetailsBean.getCourse().getOwner();
                                        if ("1".equals(courseDetailsBean.getLesson().get(0).getChild().get(0).getFree())) {
                                            owner = true;
                                        }
                                        // The view gets the final sectionId, which may be the
                                        // preset one or the first child's.
                                        mRootview.setSectionId(sectionId);
                                        mRootview.setRigthViewpage(courseDetailsBean);
                                    } else {
                                        ToastUtil.INSTANCE.show("课程正在录入");
                                        mRootview.showEmpty();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            LogUtilH.e("mmmmmm", t.getMessage());
                            mRootview.showErrorLayout();
                            mRootview.showMessage(t.getMessage());
                        }
                    });
        } else {
            // This branch repeats the same success handling as the recommend branch but uses the
            // shorter request, and it also handles a status of 400.
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getRecordCourseDetails(courseId, UserToken, UserId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    })
                    .compose(RxHelper.bindToLifecycle(mRootview))
                    .subscribe(new ApiSubscriberCallBack<BaseJson<CourseDetailsBean>>() {
                        @Override
                        public void onSuccess(BaseJson<CourseDetailsBean> baseJson) {
                            if (checkNull()) return;
                            LogUtilH.json("获取课程数据===" + GsonUtils.toJson(baseJson));
                            if ((baseJson != null && baseJson.getData() != null && baseJson.getStatus() == 200) || baseJson.getCode() == 200) {
                                courseDetailsBean = baseJson.getData();
                                if (courseDetailsBean != null) {
                                    if (isZxing) {
                                        setZxing(false);
                                        List<JournalBean> beanList = DateUtils.getJournalLists(mContext);
                                        for (JournalBean bean : beanList) {
                                            if (bean.getItemType() == 1 && bean.getCourseId().equals(courseDetailsBean.getCourse().getId() + "")) {
                                                beanList.remove(bean);
                                                break;
                                            }
                                        }
                                        beanList.add(0, new JournalBean(1, courseDetailsBean.getCourse().getId() + "", courseDetailsBean.getCourse().getName(), courseDetailsBean.getCourse().getTitle_pic(), System.currentTimeMillis()));
                                        DateUtils.putJournalLists(beanList, mContext);
                                    }
                                    mRootview.setIcon(courseDetailsBean.getCourse().getTitle_pic());
                                    mRootview.setData(courseDetailsBean);
                                    if (courseDetailsBean.getLesson() != null && courseDetailsBean.getLesson().size() > 0 && courseDetailsBean.getLesson().get(0) != null
                                            && courseDetailsBean.getLesson().get(0).getChild() != null
                                            && courseDetailsBean.getLesson().get(0).getChild().size() > 0 && !TextUtils.isEmpty(courseDetailsBean.getLesson().get(0).getChild().get(0).getSection_id())) {
                                        if (TextUtils.isEmpty(sectionId)) {
                                            sectionId = courseDetailsBean.getLesson().get(0).getChild().get(0).getSection_id();
                                        }
                                        if (TextUtils.isEmpty(commentSubjectKey)) {
                                            commentSubjectKey = courseDetailsBean.getLesson().get(0).getChild().get(0).getCommentSubjectKey();
                                        }
                                        getVideoUrl();
                                        getIsMarked();
                                        owner = 1 == courseDetailsBean.getCourse().getOwner();
                                        if ("1".equals(courseDetailsBean.getLesson().get(0).getChild().get(0).getFree())) {
                                            owner = true;
                                        }
                                        mRootview.setSectionId(sectionId);
                                        mRootview.setRigthViewpage(courseDetailsBean);
                                    } else {
                                        ToastUtil.INSTANCE.show("课程正在录入");
                                        mRootview.showEmpty();
                                    }
                                }
                            } else if (baseJson.getStatus() == 400) {
                                // A 400 status shows the empty layout together with the server's
                                // message; other failures in the status or the code fall through
                                // without any view change.
                                mRootview.showEmptyLayout();
                                mRootview.showMessage(baseJson.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            LogUtilH.e("mmmmmm", t.getMessage());
                            mRootview.showErrorLayout();
                            mRootview.showMessage(t.getMessage());
                        }
                    });
        }

    }

    @Override
    public void setStudyRecord(final int time, int endTime, int totalTime, String isCompleted, boolean isForce) {
        LogUtilH.e("mmmm" + time + "," + endTime + "," + totalTime + "," + isCompleted + "," + isForce);
        //连续失败超过2次则不再重试
        if (fialCount > 2) {
            // The counter is reset here, so after a run of failures the next call starts a fresh
            // cycle. Tracing one cycle: attempts are sent with counts 0, 1 and 2, each failure
            // increments the count, and the fourth call sees 3 and stops, so at most three
            // requests go out.
            fialCount = 0;
            return;
        }
        //大于15秒才录入,或者播放完成需要录入
        if (WeApplication.isLogin && time >= 15 && studyRecordId > 0 || "1".equals(isCompleted) || isForce) {
            // setTime is called only on the first attempt, not on the retries started from
            // onFailure.
            if (fialCount == 0) {
                mRootview.setTime();
            }
            LogUtilH.e("mmmm" + time);
            // endTime arrives in milliseconds and is sent as whole seconds, for example 118500
            // becomes 118.
            int etime = endTime / 1000;
            String dur = time + "";
            // For example time 120 with etime 118 sends "119"; a time of 1 or less is never
            // reduced.
            if (time > 1 && time > etime) {
                //容错:本地播放时间比接口传到后台的时间多，要提前
                dur = (time - 1) + "";
            }
            final String finalDur = dur;
            // Records which studyRecordId this request used; if getVideoUrl later loads a new
            // section and changes studyRecordId, the comparison in onSuccess drops this response.
            lastStudyRecordId = studyRecordId;
            ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).setStudyRecord(UserToken, UserId, finalDur, etime + "", totalTime + "", isCompleted, isCompleted, studyRecordId + "")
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
                        public void onSuccess(final BaseJson<VideoPoint> baseJson) {
                            if (checkNull()) return;
                            LogUtilH.e("mmmm" + baseJson.getCode() + baseJson.getMsg());
                            if (baseJson.isSuccess()) {
                                //当前请求录入的studyRecordId与最后一次studyRecordId一致时，才返回数据。多次暂停触发多次录入的问题
                                if (lastStudyRecordId == studyRecordId) {
                                    // The view receives the points only while the section that was
                                    // recorded is still the current one.
                                    mRootview.pointResult(baseJson);
                                }
                                // A success clears the counter, so later failures start with the
                                // full retry allowance.
                                fialCount = 0;
                            }
                            int code = baseJson.getCode();
                            // Codes 300 and 400 are checked whether or not isSuccess() is true and
                            // drive the no-network and empty layouts.
                            if (code == 300) {
                                mRootview.showNoNetworkLayout();
                            } else if (code == 400) {
                                mRootview.showEmptyLayout();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            LogUtilH.e("mmmmmm", t.getMessage());
                            if (checkNull()) {
                                // With checkNull() true the record is handed to
                                // StudyRecordUtil.send with the same values, not retried here;
                                // studyRecordId is narrowed to int for that call.
                                StudyRecordUtil.send(UserToken, UserId, finalDur, etime, totalTime, isCompleted, (int) studyRecordId);
                            } else {
                                // The retry calls this method again with the original arguments,
                                // so the counter check at the top limits the recursion.
                                fialCount++;
                                setStudyRecord(time, endTime, totalTime, isCompleted, isForce);
                            }

                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // This runs on completion after success and after failure.
                            mRootview.studyRecordComplete();
                        }
                    });
        }
    }

    /**
     * 判断用户是否拥有访问权限
     *
     * @return true 有访问权限  false 无
     */
    @Override
    public boolean isOwner() {
        // Reflects the last details response, or the value pushed through setOwner; it is false
        // before any details load.
        return owner;
    }

    public void setOwner(boolean free) {
        this.owner = free;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    @Override
    public String getSectionId() {
        return sectionId;
    }

    @Override
    public void setSectionId(String id) {
        this.sectionId = id;
    }

    @Override
    public void setIsItem(boolean isItem) {
        this.isItem = isItem;
    }


    @Override
    public CourseDetailsBean getCourseDetailsBean() {
        return courseDetailsBean;
    }

    @Override
    public String getSectionName() {
        // Needs courseDetailsBean to be loaded. It scans every lesson's children in order and
        // returns the name of the first child whose section id equals sectionId, or an empty
        // string when none matches.
        for (CourseDetailsBean.LessonBean bean : courseDetailsBean.getLesson()) {
            if (StringUtils.isNotEmpty(bean.getChild())) {
                for (CourseDetailsBean.LessonBean.ChildBean bean1 : bean.getChild()) {
                    if (sectionId.equals(bean1.getSection_id())) {
                        return bean1.getSection_name();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public String getAudioUrl() {
        return AudioUrl;
    }

    public String getSubjectKey() {
        // The search runs only when the details are loaded and the first lesson has a child list;
        // otherwise a no-network toast is shown and an empty key is returned.
        if (courseDetailsBean != null && StringUtils.isNotEmpty(courseDetailsBean.getLesson()) && courseDetailsBean.getLesson().size() > 0 && courseDetailsBean.getLesson().get(0) != null
                && courseDetailsBean.getLesson().get(0).getChild() != null) {
            for (CourseDetailsBean.LessonBean bean : courseDetailsBean.getLesson()) {
                if (bean.getChild() == null) {
                    continue;
                }
                // Lessons with a null child list are skipped; the key comes from the child
                // matching sectionId, not from the commentSubjectKey field.
                for (CourseDetailsBean.LessonBean.ChildBean bean1 : bean.getChild()) {
                    if (sectionId.equals(bean1.getSection_id())) {
                        return bean1.getCommentSubjectKey();
                    }
                }
            }
        } else {
            UiUtils.makeText("无网络请检查网络连接", 0);
        }
        return "";
    }

    @Override
    public void getVideoUrl() {

        // Sends the current courseId and sectionId, so both must be set before the call; the
        // handler also reads the course name from courseDetailsBean.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getVideoUrl(courseId, sectionId, UserToken, UserId)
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
                    public void onSuccess(BaseJson<CourseVideoBean> baseJson) {
                        if (checkNull()) return;
                        if ((baseJson != null && baseJson.getData() != null && baseJson.getStatus() == 200) || baseJson.getCode() == 200) {
                            if (baseJson.getData() == null) return;
                            // The resume position falls back to 0 when the stored play time has
                            // reached the section duration, for example 600 of 600 starts over at
                            // 0 while 300 of 600 resumes at 300.
                            long nowStudyDur = 0;
                            if (baseJson.getData().getResource() != null) {
                                nowStudyDur = baseJson.getData().getResource().studyRecordCurrentPlayTime;
                                if (nowStudyDur >= baseJson.getData().getResource().sectionDuration) {
                                    nowStudyDur = 0;
                                }
                            }
                            mRootview.setNowStudyDur(nowStudyDur);
                            mRootview.setSectionId(sectionId);
                            // The player core is forwarded only when it is present and not empty,
                            // so the view keeps its previous core otherwise.
                            if (baseJson.getData().getResource() != null && baseJson.getData().getResource().playerCore != null
                                    && !baseJson.getData().getResource().playerCore.isEmpty()) {
                                mRootview.setPlayerCore(baseJson.getData().getResource().playerCore);
                            }
                            CourseVideoBean bean = baseJson.getData();
                            // An empty videoexam means there is nothing to play: the view gets an
                            // empty url, and the resource type and study record id keep their
                            // earlier values.
                            if (bean.getResource() != null && !TextUtils.isEmpty(bean.getResource().getVideoexam())) {
                                mRootview.setUrl(bean.getResource().getVideoexam());
                                mRootview.setTitle(courseDetailsBean.getCourse().getName());
                                resourceType = bean.getResource().getResourceType();
                                // The same id is stored here for setStudyRecord and pushed to
                                // GKVideo for the player.
                                studyRecordId = bean.getResource().getStudyRecordId();
                                GKVideo.Companion.setStudyRecordId(studyRecordId);
                                mRootview.setTime();
                                // Branches on resource type 1 video, 3 audio, 2 dictation and 4
                                // course link; any other type sets the url and title but shows no
                                // layout.
                                if (resourceType == 1) {//type=1是视频
                                    // Only video sections are saved as the last watched course and
                                    // section, under the keys lastSectionIdV2 and lastCourseIdV2.
                                    SPUtils.getInstance(mContext).put("lastSectionIdV2", sectionId);
                                    SPUtils.getInstance(mContext).put("lastCourseIdV2", courseId);
                                    firstSource = bean.getResource().getFirstSource();
                                    setCurrentPlaySourse(firstSource);
                                    if (StringUtils.isNotEmpty(bean.getResource().getSpareSource())) {
                                        setSpareSource(bean.getResource().getSpareSource());
                                    }
                                    //解析点播源
                                    if (null != bean.getResource().getResourceData() && null != bean.getResource().getResourceData().getUrl()) {
                                        // The vod url is the resource data url, or an empty string
                                        // when either the resource data or its url is missing, so
                                        // a stale url from an earlier section is cleared.
                                        GKVideo.Companion.setCcVideo(bean.getResource().getResourceData().getUrl());
                                    } else {
                                        GKVideo.Companion.setCcVideo("");
                                    }
                                    // The Qiniu stream is set only when the first source is
                                    // exactly "qiniuVideo" and a Qiniu url exists; the same check
                                    // repeats inside the resource data block below.
                                    if ("qiniuVideo".equals(firstSource) && StringUtils.isNotEmpty(bean.getResource().getQiniuVideo())) {
                                        mRootview.setQiniuVideo(bean.getResource().getQiniuVideo(), bean.getResource().getQiniuVideo_default());//七牛点播
                                    }
                                    // The vod id and type come from the resource data; the type is
                                    // turned into a string by concatenating it with an empty
                                    // string before being passed to the view.
                                    if (StringUtils.isNotEmpty(bean.getResource().getResourceData())) {
                                        String ccVideoType = "" + bean.getResource().getResourceData().getType();
                                        String ccVodId = bean.getResource().getResourceData().getUrl();
                                        if ("qiniuVideo".equals(firstSource) && StringUtils.isNotEmpty(bean.getResource().getQiniuVideo())) {
                                            mRootview.setQiniuVideo(bean.getResource().getQiniuVideo(), bean.getResource().getQiniuVideo_default());//七牛点播
                                        }

                                        if (StringUtils.isNotEmpty(bean.getResource().getBaishanVideo())) {//有地址才开启百三云
                                            mRootview.setBaishanVideo(bean.getResource().getBaishanVideo(), 0);//百三点播
                                        }
                                        // setVideo receives the vod id, its type and the isItem
                                        // flag set by the view through setIsItem.
                                        mRootview.setVideo(ccVodId, ccVideoType, isItem);
                                    }

                                    mRootview.showCcLayout();
                                } else if (resourceType == 3) {//type=3是音频
                                    // An outer link opens the hear-read layout; otherwise the
                                    // resource data url is kept as AudioUrl for getAudioUrl and
                                    // the video layout is shown.
                                    if (StringUtils.isNotEmpty(bean.getResource().getOuturl())) {
                                        mRootview.showHearReadLayout(bean.getResource().getOuturl());
                                    } else {
                                        AudioUrl = bean.getResource().getResourceData().getUrl();
                                        mRootview.showVideoLayout();
                                    }
                                } else if (resourceType == 2) {//type=2是听写
                                    LogUtil.w("----------------------------进入了听写");
                                    // The dictation layout is titled with the section name found
                                    // by matching sectionId in the loaded details.
                                    mRootview.showDicLayout(getSectionName());
                                } else if (resourceType == 4) {//基于课程的链接
                                    mRootview.showHearReadLayout(bean.getResource().getOuturl());
                                }
                            } else {
                                // The view then clears its url, but the competence check and flag
                                // below still run.
                                mRootview.setUrl("");
                            }

                            // Play permission depends only on the resource's code being the string
                            // "200"; any other value, including null, disables it.
                            if ("200".equals(bean.getCode())) {
                                mRootview.setCompetencePlay(true);
                            } else {
                                mRootview.setCompetencePlay(false);
                            }
                            // Set after each usable video response, whatever the resource type.
                            flag = true;
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showMessage(t.getMessage());
                        LogUtilH.e("mmmmmm", t.getMessage());
                    }
                });
    }

    public boolean isZxing() {
        return isZxing;
    }

    @Override
    public void setZxing(boolean zxingUrl) {
        isZxing = zxingUrl;
    }

    @Override
    public void setCollect() {
        // Returns quietly when no course is loaded; courseDetailsBean itself must not be null
        // here.
        if (StringUtils.isEmpty(courseDetailsBean.getCourse())) {
            return;
        }
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .setCollect(UserToken, UserId, courseDetailsBean.getCourse().getId() + "", "2")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<Integer>>() {
                    @Override
                    public void onSuccess(BaseJson<Integer> baseJson) {
                        if (checkNull()) return;
                        // Data equal to 1 marks the course as collected and any other value as not
                        // collected; a non-200 status shows the no-network layout.
                        if (baseJson.getStatus() == 200) {
                            if (1 == baseJson.getData()) {
                                mRootview.changeCollection(1);
                            } else {
                                mRootview.changeCollection(0);
                            }
                        } else {
                            mRootview.showNoNetworkLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    @Override
    public void markGood() {
        // Sends commentId, which only getIsMarked or setCommentId sets, so getIsMarked should
        // succeed before a like is sent.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .commentRemarkGood(ApiConfig.API_COMMENT + "commentwrite/remarkGoodOrBad", getCommentId(), 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<FMRemarkGoodBean>() {
                    @Override
                    public void onSuccess(FMRemarkGoodBean baseJson) {
                        if (checkNull()) return;
                        // A missing result means the server returned an error object, whose
                        // message is shown instead.
                        if (baseJson.getResult() == null) {
                            mRootview.showMessage(baseJson.getErr().getMessage());
                            return;
                        }
                        // The same call both likes and unlikes; the message and the UI follow the
                        // state the server reports back.
                        if (baseJson.getResult().isGoodMarkedByMe()) {
                            mRootview.showMessage("已点赞");
                        } else {
                            mRootview.showMessage("已取消");
                        }
                        mRootview.changeUiByGood(baseJson.getResult().isGoodMarkedByMe());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    /**
     * Holds the subject id returned by getIsMarked, which markGood uses as the target of a like.
     */
    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public void getIsMarked() {
        // The subject key comes from getSubjectKey, so this request depends on the loaded details
        // and the current sectionId.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getFm20Subject(ApiConfig.API_COMMENT + "commentreader/loadSubject", getSubjectKey())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<SubJectBean>() {
                    @Override
                    public void onSuccess(SubJectBean baseJson) {
                        if (checkNull()) return;
                        if (baseJson.getResult() == null) {
                            mRootview.showMessage("获取点赞数据失败!");
                            return;
                        }
                        // Stores the subject id for markGood before the UI is updated with the
                        // current like state.
                        setCommentId(baseJson.getResult().getSubject().getId());
                        boolean isMarked = baseJson.getResult().getSubject().isGoodMarkedByMe();
                        mRootview.changeUiByGood(isMarked);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    @Override
    public void predictVideo(int durTime) {
        // This is the only request that adds pointHead, sending the playback time and the current
        // sectionId.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId, null, pointHead)
                .predictVideo(durTime, sectionId)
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
                    public void onSuccess(final BaseJson<BaseJson<VideoPointBean>> baseJson) {
                        if (checkNull()) return;
                        // Both the outer and the nested response must report success and the inner
                        // data must be present; otherwise the result is dropped silently, as are
                        // failures.
                        if (baseJson.isSuccess() && baseJson.getData() != null && baseJson.getData().isSuccess() && baseJson.getData().getData() != null)
                            mRootview.predictVideoResult(baseJson.getData().getData());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }


}
