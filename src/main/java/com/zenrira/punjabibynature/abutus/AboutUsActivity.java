/*
 * Shows an about page with the menu icon hidden and the text that aboutText() picks, so a subclass
 * can swap the text and keep the rest. On Lollipop and later the status bar is also painted black.
 */
package com.zenrira.punjabibynature.abutus;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenrira.punjabibynature.R;

/**
 * About the first outlet.
 */
public class AboutUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.Black));
		}

		findViewById(R.id.menuIcon).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.aboutText)).setText(aboutText());
	}

	/**
	 * Subclasses override this to show another text; onCreate reads it once, when it fills
	 * aboutText.
	 */
	protected int aboutText() {
		return R.string.about_koramangala;
	}
}
