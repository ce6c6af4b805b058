package rb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.List;

import com.ralsavia.paperlitcore.domain.Publication;

import api.ApiService;
import app.inject.AppComponent;
import di.ComponentRegistry;
import logging.Logger;
import model.PublicationList;
import w9.PublicationListProvider;
import ya.CydenexView;

/**
 * Loads the remote configuration values (when enabled; a failure keeps the last ones) and the
 * configured publications from the API off the main thread. On success the list goes to the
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
    public void load(final List ids, final CydenexView view) {
        Logger.debug("loading publications for " + ids);
        final AppComponent component = ComponentRegistry.getComponent();
        final boolean remoteConfigEnabled = component.getAppConfiguration().isRemoteConfigEnabled();
        final ApiService apiService = component.getApiService();
        final PublicationListProvider provider = component.getPublicationListProvider();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (remoteConfigEnabled) {
                    try {
                        component.getRemoteConfiguration().setValues(apiService.getRemoteConfig());
                    } catch (IOException e) {
                        Logger.log("remote configuration not loaded: " + e);
                    }
                }
                try {
                    final PublicationList list = apiService.getPublicationList();
                    list.getPublications().removeIf(p -> !ids.contains(((Publication) p).getId()));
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
