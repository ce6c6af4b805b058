/*
 * Dagger module that supplies the application context and the objects built from it. The
 * constructor keeps only the application context, so every provider hands out or builds on that
 * rather than on whatever context was passed in. Providers marked Singleton create their object
 * once per component, while the context and broadcast manager providers are unscoped and run at
 * each injection.
 */
package app.inject;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsavia.folioreader.FolioManager;
import com.ralsavia.reader.util.DeviceInfo;
import com.ralsavia.reader.util.ReaderPreferences;

import javax.inject.Singleton;

import app.ui.CydenexListConfig;
import app.ui.CydenexTemplates;
import dagger.Module;
import dagger.Provides;

/**
 * Provides what has no injectable constructor: the application context, the broadcast manager,
 * the template configuration and the reader and folio services.
 */
@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        // Keeping the application context means the singletons built below never hold an activity.
        this.context = context.getApplicationContext();
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    LocalBroadcastManager provideLocalBroadcastManager() {
        // getInstance returns the library's own shared instance, so no scope is needed.
        return LocalBroadcastManager.getInstance(context);
    }

    @Provides
    @Singleton
    CydenexListConfig provideCydenexListConfig() {
        return new CydenexTemplates();
    }

    @Provides
    @Singleton
    ReaderPreferences provideReaderPreferences() {
        return new ReaderPreferences(context);
    }

    @Provides
    @Singleton
    DeviceInfo provideDeviceInfo() {
        return new DeviceInfo(context);
    }

    @Provides
    @Singleton
    FolioManager provideFolioManager() {
        return new FolioManager(context);
    }
}
