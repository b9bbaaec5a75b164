/*
 * Delegates each of its presenter calls to a wrapped AllPublicLivePresenter. That inner presenter
 * is given an anonymous view that forwards each callback it defines to this page's
 * AllLiveContract.View. Loading, paging and disposables all live in the inner presenter. This
 * class keeps no state besides it.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.os.Bundle;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.nordeza.gkwxhd.contract.weModular.AllLiveContract;
import com.nordeza.gkwxhd.contract.weModular.AllPublicLiveContract;

/**
 * The live classes list of the record page: the user's live courses as AllPublicLivePresenter pages and shows
 * them (home/myPublic), reported to this list's view.
 */
public class AllLivePresenter implements AllLiveContract.presenter {
    /**
     * The inner presenter only ever sees the forwarding view below, so it behaves as if it owned
     * the page.
     */
    private final AllPublicLivePresenter list;

    public AllLivePresenter(final AllLiveContract.View view) {
        // One-to-one forwarding. Because Java requires an anonymous class to implement every
        // abstract method, a method added to AllPublicLiveContract.View needs a forwarder here
        // too.
        list = new AllPublicLivePresenter(new AllPublicLiveContract.View() {
            public void setNoMore(boolean isNomore) {
                view.setNoMore(isNomore);
            }

            public void loadMoreComplete() {
                view.loadMoreComplete();
            }

            public void refreshComplete() {
                view.refreshComplete();
            }

            public void setAdapter(LRecyclerViewAdapter adapter) {
                view.setAdapter(adapter);
            }

            public void showMessage(String message) {
                view.showMessage(message);
            }

            public void launchActivity(Class<?> activityClass, Bundle bundle, int requestCode) {
                view.launchActivity(activityClass, bundle, requestCode);
            }

            public void showEmptyLayout() {
                view.showEmptyLayout();
            }

            public void showErrorLayout() {
                view.showErrorLayout();
            }

            public void showNoNetworkLayout() {
                view.showNoNetworkLayout();
            }

            public void showLoadingLayout() {
                view.showLoadingLayout();
            }

            public void showSuccessLayout() {
                view.showSuccessLayout();
            }

            public void hideLoading() {
                view.hideLoading();
            }

            public void showLoading(String message) {
                view.showLoading(message);
            }

            public void killMyself() {
                view.killMyself();
            }
        });
    }

    /**
     * Lifecycle calls pass straight through, so the inner presenter is started and detached
     * together with this one.
     */
    public void start() {
        list.start();
    }

    public void detach() {
        list.detach();
    }

    /**
     * Disposables go into the inner presenter's collection, so unDisposable releases them along
     * with its own requests.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        list.addDisposable(disposable);
    }

    public void unDisposable() {
        list.unDisposable();
    }

    public void getLiveCoursePubliceList(boolean isNew) {
        list.getLiveCoursePubliceList(isNew);
    }

    /**
     * Completion comes back through refreshComplete or loadMoreComplete on the forwarding view.
     */
    public void onRefresh() {
        list.onRefresh();
    }

    public void onLoadMore() {
        list.onLoadMore();
    }
}
