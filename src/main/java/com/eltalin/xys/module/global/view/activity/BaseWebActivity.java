/*
 * Opens a WebView on the URL that startActivity puts in the "url" extra, and onCreate reads that
 * extra back when the page is created.
 */
package com.eltalin.xys.module.global.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.eltalin.xys.base.BaseActivity;

/**
 * Shows the web page of the given URL.
 */
public class BaseWebActivity extends BaseActivity {

    public static void startActivity(Activity activity, String url) {
        activity.startActivity(new Intent(activity, BaseWebActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code, so no layout resource is needed; the WebView is the whole content view.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
