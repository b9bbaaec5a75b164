/*
 * Pairs a comment list view with its presenter. The view receives a CourseCommentAdapter and a
 * total count. The presenter loads and pages comments and acts on single comments by list position
 * or by id.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import com.nordeza.gkwxhd.adapter.CourseCommentAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface AllSubjectCommentContract {
    interface View extends IBaseView{
        void setAdapter(CourseCommentAdapter adapter);
        void refreshComplete(int total);

        void CommentSuccess();
    }
    interface presenter extends BasePresenter {
        /**
         * isRefresh is a boxed Boolean, so a caller can pass null; how null is handled is up to
         * the implementation.
         */
        void getCommentList(String commentKey,Boolean isRefresh);
        void setLoadMoreDate(String commentKey);

        void markGoodByPosition(int position);

        void CommentByItem(String content,int position);

        void CommentById(String id);

        CourseCommentAdapter getAdapter();

        void DeletedCommentByID(int position);
    }
}
