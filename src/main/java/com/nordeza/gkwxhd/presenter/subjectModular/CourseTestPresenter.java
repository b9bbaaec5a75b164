/*
 * Builds the address that the view's web view loads. setUrl shows the loading layout and then
 * either shows the empty layout for a blank input or stores the URL, adding the token and user id
 * as query parameters when logged in. It then asks the view to initialise its web view, which can
 * read the stored address back through getUrl.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.text.TextUtils;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.subjectModular.CourseTestContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class CourseTestPresenter extends BasePresenterImpl<CourseTestContract.View> implements CourseTestContract.presenter {

    private  String url;
    public CourseTestPresenter(CourseTestContract.View view) {
        super(view);
    }
    /**
     * 设置跳转的Url
     * @param string
     */
    @Override
    public void setUrl(String string) {
        mRootview.showLoadingLayout();
       // A blank input returns before url is assigned, so getUrl keeps its previous value, or
       // null.
       if (TextUtils.isEmpty(string)){
           mRootview.showEmptyLayout();
           return;
       }
        if (WeApplication.isLogin) {
            // The separator depends on whether a query string already exists: "a/b?x=1" becomes
            // "a/b?x=1&token=…&userId=…", while "a/b" becomes "a/b?token=…&userId=…".
            String  add = string.contains("?")?"&":"?";
             url = string+add+"token="+ SPUtils.getInstance(WeApplication.getContext()).getAuth_token() + "&userId=" + SPUtils.getInstance(WeApplication.getContext()).getUserId();
        } else {
             url = string;
        }
        mRootview.initWebView();
    }

    @Override
    public String getUrl() {
        return url;
    }
}
