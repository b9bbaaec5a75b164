/*
 * Declares a View and presenter for a list. The presenter takes sort, email, subject and map
 * parameters, loads the list with a review flag and loads more. It also collects, cancels and
 * answers yes or no by id and position. The View gets an adapter, a refresh-done callback and a
 * count String.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.WeWoringAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.Map;

public interface WeWoringContract {
    interface View extends IBaseView{
    void  setAdapter(WeWoringAdapter adapter);
    void onRefreshComplete();
    void setWrongNum(String num);
    }
    interface presenter extends BasePresenter{
    void setSort(String sort);
    void setnEmail(String email);
    void setSubjectId(String subjectId);
    /**
     * cancelCollection takes the position as an int, while collectionWrongTopic takes it as a
     * String plus an int type, so callers convert it differently for each.
     */
    void cancelCollection(String id, int position);
    void collectionWrongTopic(String id, String position, int type);
        /**
         * 添加参数
         */
        void addMapDate(Map<String,String> map);
        /**
         * 获取错题本列表
         * @param isReview 判断是否是复习错题
         */
        void getWrongTopicList(boolean isReview);
        void getReasonOrSourceList();
        /**
         * Takes the same three Strings as WrongTopicDetailsContract.onClickYesOrNo, plus an int
         * position.
         */
        void onYesNo(String item_pool_id, String qid, String result, int position);
        void onLoadMore();
    }
}
