/*
 * Drives a course catalog screen: it flattens a course's lessons and their sections into one list
 * that the adapter shares, tracks which section is selected, and sends requests for download
 * addresses, experience marks and exercise records. setBean must run before setSectionId,
 * changePosition, changePos, getVideoUrl's callback and getAllUrl, because each of them reads
 * courseDetailsBean. A change of selection writes the current course and section into BBBPenHelper
 * and announces it through EventBus with SendEvent and Events objects. Download responses arrive
 * on the main thread, are checked against existing files and free storage, then queued through
 * DownloadController.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CourseCatalogAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.CourseCatalogContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.LessonListBean;
import com.nordeza.gkwxhd.entity.RecordBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.dowload.DownloadInfo;
import com.nordeza.gkwxhd.ui.dowload.MediaUtil;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;
import com.nordeza.tingxie.bean.Events;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.CourseVideoBean;
import com.cytaren.base.entity.ExperienceBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Positions passed in by the view index the shared list, which holds lesson header rows (level
 * "1") mixed with section rows (level "2").
 */
public class CourseCatalogPresenter extends BasePresenterImpl<CourseCatalogContract.View> implements CourseCatalogContract.presenter  {

    /**
     * Application context taken in init, used for stored settings and toasts.
     */
    private Context mContext;
    /**
     * Read once in init; "0" when no grade is stored.
     */
    private String gradleId;   //年级id
    /**
     * The token, user id and code are read only in init, so values stored after construction are
     * not seen by this presenter.
     */
    private String UserToken;  //用户token;
    private String UserId;     //用户id

    /**
     * The same instance is handed to the adapter and later passed to setNewData, so rows added
     * here and the adapter's data are one list; initDate appends rows and nothing here clears
     * them.
     */
    private List<LessonListBean> list = new ArrayList<>();

    private CourseCatalogAdapter catalogAdapter;
    private String UserCode;   //userCode;
    private CourseDetailsBean courseDetailsBean;
    /**
     * Section currently selected; null until setSectionId or changePos runs, and compared in
     * changePosition to refuse reselecting the same section.
     */
    private String sectionId;

    /**
     * Counts counted switches in changePosition; reaching 3 resets it to 0 and posts event 192
     * instead of switching.
     */
    private int playCount = 0;

    /**
     * init and initAdapter must run before setAdapter, since the view receives the adapter built
     * here.
     */
    public CourseCatalogPresenter(CourseCatalogContract.View mRootview) {
        super(mRootview);
        init();
        initAdapter();
        this.mRootview.setAdapter(catalogAdapter);
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    /**
     * The adapter wraps the shared list, so it shows whatever initDate appends.
     */
    private void initAdapter() {
        catalogAdapter = new CourseCatalogAdapter(list);
    }

    @Override
    public String getSectionId() {
        return sectionId;
    }

    @Override
    public List<LessonListBean> getList() {
        return list;
    }

    @Override
    public void setBean(CourseDetailsBean courseDetailsBean) {
        this.courseDetailsBean = courseDetailsBean;
        // Owner flag is set before the rows are built, so the adapter already has it when
        // setNewData refreshes the display.
        catalogAdapter.setIsOwner(courseDetailsBean.getCourse().getOwner());
        initDate(this.courseDetailsBean);
    }

    @Override
    public void setSectionId(String sectionId) {
        // Requires setBean to have run (courseDetailsBean is dereferenced below) and, when rows
        // exist, a non-null sectionId for the equals call.
        this.sectionId = sectionId;
        catalogAdapter.setSectionId(sectionId);

        BBBPenHelper.INSTANCE.setCourseId("" + courseDetailsBean.getCourse().getId());//当前播放的配置
        BBBPenHelper.INSTANCE.setSectionId(sectionId);
        BBBPenHelper.INSTANCE.setCourseThumurl(courseDetailsBean.getCourse().getTitle_pic());
        BBBPenHelper.INSTANCE.setCourseName(courseDetailsBean.getCourse().getName());
        // Finds the first row with this section id and uses its name as the title; header rows get
        // no section id in initDate, so only section rows can match.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (sectionId.equals(list.get(i).getSection_id())) {
                    BBBPenHelper.INSTANCE.setTitleName(list.get(i).getSection_name());
                    break;
                }
            }
        }
    }

    /**
     * 初始化数据
     *
     * @param courseDetailsBean
     */
    private void initDate(CourseDetailsBean courseDetailsBean) {
        if (courseDetailsBean.getLesson() != null && courseDetailsBean.getLesson().size() > 0) {
            for (CourseDetailsBean.LessonBean lessonBean : courseDetailsBean.getLesson()) {
                LessonListBean lessonListBean = new LessonListBean(1);
                lessonListBean.setId("" + lessonBean.getId());
                lessonListBean.setName(lessonBean.getName());
                lessonListBean.setLevel("1");
                list.add(lessonListBean);
                if (lessonBean.getChild() != null) {
                    for (int i = 0; i < lessonBean.getChild().size(); i++) {
                        LessonListBean lessonListBean2 = new LessonListBean(2);
                        // Zero-pads section numbers below ten: index 0 gives "01", index 8 gives
                        // "09", index 9 gives "10", index 10 gives "11".
                        if (i < 9) {
                            lessonListBean2.setNum("0" + (i + 1));
                        } else {
                            lessonListBean2.setNum("" + (i + 1));
                        }
                        lessonListBean2.setResourceType(lessonBean.getChild().get(i).getResourceType());
                        lessonListBean2.setSection_name(lessonBean.getChild().get(i).getSection_name());
                        lessonListBean2.setSection_id(lessonBean.getChild().get(i).getSection_id());
                        lessonListBean2.setFree(lessonBean.getChild().get(i).getFree());
                        lessonListBean2.setStudyProgress(lessonBean.getChild().get(i).getStudyProgress());
                        lessonListBean2.setResourceType(lessonBean.getChild().get(i).getResourceType());
                        lessonListBean2.setHas_question(lessonBean.getChild().get(i).getHas_question());
                        lessonListBean2.setUnitTestAddress(lessonBean.getChild().get(i).getUnitTestAddress());
                        lessonListBean2.setCommentSubjectKey(lessonBean.getChild().get(i).getCommentSubjectKey());
                        lessonListBean2.setIsExperienced(lessonBean.getChild().get(i).getIsExperienced());
                        lessonListBean2.setProgress(lessonBean.getChild().get(i).get_progress());
                        lessonListBean2.setLevel("2");
                        list.add(lessonListBean2);
                    }
                }
            }
        }
        // Only row 0 is checked; when its resource type is not 1 the bulk download control is
        // hidden, otherwise its visibility is left unchanged.
        if (list.size() > 0) {
            //首个条目资源类型不为1时隐藏全部下载
            if (list.get(0).getResourceType() != 1) {
                mRootview.showAllDownload(View.GONE);
            }
        }
        catalogAdapter.setNewData(list);
    }

    /**
     * 获取视频下载地址
     *
     * @param courseId
     * @param position
     */
    @Override
    public void getVideoUrl(String courseId, int position, String sectionId) {
        LogUtilH.e("对应的position = ", position);
        // Copies kept final so the anonymous callback can read them.
        final String coursIdFin = courseId;
        final int posit = position;
        final String id = sectionId;
        LogUtilH.e("获取视频播放地址请求参数 = ", "courseId = " + courseId + "  sectionId = " + sectionId + "  UserId = " + UserId);
        // Runs the request on a new thread, delivers on the main thread and binds it to the view's
        // lifecycle, so the callback can update the view.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getVideoUrl(courseId, sectionId, UserToken, UserId)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<CourseVideoBean>>() {
                    @Override
                    public void onSuccess(BaseJson<CourseVideoBean> courseVideoBeanBaseJson) {
                        if (courseVideoBeanBaseJson != null) {
                            LogUtilH.json("下载视频地址返回的接口数据", GsonUtils.toJson(courseVideoBeanBaseJson));
                        }
                        // Returns without touching the view when the base class's checkNull()
                        // reports true.
                        if (checkNull()) return;
                        LogUtilH.e("courseId====" + coursIdFin + "====sectionid===" + id + "=====videoUrl====" + GsonUtils.toJson(courseVideoBeanBaseJson));
                        // A reply counts as successful when it has data and either its status or
                        // its code is 200.
                        if (courseVideoBeanBaseJson != null && courseVideoBeanBaseJson.getData() != null && (courseVideoBeanBaseJson.getStatus() == 200 || courseVideoBeanBaseJson.getCode() == 200)) {
                            CourseVideoBean courseVideoBean = courseVideoBeanBaseJson.getData();
                            // Only resource type 1 whose data type is 1 or 2 can be downloaded;
                            // each other case shows the same refusal message.
                            if (courseVideoBean.getResource().getResourceType() == 1) {
                                if (courseVideoBean.getResource().getResourceData().getType() == 1 || courseVideoBean.getResource().getResourceData().getType() == 2) {
                                    String type = courseVideoBean.getResource().getResourceData().getType() + "";

                                    String url = courseVideoBean.getResource().getResourceData().getUrl();
                                    String section_name = ((LessonListBean) list.get(posit)).getSection_name();
                                    LogUtilH.e("对应的position*** = ", posit);
                                    String course_id = courseDetailsBean.getCourse().getId() + "";
                                    String name = courseDetailsBean.getCourse().getName();
                                    String title_pic = courseDetailsBean.getCourse().getTitle_pic();
                                    String section_id = ((LessonListBean) list.get(posit)).getSection_id();
                                    String free = ((LessonListBean) list.get(posit)).getFree();//是否免费
                                    // An empty user id is stored when nobody is logged in.
                                    String userId = (WeApplication.isLogin) ? SPUtils.getInstance(mContext).getUserId() : "";
                                    // Existing downloads are detected by the section id and
                                    // section name joined into one string, e.g. "123" + "Lesson"
                                    // gives "123Lesson".
                                    if (MediaUtil.fileIsExist(section_id + section_name)) {
                                        UiUtils.makeText("文件已存在", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    long readSDCard = DeviceUtils.readSDCard();
                                    // Refuses when readSDCard reports at most 200 * 1024 * 1000 =
                                    // 204,800,000.
                                    if (readSDCard <= 200 * 1024 * 1000) {
                                        mRootview.showMessage("存储空间不足！无法下载");
                                        return;
                                    }
                                    DownloadInfo cacheBean = new DownloadInfo(section_id,
                                            course_id, name, title_pic, type,
                                            url, ((LessonListBean) list.get(posit)).getSection_name(), 0, "0", 100, 20, 0, 0, free, userId, new Date());
                                    // Queued only after both checks pass; the message below
                                    // confirms the single section.
                                    DownloadController.insertDownloadInfo(cacheBean);
                                    mRootview.showMessage("视频已经加入下载队列");

                                } else {
                                    mRootview.showMessage("该视频暂时不支持下载!");
                                }
                            } else {
                                mRootview.showMessage("该视频暂时不支持下载!");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Unlike the other requests, a failure here swaps the screen to the error
                        // layout instead of showing a message.
                        mRootview.showErrorLayout();
                    }
                });
    }


    @Override
    public void changePosition(int position) {
        if (sectionId != null && list.get(position).getSection_id() != null && sectionId.equals(list.get(position).getSection_id())) {
            mRootview.showMessage("该章节已选择");
            return;
        }

        // These writes use the section selected before the switch; changePos overwrites the
        // section and title with the new one when it runs.
        BBBPenHelper.INSTANCE.setCourseId("" + courseDetailsBean.getCourse().getId());//当前播放的配置
        BBBPenHelper.INSTANCE.setSectionId(sectionId);
        BBBPenHelper.INSTANCE.setCourseThumurl(courseDetailsBean.getCourse().getTitle_pic());
        BBBPenHelper.INSTANCE.setCourseName(courseDetailsBean.getCourse().getName());
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (sectionId.equals(list.get(i).getSection_id())){
                    BBBPenHelper.INSTANCE.setTitleName(list.get(i).getSection_name());
                    break;
                }
            }
        }
        int resourceType = list.get(position).getResourceType();
        // The target's resource type is stored under COURSE_TYPE even when the switch is handed
        // off as event 192.
        SpUtils.INSTANCE.put("COURSE_TYPE", resourceType);
        int cycle = SpUtils.INSTANCE.getInt("COURSE_CYCLE", 0);
        // Type 2 rows never count, and nothing counts while COURSE_CYCLE is 0 or less.
        if (resourceType != 2) {
            if (cycle > 0) {//有课程循环需求，计数+1
                playCount = playCount + 1;
            }
        }
        // With cycling on, counts go 1, 2, then 3 on the third counted switch; at 3 the counter
        // resets and event 192 carries the target position, and changePos is not called on this
        // path.
        if (playCount > 2) {
            playCount = 0;
            SendEvent sendEvent = new SendEvent(192);
            sendEvent.setNewPosition(position);
            EventBus.getDefault().post(sendEvent);
        } else {
            changePos(position);
        }
    }

    /**
     * Makes the row at position the current section and notifies listeners; the view's adapter
     * highlight, pen state and events all use the new sectionId.
     */
    @Override
    public void changePos(int position) {
        sectionId = list.get(position).getSection_id();

        catalogAdapter.setSectionId(sectionId);

        BBBPenHelper.INSTANCE.setCourseId("" + courseDetailsBean.getCourse().getId());//当前播放的配置
        BBBPenHelper.INSTANCE.setSectionId(sectionId);
        BBBPenHelper.INSTANCE.setCourseThumurl(courseDetailsBean.getCourse().getTitle_pic());
        BBBPenHelper.INSTANCE.setCourseName(courseDetailsBean.getCourse().getName());

        // RefreshBean is posted before the title lookup below, so the title may still hold the
        // previous section's name at that moment.
        EventBus.getDefault().post(new Events.RefreshBean());
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (sectionId.equals(list.get(i).getSection_id())) {
                    BBBPenHelper.INSTANCE.setTitleName(list.get(i).getSection_name());
                    break;
                }
            }
        }
        // Event 100 carries the new section id.
        SendEvent sendEvent = new SendEvent(100);
        sendEvent.setSectionId(sectionId);
        EventBus.getDefault().post(sendEvent);
        // The section's comment key is stored under "uncommentkey" before event 102 with the same
        // key is posted.
        SPUtils.getInstance(mContext).put("uncommentkey", list.get(position).getCommentSubjectKey());
        SendEvent sendEvent2 = new SendEvent(102);
        sendEvent2.setCommentkey(list.get(position).getCommentSubjectKey());
        EventBus.getDefault().post(sendEvent2);
        // Last, listeners are told to reload records for the new section id.
        EventBus.getDefault().post(new Events.RefreshTxRecordBean(sectionId));
    }

    @Override
    public void setExperience(String courseId, String sectionId, final int position) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .setExperience(courseId, sectionId)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<ExperienceBean>>() {
                    @Override
                    public void onSuccess(BaseJson<ExperienceBean> courseCatalogListBeanBase) {
                        if (checkNull()) return;
                        if (courseCatalogListBeanBase != null && courseCatalogListBeanBase.getData() != null && (courseCatalogListBeanBase.getStatus() == 200 || courseCatalogListBeanBase.getCode() == 200)) {
                            // A nested data code of 1 means the mark was accepted: the row is
                            // flagged, the view's selected count grows by one and the list is
                            // redrawn.
                            if (courseCatalogListBeanBase.getData().getCode() == 1) {
                                UiUtils.makeText("设置成功", Toast.LENGTH_SHORT);
                                catalogAdapter.getData().get(position).setIsExperienced(1);
                                //修改已设置体验个数
                                mRootview.addAlreadySelectCount();
                                catalogAdapter.notifyDataSetChanged();
                            } else {
                                // Any other nested code shows the server's message, or a generic
                                // failure text when none was sent.
                                if (courseCatalogListBeanBase.getData().getMsg() != null) {
                                    UiUtils.makeText(courseCatalogListBeanBase.getData().getMsg(), Toast.LENGTH_SHORT);
                                } else {
                                    UiUtils.makeText("设置失败", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }


                    @Override
                    public void onFailure(Throwable e) {
                        // Network failures show the exception message rather than the error
                        // layout.
                        mRootview.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void getAllUrl() {
        String sectionIds = "";
        String sectionIds_free = "";
        int owner = courseDetailsBean.getCourse().getOwner();
        int sum = 0, sum_free = 0;
        if (1 == owner) {
            for (LessonListBean lessonListBean : catalogAdapter.getData()) {
                if (lessonListBean.getResourceType() == 1 && !DownloadController.isExist(lessonListBean.getSection_id())) {
                    sum++;
                    // Ids are joined with trailing commas, e.g. 5 and 7 give "5,7," and the last
                    // comma is cut to "5,7".
                    sectionIds += lessonListBean.getSection_id() + ",";
                }
            }
            if (!TextUtils.isEmpty(sectionIds)) {
                sectionIds = sectionIds.substring(0, sectionIds.length() - 1);
            }
            // Owners always get the dialog, even with a count of 0 and an empty id string, with
            // true as the last argument.
            mRootview.showAllUrlDialog(sum, sectionIds, true);
        } else {
            for (LessonListBean lessonListBean : catalogAdapter.getData()) {
                if (lessonListBean.getResourceType() == 1 && !DownloadController.isExist(lessonListBean.getSection_id()) && "1".equals(lessonListBean.getFree())) {
                    sum_free++;
                    sectionIds_free += lessonListBean.getSection_id() + ",";
                }
            }
            if (!TextUtils.isEmpty(sectionIds_free)) {
                sectionIds_free = sectionIds_free.substring(0, sectionIds_free.length() - 1);
                // Non-owners get the dialog with false only when at least one free section
                // qualifies; otherwise a message says everything is queued or downloaded.
                mRootview.showAllUrlDialog(sum_free, sectionIds_free, false);
            } else {
                mRootview.showMessage("该课程已经全部加入下载队列或者已经全部下载");
            }
        }

    }

    @Override
    public void getAllUrl(String sectionIds) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getAllUrl(sectionIds)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(BaseJson<Map<String, Object>> dataBaseJson) {
                        if (checkNull()) return;
                        if (dataBaseJson != null && dataBaseJson.getData() != null && dataBaseJson.getStatus() == 200 || dataBaseJson.getCode() == 200) {
                            Map<String, Object> songUrlMap = dataBaseJson.getData();
                            if (songUrlMap != null && songUrlMap.size() > 0) {
                                // Counts the sections actually queued, for the summary message.
                                int ii = 0;
                                for (String key : songUrlMap.keySet()) {
                                    Map<String, String> mapUrl = (Map<String, String>) songUrlMap.get(key);
                                    // A null entry, an unknown section id, low storage or an
                                    // existing file returns from the whole callback: sections
                                    // queued before it stay queued and the summary is not shown.
                                    if (mapUrl == null) {
                                        return;
                                    }
                                    LessonListBean lessonListBean = getSectionName(key);
                                    if (lessonListBean == null) {
                                        return;
                                    }
                                    String type = mapUrl.get("type");
                                    String url = mapUrl.get("url");
                                    String section_name = lessonListBean.getSection_name();
                                    String section_id = lessonListBean.getSection_id();
                                    String course_id = courseDetailsBean.getCourse().getId() + "";
                                    String name = courseDetailsBean.getCourse().getName();
                                    String title_pic = courseDetailsBean.getCourse().getTitle_pic();
                                    // The key must parse as an integer, or Integer.valueOf throws.
                                    int position = Integer.valueOf(key);
                                    String free = lessonListBean.getFree();//是否免费
                                    String userId = (WeApplication.isLogin) ? SPUtils.getInstance(mContext).getUserId() : "";
                                    long readSDCard = DeviceUtils.readSDCard();
                                    if (readSDCard <= 200 * 1024 * 1000) {
                                        mRootview.showMessage("存储空间不足！无法下载");
                                        return;
                                    }
                                    if (MediaUtil.fileIsExist(section_id + section_name)) {
                                        UiUtils.makeText("文件已存在", Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    if (DeviceUtils.readSDCard() <= 200 * 1024 * 1000) {
                                        mRootview.showMessage("存储空间不足！无法下载");
                                        return;
                                    }
                                    DownloadInfo cacheBean = new DownloadInfo(section_id,
                                            course_id, name, title_pic, type,
                                            url, section_name, 0, "0",
                                            100, -1, 0, 0, free, userId, new Date());
                                    DownloadController.insertDownloadInfo(cacheBean);
                                    ii++;
                                }
                                // Shown only when every entry in the map was queued.
                                mRootview.showMessage("已经添加" + ii + "个视频到下载队列");
                            } else {
                                // An empty or missing map shows the refusal message.
                                mRootview.showMessage("该视频暂时不支持下载!");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }

    /**
     * 获取课程章节对应练习记录
     */
    @Override
    public void getCourseExerciseRecord() {
        if (ApiConfig.showAiUnitExamOnVideoCourse != 1) return;
        RequestCenter.requestPostGetCourseExerciseRecord(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // A body not starting with "{" is treated as an error, so only a JSON object is
                // parsed.
                if (!responseObj.toString().startsWith("{")) {
                    Toast.makeText(mContext, "获取章节练习记录出错", Toast.LENGTH_SHORT).show();
                    return;
                }
                RecordBean recordBean = (RecordBean) GsonUtils.toObject(responseObj.toString(), RecordBean.class);
                for (LessonListBean bean : catalogAdapter.getData()) {
                    // Only header rows (level "1") take exercise data; section rows are skipped.
                    if (!"1".equals(bean.getLevel())) continue;
                    // When the parsed record or its lessons are missing, the method returns at the
                    // first header row without redrawing the list.
                    if (recordBean == null || recordBean.getResult() == null || recordBean.getResult().getLessons() == null)
                        return;
                    for (RecordBean.ResultBean.LessonsBean resultBean : recordBean.getResult().getLessons()) {
                        System.out.println("原有列表id:" + bean.getId());
                        System.out.println("新增列表id:" + resultBean.getId());
                        // Header ids are strings and must parse as integers to be compared with
                        // record ids.
                        if (Integer.parseInt(bean.getId()) == resultBean.getId()) {
                            if (null == resultBean.getExerciseRecord()) continue;
                            bean.setExerciseURL(resultBean.getExerciseRecord().getExerciseURL());
                            // The report address and score are copied only when a last exercise
                            // exists; the exercise address is copied whenever the record has one.
                            if (null != resultBean.getExerciseRecord().getLastExercise()) {
                                bean.setReportURL(resultBean.getExerciseRecord().getLastExercise().getReportURL());
                                bean.setScore(resultBean.getExerciseRecord().getLastExercise().getScore());
                            }
                        }
                    }
                }
                // One redraw after all rows are updated.
                catalogAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object reasonObj) {
                Toast.makeText(mContext, "获取章节练习记录出错", Toast.LENGTH_SHORT).show();
            }
        }, mRootview.getCourseId(), SPUtils.getInstance(mContext.getApplicationContext()).getUserId());
    }

    /**
     * Returns the first adapter row whose section id equals key, or null; header rows get no
     * section id in initDate, so only section rows can match.
     */
    private LessonListBean getSectionName(String key) {
        for (LessonListBean bean : catalogAdapter.getData()) {
            if (key.equals(bean.getSection_id())) {
                return bean;
            }
        }
        return null;
    }


}
