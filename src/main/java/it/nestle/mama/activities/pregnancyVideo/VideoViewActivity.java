/*
 * Plays one video by loading the URL from the VIDEO_URL extra into a JavaScript-enabled WebView,
 * whose client reloads every followed link in the same view instead of handing it to another app.
 * The class extends the plain Activity, so it keeps its own GoogleAnalytics instance and sends
 * each view to two trackers. The web view is paused and resumed together with the activity.
 */
package it.nestle.mama.activities.pregnancyVideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.analytics.tracking.android.GoogleAnalytics;

import it.nestle.mama.R;

/******************************************************************************
 * The purpose of this activity is to display a certain video via the http embedded link.
 ******************************************************************************/
@SuppressLint("SetJavaScriptEnabled")
public class VideoViewActivity extends Activity {
	
	private final static transient String TAG = "VideoViewActivity";
	
	private WebView mWebView;
	private GoogleAnalytics mGaInstance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_pregnancy_video_view);

		mWebView = (WebView) findViewById(R.id.web_view);
		String url = getIntent().getStringExtra(PregnancyVideoListActivity.VIDEO_URL);
		
		// Must be set here because onStart, which always follows onCreate, uses it through
		// sendView.
		mGaInstance = GoogleAnalytics.getInstance(this);
		
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new WebViewOverrideUrl());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(url);
		
	
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		// The tag is read as an int with default 0, so a tag of 3 reports "PregnancyVideos3" and a
		// missing or non-int extra reports "PregnancyVideos0".
		sendView("PregnancyVideos"+getIntent().getIntExtra(PregnancyVideoListActivity.VIDEO_TAG, 0));
	}
	
	 public void sendView(String view) {
	    	// The same view name goes to both trackers, one after the other.
	    	mGaInstance.getTracker("UA-00000000-1").sendView(view);
	    	mGaInstance.getTracker("UA-00000000-2").sendView(view);
	    }	
	
	/** Keeps every link inside the web view. */
	private class WebViewOverrideUrl extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView the app handled the link; loading it into the same
			// view keeps navigation inside this screen.
			view.loadUrl(url);
			return true;
		}
	}
	
    /**
     * Pauses the web view together with the activity.
     */
    @Override
    protected void onPause() {
    	
    	super.onPause();
        // Pauses the WebView's own work only after the activity's pause has run.
        mWebView.onPause();
    }
    
    
    @Override
    protected void onResume() {
    	super.onResume();
    	mWebView.onResume(); 	
    }

}
