/*
 * Binds search results to rows showing a cover image, the course name with the current search term
 * highlighted, a view count, a power message and, when the hit is in a course section, that
 * section's name. Highlighting wraps the term from HomeSearchPresenter.seacherTitle in a font tag
 * and parses the result with Html.fromHtml, so the term must be set before rows are bound.
 */
package com.nordeza.gkwxhd.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.presenter.homeModular.HomeSearchPresenter;
import com.cytaren.base.entity.SearchBean;
import com.cytaren.base.utils.GlideUtils;

import io.vov.vitamio.utils.StringUtils;

import java.util.List;

public class SearchDateAdapter extends BaseQuickAdapter<SearchBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public SearchDateAdapter(List<SearchBean.DataBean> list) {
        super(R.layout.item_home_search, list);
        addChildClickViewIds(R.id.rl_section);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.DataBean item) {
        GlideUtils.LoadImage(getContext(), item.getTitle_pic(), helper.getView(R.id.item_iv));
        helper.setText(R.id.item_title, Html.fromHtml(replacered(item.getName())));
        helper.setText(R.id.item_num, item.getViewcount() + "人学过");

        helper.setText(R.id.item_price, item.getPowerMsg());


        // The section line is shown only for a non-empty section id and hidden otherwise, so a
        // recycled row doesn't keep a stale section.
        if (StringUtils.isNotEmpty(item.getSection_id())) {
            helper.getView(R.id.rl_section).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_section_name, Html.fromHtml("课程章节: "+replacered(item.getSection_name())));
        } else {
            helper.getView(R.id.rl_section).setVisibility(View.GONE);
        }
    }

    /**
     * Replaces every literal, case-sensitive occurrence of the search term with the term wrapped
     * in a blue font tag; with term "math", the title "math A" becomes "<font
     * color='#198EEE'>math</font> A". A null title throws.
     */
    public String replacered(String title) {
        String str = title.replace(HomeSearchPresenter.seacherTitle, "<font color='#198EEE'>" + HomeSearchPresenter.seacherTitle + "</font>");

        return str;


    }
}
