package com.ralsavia.paperlitsp;

import android.app.Application;

import app.inject.AppModule;
import app.inject.DaggerAppComponent;
import di.ComponentRegistry;

/**
 * Builds the dependency graph when the process starts and hands it to the registry.
 */
public class SPApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentRegistry.setComponent(DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build());
        ComponentRegistry.getComponent().injectApplication(this);
    }
}
