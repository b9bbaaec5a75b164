/*
 * Presenter for a subject's synchronised-course screen. At construction it reads the grade, token,
 * user id and code from shared preferences, then builds two list adapters over its own lists and
 * hands them to the view. Each request goes through ApiManager on a new thread, is delivered on
 * the main thread and is bound to the view's lifecycle. Only status 200 updates state; any other
 * status shows the server message if there is one. The subject, type and version ids given through
 * the setters are read as they stand when a request is built, so the setters run before the
 * requests that use them.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.content.Context;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.AllSysDateAdapter;
import com.nordeza.gkwxhd.adapter.SynchroSubjectAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.SynsContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.BaseSubjectScreenListBean;
import com.cytaren.base.entity.CourseSysBean;
import com.cytaren.base.entity.SubjectScreenListBean;
import com.cytaren.base.entity.SubjectVersionBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:按已选版本查找
 */
public class SynsPresenter extends BasePresenterImpl<SynsContract.View> implements SynsContract.presenter {

    /**
     * Backing list given to synchroSubAdapterAll in initAdapter; this class never touches it
     * again, and paged results reach that adapter through setNewData and addData.
     */
    private List<CourseSysBean.DataBean> sysDateList=new ArrayList<>();
    /**
     * All courses of the chosen version, and the list SynchroSubjectAdapter is built on; changeUI
     * indexes it by adapter position.
     */
    private List<CourseSysBean.DataBean> synDates=new ArrayList<>();
    /**
     * Courses from synDates whose inCollection is "1"; they are the same objects, so a flag
     * changed through one list shows in the other.
     */
    private List<CourseSysBean.DataBean> synStudyDates=new ArrayList<>();
    private SynchroSubjectAdapter synchroSubAdapter;
    private AllSysDateAdapter synchroSubAdapterAll;
    private Context mContext;
    private String subjectId;
    private String versionName="";
    private String versionId="";
    private String type="";
    /**
     * gradleId is read once in init with default "0"; getGradeId re-reads it and overwrites this
     * cached value.
     */
    private String gradleId,UserToken,UserId,UserCode;
    private ArrayList<SubjectVersionBean> subjectVersion=new ArrayList<>();
    /**
     * Starts at 0 and is set to 1 by each successful page load, so with currentPage at 1 the check
     * in setLoadMoreDate is false.
     */
    private int totalPage;
    private int currentPage=1;
    /**
     * 构造方法设定
     * @param rootView
     */
    public SynsPresenter(SynsContract.View rootView) {
        super(rootView);
        // init loads the stored grade and credentials before any request is built; initAdapter
        // must run before setAdapter, or the view would get null adapters.
        init();
        initAdapter();
        mRootview.setAdapter(synchroSubAdapter,synchroSubAdapterAll);
    }

    @Override
    public void setSubjectId(String subId,String subType) {
        // Both values are stored raw and sent unchanged as request parameters.
        this.subjectId=subId;
        this.type=subType;
    }

    @Override
    public String getSubjectId() {
        return null;
    }

    @Override
    public String getGradeId() {
        // Refreshes the cached gradleId as a side effect, so later requests use the value just
        // read; a missing key gives "0".
        return gradleId=SPUtils.getInstance(WeApplication.getContext()).getString("gradeId","0");
    }

    @Override
    public void setVersionName(String versionName) {
        this.versionName=versionName;
    }

    @Override
    public void setVersionId(String versionId) {
        this.versionId=versionId;
    }

    @Override
    public void getSynsByVersion() {
        LogUtilH.e("grade==="+gradleId+"==type=="+type+"userToken=="+subjectId+"==userid=="+UserId);
        // Fetches the version list for grade, subject and type; on success initData rebuilds
        // subjectVersion from it.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId).
                categoryChildAll(gradleId,subjectId,type).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<BaseSubjectScreenListBean>() {
                    @Override
                    public void onSuccess(BaseSubjectScreenListBean baseJson) {
                        // Returns before touching the view when checkNull reports true.
                        if(checkNull())return;
                        // A non-200 status with an empty message is dropped without any feedback.
                        if(baseJson.getStatus()==200) {
                            initData(baseJson.getData());
                        }else if(StringUtils.isNotEmpty(baseJson.getMsg())){
                            mRootview.showMessage(baseJson.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtilH.e("mmmmmm",e.getMessage());
                        mRootview.showErrorLayout();
                    }
                });

    }

    /**
     * 初始化数据
     * @param objs
     */
    private void initData(List<SubjectScreenListBean> objs) {
        // Each call clears subjectVersion first, so a second response replaces the entries of the
        // first.
        subjectVersion.clear();
        // Ids become strings by concatenation, so they can be compared with versionId as text.
        for (SubjectScreenListBean data:objs) {
            subjectVersion.add(new SubjectVersionBean(""+data.getId(),data.getName(),data.getIsSelected()));
        }
        setSubjectVersion(subjectVersion);
            //已经登录的情况下进入此页面需要过滤收藏已保存的
        if(WeApplication.isLogin){
              // With no chosen version there is nothing to reconcile with the server.
              if(versionId.equals(""))return;
              boolean isExit=false;
            // Example: versions A (inCollection "1") and B, versionId "B": A is set to "0", B to
            // "1", and the server is told "B". If versionId is "A" nothing changes. Each flagged
            // entry that differs from versionId triggers its own request.
            for (SubjectVersionBean data:subjectVersion) {
                if(data.getInCollection().equals("1")){
                    isExit=true;
                    if(!versionId.equals(data.getId())){
                        //通知服务器更新已收藏的版本Id
                        requestVersionId(versionId);
                        data.setInCollection("0");
                        for (SubjectVersionBean data2:subjectVersion) {
                            if(versionId.equals(data2.getId())){
                                data2.setInCollection("1");
                                break;
                            }
                        }
                    }

                }
            }
            // No version was marked as collected, so the chosen one is sent to the server.
            if(!isExit&&!versionId.equals("")){
                requestVersionId(versionId);
            }
        }

    }

    private void setSubjectVersion(ArrayList<SubjectVersionBean> Version) {
        this.subjectVersion=Version;
    }

    @Override
    public ArrayList<SubjectVersionBean> getSubjectVersion() {
        return subjectVersion;
    }

    @Override
    public void changeAdapter(int type) {
        // Any value other than 1 selects the studied list; true is passed to showDeleted only for
        // the full list.
        if(type==1){
            //全部同步
            synchroSubAdapter.setNewData(synDates);
            synchroSubAdapter.showDeleted(true);

        }else{
            //已学习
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
        // Example: after one successful load both counters are 1, so 1 < 1 is false and load-more
        // is ended instead of fetching.
        if(currentPage<totalPage) {
            currentPage++;
            //加载更多
            getAllSynsDatas(false);
        }else{
            // Tells the load-more module that no further pages exist.
            synchroSubAdapterAll.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void addCollect(String courseId,int position) {
        // The courseId is sent with the user's token and id; the server answers with the resulting
        // collected state.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId).
                setCollect(UserToken,UserId,courseId,"2").
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                // Runs after success and after failure alike, so the refresh indicator always
                // stops.
                mRootview.refreshCommplete();

            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<BaseJson<Integer>>() {
                    @Override
                    public void onSuccess(BaseJson<Integer> baseJson) {
                        if(checkNull())return;
                        if(baseJson.getStatus()==200) {
                            // A result of 1 marks the course as collected; any other value marks
                            // it as not collected.
                            if(1==baseJson.getData()){
                                changeUI(1,position);
                            }else{
                                changeUI(0,position);
                            }
                        }else if(StringUtils.isNotEmpty(baseJson.getMsg())){
                            mRootview.showMessage(baseJson.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showErrorLayout();
                        LogUtilH.e("mmmmmm",e.getMessage());

                    }
                });
    }

    private void changeUI(int inCollection, int position){
        // position must index synDates, the list SynchroSubjectAdapter was built on.
        CourseSysBean.DataBean data= synDates.get(position);
        if(inCollection==1){
            data.setInCollection("1");
            //更新adapter数据
            synStudyDates.add(data);
            setSynStudyDates(synStudyDates);
        }else{
            data.setInCollection("0");
            //更新数据
            synStudyDates.remove(data);

        }
        // Only the row at position is redrawn.
        synchroSubAdapter.notifyItemChanged(position);
    }


    private void setSynStudyDates(List<CourseSysBean.DataBean> synStudyDates) {
        this.synStudyDates=synStudyDates;
    }

    /**
     * Tells the server which version is now collected; the response body is not used and failures
     * produce no message.
     */
    private void requestVersionId(String versionId) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken, UserId).
                requestVersionId(versionId).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                mRootview.refreshCommplete();

            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<BaseJson<Integer>>() {
                    @Override
                    public void onSuccess(BaseJson<Integer> baseJson) {
                        if(checkNull())return;


                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void getAllSynsDatas(final boolean refreshStatus) {
        // A refresh starts again from page 1; load-more uses the page already incremented by
        // setLoadMoreDate.
        if(refreshStatus)
            currentPage=1;
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).
                getSysCourseList(gradleId,subjectId,1+"","",currentPage+"","1",UserId,UserToken).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                mRootview.refreshCommplete();
            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<CourseSysBean>() {
                    @Override
                    public void onSuccess(CourseSysBean baseJson) {
                        if(checkNull())return;
                        if(baseJson.getStatus()==200) {
                            List<CourseSysBean.DataBean> data =baseJson.getData();
                            if(refreshStatus) {
                                //全部同步
                                if(data!=null&&data.size()>0) {
                                    // A refresh replaces the adapter's whole list with this page.
                                    synchroSubAdapterAll.setNewData(data);
                                    // Turns load-more off when the first page does not fill the
                                    // screen.
                                    synchroSubAdapterAll.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                    mRootview.showSuccessLayout();
                                    // Both counters are reset to 1 after each load, which keeps
                                    // setLoadMoreDate from requesting another page.
                                    totalPage=1;currentPage=1;
                                }else{
                                    // An empty first page shows the empty layout; an empty later
                                    // page adds nothing.
                                    mRootview.showEmptyLayout();
                                }
                            }else{
                                if(data!=null&&data.size()>0){
                                    synchroSubAdapterAll.addData(data);
                                    totalPage=1;currentPage=1;
                                }
                            }
                            // Completes whichever indicator started the request, refresh or
                            // load-more; on failure neither is completed here, only the error
                            // layout is shown.
                            if(refreshStatus){
                                mRootview.refreshCommplete();
                            }else {
                                synchroSubAdapterAll.getLoadMoreModule().loadMoreComplete();
                            }
                        }else if(StringUtils.isNotEmpty(baseJson.getMsg())){
                            mRootview.showMessage(baseJson.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtilH.e("mmmmmm",e.getMessage());
                        mRootview.showErrorLayout();
                    }
                });
    }

    @Override
    public String getVersionId() {
        return versionId;
    }

    @Override
    public void getVersionSynsDatas() {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).
                getSysCourseList(gradleId,subjectId,1+"",versionId,1+"","1",UserId,UserToken).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).compose(RxHelper.bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<CourseSysBean>() {
                    @Override
                    public void onSuccess(CourseSysBean baseJson) {
                        if(checkNull())return;
                        if(baseJson.getStatus()==200) {
                            List<CourseSysBean.DataBean> data = baseJson.getData();
                            // Both lists are cleared in place before refilling, so the adapter
                            // keeps its list reference and stale courses vanish even when data is
                            // empty.
                            synDates.clear();synStudyDates.clear();
                            if (data != null && data.size() > 0) {
                                synDates.addAll(data);
                                for (CourseSysBean.DataBean dataBean1:data
                                        ) {
                                    // A course counts as studied when its inCollection flag is
                                    // "1".
                                    if(dataBean1.getInCollection().equals("1")){
                                        synStudyDates.add(dataBean1);
                                    }
                                }
                            }
                            //判断显示已学习的布局还是全部同步布局
                            if(synStudyDates.size()>0){
                                mRootview.showStudySynsDate();
                            }else{
                                //全部同步
                                mRootview.showAllSynsDate();
                            }
                        }else if(StringUtils.isNotEmpty(baseJson.getMsg())){
                            mRootview.showMessage(baseJson.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtilH.e("mmmmmm",e.getMessage());
                        mRootview.showErrorLayout();
                    }
                });
    }


    @Override
    public String getVersionName() {
        return versionName;
    }

    private void init() {
        // The application context is used, so the presenter holds no reference to an Activity.
        mContext= WeApplication.getContext();
        // Default "0" when no grade has been stored.
        gradleId=SPUtils.getInstance(mContext).getString("gradeId","0");
        LogUtilH.e("gradeid==="+gradleId);
        UserToken=SPUtils.getInstance(mContext).getAuth_token();
        UserId=SPUtils.getInstance(mContext).getUserId();
        UserCode=SPUtils.getInstance(mContext).getAuth_code();

    }

    private void initAdapter() {
        // Each adapter is built on this class's list object, so in-place changes to synDates reach
        // SynchroSubjectAdapter's data.
        synchroSubAdapter=new SynchroSubjectAdapter(synDates);
        synchroSubAdapterAll=new AllSysDateAdapter(sysDateList);
    }

}
