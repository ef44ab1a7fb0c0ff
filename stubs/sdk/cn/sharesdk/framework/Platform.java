/*
 * Stand-in for a ShareSDK sign-in platform (see ShareSDK): authorize() reports the account id
 * of the system property xys.sharesdk.account to the listener and keeps it in getDb(); without
 * the property the user is taken to have cancelled.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        String account = System.getProperty("xys.sharesdk.account");
        if (account == null || account.isEmpty()) {
            listener.onCancel(this, ACTION_AUTHORIZING);
            return;
        }
        db.userId = account;
        listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
    }
}
