package com.telridex.foxiptvplayer;

import android.app.Application;

import unnamed.AppComponentManager;
import unnamed.AppInjector;
import unnamed.ComponentFactory;
import unnamed.ComponentOwner;

public class FoxIPTVApplication extends Application implements ComponentOwner {
    public static FoxIPTVApplication instance;
    public boolean injected = false;
    public final AppComponentManager componentManager = new AppComponentManager(new ComponentFactory(14, this));

    /**
     * Injection runs at most once. super.onCreate is called here, so onCreate must not call it
     * again.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AppInjector) this.componentManager.generatedComponent()).getClass();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        this.inject();
        // instance is assigned only after injection has completed.
        instance = this;
    }
}
