/*
 * Drives a screen that lists synchronized course content for one grade and subject. The
 * constructor reads the login token, user id and grade from SPUtils, builds four adapters and
 * passes them to the view. Each request goes through ApiManager with RxJava: it runs on a new
 * thread, delivers on the main thread and is bound to the view's lifecycle. Results fill shared
 * lists (synDates, synStudyDates, list) that the adapters display. Loading a course's details
 * turns its lessons into two-level rows, then fetches exercise records to annotate the lesson
 * rows, and stores the last opened course per grade and subject. Callers set subjectId, and
 * courseId or versionId where a request needs them, before calling the request methods.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.common.manager.JumpUtil;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.AllSysDateAdapter;
import com.nordeza.gkwxhd.adapter.SynchroSubjectAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.SynsNewContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.RecordBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.MroeBaseAdapter;
import com.jess.arms.utils.LogUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.BaseSubjectScreenListBean;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.CourseSysBean;
import com.cytaren.base.entity.SubjectScreenListBean;
import com.cytaren.base.entity.SubjectVersionBean;
import com.cytaren.base.entity.SyncLocalBean;
import com.cytaren.base.entity.VersionCourseBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BaseApp;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SynsNewPresenter extends BasePresenterImpl<SynsNewContract.View> implements SynsNewContract.presenter {
    /**
     * Versions built from the server reply in initData(List); the same list object is handed back
     * through setSubjectVersion and returned by getSubjectVersion.
     */
    private ArrayList<SubjectVersionBean> subjectVersion;
    /**
     * Initial backing list of synchroSubAdapterAll; later pages reach that adapter through
     * setNewData and addData instead of this list.
     */
    private List<CourseSysBean.DataBean> sysDateList = new ArrayList<>();
    /**
     * Cached grade id from the "gradeId" preference, defaulting to "0"; getGradeId rereads and
     * overwrites it on every call, and setSubjectId(String) uses whatever value it holds at that
     * moment.
     */
    private String gradleId;
    /**
     * Adapter for the course outline, fed from the flat list of lesson and section rows built by
     * initData(CourseDetailsBean).
     */
    private MroeBaseAdapter<SyncCurseBean> curseAdapter;
    private SynchroSubjectAdapter synchroSubAdapter;
    private AllSysDateAdapter synchroSubAdapterAll;
    /**
     * All courses of the current version; changeUI looks rows up here by adapter position, so
     * positions passed to addCollect must index this list.
     */
    private List<CourseSysBean.DataBean> synDates = new ArrayList<>();
    /**
     * Flat rows in display order: each lesson row is followed directly by its section rows.
     */
    private List<SyncCurseBean> list = new ArrayList<>();
    /**
     * Subset of synDates whose inCollection is "1"; getVersionSynsDatas and changeUI keep it in
     * step with synDates.
     */
    private List<CourseSysBean.DataBean> synStudyDates = new ArrayList<>();
    private String versionName = "";
    private String versionId = "";
    private String subjectId;
    private String courseId = "";
    private String type = "";
    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * Paging state for getAllSynsDatas; the request sends currentPage as a string, and
     * setLoadMoreDate compares it against totalPage.
     */
    private int currentPage = 1;
    private int totalPage;
    /**
     * Built by setSubjectId(String); for example, gradleId "7" and subjectId "2" give
     * "7gradle2subknowledge".
     */
    private String key;
    /**
     * Application context from WeApplication, set in init and used for SPUtils, ApiManager and
     * toasts.
     */
    private Context mContext;

    /**
     * The order of these steps matters. init must run first because initAdapter builds
     * curseAdapter with mContext. initAdapter must finish before setAdapter, or the view would
     * receive null adapters.
     */
    public SynsNewPresenter(SynsNewContract.View view) {
        super(view);
        init();
        subjectVersion = new ArrayList<>();
        initAdapter();
        mRootview.setAdapter(synchroSubAdapter, synchroSubAdapterAll, curseAdapter,extraCourseAdapter);
    }

    /**
     * Although declared below the constructor, these field initializers run before the constructor
     * body, so extraCourses already exists when initAdapter passes it to ExtraCourseAdapter.
     */
    private ExtraCourseAdapter extraCourseAdapter;
    private List<CourseDetailsBean.CourseBean.ExtraCourse> extraCourses = new ArrayList<>();

    /**
     * Read by getRecordCourseDetails, by the exercise-record request and by the section click
     * handlers, so it must be set before any of them run.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }


    /**
     * Also rebuilds key from the current gradleId; the two-argument overload below leaves key
     * untouched.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        key = gradleId + "gradle" + subjectId + "subknowledge";
    }

    @Override
    public void setSubjectId(String subId, String subType) {
        subjectId = subId;
        type = subType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public String getGradeId() {
        // Rereads the preference on every call, so a grade saved after construction is picked up
        // by the next request or comparison.
        gradleId = SPUtils.getInstance(WeApplication.getContext()).getString("gradeId", "0");
        return gradleId;
    }

    @Override
    public void setVersionName(String name) {
        this.versionName = name;
    }

    @Override
    public void setVersionId(String id) {
        this.versionId = id;
    }

    @Override
    public void getSynsByVersion() {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .categoryChildAll(getGradeId(), subjectId, type).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseSubjectScreenListBean>() {
            @Override
            public void onSuccess(BaseSubjectScreenListBean baseJson) {
                // Stops before touching the view when the base presenter's checkNull reports true.
                if (checkNull()) return;
                if (baseJson.getStatus() == 200) {
                    initData(baseJson.getData());
                } else if (StringUtils.isNotEmpty(baseJson.getMsg())) {
                    mRootview.showMessage(baseJson.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtilH.e("mmmmmm", t.getMessage());
                mRootview.showMessage(t.getMessage());
            }
        });
    }

    /**
     * Flattens the course into rows. Each lesson adds a level "1" row with its id and name, then
     * one level "2" row per child. For example, a lesson with two children yields three rows.
     * Every row copies the course's media type, and section rows get owner true only when the
     * course owner value is 1. After the extras are shown, exercise records are requested so
     * lesson rows can gain test links.
     */
    private void initData(CourseDetailsBean bean) {
        // Cleared before refilling so repeated loads replace rows rather than append them.
        list.clear();

        if (bean.getLesson() != null && bean.getLesson().size() > 0) {
            for (CourseDetailsBean.LessonBean lesson : bean.getLesson()) {
                SyncCurseBean parent = new SyncCurseBean();
                parent.setId(lesson.getId() + "");
                parent.setName(lesson.getName());
                parent.setMedia_type(bean.getCourse().getMedia_type());
                parent.setLevel("1");
                list.add(parent);
                if (lesson.getChild() != null) {
                    for (int j = 0; j < lesson.getChild().size(); j++) {
                        SyncCurseBean child = new SyncCurseBean();
                        child.setSection_name(lesson.getChild().get(j).getSection_name());
                        child.setSection_id(lesson.getChild().get(j).getSection_id());
                        child.setFree(lesson.getChild().get(j).getFree());
                        child.setCommentSubjectKey(lesson.getChild().get(j).getCommentSubjectKey());
                        child.setLevel("2");
                        child.setMedia_type(bean.getCourse().getMedia_type());
                        child.setHas_question(lesson.getChild().get(j).getHas_question());
                        child.setUnitTestAddress(lesson.getChild().get(j).getUnitTestAddress());
                        if (bean.getCourse().getOwner() == 1) {
                            child.setOwner(true);
                        } else {
                            child.setOwner(false);
                        }
                        list.add(child);
                    }
                }
            }
        }
        // The outline adapter receives the full flat list at once, after all rows are built.
        curseAdapter.setDataList(list);
        // With extras present, the extras strip is shown with mode 1; otherwise hideExtra(2) is
        // called.
        if (StringUtils.isNotEmpty(bean.getCourse().getExtraCourses())){
            for (int i = 0; i <  bean.getCourse().getExtraCourses().size(); i++) {
                // Each extra's id becomes its index, for example 0, 1 and 2 for three extras.
                // ExtraCourseAdapter.convert picks a style from ids 1 to 8, so index 0 and indexes
                // above 8 match no style case.
                bean.getCourse().getExtraCourses().get(i).setId(i);
            }

            extraCourseAdapter.setNewData(bean.getCourse().getExtraCourses());
            mRootview.hideExtra(1);
        }else {
            mRootview.hideExtra(2);
        }
        // Runs only after curseAdapter holds the new rows, because the record handler walks
        // curseAdapter.getDataList() to attach results.
        getCourseExerciseRecord();
    }

    /**
     * Server entries replace the contents of subjectVersion. When logged in with a chosen versionId, the
     * entry flagged "1" is moved to that id and a switch is requested if it differs. If no entry
     * is flagged, the switch is requested directly.
     */
    private void initData(List<SubjectScreenListBean> data) {
        subjectVersion.clear();
        for (SubjectScreenListBean bean : data) {
            subjectVersion.add(new SubjectVersionBean(bean.getId() + "", bean.getName(), bean.getIsSelected()));
        }
        // Assigns the list back to the same field, so the reference held by callers of
        // getSubjectVersion stays valid.
        setSubjectVersion(subjectVersion);
        if (WeApplication.isLogin) {
            // With no chosen version there is nothing to compare, so the server's selection stands
            // and no switch is sent.
            if (versionId.equals("")) {
                return;
            }
            // Example: entries id "3" flagged "1" and id "5" flagged "0", with versionId "5".
            // Entry 3 differs, so requestVersionId("5") runs, entry 3 becomes "0" and entry 5
            // becomes "1". The inner loop stops at the first id match.
            boolean isSame = false;
            for (SubjectVersionBean bean : subjectVersion) {
                if (bean.getInCollection().equals("1")) {
                    isSame = true;
                    if (!versionId.equals(bean.getId())) {
                        requestVersionId(versionId);
                        bean.setInCollection("0");
                        for (SubjectVersionBean bean1 : subjectVersion) {
                            if (versionId.equals(bean1.getId())) {
                                bean1.setInCollection("1");
                                break;
                            }
                        }
                    }
                }
            }
            // Reaching here with isSame false means no entry carried "1", so the chosen version is
            // sent without touching any flags.
            if (!isSame && !versionId.equals("")) {
                requestVersionId(versionId);
            }
        }
    }


    /**
     * 根据课程id获取课程目录
     * 目前是获取课程目录和课程名称
     */
    @Override
    public void getRecordCourseDetails() {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getRecordCourseDetails(courseId, UserToken, UserId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson<CourseDetailsBean>>() {
            @Override
            public void onSuccess(BaseJson<CourseDetailsBean> baseJson) {
                if (checkNull()) return;
                if (baseJson != null && baseJson.getData() != null && baseJson.getStatus() == 200 || baseJson.getCode() == 200) {
                    CourseDetailsBean bean = baseJson.getData();
                    // The rows, header and stored history are updated only when the first lesson
                    // has at least one child with a non-empty section id; otherwise the reply
                    // changes nothing.
                    if ((bean != null) && (bean.getLesson() != null) && (bean.getLesson().size() > 0) && (bean.getLesson().get(0) != null) &&
                            (bean.getLesson().get(0).getChild() != null) && (bean.getLesson().get(0).getChild().size()) > 0 &&
                            !TextUtils.isEmpty(bean.getLesson().get(0).getChild().get(0).getSection_id())) {
                        initData(bean);
                        // Sets the header image and title from the course after the outline rows
                        // are in place.
                        mRootview.loadImageName(bean.getCourse().getTitle_pic(), bean.getCourse().getName());
                        if (WeApplication.isLogin) {
                            // Logged in: removes the first saved entry matching this user, grade
                            // and subject, then appends one with the current courseId. This leaves
                            // at most one entry per combination from this path. The break is
                            // needed because removing inside a for-each and then iterating again
                            // would throw ConcurrentModificationException.
                            List<SyncLocalBean> local = SPUtils.getInstance(mContext).getSyncLocalLists();
                            String id = SPUtils.getInstance(mContext).getUserId();
                            if (local.size() > 0) {
                                for (SyncLocalBean entity : local) {
                                    if (id.equals(entity.getUserId()) && getGradeId().equals(entity.getGradeId()) && subjectId.equals(entity.getSubjectId())) {
                                        local.remove(entity);
                                        break;
                                    }
                                }
                            }
                            local.add(new SyncLocalBean(id, getGradeId(), subjectId, courseId));
                            SPUtils.getInstance(mContext).putSyncLocalLists(local);
                        } else {
                            // Logged out: entries are matched on grade and subject alone, and the
                            // new entry is stored without a user id.
                            List<SyncLocalBean> local = SPUtils.getInstance(mContext).getSyncLocalLists();
                            if (local.size() > 0) {
                                for (SyncLocalBean entity : local) {
                                    if (getGradeId().equals(entity.getGradeId()) && subjectId.equals(entity.getSubjectId())) {
                                        local.remove(entity);
                                        break;
                                    }
                                }
                            }
                            local.add(new SyncLocalBean(getGradeId(), subjectId, courseId));
                            SPUtils.getInstance(mContext).putSyncLocalLists(local);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Only the failure path hides the loading indicator; the success path never calls
                // hideLoading.
                mRootview.hideLoading();
                LogUtilH.e("mmmmmm", t.getMessage());
                mRootview.showMessage(t.getMessage());
            }
        });
    }

    private void setSubjectVersion(ArrayList<SubjectVersionBean> Version) {
        subjectVersion = Version;
    }

    @Override
    public ArrayList<SubjectVersionBean> getSubjectVersion() {
        return subjectVersion;
    }

    @Override
    public void changeAdapter(final int types) {
        if (types == 1) {
            synchroSubAdapter.setNewData(synDates);
            synchroSubAdapter.showDeleted(true);
        } else {
            synchroSubAdapter.setNewData(synStudyDates);
            synchroSubAdapter.showDeleted(false);
        }
    }

    @Override
    public List<CourseSysBean.DataBean> getSynStudyDates() {
        return synStudyDates;
    }

    @Override
    public void setLoadMoreDate() {
        if (currentPage < totalPage) {
            currentPage++;
            getAllSynsDatas(false);
        } else {
            synchroSubAdapterAll.getLoadMoreModule().loadMoreEnd();
        }
    }


    @Override
    public void addCollect(String CousId, final int position) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .setCollect(UserToken, UserId, CousId, "2").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                mRootview.refreshCommplete();
            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson<Integer>>() {
            @Override
            public void onSuccess(BaseJson<Integer> baseJson) {
                if (checkNull()) return;
                if (baseJson.getStatus() == 200) {
                    if (1 == baseJson.getData()) {
                        changeUI(1, position);
                    } else {
                        changeUI(0, position);
                    }
                } else {
                    mRootview.showNoNetworkLayout();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtilH.e("mmmmmm", t.getMessage());
                mRootview.showMessage(t.getMessage());
            }
        });

    }

    private void changeUI(int type, int position) {
        // position indexes synDates, the list this adapter was built with. Collecting appends the
        // bean to synStudyDates, and uncollecting removes it by equality.
        CourseSysBean.DataBean bean = synDates.get(position);
        if (type == 1) {
            bean.setInCollection("1");
            synStudyDates.add(bean);
            setSynStudyDates(synStudyDates);
        } else {
            bean.setInCollection("0");
            synStudyDates.remove(bean);
        }
        // Only the changed row is rebound, so its collected flag redraws without rebuilding the
        // whole list.
        synchroSubAdapter.notifyItemChanged(position);
    }

    private void setSynStudyDates(List<CourseSysBean.DataBean> studyDates) {
        synStudyDates = studyDates;
    }

    /**
     * Tells the server which version is now selected. Only checkNull runs on success, failure is
     * ignored, and refreshCommplete still runs when the request ends.
     */
    private void requestVersionId(String versionId) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .requestVersionId(versionId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                mRootview.refreshCommplete();
            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson<Integer>>() {
            @Override
            public void onSuccess(BaseJson<Integer> baseJson) {
                if (checkNull()) return;

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public void getAllSynsDatas(final boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
        }
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getSysCourseList(getGradeId(), subjectId, "1", "", currentPage + "", "1", UserId, UserToken)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                mRootview.refreshCommplete();
            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<CourseSysBean>() {
            @Override
            public void onSuccess(CourseSysBean baseJson) {
                if (checkNull()) return;
                if (baseJson.getStatus() == 200) {
                    List<CourseSysBean.DataBean> data = baseJson.getData();
                    if (isRefresh) {
                        if (data != null && data.size() > 0) {
                            // Refresh with data replaces the adapter contents and shows the
                            // success layout; refresh with no data shows the empty layout instead.
                            synchroSubAdapterAll.setNewData(data);
                            // Turns off load-more when the first page does not fill the screen, so
                            // a short list does not trigger a further page request.
                            synchroSubAdapterAll.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                            mRootview.showSuccessLayout();
                            totalPage = 1;
                            currentPage = 1;
                        } else {
                            mRootview.showEmptyLayout();
                        }
                    } else {
                        if (data != null && data.size() > 0) {
                            // Load-more appends rows; an empty or null page adds nothing, but the
                            // load-more spinner is still completed below.
                            synchroSubAdapterAll.addData(data);
                            totalPage = 1;
                            currentPage = 1;
                        }
                    }
                    // Refreshes end the pull-to-refresh state here as well as in doAfterTerminate;
                    // load-more calls mark the load-more module complete.
                    if (isRefresh) {
                        mRootview.refreshCommplete();
                    } else {
                        synchroSubAdapterAll.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    if (StringUtils.isNotEmpty(baseJson.getMsg())) {
                        mRootview.showMessage(baseJson.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtilH.e("mmmmmm", t.getMessage());
                mRootview.showMessage(t.getMessage());
            }
        });
    }

    @Override
    public void getVersionCourses() {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getVersionCourses(getGradeId(), subjectId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<VersionCourseBean>() {
                    @Override
                    public void onSuccess(VersionCourseBean baseJson) {
                        // Tests mRootview directly rather than calling checkNull, unlike the other
                        // success handlers.
                        if (mRootview == null) return;
                        if (baseJson.getStatus() == 200) {
                            if (StringUtils.isNotEmpty(baseJson.getData())) {
                                mRootview.loadSyncVersion(baseJson.getData());
                            } else {
                                mRootview.showEmptyLayout();
                            }
                        } else {
                            mRootview.showEmptyLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showMessage(t.getMessage());
                        mRootview.showEmptyLayout();
                    }
                });
    }

    @Override
    public String getVersionId() {
        return versionId;
    }

    @Override
    public void getVersionSynsDatas() {
        // Always requests page "1" filtered by versionId, unlike getAllSynsDatas, which sends an
        // empty version and a moving page.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getSysCourseList(getGradeId(), subjectId, "1", versionId, "1", "1", UserId, UserToken)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<CourseSysBean>() {
            @Override
            public void onSuccess(CourseSysBean baseJson) {
                if (checkNull()) return;
                if (baseJson.getStatus() == 200) {
                    List<CourseSysBean.DataBean> data = baseJson.getData();
                    // Both lists are cleared and refilled in place rather than replaced. This
                    // keeps the same objects that changeAdapter passes to synchroSubAdapter and
                    // that changeUI indexes.
                    synDates.clear();
                    synStudyDates.clear();
                    if (data != null && data.size() > 0) {
                        synDates.addAll(data);
                        for (CourseSysBean.DataBean bean : data) {
                            // Relies on every returned bean having a non-null inCollection,
                            // because equals is called on it.
                            if (bean.getInCollection().equals("1")) {
                                synStudyDates.add(bean);
                            }
                        }
                    }
                    // The collected view is chosen when at least one course is collected;
                    // otherwise the full list is shown.
                    if (synStudyDates.size() > 0) {
                        mRootview.showStudySynsDate();
                    } else {
                        mRootview.showAllSynsDate();
                    }
                } else {
                    mRootview.showEmptyLayout();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    private void init() {
        // Read once at construction. Request methods use these cached token and user id values,
        // while the section quiz link and the record request read SPUtils again when they run.
        mContext=   WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        synchroSubAdapter = new SynchroSubjectAdapter(synDates);

        synchroSubAdapterAll = new AllSysDateAdapter(sysDateList);

        // Two view types: 0 for lesson rows (level "1") and 1 for section rows. Their order
        // matches the two layouts returned by getLayoutId, so type 0 uses the lesson layout.
        curseAdapter = new MroeBaseAdapter<SyncCurseBean>(mContext, 2) {
            @Override
            public int getItemViewType(int position) {
                if ("1".equals(curseAdapter.getDataList().get(position).getLevel())) {
                    return 0;
                }
                return 1;
            }

            @Override
            public int[] getLayoutId() {
                return new int[]{R.layout.item_sync_lesson_one, R.layout.item_sync_lesson_two};
            }

            @Override
            public void onBindItemHolder(BaseHolder holder, final int position) {
                final SyncCurseBean item = curseAdapter.getDataList().get(position);
                if ("1".equals(item.getLevel())) {
                    holder.setText(R.id.lesson_title_tv, item.getName());

                    TextView tv_unit_test = (TextView) holder.findViewById(R.id.tv_unit_test);
                    TextView tv_test_report = (TextView) holder.findViewById(R.id.tv_test_report);
                    TextView tv_score = (TextView) holder.findViewById(R.id.tv_score);
                    // The exercise URL is only set by getCourseExerciseRecord, so this button
                    // stays hidden until that reply attaches one. Logged-out users are sent to
                    // AddActivityActivity instead of the web page.
                    if (item.getExerciseURL() != null) {
                        tv_unit_test.setVisibility(View.VISIBLE);
                        tv_unit_test.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (WeApplication.isLogin) {
                                    Intent intent = new Intent(mRootview.getActivitty(), WebUrlActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", item.getExerciseURL());
                                    intent.putExtras(bundle);
                                    mRootview.getActivitty().startActivity(intent);
                                } else {
                                    mRootview.getActivitty().startActivity(new Intent(mRootview.getActivitty(), AddActivityActivity.class));
                                }
                            }
                        });
                    } else {
                        tv_unit_test.setVisibility(View.GONE);
                    }
                    // The report link and the score are shown and hidden together, both keyed on
                    // the report URL.
                    if (item.getReportURL() != null) {
                        tv_test_report.setVisibility(View.VISIBLE);
                        tv_test_report.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (WeApplication.isLogin) {
                                    Intent intent = new Intent(mRootview.getActivitty(), WebUrlActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", item.getReportURL());
                                    intent.putExtras(bundle);
                                    mRootview.getActivitty().startActivity(intent);
                                } else {
                                    mRootview.getActivitty().startActivity(new Intent(mRootview.getActivitty(), AddActivityActivity.class));
                                }
                            }
                        });
                        tv_score.setVisibility(View.VISIBLE);
                        tv_score.setText("得分" + item.getScore());
                    } else {
                        tv_test_report.setVisibility(View.GONE);
                        tv_score.setVisibility(View.GONE);
                    }
                } else {
                    holder.setText(R.id.sycn_lesson_name, item.getSection_name());
                    // A free value of "1" hides the flag, and so does ApiConfig.hideNoRoleCourse
                    // for non-free sections; otherwise the flag is shown. getFree must be non-null
                    // here.
                    if (item.getFree().equals("1")) {
                        holder.findViewById(R.id.sycn_lesson_free_flag).setVisibility(View.GONE);
                    } else if (ApiConfig.hideNoRoleCourse) {
                        holder.findViewById(R.id.sycn_lesson_free_flag).setVisibility(View.GONE);
                    } else {
                        holder.findViewById(R.id.sycn_lesson_free_flag).setVisibility(View.VISIBLE);
                    }
                    ImageView cepin = (ImageView) holder.findViewById(R.id.item_cepin);
                    if (item.getHas_question() == 1) {
                        cepin.setVisibility(View.VISIBLE);
                        holder.findViewById(R.id.item_cepin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Appends the current token and user id as query parameters, using
                                // "&" when the URL already has "?". For example, "a/b" becomes
                                // "a/b?token=T&userId=U" and "a/b?x=1" becomes
                                // "a/b?x=1&token=T&userId=U".
                                String url = item.getUnitTestAddress();
                                String urlLast = "";
                                if (url.contains("?")) {
                                    urlLast = url + "&token=" + SPUtils.getInstance(mContext).getAuth_token()
                                            + "&userId=" + SPUtils.getInstance(mContext).getUserId();
                                } else {
                                    urlLast = url + "?token=" + SPUtils.getInstance(mContext).getAuth_token()
                                            + "&userId=" + SPUtils.getInstance(mContext).getUserId();
                                }
                                if (WeApplication.isLogin) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("cepin", "测评");
                                    bundle.putString("url", urlLast);
                                    // Opens the web page with request code 0, passing a label and
                                    // the built URL in the bundle.
                                    mRootview.launchActivity(WebUrlActivity.class, bundle, 0);
                                } else {
                                    mRootview.getActivitty().startActivity(new Intent(mRootview.getActivitty(), AddActivityActivity.class));
                                }
                            }
                        });
                    } else {
                        cepin.setVisibility(View.GONE);
                    }
                }
            }
        };

        // Built from the extraCourses list; initData later replaces its contents with setNewData.
        extraCourseAdapter = new ExtraCourseAdapter(extraCourses);

        extraCourseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item comes from the adapter's current data, which is the list last passed to
                // setNewData.
                CourseDetailsBean.CourseBean.ExtraCourse item = extraCourseAdapter.getData().get(position);
                LogUtilH.e("mmmmm==" + item.getCourseschema());
                LogUtilH.e("mmmmm==" + item.getId());
                if("听写".equals(item.getNavName())){
                    // Takes the text after the first "id=". For example, "…?id=42" gives 42, and
                    // an empty remainder or a missing "id=" gives 0. Text from the next "&" on is ignored.
                    String[] idParts = item.getCourseschema().split("id=");
                    String idStr = idParts.length > 1 ? idParts[1].split("&")[0] : "";
                    int courseId = Integer.parseInt(idStr.isEmpty()?"0":idStr);
                    Bundle bundle = new Bundle();
                    // A subjectId of "1" maps to 1, and any other value maps to 3.
                    bundle.putInt("subjectId", subjectId.equals("1")?1:3);
                    bundle.putInt("courseId", courseId);
                    JumpUtil.INSTANCE.jumpActivity(BaseApp.application, "com.bbbpen.dictation", bundle);
                }else {
                    // When LaunchUtils.jump reports false, the course schema is opened as a web
                    // URL instead.
                    if (!LaunchUtils.jump(item.getCourseschema())) {
                        Bundle bundle =  new Bundle();
                        bundle.putString("url", item.getCourseschema());
                        mRootview.launchActivity(WebUrlActivity.class, bundle, 0);
                    }
                }
            }
        });

        /** item的点击事件 */
        curseAdapter.setOnItemClickListener(new MroeBaseAdapter.OnItemClickListener() {

            // Clicks do nothing while offline and on lesson rows. Media type "3" opens an external
            // target by name with string extras. Other sections open the video detail screen with
            // autoplay on. Any exception thrown in here is logged and swallowed.
            public void onItemClick(View itemView, int position) {
                if (!DeviceUtils.netIsConnected(mContext)) return;
                try {
                    SyncCurseBean item = curseAdapter.getDataList().get(position);
                    if (item.getLevel().equals("1")) {
                        return;
                    }
                    if (item.media_type != null && "3".equals(item.media_type)) {
                        Bundle bundle =  new Bundle();
                        bundle.putString("courseId", courseId+"");
                        bundle.putString("courseName", "");
                        bundle.putString("sectionId", item.section_id+"");
                        bundle.putString("sectionName", item.section_name);
                        bundle.putString("subjectId", subjectId+"");
                        JumpUtil.INSTANCE.jumpActivity(BaseApp.application, "com.bbbpen.tingxie", bundle);
                    } else {
                        Intent intent = new Intent(mRootview.getActivitty(), CourseDetailJZVideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("courseid", courseId);
                        bundle.putString("sectionId", item.getSection_id());
                        bundle.putString("subjectKey", item.getCommentSubjectKey());
                        bundle.putBoolean("autoplay", true);
                        intent.putExtras(bundle);
                        // A second tap within one second of the last accepted tap is dropped, so
                        // the video screen is not started twice.
                        if (!isFastClick())
                            mRootview.getActivitty().startActivity(intent);
                    }
                } catch (Exception e) {
                    LogUtils.debugInfo(e.getMessage());
                }
            }
        });

    }


    /**
     * Binds one tab per extra course. rl_tab is registered as a child click view, which is what
     * lets the OnItemChildClickListener set in initAdapter receive taps.
     */
    public class ExtraCourseAdapter extends BaseQuickAdapter<CourseDetailsBean.CourseBean.ExtraCourse, BaseViewHolder> {
       TextView tv_name ;
       RelativeLayout rl_tab;
       ImageView iv_flag;

        public ExtraCourseAdapter(List<CourseDetailsBean.CourseBean.ExtraCourse> data) {
            super(R.layout.item_extracourse_title, data);
            addChildClickViewIds(R.id.rl_tab);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseDetailsBean.CourseBean.ExtraCourse item) {
            helper.setText(R.id.tv_name, item.getNavName());
            // These fields are overwritten on every bind, so they always hold the views of the row
            // bound most recently.
            tv_name = helper.getView(R.id.tv_name);
            rl_tab = helper.getView(R.id.rl_tab);
            iv_flag = helper.getView(R.id.iv_flag);
            // Ids pair up into four styles that repeat every four: 1 and 5, 2 and 6, 3 and 7, 4
            // and 8. Styling is applied only while WeApplication.getActivity() is non-null, and
            // any other id leaves the views as they are.
            switch (item.getId()){
                case 1:
                case 5:
                    if (WeApplication.getActivity()!=null){
                        tv_name.setTextColor(WeApplication.getContext().getResources().getColor(R.color.c_FFE1B0));
                        iv_flag.setImageResource(R.drawable.tab_two);
                        rl_tab.setBackground(WeApplication.getContext().getResources().getDrawable(R.drawable.bg_extracourse_name_two_bg));
                    }
                    break;
                case 2:
                case 6:
                    if (WeApplication.getActivity()!=null){
                        tv_name.setTextColor(WeApplication.getContext().getResources().getColor(R.color.c_F1CBFF));
                        iv_flag.setImageResource(R.drawable.tab_three);
                        rl_tab.setBackground(WeApplication.getContext().getResources().getDrawable(R.drawable.bg_extracourse_name_three_bg));
                    }
                    break;
                case 3:
                case 7:
                    if (WeApplication.getActivity()!=null){
                        tv_name.setTextColor(WeApplication.getContext().getResources().getColor(R.color.c_FFCCAF));
                        iv_flag.setImageResource(R.drawable.tab_four);
                        rl_tab.setBackground(WeApplication.getContext().getResources().getDrawable(R.drawable.bg_extracourse_name_four_bg));
                    }
                    break;
                case 4:
                case 8:
                    if (WeApplication.getActivity()!=null){
                        tv_name.setTextColor(WeApplication.getContext().getResources().getColor(R.color.c_AEF1CF));
                        iv_flag.setImageResource(R.drawable.tab_five);
                        rl_tab.setBackground(WeApplication.getContext().getResources().getDrawable(R.drawable.bg_extracourse_name_five_bg));
                    }
                    break;
            }
        }
    }

    /**
     * One outline row. Lesson rows (level "1") use id, name, exerciseURL, reportURL and score;
     * section rows (level "2") use the section fields, free, has_question and unitTestAddress. The
     * outer class also reads some fields directly, such as level, id and media_type.
     */
    class SyncCurseBean {
        private String id;
        private String media_type;
        private String name;
        private String section_name;
        private String section_id;
        private String commentSubjectKey;
        private String free;
        private String level;
        private boolean isOwner;
        private int has_question;
        private String unitTestAddress;

        private int score;
        private String reportURL;

        private String exerciseURL;

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getFree() {
            return free;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public String getCommentSubjectKey() {
            return commentSubjectKey;
        }

        public void setCommentSubjectKey(String commentSubjectKey) {
            this.commentSubjectKey = commentSubjectKey;
        }

        public boolean isOwner() {
            return isOwner;
        }

        public void setOwner(boolean owner) {
            isOwner = owner;
        }

        public int getHas_question() {
            return has_question;
        }

        public void setHas_question(int has_question) {
            this.has_question = has_question;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getReportURL() {
            return reportURL;
        }

        public void setReportURL(String reportURL) {
            this.reportURL = reportURL;
        }

        public String getExerciseURL() {
            return exerciseURL;
        }

        public void setExerciseURL(String exerciseURL) {
            this.exerciseURL = exerciseURL;
        }

        public String getUnitTestAddress() {
            return unitTestAddress;
        }

        public void setUnitTestAddress(String unitTestAddress) {
            this.unitTestAddress = unitTestAddress;
        }
    }


    public void getCourseExerciseRecord() {
        // Runs only when ApiConfig.showAiUnitExamOnVideoCourse is 1; otherwise lesson rows keep no
        // test or report links.
        if (ApiConfig.showAiUnitExamOnVideoCourse != 1)
            return;
        RequestCenter.requestPostGetCourseExerciseRecord(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // A reply that does not start with "{" is treated as an error, and a toast is
                // shown without parsing.
                if (!responseObj.toString().startsWith("{")) {
                    Toast.makeText(mContext, "获取章节练习记录出错", Toast.LENGTH_SHORT).show();
                    return;
                }
                RecordBean result = (RecordBean) GsonUtils.toObject(responseObj.toString(), RecordBean.class);

                // Only lesson rows are matched. Each row's id came from lesson.getId() + "", so
                // parsing round-trips: 12 becomes "12" and back to 12. A missing result returns
                // before notifyDataSetChanged, and with no lesson rows that check never runs.
                for (SyncCurseBean data : curseAdapter.getDataList()) {
                    if (!"1".equals(data.level))
                        continue;
                    if (result == null || result.getResult() == null || result.getResult().getLessons() == null) {
                        return;
                    }
                    for (RecordBean.ResultBean.LessonsBean lesson : result.getResult().getLessons()) {
                        if (Integer.parseInt(data.id) != lesson.getId()) {
                            continue;
                        }
                        if (lesson.getExerciseRecord() == null) {
                            continue;
                        }
                        // The exercise URL is set whenever a record exists, while the report URL
                        // and score need a last exercise as well. That is why a lesson can show
                        // the test button without a report.
                        data.setExerciseURL(lesson.getExerciseRecord().getExerciseURL());
                        if (lesson.getExerciseRecord().getLastExercise() == null)
                            continue;
                        data.setReportURL(lesson.getExerciseRecord().getLastExercise().getReportURL());
                        data.setScore(lesson.getExerciseRecord().getLastExercise().getScore());
                    }
                }
                // A full rebind is used because any number of lesson rows may have changed.
                curseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object responseObj) {
                Toast.makeText(mContext, "获取章节练习记录出错", Toast.LENGTH_SHORT).show();
            }
        }, courseId, SPUtils.getInstance(mContext.getApplicationContext()).getUserId());
    }

    /**
     * Time of the last accepted tap. It starts at 0, so the first tap always passes.
     */
    long lastClickTime;

    /**
     * Example: taps at 5000 ms and 5600 ms; the second returns true because 600 is under 1000, and
     * lastClickTime stays 5000. A tap at 6100 ms passes and becomes the new reference.
     */
    protected boolean isFastClick() {

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
