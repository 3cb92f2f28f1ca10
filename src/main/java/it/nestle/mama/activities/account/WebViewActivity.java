package it.nestle.mama.activities.account;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractActivity;

/**
 * Shows the page whose address comes in the "com.nestle.devenirmaman.key_url" extra.
 */
public class WebViewActivity extends AbstractActivity {

    private static final String TAG = "WebViewActivity";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_web_view);

        mWebView = (WebView) findViewById(R.id.web_view);
        // Links open here rather than in the browser
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("com.nestle.devenirmaman.key_url"));
    }
}
