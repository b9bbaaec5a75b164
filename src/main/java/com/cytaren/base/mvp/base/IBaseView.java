/*
 * Declares view callbacks for messages, launching activities for a result, switching empty, error,
 * no-network, loading or success layouts, and closing the view.
 */
package com.cytaren.base.mvp.base;

import android.os.Bundle;

public interface IBaseView {

    void showMessage(String message);

    void launchActivity(Class<?> activityClass,Bundle bundle,int requestCode);

    void showEmptyLayout();

    void showErrorLayout();

    void showNoNetworkLayout();

    void showLoadingLayout();

    void showSuccessLayout();

    void hideLoading();

    void showLoading(String message);

    void killMyself();
}
