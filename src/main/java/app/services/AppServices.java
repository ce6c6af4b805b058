package app.services;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import di.ComponentRegistry;
import logging.Logger;

/**
 * Application-wide helpers for code that is not injected: the session token, image loading and
 * the main thread.
 */
public class AppServices {

    private static final AppServices INSTANCE = new AppServices();

    private static Boolean cydenexFlag;

    public static AppServices getInstance() {
        return INSTANCE;
    }

    /**
     * The token of the signed-in user's session.
     */
    public String getSessionToken() {
        return ComponentRegistry.getComponent().getUserSession().getToken();
    }

    /**
     * Fetches an image (http, https or file URL) and decodes it; blocks, so call it off the main
     * thread. Null when it cannot be read.
     */
    public Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logger.log("AppServices: cannot load " + url + ": " + e);
            return null;
        }
    }

    /**
     * Posts the runnable to the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void setCydenexFlag(Boolean flag) {
        cydenexFlag = flag;
    }

    public static void onActivityPaused(Activity activity) {
        Logger.debug("paused: " + activity.getClass().getSimpleName());
    }

    public static void onActivityResumed(Activity activity) {
        Logger.debug("resumed: " + activity.getClass().getSimpleName());
    }
}
