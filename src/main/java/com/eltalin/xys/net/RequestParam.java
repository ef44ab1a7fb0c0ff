package com.eltalin.xys.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the app's server: which of its services it goes to and its parameters.
 * The server's address is the system property xys.server, by default the app's own server.
 */
public class RequestParam {

    public static final String BASE_URL = System.getProperty("xys.server", "http://203.0.113.10");

    public enum URLType {
        userUrl("user"), cvUrl("cv"), gameUrl("game"), bbsUrl("bbs");

        private final String path;

        URLType(String path) {
            this.path = path;
        }
    }

    private final URLType urlType;
    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParam(URLType urlType) {
        this.urlType = urlType;
    }

    public RequestParam setParams(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public String getUrl() {
        return BASE_URL + "/" + urlType.path;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
