/*
 * Presenter for a paged list of public live courses, which also handles logging a viewer into a
 * live room. The constructor reads the stored token and user id, builds the list adapter and hands
 * its wrapper to the view. onRefresh and onLoadMore set currentPage and then call
 * getLiveCoursePubliceList. On success that call fills the adapter and copies the server's current
 * and last page into currentPage and totalPage; a failed load-more steps the page back. Tapping a
 * row opens its visit URL in a web page, while showLiveLoginDialog collects a nickname and
 * password, logs in through DWLive and opens the player on success.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.cclive.activity.PcLivePlayActivity;
import com.nordeza.gkwxhd.contract.weModular.AllPublicLiveContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jess.arms.base.BaseAdapter;
import com.jess.arms.base.BaseHolder;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.LiveCoursePubliceListBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.GlideUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.xw.repo.xedittext.XEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class AllPublicLivePresenter extends BasePresenterImpl<AllPublicLiveContract.View> implements AllPublicLiveContract.presenter {

    /**
     * Application context, taken in init and used for preferences, the API client and image
     * loading.
     */
    private Context mContext;
    private String UserCode;
    /**
     * Token and user id are read once, when the presenter is built, and sent with every list
     * request.
     */
    private String UserToken;
    private String UserId;
    private String gradleId;
    private BaseAdapter<LiveCoursePubliceListBean.CourseBean.DataBean> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * One-based page to request next; after a successful page it is overwritten with the page
     * number the server reports.
     */
    private int currentPage = 1;
    /**
     * Last page reported by the server; it starts at 0, so a load-more before any successful
     * response gives 1 < 0, which is false, and goes straight to setNoMore(true).
     */
    private int totalPage;
    /**
     * Kept in a field so the login success callback can dismiss it; each showLiveLoginDialog call
     * replaces it.
     */
    private EasyDialog easyDialog;
    /**
     * Shared across dialog openings and only overwritten when the nickname field is visible, so a
     * hidden field sends whatever value was left from before, initially empty.
     */
    String nick = "";

    //初始化工作 获取上下文内容
    public AllPublicLivePresenter(AllPublicLiveContract.View view) {
        super(view);
        // Order matters: init must run before initAdapter, and setAdapter needs
        // mLRecyclerViewAdapter to exist; mRootview is available once super(view) has run.
        init();
        initAdapter();//初始化适配器
        mRootview.setAdapter(mLRecyclerViewAdapter);//设置适配器
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void onRefresh() {//刷新
        // Offline, the refresh indicator is only stopped and the rows already shown are kept.
        if (!UiUtils.isConnected(WeApplication.getActivity())) {
            mRootview.refreshComplete();
            adapter.notifyDataSetChanged();
        } else {
            // Online, the list is emptied and redrawn right away, and page 1 is requested as a
            // refresh.
            adapter.clear();
            mLRecyclerViewAdapter.notifyDataSetChanged();
            currentPage = 1;
            getLiveCoursePubliceList(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Offline, no request is made and the footer is told there may still be more.
        if (!UiUtils.isConnected(WeApplication.getActivity())) {
            mRootview.setNoMore(false);
        } else {
            // The page is incremented before the request, so onFailure can undo it. Example: at
            // page 2 of 3, page 3 is requested; at page 3 of 3, no request is made and the footer
            // shows no more.
            if (currentPage < totalPage) {
                currentPage = currentPage + 1;
                getLiveCoursePubliceList(false);
            } else {
                mRootview.setNoMore(true);
            }
        }
    }

    //适配器
    private void initAdapter() {
        adapter = new BaseAdapter<LiveCoursePubliceListBean.CourseBean.DataBean>(WeApplication.getContext()) {
            @Override
            public void onBindItemHolder(BaseHolder holder, final int position) {
                // Null lists or entries are skipped. Image and title are set only when non-empty,
                // and the subject line needs both subject and grade, joined by two spaces.
                if (StringUtils.isNotEmpty(adapter.getDataList())) {
                    if (StringUtils.isNotEmpty(adapter.getDataList().get(position))) {
                        LiveCoursePubliceListBean.CourseBean.DataBean dataBean = adapter.getDataList().get(position);
                        if (StringUtils.isNotEmpty(dataBean.getTitle_pic())) GlideUtils.LoadImage(mContext, dataBean.getTitle_pic(), holder.getImageView(R.id.item_iv));
                        if (StringUtils.isNotEmpty(dataBean.getName())) holder.setText(R.id.item_title, dataBean.getName());
                        if(StringUtils.isNotEmpty(dataBean.getSubjectName()) && StringUtils.isNotEmpty(dataBean.getGradeName()))
                            holder.setText(R.id.item_num,dataBean.getSubjectName()+"  "+dataBean.getGradeName());
                    }
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_live_course_public_new;
            }

        };
        // The wrapper is what the view holds, so refresh-time notifications go to it rather than
        // to the inner adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap does nothing when offline or when the row has no visit URL, and any
                // exception thrown while handling it is swallowed.
                try {
                    if (!UiUtils.isConnected(WeApplication.getActivity())) {
                    } else {
                        if (StringUtils.isNotEmpty(adapter.getDataList()) &&
                                StringUtils.isNotEmpty(adapter.getDataList().get(position)) &&
                                StringUtils.isNotEmpty(adapter.getDataList().get(position).getVisitUrl())
                                ) {
                            LiveCoursePubliceListBean.CourseBean.DataBean dataBean = adapter.getDataList().get(position);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", dataBean.getVisitUrl());
                            // The URL travels under the key "url", with request code 0.
                            mRootview.launchActivity(WebUrlActivity.class, bundle, 0);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    public void getLiveCoursePubliceList(final boolean isfresh) {
        // Requests the page in currentPage as a decimal string. The work runs on a new thread, the
        // result is delivered on the main thread, and the subscription is tied to the view's
        // lifecycle through RxHelper.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getLiveCoursePubliceList(UserToken, UserId, "0", currentPage + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {//不管请求成功与否都会走这步
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<LiveCoursePubliceListBean>>() {
                    @Override
                    public void onSuccess(BaseJson<LiveCoursePubliceListBean> model) {//成功
                        // Returns without touching the list when checkNull() reports true.
                        if (checkNull()) {
                            return;
                        }
                        LiveCoursePubliceListBean liveCoursePubliceListBean = model.getData();
                        if (isfresh) {//下拉刷新
                            // On a refresh the list is cleared before adding, so the new page
                            // replaces the old rows instead of being appended to them.
                            adapter.clear();
                        }
                        // A null body, course or list, or an empty list, shows the empty layout
                        // and leaves currentPage and totalPage as they were. This also happens on
                        // a load-more, even though earlier rows stay in the adapter.
                        if (liveCoursePubliceListBean == null ||
                                liveCoursePubliceListBean.getCourse() == null ||
                                liveCoursePubliceListBean.getCourse().getData() == null ||
                                liveCoursePubliceListBean.getCourse().getData().size() <= 0) {
                            //数据为空
                            mRootview.showEmptyLayout();
                        } else {
                            //有数据
                            mRootview.showSuccessLayout();
                            adapter.addAll(liveCoursePubliceListBean.getCourse().getData());
                            // Example: the server reports current page 2 and last page 5, so the
                            // next onLoadMore asks for page 3.
                            totalPage = liveCoursePubliceListBean.getCourse().getLast_page();
                            currentPage = liveCoursePubliceListBean.getCourse().getCurrent_page();
                        }
                        // A refresh stops the pull indicator and redraws through the wrapper; a
                        // load-more only ends the footer's loading state.
                        if (isfresh) {
                            mRootview.refreshComplete();
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                        } else {
                            mRootview.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtilH.e("mmmmm"+e.getMessage());
                        // A failed load-more rolls the page back, for example from 3 to 2, so the
                        // next attempt asks for page 3 again. A failed refresh keeps page 1.
                        // Either way the error layout is shown.
                        if (!isfresh) {
                            currentPage = currentPage - 1;
                            mRootview.loadMoreComplete();
                        }
                        mRootview.showErrorLayout();
                    }
                });
    }



    //     将要传递的上一个界面的数据
    public void showLiveLoginDialog(final String roomName, final String roomId, final String userId,String viewerName) {
        // The dialog layout is inflated without a parent and shown through EasyDialog on the
        // current activity; it can be dismissed by touching outside it.
        View view = WeApplication.getActivity().getLayoutInflater().inflate(R.layout.layout_live_pwd_dialog, null);
        easyDialog = new EasyDialog(WeApplication.getActivity())
                .setLayout(view)
                .setVisibility(View.GONE)
                .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                .setAnimationAlphaShow(500, 0.3f, 1.0f)
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(UiUtils.getColor(R.color.c_50))
                .setLocation(new int[]{20, 200, 20})

                .show();
        final XEditText et_nick = (XEditText) view.findViewById(R.id.et_nick);
        final XEditText et_pwd = (XEditText) view.findViewById(R.id.et_pwd);
        // An empty viewerName pre-fills the stored real name, if one is saved; any other value is
        // used as the nickname as given.
        if("".equals(viewerName)){
            //没有昵称时取实名
            if (SPUtils.getInstance(WeApplication.getActivity()).contains("realName")){
                String realName = SPUtils.getInstance(WeApplication.getActivity()).getString("realName");
                et_nick.setText(realName);
            }
        }else {
            //观看历史课程有昵称
            et_nick.setText(viewerName);
        }
        ((TextView) view.findViewById(R.id.tv_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only roomName is passed on to the player screen.
                Bundle bundles = new Bundle();
                bundles.putString("roomName", roomName);
                LoginInfo loginInfo = new LoginInfo();//初始化直播间信息
                loginInfo.setRoomId(roomId);
                loginInfo.setUserId(userId);
                // The nickname is validated only while its field is visible; an empty entry shows
                // a prompt and stops the login.
                if (et_nick.getVisibility() == View.VISIBLE) {
                    if ("".equals(et_nick.getNonSeparatorText())) {
                        UiUtils.makeText("请输入昵称", Toast.LENGTH_SHORT);
                        return;
                    } else {
                        nick = et_nick.getNonSeparatorText();
                    }
                }
                loginInfo.setViewerName(nick);//昵称
                // The password must have at least 4 characters once separators are removed;
                // otherwise a message is shown and no login starts.
                if ("".equals(et_pwd.getNonSeparatorText()) || et_pwd.getNonSeparatorText().length() < 4) {
                    UiUtils.makeText("密码不正确", Toast.LENGTH_SHORT);
                    return;
                }
                loginInfo.setViewerToken(et_pwd.getNonSeparatorText());
                // Login parameters and the listener must be registered before startLogin is called
                // below.
                DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                    @Override
                    public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {//跳直播间

                        // On a successful login the player is opened first, and then the dialog is
                        // dismissed.
                        mRootview.launchActivity(PcLivePlayActivity.class, bundles, 0);

                        easyDialog.dismiss();
                    }

                    @Override
                    public void onException(final DWLiveException e) {//登录失败

                        // On failure, the SDK's message is appended to the localized login-failed
                        // text, and the dialog stays open so the viewer can retry.
                        mRootview.showMessage(WeApplication.getActivity().getString(R.string.login_fail) + "" + e.getMessage());

                    }
                }, loginInfo);
                DWLive.getInstance().startLogin();

            }
        });
    }
}
