/*
 * Drives a wrong-question book screen: it keeps a weekly review reminder (seven weekday slots plus
 * an hour and a minute) in SPUtils preferences, and it loads per-subject wrong-question counts
 * from the server. The constructor reads the stored credentials and creates two adapters that are
 * handed to the view once, so later setNewData calls on those adapters are what refresh the
 * screen. initData restores or seeds the reminder, and save overwrites and persists it.
 * getWrongTopicSubjectList fetches the subjects and chooses which one the view selects first.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.TimerDateAdapter;
import com.nordeza.gkwxhd.adapter.WoringSubjectAdapter;
import com.nordeza.gkwxhd.contract.weModular.WeWoringBookContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.AlarmTimeDate;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.entity.WrongTopicSubjectBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WeWoringBookPresenter extends BasePresenterImpl<WeWoringBookContract.View> implements WeWoringBookContract.presenter {

    /**
     * Seven slots, Monday at index 0 through Sunday at index 6; a slot whose name is empty stands
     * for a day not chosen for review.
     */
    private List<WhyBean> reviewTimeList = new ArrayList<>();

    /**
     * Zero-padded pick lists filled by initData: hours run from "01" to "24" and minutes from "00"
     * to "59".
     */
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();
    private Context mContext;
    private String gradleId;
    private TimerDateAdapter timerDateAdapter;
    private WoringSubjectAdapter woringSubjectAdapter;
    private String UserToken;
    private String UserId;
    private String UserCode;
    List<WrongTopicSubjectBean.SubjectsBean> list = new ArrayList<>();
    private String selectHours = "";
    private String selectMinutes = "";
    private boolean flag = true;
    private int num = 0;
    /**
     * These are the subject the view selects first. The defaults survive a response in which no
     * subject has any wrong questions; otherwise the fields hold the choice from the last
     * successful load.
     */
    private String subjectId = "1";
    private String subjectName = "语文";
    private int position = 0;

    /**
     * init and initAdapter must run before setAdapter, since the view receives these adapter
     * instances themselves and every later refresh goes through them.
     */
    public WeWoringBookPresenter(WeWoringBookContract.View rootview) {
        super(rootview);
        init();
        initAdapter();
        mRootview.setAdapter(timerDateAdapter,woringSubjectAdapter);
    }

    /**
     * Credentials are read only here, so a login change after construction is not seen by
     * getWrongTopicSubjectList; gradeId falls back to "0" when unset.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();

    }

    private void initAdapter() {
        timerDateAdapter=new TimerDateAdapter(new ArrayList<>());
        woringSubjectAdapter=new WoringSubjectAdapter(new ArrayList<>());

    }


    @Override
    public void setFlage(boolean isReview) {
        this.flag = isReview;
    }


    @Override
    public String getSelectHours() {
        return selectHours;
    }

    @Override
    public String getSelectMinutes() {
        return selectMinutes;
    }

    @Override
    public List<WhyBean> getReviewTimeList() {
        return reviewTimeList;
    }

    @Override
    public void setReviewTimeList(List<WhyBean> reviewTimeList){
        // The field keeps the caller's list object itself, so a later save clears and refills that
        // same list.
        this.reviewTimeList = reviewTimeList;
        timerDateAdapter.setNewData(reviewTimeList);

    }

    @Override
    public void save(String hh, String mm, ArrayList<AlarmTimeDate> dates) {

        selectHours = hh;
        selectMinutes = mm;
        // Rebuilds the seven slots from scratch: each starts with an id from 1 to 7 and an empty
        // name, and each date whose day matches a weekday label replaces its slot with an id equal
        // to the slot index. For dates holding only 周三, slot 2 becomes (2, 周三) and the other six
        // stay unnamed; a repeated day rewrites the same slot, and an unmatched label is ignored.
        reviewTimeList.clear();
        for (int i = 1; i <= 7; i++) {
            reviewTimeList.add(new WhyBean(i, ""));
        }
        for (AlarmTimeDate timeDate : dates) {
            if ("周一".equals(timeDate.getDay())) {
                reviewTimeList.set(0, new WhyBean(0, timeDate.getDay()));
                continue;
            }
            if ("周二".equals(timeDate.getDay())) {
                reviewTimeList.set(1, new WhyBean(1, timeDate.getDay()));
                continue;
            }
            if ("周三".equals(timeDate.getDay())) {
                reviewTimeList.set(2, new WhyBean(2, timeDate.getDay()));
                continue;
            }
            if ("周四".equals(timeDate.getDay())) {
                reviewTimeList.set(3, new WhyBean(3, timeDate.getDay()));
                continue;
            }
            if ("周五".equals(timeDate.getDay())) {
                reviewTimeList.set(4, new WhyBean(4, timeDate.getDay()));
                continue;
            }
            if ("周六".equals(timeDate.getDay())) {
                reviewTimeList.set(5, new WhyBean(5, timeDate.getDay()));
                continue;
            }
            if ("周日".equals(timeDate.getDay())) {
                reviewTimeList.set(6, new WhyBean(6, timeDate.getDay()));
                continue;
            }
        }
        timerDateAdapter.setNewData(reviewTimeList);
        // The days, hours and minutes are stored under the same keys that initData checks and
        // reads on the next start.
        SPUtils.getInstance(mContext).putTimeList("review_time", reviewTimeList);
        SPUtils.getInstance(mContext).put("review_hours", selectHours);
        SPUtils.getInstance(mContext).put("review_minutes", selectMinutes);
    }

    @Override
    public void initData() {

        // First run: every weekday is chosen by default and stored at once, so later starts take
        // the else branch.
        if (!SPUtils.getInstance(mContext).contains("review_time")) {
            reviewTimeList.add(new WhyBean(1, "周一"));
            reviewTimeList.add(new WhyBean(2, "周二"));
            reviewTimeList.add(new WhyBean(3, "周三"));
            reviewTimeList.add(new WhyBean(4, "周四"));
            reviewTimeList.add(new WhyBean(5, "周五"));
            reviewTimeList.add(new WhyBean(6, "周六"));
            reviewTimeList.add(new WhyBean(7, "周日"));

            SPUtils.getInstance(mContext).putTimeList("review_time", reviewTimeList);
        } else {
            // Saved beans are placed by their name rather than by their order. Beans with an empty
            // or unknown name are skipped and their slot stays unnamed, which is how unchosen days
            // round-trip through save.
            for (int i = 1; i <= 7; i++) {
                reviewTimeList.add(new WhyBean(i, ""));
            }
            List<WhyBean> list = SPUtils.getInstance(mContext).getReviewTimeList("review_time");
            // A null list from storage leaves all seven slots unnamed.
            if (list != null) {
                for (WhyBean bean : list) {
                    if ("周一".equals(bean.getName())) {
                        reviewTimeList.set(0, bean);
                        continue;
                    }
                    if ("周二".equals(bean.getName())) {
                        reviewTimeList.set(1, bean);
                        continue;
                    }
                    if ("周三".equals(bean.getName())) {
                        reviewTimeList.set(2, bean);
                        continue;
                    }
                    if ("周四".equals(bean.getName())) {
                        reviewTimeList.set(3, bean);
                        continue;
                    }
                    if ("周五".equals(bean.getName())) {
                        reviewTimeList.set(4, bean);
                        continue;
                    }
                    if ("周六".equals(bean.getName())) {
                        reviewTimeList.set(5, bean);
                        continue;
                    }
                    if ("周日".equals(bean.getName())) {
                        reviewTimeList.set(6, bean);
                        continue;
                    }
                }
            }
        }
        // The default of 06:00 is written only when both keys are missing.
        if (!SPUtils.getInstance(mContext).contains("review_hours") && !SPUtils.getInstance(mContext).contains("review_minutes")) {
            SPUtils.getInstance(mContext).put("review_hours", "06");
            SPUtils.getInstance(mContext).put("review_minutes", "00");

        }
        selectHours = SPUtils.getInstance(mContext).getString("review_hours");
        selectMinutes = SPUtils.getInstance(mContext).getString("review_minutes");
        timerDateAdapter.setNewData(reviewTimeList);
        // These loops append without clearing, as does the reminder setup above, so initData
        // relies on being called once per presenter.
        for (int i = 1; i <= 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(i + "");
            }
        }
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
    }


    @Override
    public void getWrongTopicSubjectList() {
        // The request runs on a new thread and its callbacks run on the main thread.
        // doAfterTerminate ends the view's refresh indicator on success and failure alike, and the
        // lifecycle binding ties the subscription to the view.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,UserToken,UserId)
                .getWrongTopicSubjectList(ApiConfig.API_VIDEOWORK + "gkcuoti/worngquestion_subjectsub/", UserCode,1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootview.setRefreshComplete();
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<WrongTopicSubjectBean>>() {
                    @Override
                    public void onSuccess(BaseJson<WrongTopicSubjectBean> wrongTopicListBeanBaseJson) {
                        if (checkNull()) {
                            return;
                        }
                        // A response without data changes no layout; only the refresh indicator is
                        // stopped.
                        if (wrongTopicListBeanBaseJson.getData()!= null) {
                            // Any one of status 200, code 200 or code 2 counts as success;
                            // anything else shows the empty layout.
                            if (wrongTopicListBeanBaseJson.getStatus() == 200 || wrongTopicListBeanBaseJson.getCode() == 200 ||wrongTopicListBeanBaseJson.getCode() == 2) {
                                mRootview.showSuccessLayout();
                                //全部科目错题
                                woringSubjectAdapter.setNewData(wrongTopicListBeanBaseJson.getData().getSubjects());
                                //第一次默认选中第一个有错题
                                for (int i=0;i<(wrongTopicListBeanBaseJson.getData().getSubjects()).size();i++) {
                                    // Picks the first subject whose count, a numeric string, is
                                    // above zero: counts "0", "3", "5" give position 1 and that
                                    // subject's id and name. If no count is above zero, the
                                    // earlier values stay.
                                    if (Integer.parseInt((wrongTopicListBeanBaseJson.getData().getSubjects()).get(i).getNum()) > 0) {
                                        subjectId = wrongTopicListBeanBaseJson.getData().getSubjects().get(i).getId();
                                        subjectName = wrongTopicListBeanBaseJson.getData().getSubjects().get(i).getName();
                                        position = i;
                                        break;
                                    }
                                }
                                    // This loop uses the same condition and order as the loop
                                    // above, so subjectId ends on the same subject.
                                    for (WrongTopicSubjectBean.SubjectsBean subjectsBean : wrongTopicListBeanBaseJson.getData().getSubjects()) {
                                        if (Integer.parseInt(subjectsBean.getNum()) > 0) {
                                            subjectId = subjectsBean.getId();
                                            break;
                                        }
                                    }
                                num =wrongTopicListBeanBaseJson.getData().getTodayRestudyCount();
                                // The total is kept in a static field on ApiConfig, so it is
                                // shared beyond this presenter.
                                ApiConfig.wrongBookNum =wrongTopicListBeanBaseJson.getData().getTotalCount();
                                mRootview.setNum(num);
                                // Only subjects with a nonzero review count go to the review list.
                                // The list is cleared first so that repeated loads do not pile up
                                // entries.
                                list.clear();
                                for (WrongTopicSubjectBean.SubjectsBean subjectsBean : wrongTopicListBeanBaseJson.getData().getSubjects()) {
                                    if (subjectsBean.getReviewNum() != 0) {
                                        list.add(subjectsBean);
                                    }
                                }
                                mRootview.setReviewData(list, subjectId,subjectName,position);

                            } else {
                                mRootview.showEmptyLayout();
                            }

                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure logs the message and shows the error layout; the refresh
                        // indicator is still stopped by doAfterTerminate.
                        LogUtilH.e("hhhhhh", e.getMessage());
                        mRootview.showErrorLayout();
                    }
                });
    }

}
