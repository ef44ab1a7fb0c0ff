package com.eltalin.xys.module;

import com.facebook.soloader.SoLoader;

/** Robolectric's Application for the tests: Fresco's native loader in test mode. */
public class TestCustomeApplication extends CustomeApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
