/*
 * Declares an empty view and presenter pair, so both sides carry only what IBaseView and
 * BasePresenter define.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface CourseDetailRightContract {
    interface View extends IBaseView{}
    interface presenter extends BasePresenter {}
}
