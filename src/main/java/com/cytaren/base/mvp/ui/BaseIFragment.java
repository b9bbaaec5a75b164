package com.cytaren.base.mvp.ui;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

/**
 * A BaseFragment that is itself the presenter's view.
 */
public abstract class BaseIFragment<P extends BasePresenter> extends BaseFragment<P> implements IBaseView {
}
