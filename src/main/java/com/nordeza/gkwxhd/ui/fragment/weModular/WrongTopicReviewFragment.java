/*
 * Shows one reviewed wrong question in a fragment. The question's bean arrives as a serialized
 * argument, is read back in onCreate, and initData fills the header, collection state, question
 * body and answer from it. Question and answer text each go to an image view when the string
 * starts with "http", otherwise to a WebView as HTML. Taps go through onViewClicked, which opens a
 * full-size image, toggles the answer panel, or asks the presenter to collect or cancel collecting
 * the question. The presenter reports back through cancelSuccess and collectSuccess, which restyle
 * the collection views.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.WrongTopicReviewContract;
import com.nordeza.gkwxhd.presenter.weModular.WrongTopicReviewPresenter;
import com.nordeza.gkwxhd.util.SeeBigImageActivity;
import com.cytaren.base.entity.WrongTopicReviewBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.GlideUtils;
import com.cytaren.base.utils.UiUtils;

/**
 * 该错题集复习fragment
 */
public class WrongTopicReviewFragment extends BaseFragment<WrongTopicReviewContract.presenter> implements WrongTopicReviewContract.View {
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.tv_content)
    WebView tvContent;
    @BindView(R.id.iv_examine)
    ImageView ivExamine;
    @BindView(R.id.ll_examine)
    LinearLayout llExamine;
    @BindView(R.id.iv_correct)
    ImageView ivCorrect;
    @BindView(R.id.tv_correct)
    WebView tvCorrect;
    @BindView(R.id.rl_correct)
    RelativeLayout rlCorrect;

    /**
     * Set in onCreate from the arguments. initData and onViewClicked read it without a null check,
     * so both depend on the fragment having been built through newInstance.
     */
    WrongTopicReviewBean.ReviewsBean bean;


    /**
     * Stores the bean under the key "bean" as a Serializable, so it is read back from the
     * arguments whenever onCreate runs, including when the fragment is recreated.
     */
    public static WrongTopicReviewFragment newInstance(WrongTopicReviewBean.ReviewsBean bean) {
        WrongTopicReviewFragment fragment = new WrongTopicReviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads back what newInstance stored. If there are no arguments, bean stays null.
            bean = (WrongTopicReviewBean.ReviewsBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public WrongTopicReviewContract.presenter initPresenter() {
        return new WrongTopicReviewPresenter(this);
    }

    @Override
    protected View initView() {
        // Inflates with a null parent and attachToRoot false, so the root view gets no layout
        // params from a container here and is simply returned.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wrong_topic_review,
                null, false);
        return view;
    }

    /**
     * 收藏或取消收藏错题
     */
    public void collection() {
        // Makes the same collect-or-cancel decision as the ll_collection branch of onViewClicked.
        // It does nothing if the label view, the presenter or the bean is null.
        if (tvCollection != null && mPresenter!= null && bean!=null) {
            // The current state is read from the label text. Only the exact "已收藏" string that
            // initData and collectSuccess write counts as collected. Any other text leads to a
            // collect request with the flag "1".
            if ("已收藏".equals(tvCollection.getText().toString())) {
                mPresenter.cancelCollection(bean.getId());
            } else {
                mPresenter.collectionWrongTopic(bean.getId(),"1");
            }
        }
    }

    @Override
    protected void initData() {
        tvReason.setText(bean.getTitleName());
        tvTime.setText(bean.getCreated_at());
        tvSource.setText(bean.getGname()+"    "+bean.getRealSource());
        // Only a collection value of exactly "1" shows the filled star and the collected label.
        // Null, empty or any other value shows the uncollected state.
        if (!TextUtils.isEmpty(bean.getCollection()) && bean.getCollection().equals("1")){
            ivCollection.setImageResource(R.mipmap.ctstar);
            tvCollection.setText("已收藏");
            tvCollection.setTextColor(UiUtils.getColor(R.color.c_F57F23));
        }else {
            ivCollection.setImageResource(R.mipmap.ctstarnull);
            tvCollection.setText(getString(R.string.collect));
            tvCollection.setTextColor(UiUtils.getColor(R.color.c_bd));
        }
        //题干判断
        if (bean.getContent().length() >= 4 && "http".equals(bean.getContent().substring(0, 4))) {
            // Reached when the content's first four characters are "http": the text is treated as
            // an image address and loaded with Glide into ivContent. Anything else, such as
            // "<p>x</p>" or a string shorter than four characters, is rendered as HTML in the
            // WebView. The length check keeps substring from throwing on short strings.
            tvContent.setVisibility(View.GONE);
            ivContent.setVisibility(View.VISIBLE);
            GlideUtils.LoadImage(mActivity, bean.getContent(), ivContent);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            ivContent.setVisibility(View.GONE);
            tvContent.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
        }

        //正确答案
        if (!TextUtils.isEmpty(bean.getDaan())) {
            // The examine row is shown only for a non-empty answer. A null or empty answer takes
            // the else branch and hides the row.
            llExamine.setVisibility(View.VISIBLE);
            // Applies the same four-character "http" test as the question body: an image via Glide
            // into ivCorrect, otherwise HTML into tvCorrect. rlCorrect's own visibility is not
            // touched here.
            if (bean.getDaan().length() >= 4 && "http".equals(bean.getDaan().substring(0, 4))) {
                tvCorrect.setVisibility(View.GONE);
                ivCorrect.setVisibility(View.VISIBLE);
                GlideUtils.LoadImage(mActivity, bean.getDaan(), ivCorrect);
            } else {
                tvCorrect.setVisibility(View.VISIBLE);
                ivCorrect.setVisibility(View.GONE);
                tvCorrect.loadDataWithBaseURL(null, bean.getDaan(), "text/html", "utf-8", null);
            }
        }else {
            //隐藏正确答案
            llExamine.setVisibility(View.GONE);
        }
    }

    /**
     * 控件点击事件
     * @param view
     */
    @OnClick({R.id.iv_content, R.id.iv_correct, R.id.ll_collection, R.id.ll_examine})
    public void onViewClicked(View view) {
        // Both image cases pass the raw bean string as "url" to SeeBigImageActivity. Their views
        // are visible, and so tappable, only when initData found the string starting with "http".
        switch (view.getId()) {
            case R.id.iv_content:
                Bundle bundleUrl = new Bundle();
                bundleUrl.putString("url",bean.getContent());
                Intent intentUrl = new Intent(getActivity(), SeeBigImageActivity.class);
                intentUrl.putExtras(bundleUrl);
                mActivity.startActivity(intentUrl);
                break;
            case R.id.iv_correct:
                Bundle answer = new Bundle();
                answer.putString("url",bean.getDaan());
                Intent intent = new Intent(getActivity(), SeeBigImageActivity.class);
                intent.putExtras(answer);
                mActivity.startActivity(intent);
                break;
            case R.id.ll_collection://收藏
                if("已收藏".equals(tvCollection.getText().toString())){
                    mPresenter.cancelCollection(bean.getId());
                }else {
                    mPresenter.collectionWrongTopic(bean.getId(),"1");
                }
                break;
            case R.id.ll_examine://查看答案
                // Toggles the answer panel. GONE becomes VISIBLE, and any other state becomes
                // GONE. ivExamine's arrow icon is swapped to match each time.
                if (rlCorrect.getVisibility()==View.GONE){
                    rlCorrect.setVisibility(View.VISIBLE);
                    ivExamine.setImageResource(R.mipmap.ctshangjiantou);
                }else {
                    rlCorrect.setVisibility(View.GONE);
                    ivExamine.setImageResource(R.mipmap.ctxiajiantou);
                }
                break;
        }
    }

    /**
     * These view callbacks are empty, so loading, error, message and layout-state calls from the
     * presenter have no visible effect in this fragment.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void cancelSuccess() {
        //取消收藏
        ivCollection.setSelected(false);
        // Restores the same uncollected look that initData uses. The label no longer reads "已收藏",
        // so the next tap sends a collect request.
        ivCollection.setImageResource(R.mipmap.ctstarnull);
        tvCollection.setText(getString(R.string.collect));
        tvCollection.setTextColor(UiUtils.getColor(R.color.c_bd));
    }

    @Override
    public void collectSuccess() {
        //收藏
        ivCollection.setImageResource(R.mipmap.ctstar);
        // Writes the exact label that collection() and onViewClicked compare against, so the next
        // tap sends a cancel request.
        tvCollection.setText("已收藏");
        tvCollection.setTextColor(UiUtils.getColor(R.color.c_F57F23));
        ivCollection.setSelected(true);
    }

}
