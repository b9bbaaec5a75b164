/*
 * Pairs a view that gets a FinderAdapter and a content string with a presenter whose only call is
 * getSystemFinder.
 */
package com.nordeza.gkwxhd.contract.foundModular;

import com.nordeza.gkwxhd.adapter.FinderAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface FoundContract {

    interface View extends IBaseView {

        void setAdapter(FinderAdapter finderAdapter);

        void setContent(String  num);
    }

    interface presenter extends BasePresenter {

        void getSystemFinder();
    }
}
