/* Stand-in for the QQ Connect SDK (com.tencent.tauth): the app's listener on a QQ sign-in, check or share. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
