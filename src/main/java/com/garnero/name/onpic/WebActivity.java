/*
 * Shows the privacy policy page named by a string resource in a WebView with JavaScript enabled.
 */
package com.garnero.name.onpic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        WebView policyWeb = (WebView) findViewById(R.id.webView1);
        policyWeb.getSettings().setJavaScriptEnabled(true);
        policyWeb.setWebViewClient(new PrivacyWebViewClient());
        policyWeb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        policyWeb.loadUrl(getString(R.string.privacy_policy));
    }

    /**
     * Loading the URL itself and returning true keeps every link inside this WebView rather than
     * handing it to another app.
     */
    private class PrivacyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
