package com.eltalin.xys.module;

import android.app.Application;
import android.content.Context;

import com.eltalin.xys.manager.CallManager;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app's Application: keeps the context that the utilities read and starts Fresco.
 */
public class CustomeApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this);
        // Incoming calls are observed from the start: CallManager posts them as Message 491.
        CallManager.getInstance();
    }
}
