/*
 * Presenter for the photo viewer; it takes all behavior from BasePresenterImpl and adds none.
 */
package com.cytaren.base.common.photoview

import com.cytaren.base.mvp.base.BasePresenterImpl

class PhotoViewPresenter(view: PhotoViewContract.View) : BasePresenterImpl<PhotoViewContract.View>(view), PhotoViewContract.Presenter {

}
