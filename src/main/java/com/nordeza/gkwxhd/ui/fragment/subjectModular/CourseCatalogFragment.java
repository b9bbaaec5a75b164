/*
 * Shows a course's lesson catalog in a RecyclerView and decides what a tap on a lesson does: play
 * it, offer a free trial slot, or post a purchase event. The presenter owns the lesson list, the
 * current section and the network work. The fragment reads these through getList and getSectionId,
 * sends choices back through changePosition, setExperience and getAllUrl, and gets called back
 * through setAdapter, showAllUrlDialog, addAlreadySelectCount and showAllDownload. The fragment
 * listens on EventBus only between onStart and onStop, where event types 191 and 192 drive picking
 * the next lesson and the rest dialog. It relies on newInstance arguments being read in onCreate
 * before initData uses them.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.common.utils.ToastUtil;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CourseCatalogAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.CourseCatalogContract;
import com.nordeza.gkwxhd.entity.LessonListBean;
import com.nordeza.gkwxhd.popup.CourseRestDialog;
import com.nordeza.gkwxhd.popup.SingOutDialog;
import com.nordeza.gkwxhd.presenter.subjectModular.CourseCatalogPresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertMultiButtonDialog;
import com.nordeza.gkwxhd.util.LogUtil;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.PermissionsUtil;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.entity.DialogBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseCatalogFragment extends BaseFragment<CourseCatalogContract.presenter> implements CourseCatalogContract.View {


    /**
     * Course details from the arguments; initData calls bean.getCourse() with no null check, so
     * the fragment depends on being built through newInstance with a non-null bean.
     */
    private CourseDetailsBean bean;
    /**
     * Sent with trial and single-lesson download requests.
     */
    private String courseId;
    /**
     * Starting section handed to the presenter in initData; later lookups use the presenter's
     * getSectionId instead.
     */
    private String sectionId;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.rl_optional_experience)
    RelativeLayout rl_optional_experience;
    @BindView(R.id.tv_optional_hint)
    TextView tv_optional_hint;
    @BindView(R.id.tv_optional_count)
    TextView tv_optional_count;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Trial slots already used; set only when the trial feature is enabled and raised by
     * addAlreadySelectCount after a trial is granted.
     */
    private int alreadyCount;
    private int totalCount;
    /**
     * Checked in changePos so both trial branches are skipped for courses without an enabled
     * trial.
     */
    private boolean isSupportExperience = false;
    private SweetAlertMultiButtonDialog sweetAlertMultiButtonDialog;

    public CourseCatalogFragment() {
    }
    private RxPermissions rxPermissions;

    /**
     * The keys "bean", "courseid" and "sectionId" must match the ones read in onCreate.
     */
    public static CourseCatalogFragment newInstance(CourseDetailsBean bean,String courseId,String sectionId) {
        CourseCatalogFragment fragment = new CourseCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("courseid", courseId);
        bundle.putString("sectionId", sectionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            // All three fields are read only when "bean" is present; otherwise they stay null.
            if(getArguments().containsKey("bean")){
                bean = (CourseDetailsBean) getArguments().getSerializable("bean");
                courseId=getArguments().getString("courseid");
                sectionId=getArguments().getString("sectionId");

            }

        }
    }

    @Override
    public CourseCatalogContract.presenter initPresenter() {
        return new CourseCatalogPresenter(this);
    }

    @Override
    protected View initView() {

        // Inflated with no parent view, so the layout's root layout_* attributes have no parent to
        // apply to.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_catalog,null,false);
    }


    @Override
    protected void initData() {
        // Built from the host activity and kept for the storage permission request made on
        // download taps.
        rxPermissions=new RxPermissions(mActivity);
        tvTitle.setText(bean.getCourse().getName());
        // Example: experiencedCount 1 and experienceAbleCount 3 show the panel with the hint
        // naming 3 lessons and the counter "1/3"; a null or disabled trial hides it.
        if (bean.getCourseExperience() != null && bean.getCourseExperience().isExperienceEnabled()) {
            isSupportExperience = true;
            alreadyCount = bean.getCourseExperience().getExperiencedCount();
            totalCount = bean.getCourseExperience().getExperienceAbleCount();
            rl_optional_experience.setVisibility(View.VISIBLE);
            tv_optional_hint.setText("你可以任选" + bean.getCourseExperience().getExperienceAbleCount() + "节课");
            tv_optional_count.setText(bean.getCourseExperience().getExperiencedCount() + "/" + bean.getCourseExperience().getExperienceAbleCount());
        } else {
            isSupportExperience = false;
            rl_optional_experience.setVisibility(View.GONE);
        }
        // The bean and section are handed over before the record request starts.
        mPresenter.setBean(bean);
        mPresenter.setSectionId(sectionId);
        showLoadingLayout();
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity));
        mPresenter.getCourseExerciseRecord();


        // The rest dialog's confirm passes its stored pos to the presenter, and a type 192 event
        // keeps that pos up to date.
        courseRestDialog=new CourseRestDialog(mActivity);
        courseRestDialog.setConfrimLinstener(new CourseRestDialog.onConfrimLinstener() {
            @Override
            public void onConfrim() {
                mPresenter.changePos(courseRestDialog.pos);
            }
        });
    }

    CourseRestDialog courseRestDialog;
    /** 判断视频是否可以播放*/
    private void changePos(int position) {
        // The checks run in a fixed order: owned or free, then already tried, then trial slots
        // left, then purchase. Example: owner 0, free "0", trial enabled, lesson not tried, 3 of 3
        // used, so the lesson falls through to the purchase event.
        List<LessonListBean> list = mPresenter.getList();

        /** 已拥有课程或免费章节*/
        if (bean.getCourse().getOwner() == 1 || "1".equals(list.get(position).getFree())) {
            mPresenter.changePosition(position);
            return;
        }

        /** 付费课支持体验功能,并且章节已体验*/
        if (isSupportExperience && list.get(position).getIsExperienced() == 1) {
            mPresenter.changePosition(position);
            return;
        }

        /** 可体验*/
        if (isSupportExperience && totalCount > alreadyCount) {
            addExperience(courseId, list.get(position).getSection_id(), list.get(position).getSection_name(), position);
            return;
        }

        //需要购买的课程
        EventBus.getDefault().post(new SendEvent(174));
    }

    /** 体验功能*/
    public void addExperience(final String courseId, final String sectionId, String title, final int position) {
       // A new dialog is built on each call and replaces the stored reference. Only the confirm
       // button is shown, so the user backs out by touching outside.
       sweetAlertMultiButtonDialog = new SweetAlertMultiButtonDialog(mActivity, 0);
        sweetAlertMultiButtonDialog.setTitleText("选择体验课程")
                .setContentText("本次观看将小号1节免费课程体验")
                .setContentText1(title)
                .showContentText1(true)
                .showConfirm1Button(false)
                .showCancelButton(false)
                .setConfirmText("免费体验学习")
                .setConfirmClickListener(new SweetAlertMultiButtonDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertMultiButtonDialog sweetAlertDialog) {
                        // The presenter gets the section and list position so the granted lesson
                        // can be played afterward.
                        mPresenter.setExperience(courseId, sectionId, position);
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
        sweetAlertMultiButtonDialog.setCanceledOnTouchOutside(true);
        sweetAlertMultiButtonDialog.show();
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    @Override
    public void showAllDownload(final int visible) {
        // Posted to the UI thread so the presenter may call this from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvAll.setVisibility(visible);
            }
        });
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Asks the presenter for the batch download list; the presenter's answer arrives through
     * showAllUrlDialog.
     */
    @OnClick({R.id.tv_all, })
    public void onViewClicked() {
        mPresenter.getAllUrl();
    }

    @Override
    public void setAdapter(final CourseCatalogAdapter catalogAdapter) {
        recyclerView.setAdapter(catalogAdapter);
        catalogAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Every child click passes this throttle first, so a rapid second tap on any
                // button only shows a toast.
                if (isFastClick(600)) {
                    ToastUtil.INSTANCE.show("您点击的太快啦");
                    return;
                }

                switch (view.getId()) {
                    case R.id.item_iv_download: {
                        // The download URL is requested only after external storage permission is
                        // granted; the item is looked up inside the callback by the captured
                        // position.
                        PermissionsUtil.externalStorage(new PermissionsUtil.RequestPermission() {
                                    @Override
                                    public void onRequestPermissionSuccess(boolean success) {
                                        if (success){
                                            // This local bean hides the course bean field inside
                                            // the callback.
                                            LessonListBean bean= (LessonListBean) catalogAdapter.getData().get(position);
                                            mPresenter.getVideoUrl(courseId, position, bean.getSection_id());
                                        }

                                    }
                                }
                                , rxPermissions, mActivity);
                        break;
                    }
                    // Opens the web page with the lesson's exercise URL under the "url" extra.
                    case R.id.tv_unit_test: {//跳转单元测试
                        LessonListBean bean= (LessonListBean) catalogAdapter.getData().get(position);
                        Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("url",bean.getExerciseURL());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    }
                    // Same as the unit test case but with the report URL.
                    case R.id.tv_test_report: {//跳转单元测试结果
                        LessonListBean bean= (LessonListBean) catalogAdapter.getData().get(position);
                        Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("url",bean.getReportURL());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    }
                    case R.id.item_cepin:{
                        // Guests are sent to AddActivityActivity, and return skips the URL
                        // building.
                        if (!WeApplication.isLogin) {
                            UiUtils.startActivity(AddActivityActivity.class);
                            return;
                        }
                        String unitTestAddress=((LessonListBean)catalogAdapter.getData().get(position)).getUnitTestAddress();
                        // Adds the token and userId, choosing "&" when the address already has a
                        // query. Example: "path/test" becomes "path/test?token=T&userId=U", and
                        // "path/test?a=1" becomes "path/test?a=1&token=T&userId=U".
                        unitTestAddress=unitTestAddress
                                +(unitTestAddress.contains("?")?"&":"?")
                        +"token="+ SPUtils.getInstance(WeApplication.getContext()).getAuth_token()
                                +"&userId="+ SPUtils.getInstance(WeApplication.getContext()).getUserId();
                        Intent intentUrl = new Intent(getActivity(),WebUrlActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("url",unitTestAddress);
                        intentUrl.putExtras(bundle);
                        startActivity(intentUrl);
                        break;
                    }

                    default:
                        /** 类型为1的item不响应点击*/
                        if (catalogAdapter.getItemViewType(position) == 1) {
                            return;
                        }
                        changePos(position);
                        break;
                }
            }

        });
    }




    /** 批量下载*/
    @Override
    public void showAllUrlDialog(int count,final String ids, boolean flag) {
        // A count of zero or less only shows a message, and no dialog opens.
        if (count <=0 ) {
            showMessage("该课程已经全部加入下载队列或者已经全部下载");
            return;
        }
        // When flag is true, confirm downloads the given ids. When it is false, confirm starts a
        // purchase, and dismissing the dialog downloads the ids, which the dialog text describes
        // as the free lessons.
        if (flag) {
            DialogBean dialogBean = new DialogBean();
            dialogBean.setTitle("批量下载");
            dialogBean.setContent("本课程还有" + count + "个章节可以下载,是否批量下载?");
            dialogBean.setCancel("取消");
            dialogBean.setConfrim("下载");
            SingOutDialog oldDialog1 = new SingOutDialog(mActivity, dialogBean);
            oldDialog1.setOnConfrimLinstener(new SingOutDialog.onConfrimLinstener() {
                @Override
                public void onConfrim() {
                    mPresenter.getAllUrl(ids);
                }

                @Override
                public void onDismiss() {

                }
            });
            oldDialog1.showPopupWindow();
        } else {
            DialogBean dialogBean = new DialogBean();
            dialogBean.setTitle("批量下载");
            dialogBean.setContent("只能下载免费章节,购买课程后可下载全部章节,是否购买?");
            dialogBean.setCancel("下载免费章节");
            dialogBean.setConfrim("购买");
            SingOutDialog oldDialog1 = new SingOutDialog(mActivity, dialogBean);
            oldDialog1.setOnConfrimLinstener(new SingOutDialog.onConfrimLinstener() {
                @Override
                public void onConfrim() {
                    // Guests get the login dialog instead of a cart change.
                    if (WeApplication.isLogin) {
                        /**
                         * 清空购物车购买
                         */
                        SPUtils.getInstance(mActivity).clearShopCart(SPUtils.getInstance(mActivity).getUserId());
                        // The cart was just cleared for this user, so after this it holds only
                        // this course's id before the type 151 event is posted.
                        SPUtils.getInstance(mActivity).putShopCart(SPUtils.getInstance(mActivity).getUserId(), bean.getCourse().getId() + "", false);
                        EventBus.getDefault().post(new SendEvent(151));
                    } else {
                        showLoginDialog("才能购买课程");
                    }
                }

                @Override
                public void onDismiss() {
                    mPresenter.getAllUrl(ids);
                }
            });
            oldDialog1.showPopupWindow();
        }
    }

    @Override
    public void addAlreadySelectCount() {
        // Tracks the trial counter locally after a trial is granted, giving
        // "alreadyCount/totalCount", for example "2/3".
        alreadyCount++;
        tv_optional_count.setText(alreadyCount+"/"+totalCount);
    }

    private void showLoginDialog(String content) {

        DialogBean dialogBean = new DialogBean();
        dialogBean.setTitle("您还没有登录！");
        // The content is placed after the login prompt, and a line break separates it from the
        // second sentence.
        dialogBean.setContent("您需要先登录" + content + "\n" + "请您先去登录");
        dialogBean.setCancel("取消");
        dialogBean.setConfrim("去登录");
        SingOutDialog oldDialog1 = new SingOutDialog(mActivity, dialogBean);
        oldDialog1.setOnConfrimLinstener(new SingOutDialog.onConfrimLinstener() {
            @Override
            public void onConfrim() {
                startActivity(new Intent(mActivity, AddActivityActivity.class));
                // Called right after startActivity so the open animation applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
            }

            @Override
            public void onDismiss() {

            }
        });
        oldDialog1.showPopupWindow();
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.w("CourseCatalogFragment","onResume:");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.w("CourseCatalogFragment","setUserVisibleHint:"+isVisibleToUser);
        if (isVisibleToUser){
            if (getView()!=null){
                // Forces a fresh layout pass when a pager makes this page visible, and only if the
                // view exists.
                getView().requestLayout();
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an object registers twice, so the check keeps a repeated onStart
        // safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered when stopped, so the type 191 and 192 events are handled only while the
        // fragment is started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendEvent sendEvent) {
        // Stores the new position so the rest dialog's confirm acts on it.
        if (sendEvent.type == 192) {
            courseRestDialog.pos = sendEvent.getNewPosition();
        }
        else if (sendEvent.type == 191) {
            final List<LessonListBean> list = mPresenter.getList();
            int defVeluse = 0;
            if (list.size() < 2) {
                return;
            }

            String SectionId = mPresenter.getSectionId();
            // With COURSE_CYCLE above 1, the search starts at a random index, moves forward, then
            // moves back from just below the start, and takes the first item of type 2 that is not
            // the current section. Example: size 5, start 3 and current at 3, so it checks 4 and
            // then 2, 1, 0. If none matches, nothing plays.
            if (SpUtils.INSTANCE.getInt("COURSE_CYCLE", 0) > 1) {/** 随机选择下一节*/
                int firstNum = new Random().nextInt(list.size());
                int j = firstNum;
                for (; j < list.size(); j++) {
                    if (SectionId.equals(list.get(j).getSection_id()) ||
                            list.get(j).getItemType() != 2) {
                     continue;
                    }
                    changePosition(j);
                    return;
                }

                j = firstNum-1;
                for (; j>=0 ; j--) {
                    if (SectionId.equals(list.get(j).getSection_id()) ||
                            list.get(j).getItemType() != 2) {
                        continue;
                    }
                    changePosition(j);
                    return;
                }
            } else {
                // Finds the current section's index; if it is absent, defVeluse stays 0 and the
                // search starts at 1.
                for (int j = 0; j < list.size(); j++) {
                    if (SectionId.equals(list.get(j).getSection_id())) {
                        defVeluse = j;
                        break;
                    }
                }
                // The compound assignment updates defVeluse too, so both hold current+1. Example:
                // current index 2 of 5 gives 3, so 3 and 4 are checked. If the current lesson is
                // last, the value 5 exceeds 4 and the method returns.
                int endVaule = defVeluse += 1;
                if (endVaule > (list.size() - 1)) {
                    return;
                }
                /** 播放下一首*/
                for (int j = endVaule; j < list.size(); j++) {
                    /** 只选择章节类型的item*/
                    if (list.get(j).getItemType() != 2) {
                        continue;
                    }

                   changePosition(j);
                    return;
                }
            }
        }


    }

    /**
     * The play decision runs at once, and the scroll follows 300 ms later on the main thread. The
     * null check covers the view being gone by then.
     */
    private void changePosition(final int position) {
     changePos(position);
        Observable.just("")
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("----", "onSubscribe");
                    }

                    @Override
                    public void onNext(String s) {
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("----", e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.d("----", "onComplete");

                    }
                });


    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }
}
