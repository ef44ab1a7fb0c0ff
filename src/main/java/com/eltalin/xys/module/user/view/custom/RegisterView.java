package com.eltalin.xys.module.user.view.custom;

/**
 * The registration screen, as RegisterPresenter answers it.
 */
public interface RegisterView extends ThirdPartLoginView {

    void getCodeSuccess();

    void getCodeFail(String msg);
}
