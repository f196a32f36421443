/*
 * Loads one of two fixed pages into the layout's WebView, chosen by the string code in the
 * starting intent. A missing or unknown code leaves the WebView empty.
 */
package com.braladex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the website for code "001" and the portfolio for code "002", read under VISIT_VALUE.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebView webView = findViewById(R.id.webView);
        String code = getIntent().getStringExtra(Constant.APIService.VISIT_VALUE);
        // Comparing from the literal's side means a missing extra (null) just fails the test
        // instead of throwing.
        if ("001".equals(code)) {
            webView.loadUrl(Constant.APIService.VISIT_WEBSITE);
        } else if ("002".equals(code)) {
            webView.loadUrl(Constant.APIService.PORTFOLIO_WEBISITE);
        }
    }
}
