/*
 * Drives a paged, filterable list of a subject's wrong-answer questions. The constructor seeds one
 * shared query map with defaults (type 1, page 1, order 1, choose 0), builds the filter option
 * lists, caches stored credentials and hands a list adapter to the view. Filter and sort changes
 * merge into that map and reload from page 1, while onLoadMore advances the page and appends rows,
 * winding the page back if the request fails. Collect, uncollect and right/wrong calls edit the
 * row at a given adapter position in place and post a refresh event on EventBus; list loads post
 * SendEvent 188 when rows arrive and 189 when the list is empty.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.nordeza.gkwxhd.contract.weModular.WeWoringContract;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.entity.WrongTopicListBean;
import com.cytaren.base.entity.WrongTopicSourceOrReasonBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Subscription;

public class WeWoringPresenter extends BasePresenterImpl<WeWoringContract.View> implements WeWoringContract.presenter {
    private WeWoringAdapter weWoringAdapter;
    private int totalPage;


    /**
     * The map and list fields are initialised before this body runs, so the defaults can go
     * straight into map. init must come before any request because it sets mContext and the
     * credentials. initAdapter must come before setAdapter, or the view would get null.
     */
    public WeWoringPresenter(WeWoringContract.View view) {
        super(view);
        map.put("type","1");
        map.put("page","1");
        map.put("order","1");
        map.put("choose","0");
        initData();
        init();
        initAdapter();
        mRootview.setAdapter(weWoringAdapter);
    }


    /**
     * selectList gets six empty placeholders, one for each of the six headers added to naList.
     * Each option list starts with an "all" entry whose id is 0.
     */
    private void initData() {
        for (int i=0;i<6;i++){
            selectList.add(new WhyBean());
        }

        naList.add(new WhyBean(0,"年级"));
        naList.add(new WhyBean(0,"错因类型"));
        naList.add(new WhyBean(0,"错题次数"));
        naList.add(new WhyBean(0,"错题来源"));
        naList.add(new WhyBean(0,"收录日期"));
        naList.add(new WhyBean(0,"复练日期"));

        gradeList.add(new WhyBean(0,"全部"));
        gradeList.addAll(GradeUtil.getGradeList());

        numList.add(new WhyBean(0,"全部"));
        numList.add(new WhyBean(1,"1次"));
        numList.add(new WhyBean(2,"2次"));
        numList.add(new WhyBean(3,"3次"));
        numList.add(new WhyBean(4,"4次"));
        numList.add(new WhyBean(5,"5次及以上"));

        createTimeList.add(new WhyBean(0,"全部"));
        createTimeList.add(new WhyBean(1,"今天"));
        createTimeList.add(new WhyBean(2,"近三天"));
        createTimeList.add(new WhyBean(3,"近一周"));
        createTimeList.add(new WhyBean(4,"本月"));
        createTimeList.add(new WhyBean(5,"近三月"));
        createTimeList.add(new WhyBean(6,"近一年"));

        // addAll copies references, so reviewTimeList holds the same WhyBean objects as
        // createTimeList, and changing an item in one changes it in the other.
        reviewTimeList.addAll(createTimeList);
    }

    /**
     * The grade id (default "0"), token, user id and auth code are read once here. Every later
     * request sends these cached values, so a change in stored credentials is not seen until a new
     * presenter is built.
     */
    private void init() {
        mContext  = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId","0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }



    /**
     * The single query map sent with every list request. It holds page, order, choose and
     * subjectId, plus any filter keys merged in by addMapDate. Keys are only added or overwritten,
     * never removed.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Kept equal to the "page" entry in map, which stores the same number as a string.
     */
    private int currentPage = 1;
    private Context mContext;

    private String subjectId;
    @Override
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        map.put("subjectId",subjectId);
    }

    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    private void initAdapter() {
        weWoringAdapter = new WeWoringAdapter(new ArrayList<>(),1);

    }

    private List<WhyBean> selectList = new ArrayList<>();
    private List<WhyBean> naList = new ArrayList<>();
    @Override
    public void getReasonOrSourceList() {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId)
                .getReasonOrSourceList(ApiConfig.API_VIDEOWORK+"gkcuoti/reasonsource_sub/",UserCode,1)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson<WrongTopicSourceOrReasonBean>>() {
            @Override
            public void onSuccess(BaseJson<WrongTopicSourceOrReasonBean> baseJson) {
                if(checkNull()) return;
                if(baseJson.getData()==null) return;
                // Success here means status or code equal to 2; any other reply leaves both lists
                // untouched.
                if(baseJson.getStatus()==2||baseJson.getCode()==2){
                    reasonList.add(new WhyBean(0,"全部"));
                    reasonList.addAll(baseJson.getData().getReason());
                    sourceList.add(new WhyBean(0,"全部"));
                    sourceList.addAll(baseJson.getData().getSource());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mRootview.showErrorLayout();
            }
        });
    }

    @Override
    public void getWrongTopicList(boolean refresh) {
        if(refresh){
            map.put("page","1");
            currentPage = 1;
        }
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId)
                .getWrongTopicList(ApiConfig.API_VIDEOWORK+"gkcuoti/subjectworngquestion_sub/",UserCode,1,map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.hideLoading();
                    }
                }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson<WrongTopicListBean>>() {
            @Override
            public void onSuccess(BaseJson<WrongTopicListBean> baseJson) {
                if(checkNull()) return;
                // A code of 1 or any code other than 2 is shown as an empty list, and SendEvent
                // 189 is posted.
                switch (baseJson.getCode()){
                    case 1:
                        mRootview.showEmptyLayout();
                        EventBus.getDefault().post(new SendEvent(189));
                        break;
                    case 2:
                        if(baseJson.getData()==null)return;
                        if(baseJson.getStatus()==2||baseJson.getCode()==2){
                            mRootview.showSuccessLayout();
                            WrongTopicListBean wrongTopicListBean = baseJson.getData();
                            if(refresh){
                                mRootview.setWrongNum(""+wrongTopicListBean.getWorngNum());
                                // When the "only chosen" flag is "1" and a refresh returns no
                                // rows, the empty layout is shown and the adapter keeps its
                                // previous data instead of being cleared.
                                if(map.get("choose").equals("1")&&(wrongTopicListBean.getWorng()==null||wrongTopicListBean.getWorng().size()<=0)){
                                    mRootview.showEmptyLayout();
                                    EventBus.getDefault().post(new SendEvent(189));
                                }else{
                                    weWoringAdapter.setNewData(wrongTopicListBean.getWorng());
                                    // Stops load-more from firing when the first page does not
                                    // fill the list.
                                    weWoringAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                    // totalPage is only updated on a refresh, and onLoadMore
                                    // compares the current page against it.
                                    totalPage = wrongTopicListBean.getTotalPage();
                                    EventBus.getDefault().post(new SendEvent(188));
                                }
                                // Called on both refresh branches, so the view's refresh indicator
                                // stops even when the result is empty.
                                mRootview.onRefreshComplete();
                            }else{
                                // Append path for load-more. It ends the adapter's loading state
                                // but does not touch totalPage or the wrong-answer count.
                                weWoringAdapter.addData(wrongTopicListBean.getWorng());
                                weWoringAdapter.getLoadMoreModule().loadMoreComplete();
                                EventBus.getDefault().post(new SendEvent(188));
                            }
                        }else{
                            mRootview.showErrorLayout();
                        }
                        break;
                    default:
                        mRootview.showEmptyLayout();
                        EventBus.getDefault().post(new SendEvent(189));
                        break;
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The empty layout is shown on any failure. For load-more, the page is wound back
                // so the next attempt asks for the same page again. For example, at page 3
                // onLoadMore sets 4; if that request fails, currentPage and map["page"] return to
                // 3. A failed refresh needs no rollback because the page is already 1.
                mRootview.showEmptyLayout();
                if(!refresh){
                    currentPage--;
                    map.put("page", currentPage + "");
                    weWoringAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void cancelCollection(String collection_id, final int position) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId)
                .cancelCollection(ApiConfig.API_VIDEOWORK+"gkcuoti/worngcollectiondel_sub/",UserCode,1,collection_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson>() {
            @Override
            public void onSuccess(BaseJson baseJson) {
                if(checkNull()) return;
                if(baseJson.getCode()!=2){
                    mRootview.showMessage(baseJson.getMsg());
                }else{
                    WrongTopicListBean.WrongBean bean = weWoringAdapter.getData().get(position);
                    if(bean!=null){
                        bean.setCollection(0);
                        weWoringAdapter.notifyItemChanged(position,"wrongTopic");
                    }
                    mRootview.showMessage("取消收藏成功");
                    // Lets the collection list elsewhere reload after this one changes.
                    refreshDate();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(checkNull()) return;
                mRootview.showMessage(t.getMessage());
            }
        });
    }

    @Override
    public void collectionWrongTopic(String item_pool_id, String qid, final int position) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId)
                .collectionWrongTopic(ApiConfig.API_VIDEOWORK+"gkcuoti/worngCollection_sub/",UserCode,1,item_pool_id,qid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson>() {
            @Override
            public void onSuccess(BaseJson baseJson) {
                if(checkNull()) return;
                if(baseJson.getCode()!=2){
                    mRootview.showMessage(baseJson.getMsg());
                }else{
                    WrongTopicListBean.WrongBean bean = weWoringAdapter.getData().get(position);
                    if(bean!=null){
                        bean.setCollection(1);
                        weWoringAdapter.notifyItemChanged(position,"wrongTopic");
                    }
                    mRootview.showMessage("收藏成功");
                    refreshDate();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(checkNull()) return;
                mRootview.showMessage(t.getMessage());
            }
        });
    }

    /**
     * Posts an EventCenter carrying this key, so subscribers that match on it can reload their own
     * list.
     */
    private void refreshDate(){
        EventBus.getDefault().post(new EventCenter<String>("MyWoringCollectFragment_refresh"));
    }

    @Override
    public void onYesNo(String item_pool_id, String qid, final String result, final int position) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId)
                .yesOrNo(ApiConfig.API_VIDEOWORK+"gkcuoti/worngresult_sub/",UserCode,1,item_pool_id,qid,result)
                .subscribeOn(Schedulers.newThread())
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
                }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson>() {
            @Override
            public void onSuccess(BaseJson baseJson) {
                if(checkNull()) return;
                if(baseJson.getCode()!=2){
                    mRootview.showMessage(baseJson.getMsg());
                }else{
                    WrongTopicListBean.WrongBean bean = weWoringAdapter.getData().get(position);
                    // The result "1" counts as correct and only raises do_num. Any other value
                    // also raises worng_num. For example, do_num 2 and worng_num 1 with result "0"
                    // become 3 and 2.
                    if("1".equals(result)){
                        bean.setDo_num(bean.getDo_num()+1);
                        weWoringAdapter.notifyItemChanged(position,"yesno");
                        mRootview.showMessage("恭喜你答对了！");
                    }else{
                        bean.setDo_num(bean.getDo_num()+1);
                        bean.setWorng_num(bean.getWorng_num()+1);
                        weWoringAdapter.notifyItemChanged(position,"yesno");
                        mRootview.showMessage("很遗憾你答错了！");
                    }
                    refreshDate();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(checkNull()) return;
                mRootview.showMessage(t.getMessage());
            }
        });
    }


    private List<WhyBean> gradeList = new ArrayList<>();
    /**
     * reasonList and sourceList stay empty until getReasonOrSourceList succeeds; the other option
     * lists are filled in initData.
     */
    private List<WhyBean> reasonList = new ArrayList<>();
    private List<WhyBean> numList = new ArrayList<>();
    private List<WhyBean> sourceList = new ArrayList<>();
    private List<WhyBean> createTimeList = new ArrayList<>();
    private List<WhyBean> reviewTimeList = new ArrayList<>();
    @Override
    public void addMapDate(Map<String, String> date) {
        map.putAll(date);
        getWrongTopicList(true);
    }

    @Override
    public void setnEmail(String date) {
        Map<String, String> map = new HashMap<>();
        map.putAll(this.map);
        map.put("email",date);
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId)
                .sendEmail(ApiConfig.API_VIDEOWORK+"gkcuoti/sendmail/",UserCode,1,map)
                .subscribeOn(Schedulers.newThread())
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
                }).compose(RxHelper.bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<BaseJson>() {
            @Override
            public void onSuccess(BaseJson baseJson) {
                if(checkNull()) return;
                if(baseJson.getCode()!=2){
                    mRootview.showMessage(baseJson.getMsg());
                }else{
                    mRootview.showMessage("发送成功");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(checkNull()) return;
                mRootview.showMessage(t.getMessage());
            }
        });
    }

    @Override
    public void setSort(String date) {
        map.put("order",date);
        getWrongTopicList(true);
    }

    @Override
    public void onLoadMore() {
        if (currentPage < totalPage) {
            currentPage++;
            map.put("page", currentPage + "");

            getWrongTopicList(false);
        } else {
            weWoringAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
