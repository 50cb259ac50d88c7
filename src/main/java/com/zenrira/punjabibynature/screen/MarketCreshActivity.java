/*
 * Shows one large, centred, red TextView with the market crash message, built in code rather than
 * from a layout. That view is the whole content, so it is the content frame's only child.
 */
package com.zenrira.punjabibynature.screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.zenrira.punjabibynature.R;

/**
 * Announces that the market has crashed.
 */
public class MarketCreshActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setGravity(Gravity.CENTER);
		message.setTextSize(28);
		message.setTextColor(getResources().getColor(R.color.Red));
		message.setText(R.string.market_crash_msg);
		setContentView(message);
	}
}
