/*
 * Shows and edits the comment list for one subject key through a presenter that owns the adapter
 * and the network calls. onCreate chooses the key: in "FM" mode it takes the comment key of the FM
 * section now playing in WeApplication. Otherwise it takes the "subjectKey" argument, replaced by
 * the stored "uncommentkey" preference when that is non-empty and differs. initData hands the key
 * to the presenter and asks for the list, and the presenter answers through setAdapter,
 * setNewDate, showAllComment and the show*Layout calls. EventBus events can swap the key and
 * reload. Clicks either act through the presenter or post SendEvents for the host screens, and
 * users who are not logged in are sent to AddActivityActivity instead.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CourseCommentAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.CourseCommentContract;
import com.nordeza.gkwxhd.popup.CommentPopupWindow;
import com.nordeza.gkwxhd.presenter.subjectModular.CourseCommentPresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.GrowCourseBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.SubJectBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseCommentFragment extends BaseFragment<CourseCommentContract.presenter> implements CourseCommentContract.View {

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_pl)
    RelativeLayout rlPl;

    @BindView(R.id.tv_wirte)
    TextView tvWirte;

    @BindView(R.id.tv_all)
    TextView tvAll;


    /**
     * Both values travel as string arguments. In "FM" mode onCreate ignores subjectKey and reads
     * the key from the playing FM section instead.
     */
    public static CourseCommentFragment newInstance(String commenttype,String subKey) {
        CourseCommentFragment fragment = new CourseCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectKey", subKey);

        bundle.putString("commenttype", commenttype);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.loading)
    LoadingLayout loading;

    private String CommentType;
    /**
     * Key the presenter loads comments for; set in onCreate and replaced by a type-102 event.
     */
    private String CommentSubjectKey;


    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CommentType = getArguments().getString("commenttype");
        if ("FM".equals(CommentType)) {
            // Needs an FM play bean whose section list holds the current play position, otherwise
            // this lookup throws during creation.
            GrowCourseBean.DataBean.FmSectionsBean fmSectionsBean = WeApplication.getFmPlayBean().getFmSectionList().get(WeApplication.getFmPlayBean().getNowPlayPosition());
            CommentSubjectKey = fmSectionsBean.getCommentSubjectKey();
        } else {

            if (getArguments() != null && getArguments().containsKey("subjectKey")) {
                CommentSubjectKey = getArguments().getString("subjectKey");
                String uncommentkey = SPUtils.getInstance(mActivity).getString("uncommentkey");
                // The stored key wins when it is non-empty and different: argument "A" with stored
                // "B" gives "B", while stored "" or "A" keeps "A".
                if (!CommentSubjectKey.equals(uncommentkey) && !"".equals(uncommentkey)) {
                    CommentSubjectKey = uncommentkey;
                }
            }
        }

    }
    /**
     * Runs on the posting thread (the default thread mode). Type 102 switches to the event's key
     * before reloading, so later loads use that key too. Type 167 reloads with the current key,
     * and other types are ignored.
     */
    @Subscribe
    public void notifyKey(SendEvent sendEvent){
        if (sendEvent.type == 102){
            CommentSubjectKey = sendEvent.getCommentkey();
            mPresenter.setSubjectkey(CommentSubjectKey);
            mPresenter.getCommentList();
        }else if (sendEvent.type == 167){
            mPresenter.getCommentList();
        }
    }

    @Override
    public CourseCommentContract.presenter initPresenter() {
        return new CourseCommentPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_comment,null,false);
    }

    @Override
    protected void initData() {
        // Sets the error, empty, no-network and retry texts and the styling each time data is
        // initialised, before any status is shown.
        loading.setLoadingPage(R.layout.layout_loading).setErrorText("加载失败，请稍后重试···").setEmptyText("等你来抢沙发哦～").setNoNetworkText("你还没有连接到网络").setReloadButtonText("点我重试").setReloadButtonTextSize(13).setReloadButtonTextColor(R.color.c_0).setBackgroundColor(getResources().getColor(R.color.color_ff));

        // The loading state is set before the request so the list area shows progress until the
        // presenter reports a result.
        showLoadingLayout();

        initRecyclerView();
        // The key is set before every fetch, here and in notifyKey, so each request uses the
        // current subject.
        mPresenter.setSubjectkey(CommentSubjectKey);
        mPresenter.getCommentList();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Spacing and divider size are both 1dp, drawn in color_dc between rows.
        int space = DeviceUtils.dip2px(1);
        int size = DeviceUtils.dip2px(1);

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, size, getResources().getColor(R.color.color_dc)));

        // With no item animator, rows updated in place are redrawn without the default change
        // animation.
        mRecyclerView.setItemAnimator(null);

    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each show*Layout method maps its state to one fixed LoadingLayout status code.
     */
    @Override
    public void showLoadingLayout() {
        loading.setStatus(4);
    }

    @Override
    public void showEmptyLayout() {
        loading.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        loading.setStatus(2);
    }

    @Override
    public void showNoNetworkLayout() {
        loading.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {

        loading.setStatus(0);
    }

    @Override
    public void setAdapter(CourseCommentAdapter adapter) {
        // setHasStableIds is called before setAdapter because RecyclerView refuses to change it
        // once the adapter has observers.
        adapter.setHasStableIds(true);

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Every child click checks login first; logged-out users go to AddActivityActivity
                // with the open animation and no exit animation.
                if (WeApplication.isLogin) {
                    switch (view.getId()) {
                        case R.id.ll_goods:
                            mPresenter.markGoodByPosition(position);
                            break;
                        // ll_comment has no break and falls through, so it and tv_all_pl both post
                        // a type-166 event carrying the clicked comment's id, which
                        // CourseDetailFragment handles by opening the child comment screen.
                        case R.id.ll_comment:


                        case R.id.tv_all_pl:
                            SendEvent event = new SendEvent(166);
                            event.setSectionId(mPresenter.getAdapter().getData().get(position).getId());
                            EventBus.getDefault().post(event);
                            break;
                        case R.id.tv_deleted:

                            // Like and delete both pass the adapter position, so the presenter's
                            // list must still match what is on screen.
                            mPresenter.DeletedCommentByID(position);

                            break;
                        default:
                            break;
                    }
                } else {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    mActivity.overridePendingTransition(R.anim.activity_open, 0);
                }
            }
        });
    }

    @Override
    public void showAllComment(int replyCount) {
        // The "all" link appears only above ten replies: 11 shows it, 10 hides it.
        if (replyCount > 10) {
            tvAll.setVisibility(View.VISIBLE);
        } else {
            tvAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNewDate(ArrayList<SubJectBean.ResultBean.SubjectBean.SubCommentBeanX> allCommentList) {


        // Replaces the adapter's whole data set with the new list.
        mPresenter.getAdapter().setNewData(allCommentList);
    }

    @Override
    public void CommentSuccess() {
        // A successful post reloads the full list with the current key rather than inserting the
        // new comment locally.
        mPresenter.getCommentList();
    }

    @OnClick({R.id.tv_all, R.id.tv_wirte})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Hands the presenter's current comment key to whichever host subscribes to type
                // 103.
                SendEvent event = new SendEvent(103);
                event.setCommentkey(mPresenter.getCommentKey());
                EventBus.getDefault().post(event);
                break;
            case R.id.tv_wirte:
                if (WeApplication.isLogin) {
                    // FM mode posts a type-112 event with the comment key instead of opening the
                    // popup here. Other modes open a CommentPopupWindow whose commit sends the
                    // text to the presenter and then closes the popup.
                    if ("FM".equals(CommentType)) {
                        SendEvent evens = new SendEvent(112);
                        evens.setCommentkey(mPresenter.getCommentKey());
                        EventBus.getDefault().post(evens);
                    } else {
                        CommentPopupWindow commentPopupWindow = new CommentPopupWindow(mActivity);
                        commentPopupWindow.setOnCommitListener(new CommentPopupWindow.OnCommitListener() {
                            @Override
                            public void CommitString(String ss) {
                                mPresenter.Comment(ss);
                                commentPopupWindow.dismiss();
                            }
                        });

                        commentPopupWindow.showPopupWindow();
                    }
                } else {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                }

                break;
        }
    }
}
