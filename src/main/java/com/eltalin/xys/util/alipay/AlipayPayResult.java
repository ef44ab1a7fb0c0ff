/*
 * Pulls resultStatus out of Alipay's semicolon-separated result string. parse must run first, or
 * getResultStatus returns null.
 */
package com.eltalin.xys.util.alipay;

/**
 * The Alipay client's result string, "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayPayResult {

    private final String raw;
    private String resultStatus;

    public AlipayPayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                // Strips the braces, so "resultStatus={9000}" yields "9000". A null input, or no
                // part that matches, leaves the status null.
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
