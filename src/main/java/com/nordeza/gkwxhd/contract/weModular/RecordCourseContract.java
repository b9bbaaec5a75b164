/*
 * The presenter fetches course totals with no arguments. The view receives them as one
 * MyCourseTotalBean through setCourseTotal.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.entity.MyCourseTotalBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface RecordCourseContract {
    interface View extends IBaseView{
        void setCourseTotal(MyCourseTotalBean myCourseTotalBean);
    }
    interface presenter extends BasePresenter {
        void getMyCourseTotal();
    }
}
