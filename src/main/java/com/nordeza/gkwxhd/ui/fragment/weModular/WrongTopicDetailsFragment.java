/*
 * Shows one question record fetched by id. It either pages through a list of ids handed in as
 * arguments, or shows a single record identified by wrongId with paging, delete and back hidden.
 * The presenter loads a record and calls back into setData, setanalysis and setTikuUrl to fill the
 * views. Click handlers send collect, yes/no and delete requests. The presenter's success
 * callbacks then update the local state, so the fields `collection`, `position` and `idList` only
 * change in response to those callbacks or to navigation.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.WrongTopicDetailsContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.presenter.weModular.WrongTopicDetailsPresenter;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.SeeBigImageActivity;
import com.cytaren.base.entity.WrongTopicDetailsBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.GlideUtils;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class WrongTopicDetailsFragment extends BaseFragment<WrongTopicDetailsContract.presenter> implements WrongTopicDetailsContract.View {
    @BindView(R.id.item_tv_content)
    WebView itemTvContent;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.ll_examine)
    LinearLayout llExamine;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.itme_time)
    TextView itmeTime;
    @BindView(R.id.item_gradle)
    TextView itemGradle;
    @BindView(R.id.item_type)
    TextView itemType;
    @BindView(R.id.item_title)
    TextView itemTitle;
    /**
     * When true, the answer panel rlCorrect is made visible as soon as initData runs. It is only
     * supplied by the four-argument newInstance.
     */
    private boolean open;
    @BindView(R.id.item_tv_count_no)
    TextView itemTvCountNo;
    @BindView(R.id.item_tv_count_yes)
    TextView itemTvCountYes;
    //1收藏 0未收藏
    private int collection;
    @BindView(R.id.item_iv_collect)
    ImageView itemIvCollect;

    /**
     * Index into idList of the record on screen. Next/last change it before the fetch returns, and
     * deleteWrongTopic adjusts it after a removal.
     */
    private int position;
    @BindView(R.id.rl_prictice)
    RelativeLayout rl_prictive;
    /**
     * Stays "" unless setTikuUrl is called with true in list mode. The practice entry opens a
     * WebFragment with this value.
     */
    private String tikuUrl = "";
    /**
     * Acts as the mode flag: "" means list mode driven by idList/position; any other value means
     * single-record mode. Several methods test it before showing or hiding views.
     */
    private String wrongId = "";
    /**
     * The most recently loaded record; null until the first setData, which is why most click cases
     * check it first.
     */
    private WrongTopicDetailsBean.WorngBean bean;
    /**
     * Set only when the content is an image link; passed under the key "url" to
     * SeeBigImageActivity when the content image is tapped.
     */
    private String contentUrl = "";
    /**
     * Set only in setData when the answer is an image link; setanalysis shows images without
     * updating it.
     */
    private String correctUrl = "";
    private boolean isExam = false;
    @BindView(R.id.iv_rigth_1)
    ImageView ivRigth1;

    /**
     * List mode without `open`, so the answer panel starts hidden.
     */
    public static WrongTopicDetailsFragment newInstance(int position, ArrayList<String> ids, String subjectId) {
        WrongTopicDetailsFragment fragment = new WrongTopicDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putStringArrayList("ids", ids);
        args.putString("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    public static WrongTopicDetailsFragment newInstance(int position, ArrayList<String> ids, String subjectId, boolean open) {
        WrongTopicDetailsFragment fragment = new WrongTopicDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putStringArrayList("ids", ids);
        args.putBoolean("open", open);
        args.putString("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Single-record mode: no ids or position are stored, so idList stays null and position stays
     * 0.
     */
    public static WrongTopicDetailsFragment newInstance(String wrongId) {
        WrongTopicDetailsFragment fragment = new WrongTopicDetailsFragment();
        Bundle args = new Bundle();
        args.putString("wrongId", wrongId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is copied only if present, so absent ones keep their defaults: position 0, open
        // false, idList null, wrongId "".
        if (getArguments() != null) {
            if (getArguments().containsKey("position")) {
                position = getArguments().getInt("position");
            }
            if (getArguments().containsKey("open")) {
                open = getArguments().getBoolean("open", false);
            }
            if (getArguments().containsKey("ids")) {
                idList = getArguments().getStringArrayList("ids");
            }
            if (getArguments().containsKey("subjectId")) {
                subjectId = getArguments().getString("subjectId");
            }
            if (getArguments().containsKey("wrongId")) {
                wrongId = getArguments().getString("wrongId");
            }
        }
    }

    @Override
    public WrongTopicDetailsContract.presenter initPresenter() {
        return new WrongTopicDetailsPresenter(this);
    }

    @Override
    protected View initView() {
        // Inflated with a null root, so layout params come from the inflater defaults rather than
        // a parent.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_woring_detaild, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的错题详情");
        // Single-record mode loads by wrongId and hides previous, next, delete and back; list mode
        // loads idList[position], which needs a non-null list and a valid index.
        if (!"".equals(wrongId)) {
            mPresenter.getWrongTopicDetails(wrongId);
            llLast.setVisibility(View.GONE);
            llNext.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            ivRigth1.setVisibility(View.GONE);
            ll_back.setVisibility(View.GONE);
        } else {
            mPresenter.getWrongTopicDetails(idList.get(position));
        }
        // The delete icon image is set in both modes, but its visibility is decided later in
        // setData.
        ivRigth1.setImageResource(R.mipmap.ctshanchu);
        if (open) {
            rlCorrect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void killMyself() {
        // Removes this fragment from the fragment stack; also used when deletion leaves nothing to
        // show.
        pop();
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(Class clazz, Bundle bundle, int requestCode) {

    }

    @OnClick({R.id.tv_right, R.id.rl_prictice, R.id.ll_examine, R.id.ll_back, R.id.ll_next, R.id.ll_last, R.id.item_rl_collect, R.id.item_rl_yes, R.id.item_rl_no, R.id.item_iv_content, R.id.iv_correct, R.id.iv_rigth_1, R.id.course_recommend_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_recommend_rl:
                // Needs a non-null origin id, since isEmpty is called on it directly.
                if (bean != null && !bean.getQuesOriginId().isEmpty())
                    start(WrongVideoRecommendFragment.newInstance(bean.getQuesOriginId(), bean.getSubject(), bean.getId()));
                break;
            case R.id.iv_correct:
                // correctUrl is still "" if no answer image has been loaded.
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", correctUrl);
                Intent intent1 = new Intent(mActivity, SeeBigImageActivity.class);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.item_iv_content:
                Bundle bundle = new Bundle();
                bundle.putString("url", contentUrl);
                Intent intent = new Intent(mActivity, SeeBigImageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.item_rl_collect:
                if (bean == null) break;
                // Decides from the local `collection`, which only changes in
                // collectSuccess/cancelSuccess. Taps made before the reply arrives therefore
                // repeat the same request.
                if (collection == 1) {
                    mPresenter.cancelCollection(bean.getId());
                } else {
                    mPresenter.collectionWrongTopic(bean.getId(), "1");
                }
                break;
            case R.id.item_rl_no:
                // "2" marks the no answer and "1" the yes answer; a no also opens the answer panel
                // immediately.
                if (bean != null && bean.getItem_pool_id() != null) {
                    mPresenter.onClickYesOrNo(bean.getItem_pool_id(), bean.getQid(), "2");
                    rlCorrect.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.item_rl_yes:
                if (bean != null && bean.getItem_pool_id() != null)
                    mPresenter.onClickYesOrNo(bean.getItem_pool_id(), bean.getQid(), "1");
                break;
            case R.id.ll_back:
                // List mode pops the fragment; single mode delegates to the support back handling.
                if ("".equals(wrongId)) {
                    pop();
                } else {
                    onBackPressedSupport();
                }
                break;
            case R.id.ll_next:
                // Bounds check before moving: with three ids and position 2 the message is shown
                // and nothing loads. Otherwise the position advances, and the fetched record's
                // setData calls fresh to update the buttons.
                if (position == idList.size() - 1) {
                    showMessage("已到最后一题了");
                    return;
                }
                ++position;
                mPresenter.getWrongTopicDetails(idList.get(position));
                break;
            case R.id.ll_last:
                // Mirror of next: at index 0 only a message is shown.
                if (position == 0) {
                    showMessage("已到第一题了");
                    return;
                }
                --position;
                mPresenter.getWrongTopicDetails(idList.get(position));
                break;
            case R.id.tv_right:
                // Confirming sends the record's pool id and qid to the presenter, which reports
                // success through deleteWrongTopic below.
                new SweetAlertDialog(mActivity, 3)
                        .setTitleText("删除错题")
                        .setContentText("您确定要删除该错题吗?此操作无法被恢复!")
                        .setConfirmText("删除")
                        .showCancelButton(true)
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                mPresenter.deleteWrongTopic(bean.getItem_pool_id(), bean.getQid());
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
                break;
            case R.id.iv_rigth_1:
                // Same dialog, but confirmation does nothing while offline; the dialog also stays
                // open in that case, since dismissal comes after the check.
                new SweetAlertDialog(mActivity, 3)
                        .setTitleText("删除错题")
                        .setContentText("您确定要删除该错题吗?此操作无法被恢复!")
                        .setConfirmText("删除")
                        .showCancelButton(true)
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (!UiUtils.isConnected(mActivity)) return;
                                if (mPresenter != null)
                                    mPresenter.deleteWrongTopic(bean.getItem_pool_id(), bean.getQid());
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
                break;
            case R.id.rl_prictice:
                start(WebFragment.newInstance(0, tikuUrl));
                break;
            case R.id.ll_examine:
                // Toggles the answer panel between visible and gone.
                if (rlCorrect.getVisibility() != View.VISIBLE) {
                    rlCorrect.setVisibility(View.VISIBLE);
                } else {
                    rlCorrect.setVisibility(View.GONE);
                }
                break;
        }
    }

    @BindView(R.id.tv_correct)
    WebView tvCorrect;
    /**
     * Ids of the records to page through; null in single-record mode.
     */
    private List<String> idList;


    @Override
    public void setData(WrongTopicDetailsBean wrongTopicDetailsBean) {
        bean = wrongTopicDetailsBean.getWorng();
        LogUtilH.e(bean.getCollection() + "**************");
        // The delete icon is hidden when the outer object's collection is 2 or the record's
        // worng_type is "0". Otherwise it is shown only in list mode.
        if (2 == wrongTopicDetailsBean.getCollection() || "0".equals(bean.getWorng_type())) {
            ivRigth1.setVisibility(View.GONE);
        } else {
            if ("".equals(wrongId))
                ivRigth1.setVisibility(View.VISIBLE);
        }
        itemRlNo.setEnabled(true);
        itemRlYes.setEnabled(true);
        itemRlYes.setSelected(false);
        itemRlNo.setSelected(false);
        itemTvYes.setTextColor(getResources().getColor(R.color.tv_bg_yes_no));
        itemTvNo.setTextColor(getResources().getColor(R.color.tv_bg_no));
        collection = bean.getCollection();
        itmeTime.setText(bean.getCreated_at());
        itemGradle.setText(bean.getGname());
        itemType.setText(bean.getWorng_source());
        itemTitle.setText(bean.getWrname());

        if (bean.getContent().length() > 4 && "http".equals(bean.getContent().substring(0, 4))) {
            itemTvContent.setVisibility(View.GONE);
            itemIvContent.setVisibility(View.VISIBLE);
            GlideUtils.LoadImage(mActivity, bean.getContent(), itemIvContent);
            contentUrl = bean.getContent();
        } else {
            itemTvContent.setVisibility(View.VISIBLE);
            itemIvContent.setVisibility(View.GONE);
            itemTvContent.setHorizontalScrollBarEnabled(false);//水平不显示
            itemTvContent.setVerticalScrollBarEnabled(false); //垂直不显示
            itemTvContent.getSettings().setJavaScriptEnabled(true);
            itemTvContent.getSettings().setDomStorageEnabled(true);
            itemTvContent.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
        }

        itemIvCollect.setSelected(1 == bean.getCollection());
        // The yes count is derived as do_num minus worng_num. For example, 5 and 2 show yes 3 and
        // no 2, while 2 and 2 hide the yes badge because the difference is below 1.
        int yesNum = bean.getDo_num();
        int noNum = bean.getWorng_num();
        int onlyYes = yesNum - noNum;
        if (noNum < 1) {
            itemTvCountNo.setVisibility(View.GONE);
        } else {
            itemTvCountNo.setVisibility(View.VISIBLE);
            itemTvCountNo.setText(noNum + "");
        }
        if (onlyYes < 1) {
            itemTvCountYes.setVisibility(View.GONE);
        } else {
            itemTvCountYes.setVisibility(View.VISIBLE);
            itemTvCountYes.setText(onlyYes + "");
        }

        // Uses the same http prefix rule for the answer. setanalysis can later overwrite what is
        // shown here.
        if (!TextUtils.isEmpty(bean.getDaan())) {
            llExamine.setVisibility(View.VISIBLE);
            isExam = false;
            if (bean.getDaan().length() > 4 && "http".equals(bean.getDaan().substring(0, 4))) {
                tvCorrect.setVisibility(View.GONE);
                ivCorrect.setVisibility(View.VISIBLE);
                GlideUtils.LoadImage(mActivity, bean.getDaan(), ivCorrect);
                correctUrl = bean.getDaan();
            } else {
                tvCorrect.setVisibility(View.VISIBLE);
                ivCorrect.setVisibility(View.GONE);
                tvCorrect.getSettings().setDomStorageEnabled(true);
                tvCorrect.loadDataWithBaseURL(null, bean.getDaan(), "text/html", "utf-8", null);
            }
        } else {
            llExamine.setVisibility(View.GONE);
        }
        // Runs last so paging buttons match the position that was current when this record
        // arrived.
        fresh();
    }

    @BindView(R.id.iv_correct)
    ImageView ivCorrect;
    @BindView(R.id.item_tv_collect)
    TextView itemTvCollect;
    @BindView(R.id.item_rl_collect)
    LinearLayout itemRlCollect;
    @BindView(R.id.item_rl_no)
    RelativeLayout itemRlNo;
    @BindView(R.id.item_tv_yes)
    TextView itemTvYes;
    @BindView(R.id.item_rl_yes)
    RelativeLayout itemRlYes;
    @BindView(R.id.ll_last)
    LinearLayout llLast;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    //解析
    @BindView(R.id.rl_correct)
    RelativeLayout rlCorrect;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.item_iv_content)
    ImageView itemIvContent;
    @BindView(R.id.item_tv_no)
    TextView itemTvNo;
    @BindView(R.id.course_recommend_rl)
    RelativeLayout course_recommend_rl;
    private String subjectId;
    private String subject;

    @Override
    public void setanalysis(final String struck, String videoCourse) {
        // Returns early when the views are not bound.
        if (course_recommend_rl == null) return;
        if ("1".equals(videoCourse)) {
            if ("".equals(wrongId)) {
                course_recommend_rl.setVisibility(View.VISIBLE);
            }
        } else {
            course_recommend_rl.setVisibility(View.GONE);
        }
        if (!struck.equals("")) {
            llExamine.setVisibility(View.VISIBLE);
            // Same http prefix rule as setData, but correctUrl is not updated, so tapping the
            // image still opens the URL stored by setData.
            if (struck.length() > 4 && "http".equals(struck.substring(0, 4))) {
                tvCorrect.setVisibility(View.GONE);
                ivCorrect.setVisibility(View.VISIBLE);
                GlideUtils.LoadImage(mActivity, struck, ivCorrect);
            } else {
                tvCorrect.setVisibility(View.VISIBLE);
                ivCorrect.setVisibility(View.GONE);
                tvCorrect.loadDataWithBaseURL(null, struck, "text/html", "utf-8", null);
            }
        } else {
            llExamine.setVisibility(View.GONE);
            rlCorrect.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTikuUrl(String url, boolean b) {
        if (b) {
            if ("".equals(wrongId)) {
                rl_prictive.setVisibility(View.VISIBLE);
                tikuUrl = url;
            }
        } else {
            rl_prictive.setVisibility(View.GONE);
        }
    }

    /**
     * Enables previous/next from the position. With three ids: position 0 disables previous only,
     * 2 disables next only, and 1 enables both. A single id disables both; an empty list leaves
     * the buttons as they were, and single mode returns at once.
     */
    public void fresh() {
        //更新
        if (!"".equals(wrongId)) return;
        if (idList.size() > 0) {
            if (idList.size() > 1) {
                if (position == 0) {
                    llLast.setEnabled(false);
                    llNext.setEnabled(true);
                } else if (position == idList.size() - 1) {
                    llLast.setEnabled(true);
                    llNext.setEnabled(false);
                } else {
                    llLast.setEnabled(true);
                    llNext.setEnabled(true);
                }
            } else {
                llLast.setEnabled(false);
                llNext.setEnabled(false);
            }
        }
    }

    @Override
    public void passWrongTopic() {
        //传参
        mPresenter.getWorngBean().setPosition(position);
    }

    @Override
    public void cancelSuccess() {
        collection = 0;
        itemIvCollect.setSelected(false);
    }

    @Override
    public void collectSuccess() {
        collection = 1;
        itemIvCollect.setSelected(true);
    }

    @Override
    public void setYesLayout(String yesCount) {
        if (Integer.parseInt(yesCount) > 0) itemTvCountYes.setVisibility(View.VISIBLE);
        itemTvCountYes.setText(yesCount);
        itemRlYes.setSelected(true);
        itemRlYes.setEnabled(false);
        itemRlNo.setEnabled(false);
        itemTvYes.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    @Override
    public void setNoLayout(String noCount) {
        if (Integer.parseInt(noCount) > 0) itemTvCountNo.setVisibility(View.VISIBLE);
        itemTvCountNo.setText(noCount);
        itemRlNo.setSelected(true);
        itemRlNo.setEnabled(false);
        itemRlYes.setEnabled(false);
        itemTvNo.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    @Override
    public void deleteWrongTopic() {
        idList.remove(position);
        if (idList.size() > 0 && position >= 0) {
            // step back when the removed item was at the end of the list
            if (position >= idList.size()) {
                position--;
            }
            fresh();
            if (position >= 0) {
                mPresenter.getWrongTopicDetails(idList.get(position));
            } else {
                killMyself();
            }
        } else {
            killMyself();
        }
    }
}
