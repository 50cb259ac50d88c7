/*
 * Shows one fixed web page inside a WebView. A progress dialog appears when each page starts
 * loading and is dismissed when it finishes. Cancelling the progress acts like pressing back.
 * pageUrl is protected, so a subclass can point the same screen at another page.
 */
package com.zenrira.punjabibynature.abutus;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.util.CustomProgress;

public class TwitterActivity extends Activity {
	private WebView webView1;
	private CustomProgress progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitter);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	        Window window = this.getWindow();
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.setStatusBarColor(getResources().getColor(R.color.Black));
	    }

		ImageView menuItem = (ImageView) findViewById(R.id.menuIcon);
		// INVISIBLE keeps the icon's space in the header while hiding it on this screen.
		menuItem.setVisibility(View.INVISIBLE);

		progress = new CustomProgress(TwitterActivity.this, "Loading..");
		progress.setCancelable(true);
		// A user who cancels the progress leaves the screen through the normal back handling
		// instead of staying on a half-loaded page.
		progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				onBackPressed();
			}
		});

		webView1 = (WebView) findViewById(R.id.webViewTwitter);
		webView1.loadUrl(pageUrl());
		webView1.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false keeps link navigation inside this WebView, so onPageStarted and
				// onPageFinished fire again for each followed link.
				return false;
			}

			public void onPageFinished(WebView view, String url) {
				progress.dismiss();
				// Hide the progress dialog
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progress.show();
				// Show the progress dialog
			}

		});
	}

	protected String pageUrl() {
		return "https://twitter.com/sample_account";
	}
}
