package com.cytaren.base.mvp.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view a presenter drives and the RxJava work it started. detach() drops the view and
 * disposes that work, so callbacks that arrive later see checkNull() true.
 */
public class BasePresenterImpl<V extends IBaseView> implements BasePresenter {

    protected V mRootview;

    private CompositeDisposable mCompositeDisposable;

    /**
     * view is the presenter's own view type V, even where the caller hands it over as IBaseView.
     */
    @SuppressWarnings("unchecked")
    public BasePresenterImpl(IBaseView view) {
        this.mRootview = (V) view;
    }

    /**
     * True once the view is gone; callbacks return early then.
     */
    protected boolean checkNull() {
        return mRootview == null;
    }

    @Override
    public void start() {
    }

    @Override
    public void detach() {
        mRootview = null;
        unDisposable();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
}
