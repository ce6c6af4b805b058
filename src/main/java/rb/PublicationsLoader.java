package rb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.List;

import api.ApiService;
import di.ComponentRegistry;
import logging.Logger;
import model.PublicationList;
import w9.PublicationListProvider;
import ya.CydenexView;

/**
 * Loads the publication list from the API off the main thread. On success the list goes to the
 * PublicationListProvider and the view is told; on failure "SPApplication.loadingError" is
 * broadcast with the message. Both are reported on the main thread.
 */
public class PublicationsLoader {

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PublicationsLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param ids the configured publication ids the home shows
     */
    public void load(List ids, final CydenexView view) {
        Logger.debug("loading publications for " + ids);
        final ApiService apiService = ComponentRegistry.getComponent().getApiService();
        final PublicationListProvider provider =
                ComponentRegistry.getComponent().getPublicationListProvider();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final PublicationList list = apiService.getPublicationList();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            provider.setPublicationList(list);
                            view.onDataLoaded();
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent("SPApplication.loadingError");
                            // Without a message the home shows its generic loading error.
                            if (e.getMessage() != null) {
                                intent.putExtra("SPApplication.loadingError.message",
                                        e.getMessage());
                            }
                            LocalBroadcastManager.getInstance(activity.getApplicationContext())
                                    .sendBroadcast(intent);
                        }
                    });
                }
            }
        }).start();
    }
}
