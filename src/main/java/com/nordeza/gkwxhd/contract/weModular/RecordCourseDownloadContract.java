/*
 * Only the view has members: it takes a generic BaseAdapter and switches between a data layout and
 * a no-data layout. The presenter adds nothing.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.jess.arms.base.BaseAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface RecordCourseDownloadContract {
    interface View extends IBaseView{
        void setAdapter(BaseAdapter adapter);
        void showDataLayout();
        void showNoDataLayout();
    }
    interface presenter extends BasePresenter {}
}
