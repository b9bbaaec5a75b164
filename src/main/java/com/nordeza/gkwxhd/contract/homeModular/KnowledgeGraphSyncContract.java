/*
 * Defines the view and presenter pair for a synced knowledge graph. The presenter queries books by
 * subject and name, queries local editions by subject, and fetches know points for a list of book
 * chapters. The view receives book and section results and shows loading, empty, error or success
 * pop layouts.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.cytaren.base.entity.AiStudentBooksBean;
import com.cytaren.base.entity.AiStudentBooksSectionsBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface KnowledgeGraphSyncContract {
    interface View extends IBaseView {
        void setBooksData(AiStudentBooksBean.Result Adapter);
        void setBooksSectionsData(AiStudentBooksSectionsBean.Result Adapter);
        /**
         * Takes a book id and a chapter id as Strings, unlike the two setters above, which take
         * whole result beans.
         */
        void setBooksSectionsPointData(String bookId,String chapterId);
        void showLoadingPopLayout();

        void showErrorPopLayout();

        void showEmptyPopLayout();

        void showSuccessPopLayout();
    }

    interface presenter extends BasePresenter {

        /**
         * subjectName and name are passed as Strings, not numeric ids.
         */
        void queryBookByK12Meta(String subjectName, String name);
        void queryLocalEditionForBooks(String subjectName);
        void getChapterKnowPoints(List<AiStudentBooksSectionsBean.Result.BookBean.Bookchapters> chapters);
    }
}
