package com.eltalin.xys.module.user.view.custom;

/**
 * The login screen, as LoginPresenter answers it.
 */
public interface LoginView extends ThirdPartLoginView {

    void onPasswordStatusChanged(boolean canSee);

    void showUnRegisterDialog();

    void showErrorMessage(String msg);
}
