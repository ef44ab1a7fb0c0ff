package com.eltalin.xys.util;

import java.util.HashMap;

/**
 * Values handed from one screen to the next one it starts, by key.
 */
public class TransferCacheUtils {

    private static final HashMap<String, Object> data = new HashMap<>();

    public static void putTransferData(String key, Object value) {
        data.put(key, value);
    }

    public static Object getTransferData(String key) {
        return data.get(key);
    }

    public static void removeTransferData(String key) {
        data.remove(key);
    }
}
