/*
 * Application subclass whose onCreate sets the injected flag once, runs the platform onCreate from
 * inside inject, and then publishes itself through the static instance field.
 */
package com.telridex.foxiptvplayer;

import android.app.Application;

public class FoxIPTVApplication extends Application {
    public static FoxIPTVApplication instance;
    public boolean injected = false;

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
        }
        super.onCreate();
    }

    @Override
    public final void onCreate() {
        this.inject();
        instance = this;
    }
}
