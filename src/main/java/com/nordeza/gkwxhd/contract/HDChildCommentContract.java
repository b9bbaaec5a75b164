/*
 * Declares the contract for the detail screen of a comment and its replies. The presenter loads a
 * comment by id, likes, posts and deletes replies by position, and keeps the comment id. The view
 * shows the comment, the like state, the reply adapter and the visibility of the input area.
 */
package com.nordeza.gkwxhd.contract;

import com.nordeza.gkwxhd.presenter.HDChildCommentPresenter;
import com.cytaren.base.entity.CommentDetailsBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface HDChildCommentContract {
  interface presenter extends BasePresenter {

    void getCommentDetail(String commentId);

    String getCommentId();

    /**
     * Takes both an id and a list position, while RemarkGoods below takes only the adapter
     * position.
     */
    void RemarkGood(String commentId, int pos);

    void commitComment(String message);


    void deletedComment(String mId, int pos);

    void RemarkGoods(int adapterPosition);
  }

  interface View extends IBaseView {

    void setData(CommentDetailsBean.ResultBean.CommentBean comment);

    void ChangeRemarkGood(boolean isRemarkGood);

    /**
     * The parameter type is nested in HDChildCommentPresenter, so this contract depends on that
     * class.
     */
    void setAdapter(HDChildCommentPresenter.DetailSubAdapter detailSubAdapter);

    /**
     * Takes an int visibility value instead of a boolean.
     */
    void setVisbilityPl(int visibility);
  }
}
