/*
 * Runs an SSO login in three steps: the view shows a waiting dialog, ThreadExecutor calls
 * ApiService.ssoLogin with the payload, and a main-thread Handler then closes the dialog and
 * either starts the UserSession with the answer's token or passes the error message to the view.
 * logout only ends the session.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import javax.inject.Inject;

import api.ApiService;
import app.ui.SsoLoginView;
import app.user.UserSession;
import executor.ThreadExecutor;

/**
 * Logs in through the API's SSO and keeps the session in UserSession. The login runs on a
 * background thread; the view is answered on the main thread.
 */
public class SsoLoginPresenter {

    private final ApiService api;
    private final ThreadExecutor threadExecutor;
    private final UserSession userSession;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must be attached before login, which calls it at once and again from the posted results.
     */
    private SsoLoginView view;

    @Inject
    public SsoLoginPresenter(ApiService api, ThreadExecutor threadExecutor, UserSession userSession) {
        this.api = api;
        this.threadExecutor = threadExecutor;
        this.userSession = userSession;
    }

    public void attachView(SsoLoginView view) {
        this.view = view;
    }

    public void login(JSONObject payload) {
        view.showWaitingDialog();
        threadExecutor.execute(() -> {
            try {
                JSONObject answer = api.ssoLogin(payload);
                mainHandler.post(() -> {
                    view.dismissWaitingDialog();
                    // optString gives an empty string when the answer has no token field, and the
                    // session still starts with that value.
                    userSession.start(answer.optString("token"));
                    view.onSsoComplete();
                });
            } catch (IOException e) {
                String message = e.getMessage();
                mainHandler.post(() -> {
                    view.dismissWaitingDialog();
                    view.onErrorMessage(message);
                });
            }
        });
    }

    public void logout() {
        userSession.end();
    }
}
