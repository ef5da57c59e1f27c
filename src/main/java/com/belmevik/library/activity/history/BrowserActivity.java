package com.belmevik.library.activity.history;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.belmevik.library.R;

/**
 * In-app browser: shows the page whose URL is passed under {@link #URL_TAG} in a WebView, e.g.
 * the privacy policy and terms opened from the language screen. Back and close leave the screen.
 */
public class BrowserActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String URL_TAG = "url";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webview);
        // Links inside the page open here rather than in another browser.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        String url = getIntent().getStringExtra(URL_TAG);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Back steps through the pages visited inside the WebView before leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
