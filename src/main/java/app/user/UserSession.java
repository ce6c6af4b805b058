package app.user;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The signed-in user's session: the token the SSO login gave, kept for the process.
 */
@Singleton
public class UserSession {

    private String token;

    @Inject
    public UserSession() {
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized void start(String token) {
        this.token = token;
    }

    public synchronized void end() {
        token = null;
    }

    public synchronized boolean isLoggedIn() {
        return token != null;
    }
}
