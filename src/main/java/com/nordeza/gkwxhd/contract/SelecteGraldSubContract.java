/*
 * Declares the contract for picking subjects. The presenter exposes a list of GradeBean subjects
 * and refreshes the list by an int type. The view receives the adapter.
 */
package com.nordeza.gkwxhd.contract;

import com.nordeza.gkwxhd.adapter.SelectedGradleAdapter;
import com.cytaren.base.entity.GradeBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface SelecteGraldSubContract {
  interface presenter extends BasePresenter {
    List<GradeBean.SubjectsBean> getGradleList();

    /**
     * type is a plain int, so its allowed values are not fixed by this contract.
     */
    void notifyDate(int type);

  }

  interface View extends IBaseView {
    void setAdapter(SelectedGradleAdapter selectedGradleAdapter);
  }
}
