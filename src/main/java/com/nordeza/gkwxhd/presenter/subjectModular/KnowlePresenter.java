/*
 * Drives a knowledge screen made of a flattened category tree and a paged course list.
 * setSubjectId sets the subject, the type and a preference key. getKnowleData then loads the tree,
 * flattens it into levelled rows and restores a last-studied row when its id still matches, then
 * loads the first course page. When the tree request returns a status other than 200, the tree
 * list is hidden and the courses are loaded directly. getKnowleTypeData and setLoadMoreDate share
 * currentPage and totalPage for paging, and HistoryKnowleId is sent as a filter with every course
 * request.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.content.Context;
import android.view.View;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.KnowledgeAdapter;
import com.nordeza.gkwxhd.adapter.SubDateAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.KnowleContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseSubjectScreenListBean;
import com.cytaren.base.entity.CourseListBean;
import com.cytaren.base.entity.GroupChildBean;
import com.cytaren.base.entity.SubjectScreenListBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class KnowlePresenter extends BasePresenterImpl<KnowleContract.View> implements KnowleContract.presenter {

    private KnowledgeAdapter knowledgeAdapter;
    private SubDateAdapter subDateAdapter;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private Context mContext;
    private String subjectId;
    private String key;
    private int historyKnowPosition;
    /**
     * The type defaults to "2" until setSubjectId replaces it, and it is sent with both the tree
     * request and the course request.
     */
    private String type="2";
    /**
     * An empty string means no node filter; otherwise the id is sent with course requests and
     * compared against the restored row.
     */
    private String HistoryKnowleId="";
    /**
     * Holds the flattened tree rows that initDataType appends to.
     */
    private ArrayList<GroupChildBean> mGroupChild = new ArrayList<>();
    private List<CourseListBean.Data.DataBean> datesList=new ArrayList<>();
    /**
     * Pages are 1-based, and after each successful non-empty load both counters are overwritten
     * with the server's current_page and last_page; totalPage is 0 until then, so setLoadMoreDate
     * reports no more before the first page arrives.
     */
    private int currentPage = 1;
    private int totalPage;

    public KnowlePresenter(KnowleContract.View view) {
        super(view);
        init();
      initAdapter();
        // Both adapters must exist before this call, which is why initAdapter runs first.
        mRootview.setAdapter(knowledgeAdapter,subDateAdapter);
    }

    /**
     * The credentials are cached once, but the grade is read again by getGradleId on each request.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        knowledgeAdapter=new KnowledgeAdapter();
        subDateAdapter=new SubDateAdapter(datesList);

    }

    @Override
    public void getKnowleData() {
        // getGradleId re-reads the stored grade, so a grade changed after construction is used
        // here.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).categoryChildAll(getGradleId(),subjectId, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseSubjectScreenListBean>() {

                    @Override
                    public void onSuccess(BaseSubjectScreenListBean baseJson) {
                        if (checkNull()) {
                            return;
                        }
                        // Status 200 means the tree is shown; any other status hides the tree list
                        // and loads page 1 of the courses without it.
                        if (baseJson.getStatus() == 200) {
                            initDataType(baseJson.getData());
                            mRootview.setLeftRecycleViewVisible(View.VISIBLE);
                        } else {
                            mRootview.setLeftRecycleViewVisible(View.GONE);
                            getKnowleTypeData(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogUtilH.e("mmmmmm", t.getMessage());
                        mRootview.showErrorLayout();
                    }
                });
    }

    /**
     * Flattens the tree depth-first down to five levels, tagging each row with its depth "1" to
     * "5"; nodes below the fifth level are not added. For example, root A with child B, which has
     * child C, gives rows A "1", B "2", C "3" in that order.
     */
    private void initDataType(List<SubjectScreenListBean> data) {
        for (int i = 0; i < data.size(); i++) {
            SubjectScreenListBean bean = data.get(i);
            mGroupChild.add(new GroupChildBean(bean.getId(), bean.getName(), "1"));
            if (bean.getChild().size() > 0) {
                for (SubjectScreenListBean.ChildBean bean1 : bean.getChild()) {
                    mGroupChild.add(new GroupChildBean(bean1.getId(), bean1.getName(), "2"));
                    if (bean1.getChild().size() > 0) {
                        for (SubjectScreenListBean.ChildBean bean2 : bean1.getChild()) {
                            mGroupChild.add(new GroupChildBean(bean2.getId(), bean2.getName(), "3"));
                            if (bean2.getChild().size() > 0) {
                                for (SubjectScreenListBean.ChildBean bean3 : bean2.getChild()) {
                                    mGroupChild.add(new GroupChildBean(bean3.getId(), bean3.getName(), "4"));
                                    if (bean3.getChild().size() > 0) {
                                        for (SubjectScreenListBean.ChildBean bean4 : bean3.getChild()) {
                                            mGroupChild.add(new GroupChildBean(bean4.getId(), bean4.getName(), "5"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        setmGroupChild(mGroupChild);
    }



    /**
     * initDataType passes this.mGroupChild itself, so the assignment keeps the same list; the
     * adapter then receives the full flattened rows.
     */
    private void setmGroupChild(ArrayList<GroupChildBean> mGroupChild) {
        this.mGroupChild = mGroupChild;
        knowledgeAdapter.setNewDta(mGroupChild);
        // A restore is attempted only when the saved position is at least 1, so a saved 0 simply
        // scrolls to the top. With position 3, ten rows and HistoryKnowleId "42", the view scrolls
        // to row 3 and highlights it only if that row's id is 42. Otherwise the history id is
        // cleared and the preference under key is removed, so a stale position is not tried again.
        if (historyKnowPosition-1>=0){
            // The id is compared as text through string concatenation.
            if (mGroupChild.size()>historyKnowPosition&&!"".equals(HistoryKnowleId)&&HistoryKnowleId.equals(""+mGroupChild.get(historyKnowPosition).getId())){
                mRootview.RollPosition(historyKnowPosition);
                knowledgeAdapter.changePosition(historyKnowPosition);
            }else {
                mRootview.RollPosition(0);
             HistoryKnowleId="";
             SPUtils.getInstance(WeApplication.getContext()).remove(key);

            }
        }else {
            mRootview.RollPosition(0);
        }
        // The course list loads after the restore step, so it uses HistoryKnowleId as kept or
        // cleared above.
        getKnowleTypeData(true);
    }

    /**
     * 设置最后一次学习位置
     * @param ListPoint
     */
    @Override
    public void setLasetStudyPosition(int ListPoint) {
        historyKnowPosition=ListPoint;
    }

    /**
     * 设置跳转的标签ID
     * @param nodeID
     */
    @Override
    public void setHistoryName(String nodeID) {
        HistoryKnowleId=nodeID;
    }


    @Override
    public void getKnowleTypeData(final boolean isRefresh) {
        // A refresh resets to page 1; a load-more relies on setLoadMoreDate having already
        // advanced currentPage.
        if (isRefresh) {
            currentPage = 1;
        }
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getCourseList(getGradleId(),subjectId,type,HistoryKnowleId,""+currentPage,UserId,UserToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    // This runs after every termination, success or failure and refresh or
                    // load-more, and it repeats the refreshKnowComplete call made on a successful
                    // refresh.
                    @Override
                    public void run() throws Exception {
                        mRootview.refreshKnowComplete();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<CourseListBean>() {
                    @Override
                    public void onSuccess(CourseListBean baseJson) {
                        if(checkNull()) {
                            return;
                        }
                        if (baseJson.getStatus()==200) {
                            CourseListBean.Data data=baseJson.getData();
                            if (isRefresh) {
                                if (data!=null&&data.getData()!=null&&data.getData().size()>0){
                                    subDateAdapter.setNewData(data.getData());
                                    // Lets the load-more module turn itself off when the first
                                    // page does not fill the list.
                                    subDateAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                    mRootview.showSuccessLayout();
                                    // The counters are only updated for a non-empty page, so an
                                    // empty refresh leaves the previous values in place.
                                    totalPage=data.getLast_page();
                                    currentPage=data.getCurrent_page();
                                }else {
                                    mRootview.showEmptyLayout();

                                }
                            } else {
                                /**    添加数据*/
                                if (data!=null&&data.getData()!=null&&data.getData().size()>0){
                                    subDateAdapter.addData(data.getData());
                                    totalPage=data.getLast_page();
                                    currentPage=data.getCurrent_page();
                                    // A short page ends the paging even when the counters would
                                    // allow more; for example, 7 items with per_page 10 triggers
                                    // setNoMore.
                                    if (data.getData().size()<data.getPer_page()){
                                        mRootview.setNoMore();
                                    }
                                }
                                }
                            if (isRefresh){
                                mRootview.refreshKnowComplete();
                            }else {
                                mRootview.loadMoreComplete();
                            }
                        } else {
                            // A non-200 status with an empty message leaves the view unchanged.
                            if (StringUtils.isNotEmpty(baseJson.getMsg())) {
                                mRootview.showMessage(baseJson.getMsg());
                                mRootview.showEmptyLayout();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogUtilH.e("mmmmmm", t.getMessage());
                        if (isRefresh) {
                            mRootview.showErrorLayout();
                        } else {
                            // This rolls back the increment made by setLoadMoreDate, so a retry
                            // asks for the same page: a failed move from page 2 to 3 leaves
                            // currentPage at 2.
                            currentPage--;
                            subDateAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }



    @Override
    public void setLoadMoreDate() {
        // With currentPage 2 and totalPage 3, page 3 is requested; at page 3 the view is told
        // there is no more.
        if (currentPage < totalPage) {
            currentPage++;
            getKnowleTypeData(false);
        } else {
            mRootview.setNoMore();
        }

    }

    @Override
    public SubDateAdapter getSubAdapter() {
        return subDateAdapter;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getGradleId() {
        // The field is refreshed on each call, but key in setSubjectId is built from whatever
        // value the field held at that moment.
        gradleId=SPUtils.getInstance(WeApplication.getContext()).getString("gradeId", "0");
        return gradleId;
    }

    @Override
    public void setSubjectId(String subject_Id, String subType) {
        this.subjectId=subject_Id;
        this.type=subType;
        // The key joins the grade and subject with fixed separators; subType itself is not part of
        // it. For example, grade "7" and subject "12" give "7gradleKey12gradleKeysubType". It
        // names the preference removed when a saved history row no longer matches.
        key = gradleId + "gradleKey" +
                this.subjectId + "gradleKeysubType";
    }
}
