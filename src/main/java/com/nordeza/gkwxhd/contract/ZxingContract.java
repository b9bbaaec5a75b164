/*
 * Declares the contract for code scanning. The presenter submits a scanned course code, loads a
 * journal list and clears it. The view receives the JournalAdapter.
 */
package com.nordeza.gkwxhd.contract;

import com.nordeza.gkwxhd.adapter.JournalAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface ZxingContract {
  interface presenter extends BasePresenter {
    void courseCode(String str);

    void getJounalList();

    void clear();
  }

  interface View extends IBaseView {

    void setAdapter(JournalAdapter adapter);
  }
}
