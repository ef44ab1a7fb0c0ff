/*
 * Stand-in for the NetEase NIM SDK (not served): the members the app calls. It keeps what it is
 * told and reports through the app's callbacks; the host's side is offered as public methods.
 */
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** One instance of each service class, made on first use. */
    public static synchronized <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            try {
                service = serviceClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }
}
