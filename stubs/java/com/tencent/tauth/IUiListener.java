// Stand-in for the QQ Connect SDK's IUiListener (com.tencent.tauth): the outcome of a QQ sign-in, share or query.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
