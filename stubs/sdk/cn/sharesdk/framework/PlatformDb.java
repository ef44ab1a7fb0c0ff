/* Stand-in for ShareSDK's per-platform account store (see ShareSDK): the authorized account id. */
package cn.sharesdk.framework;

public class PlatformDb {

    String userId;

    public String getUserId() {
        return userId;
    }
}
