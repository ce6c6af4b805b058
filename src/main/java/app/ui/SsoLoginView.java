package app.ui;

/**
 * What SsoLoginPresenter shows while and after it logs in.
 */
public interface SsoLoginView {

    void showWaitingDialog();

    void dismissWaitingDialog();

    void onErrorMessage(String message);

    void onSsoComplete();
}
