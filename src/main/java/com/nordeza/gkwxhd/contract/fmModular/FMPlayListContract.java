/*
 * Pairs a view that only receives a FmCatelogAdapter with a presenter whose single method,
 * changeDate, takes a list of FM section beans and an int position.
 */
package com.nordeza.gkwxhd.contract.fmModular;

import com.nordeza.gkwxhd.adapter.FmCatelogAdapter;
import com.cytaren.base.entity.GrowCourseBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface FMPlayListContract {

    interface View extends IBaseView {

        void setAdapter(FmCatelogAdapter catelogAdapter);
    }

    interface presenter extends BasePresenter {

        void changeDate(List<GrowCourseBean.DataBean.FmSectionsBean> fmSectionsBeans,int Position);

    }
}
