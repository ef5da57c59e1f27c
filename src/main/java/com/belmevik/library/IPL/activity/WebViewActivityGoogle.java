/*
 * Shows the page named by the "url" extra in a WebView, keeping an animated loading GIF on screen
 * until the page is ready, and lets that page close the screen through a JavaScript bridge.
 * onCreate reads the url, then initUi wires the views and the WebViewClient, then intentURL
 * configures the WebView and loads the page. initUi must run first because intentURL uses the
 * iv_back and webview fields it fills. The client callbacks share the loadingFinished and redirect
 * flags to tell whether a finish event belongs to a page that was replaced before it finished
 * loading.
 */
package com.belmevik.library.IPL.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.belmevik.library.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class WebViewActivityGoogle extends AppCompatActivity {

    WebView webview;
    ImageView iv_loadingDetails, iv_close, iv_back;
    /**
     * loadingFinished is true while no load is running; redirect marks that a new URL was
     * requested before the current load finished.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    String url;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
        }
        initUi();
        intentURL();
    }

    private void initUi() {
        iv_loadingDetails = (ImageView) findViewById(R.id.iv_loadingDetails);
        webview = (WebView) findViewById(R.id.webview);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        iv_loadingDetails.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
        webview.setWebViewClient(new WebViewClient() {
            // Returning true and calling loadUrl keeps every navigation inside this WebView. If a
            // load is still running, the request counts as a redirect, so the abandoned page's
            // finish event does not reveal the view.
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                view.loadUrl(urlNewString);
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingFinished = false;
            }

            // Example: page A redirects to B before finishing. shouldOverrideUrlLoading sets
            // redirect to true. A's finish then leaves loadingFinished false and clears redirect.
            // B's finish sets loadingFinished to true and schedules the reveal.
            public void onPageFinished(WebView webView, String url) {
                if (!redirect) {
                    loadingFinished = true;
                }
                if (loadingFinished && !redirect) {
                    // The handler was created on the UI thread when the field was set up, so this
                    // runs there. After 2000 ms it swaps the GIF for the WebView and scrolls the
                    // page down 150 pixels.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_loadingDetails.setVisibility(View.GONE);
                            webview.setVisibility(View.VISIBLE);
                            webview.scrollTo(0, 150);
                        }
                    }, 2000);
                } else {
                    redirect = false;
                }
            }
        });
        try {
            // If the GIF resource cannot be decoded, the exception is only printed and the loading
            // ImageView keeps no animated drawable.
            GifDrawable gifFromResource1 = new GifDrawable(getResources(), R.drawable.ipl_loading);
            iv_loadingDetails.setImageDrawable(gifFromResource1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The close and back icons both just end the activity.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void intentURL() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The back icon, cache and history clearing, DOM storage and the page's
            // "AndroidInterface" bridge are applied only when the "url" key is present.
            if (bundle != null && bundle.containsKey("url")) {
                iv_back.setVisibility(View.VISIBLE);
                url = bundle.getString("url");
                webview = findViewById(R.id.webview);
                webview.clearCache(true);
                webview.clearHistory();
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setDomStorageEnabled(true);
                webview.addJavascriptInterface(new WebAppInterface(this), "AndroidInterface");
            }
            Log.e("xxxxx", "---------url------" + url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The WebView is registered with the Mobile Ads SDK only on Lollipop and later, as
                // the version check requires.
                MobileAds.registerWebView(webview);
            }
            webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * mContext is stored, but the bridge method uses the enclosing activity's services and finish.
     */
    class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Page JavaScript calls this as AndroidInterface.closeQQBEvent(). It vibrates for 100 ms,
         * using VibrationEffect on API 26 and later or the older long overload below that, and
         * then finishes the activity.
         */
        @JavascriptInterface
        public void closeQQBEvent() {
            Log.e("akd", "close");
            Vibrator vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
            finish();
        }
    }
}
