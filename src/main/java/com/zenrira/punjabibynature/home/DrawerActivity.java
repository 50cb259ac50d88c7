/*
 * Shows a fixed web page in a WebView inside a title-less window with a red status bar, and hides
 * the menu icon of its layout. A cancellable progress dialog is shown as each page starts loading
 * and dismissed when it finishes; cancelling it leaves the screen through onBackPressed.
 */
package com.zenrira.punjabibynature.home;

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

public class DrawerActivity extends Activity {
    private WebView view;
    private CustomProgress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.drawer_activity);
        // setStatusBarColor exists only from Lollipop on, and it takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Red));
        }
        ImageView menuIcon= (ImageView) findViewById(R.id.menuIcon);
        // INVISIBLE hides the icon but keeps its space in the layout, unlike GONE.
        menuIcon.setVisibility(View.INVISIBLE);
        progress = new CustomProgress(this ,"Loading..");
        progress.setCancelable(true);
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        view = (WebView) findViewById(R.id.webView1);

        view.loadUrl("https://in.yahoo.com/?p=us");
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link inside this WebView instead of handing the
                // address to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.show();
            }
        });
    }
}
