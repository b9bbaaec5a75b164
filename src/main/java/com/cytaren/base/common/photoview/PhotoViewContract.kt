/*
 * Pairs the photo viewer's view and presenter types, adding nothing to the base interfaces.
 */
package com.cytaren.base.common.photoview

import com.cytaren.base.mvp.base.BasePresenter
import com.cytaren.base.mvp.base.IBaseView

interface PhotoViewContract {
    interface View : IBaseView
    
    interface Presenter : BasePresenter
}
