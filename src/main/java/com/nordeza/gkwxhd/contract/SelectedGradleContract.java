/*
 * Declares the contract for a first grade picker. The presenter exposes grade names as Strings and
 * refreshes them by an int type, and the view receives the adapter.
 */
package com.nordeza.gkwxhd.contract;

import com.nordeza.gkwxhd.adapter.FristSelectedGradleAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface SelectedGradleContract {
  interface presenter extends BasePresenter {


    List<String> getGradleList();


    void notifyDate(int type);

  }

  interface View extends IBaseView {

    void setAdapter(FristSelectedGradleAdapter adapter);
  }
}
