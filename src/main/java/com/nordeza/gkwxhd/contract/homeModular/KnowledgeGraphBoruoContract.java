/*
 * Pairs a view that receives a list of AiBoruoBean items, a title and a mastery setting in one
 * call with a presenter that requests know points for an int subject id.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.cytaren.base.entity.AiStudentKnowPointBoruoBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface KnowledgeGraphBoruoContract {
    interface View extends IBaseView {

        void setBoruoAdapter(List<AiStudentKnowPointBoruoBean.Result.AiBoruoBean> aiBoruo, String titleName, AiStudentKnowPointBoruoBean.Result.MasterySetting masterySetting);
    }

    interface presenter extends BasePresenter {

        void getStudentKnowPointBoruo(int SubjectId);
    }
}
