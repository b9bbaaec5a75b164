/*
 * Binds wrong-question list items in one of two layouts picked once by type. Type 1 shows the
 * user's own items with right and wrong tally badges; any other type shows another user's item
 * with their avatar and name. Each bind fills the shared fields, then shows the question content
 * as an image when it starts with "http", or as HTML in a WebView otherwise. Taps on the answer,
 * collect, content and row views go to the host's child-click listener, and LoadMoreModule lets
 * the host attach paging.
 */
package com.nordeza.gkwxhd.adapter;

import android.graphics.drawable.Drawable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.WrongTopicListBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class WeWoringAdapter extends BaseQuickAdapter<WrongTopicListBean.WrongBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Set only in the constructor and read again in convert, so the inflated layout and the branch
     * taken while binding always agree.
     */
    private int type;

    public WeWoringAdapter(List<WrongTopicListBean.WrongBean> list, int type) {
        super(type == 1 ? R.layout.item_my_woring : R.layout.item_my_logo_woring, list);
        this.type = type;
        // Registering these ids makes the base adapter route taps on these views to the host's
        // OnItemChildClickListener.
        addChildClickViewIds(R.id.item_rl_yes);
        addChildClickViewIds(R.id.item_rl_no);
        addChildClickViewIds(R.id.item_rl_collect);
        addChildClickViewIds(R.id.rl_content);
        addChildClickViewIds(R.id.layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongTopicListBean.WrongBean o) {
        helper.setText(R.id.itme_time, o.getCreated_at())
                .setText(R.id.item_gradle, type == 1 ? o.getGname() : "来自")
                .setText(R.id.item_type, o.getWorng_source())
                //标题
                .setText(R.id.item_title, o.getWrname());
        // Rows are recycled, so each branch sets the visibility of both views; otherwise a row
        // reused from the other branch would keep showing stale content.
        if (o.getContent().startsWith("http")) {
            helper.setVisible(R.id.item_tv_content, false)
                    .setVisible(R.id.item_iv_content, true);
            GlideUtils.LoadImage(getContext(), o.getContent(), (ImageView) helper.getView(R.id.item_iv_content));
        } else {
            helper.setVisible(R.id.item_tv_content, true)
                    .setVisible(R.id.item_iv_content, false);
            ((WebView) helper.getView(R.id.item_tv_content)).setHorizontalScrollBarEnabled(false);//水平不显示
            ((WebView) helper.getView(R.id.item_tv_content)).setVerticalScrollBarEnabled(false); //垂直不显示
            WebSettings settings = ((WebView) helper.getView(R.id.item_tv_content)).getSettings();
            settings.setJavaScriptEnabled(true);// 设置 Javascript可用
            settings.setDomStorageEnabled(true); //开启 DOM storage
            ((WebView) helper.getView(R.id.item_tv_content)).loadDataWithBaseURL(null, o.getContent(), "text/html", "utf-8", null);
        }
        helper.getView(R.id.item_rl_collect).setSelected(1 == o.getCollection());
        if (type == 1) {//自己的错题
            // Counts arrive as strings, and a non-numeric value throws NumberFormatException here.
            // Correct answers are attempts minus wrong ones: do_num "5" and worng_num "2" give 3
            // correct and 2 wrong, so both buttons are selected and both badges show.
            int do_num = Integer.valueOf(o.getDo_num());
            int worng_num = Integer.valueOf(o.getWorng_num());
            int count_yes = do_num - worng_num;
            helper.getView(R.id.item_rl_no).setSelected(worng_num >= 1);
            helper.getView(R.id.item_rl_yes).setSelected(count_yes >= 1);
            // A zero count hides its badge instead of showing 0; with do_num "2" and worng_num
            // "2", the correct badge is hidden.
            if (worng_num < 1) {
                helper.setVisible(R.id.item_tv_count_no, false);
            } else {
                helper.setVisible(R.id.item_tv_count_no, true);
                helper.setText(R.id.item_tv_count_no, worng_num + "");
            }
            if (count_yes < 1) {
                helper.setVisible(R.id.item_tv_count_yes, false);
            } else {
                helper.setVisible(R.id.item_tv_count_yes, true);
                helper.setText(R.id.item_tv_count_yes, count_yes + "");
            }
        } else {//查看别人的错题
            ImageView ivLogo = helper.getView(R.id.iv_logo);
            Glide.with(getContext()).load(o.getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.nordeza).error(R.drawable.nordeza))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its own handling, so the
                            // error drawable is still shown on failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ivLogo.setImageDrawable(resource);
                            // Returning false lets Glide also deliver the image to the target as
                            // usual.
                            return false;
                        }
                    }).into((ImageView) helper.getView(R.id.iv_logo));
            helper.setText(R.id.tv_user_name, o.getUsername());
        }
    }
}
