/*
 * Pairs a subject home view, which takes a SubjectAdapter and a HomePageBean, with a presenter
 * that initializes, requests data and asks the adapter to redraw at a given position.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import com.nordeza.gkwxhd.adapter.SubjectAdapter;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface SubjectContract {
    interface View extends IBaseView{
        void setAdapter(SubjectAdapter adapter);
        void setDate(HomePageBean homePageBean);
    }
    interface presenter extends BasePresenter {
        void requestData();
        void init();

        void subjectAdapterNotifyDataSetChanged(int position);
    }
}
