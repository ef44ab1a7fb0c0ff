/*
 * Stand-in for ShareSDK (QQ and WeChat sign-in), a sign-in service that is not rebuilt here:
 * it hands out one Platform per name. Authorizing one reports the account id given in the
 * system property xys.sharesdk.account, else it is cancelled (see Platform).
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
