/*
 * Drives a comment panel for one subject. The presenter gets its key through setSubjectkey, loads
 * comments into a CourseCommentAdapter, posts new ones and deletes them by position. The view
 * shows the total, receives new reply lists and gets a success callback.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import com.nordeza.gkwxhd.adapter.CourseCommentAdapter;
import com.cytaren.base.entity.SubJectBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.ArrayList;

public interface CourseCommentContract {
    interface View extends IBaseView{
        void showAllComment(int total);

        void setAdapter(CourseCommentAdapter adapter);

        void setNewDate(ArrayList<SubJectBean.ResultBean.SubjectBean.SubCommentBeanX> list);

        void CommentSuccess();
    }
    interface presenter extends BasePresenter {
        void getCommentList();

        void markGoodByPosition(int position);

        void Comment(String commentContent);

        void setSubjectkey(String subjectKey);

        String getCommentKey();

        CourseCommentAdapter getAdapter();

        void DeletedCommentByID(int position);
    }
}
