/*
 * Binds a CourseDetailRightContract view through BasePresenterImpl and adds no requests, state or
 * behaviour of its own.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import com.nordeza.gkwxhd.contract.subjectModular.CourseDetailRightContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;

public class CourseDetailRightPresenter extends BasePresenterImpl<CourseDetailRightContract.View> implements CourseDetailRightContract.presenter {
    public CourseDetailRightPresenter(CourseDetailRightContract.View view) {
        super(view);
    }
}
