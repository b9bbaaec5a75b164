/*
 * Pairs a view that sets up a WebView with a presenter that holds the URL through setUrl and
 * getUrl.
 */
package com.nordeza.gkwxhd.contract.subjectModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface CourseTestContract {
    interface View extends IBaseView{
        void initWebView();
    }
    interface presenter extends BasePresenter {
        void setUrl(String url);
        String getUrl();
    }
}
