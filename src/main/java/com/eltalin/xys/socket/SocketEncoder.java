/*
 * Signs a query string by appending the configured sign value as a sign parameter, then returning
 * its upper-case MD5 hash.
 */
package com.eltalin.xys.socket;

import com.eltalin.xys.manage.config.SystemConfigManage;
import com.eltalin.xys.util.MD5;

public class SocketEncoder {
    public static String encode(String para){
        String normal = para + "&sign="+ SystemConfigManage.getInstance().getSign();
        return MD5.md5(normal).toUpperCase();
    }
}
