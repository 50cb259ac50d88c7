/*
 * Checks the typed staff name and password against one fixed pair. A match opens
 * SelectOutletActivity and closes this screen. A blank field or a mismatch keeps the user here and
 * shows an alert. The listener reads both fields again on every press, so nothing carries over
 * between attempts.
 */
package com.zenrira.punjabibynature;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenrira.punjabibynature.synchronize.SelectOutletActivity;
import com.zenrira.punjabibynature.util.Helper;

/**
 * Staff login: the pair that SplashActivity routes on opens the outlet choice; anything else is
 * refused.
 */
public class LoginActivity extends Activity {

	private EditText userName, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		userName = (EditText) findViewById(R.id.userName);
		password = (EditText) findViewById(R.id.password);
		Button loginBtn = (Button) findViewById(R.id.loginBtn);
		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the name is trimmed, so a password with leading or trailing spaces fails
				// the exact comparison below.
				String user = userName.getText().toString().trim();
				String pass = password.getText().toString();
				if (Helper.isEmptyOrNull(user) || Helper.isEmptyOrNull(pass)) {
					showAlert(R.string.empty_field_msg);
				} else if (user.equals("demo_store") && pass.equals("YOUR_PASSWORD")) {
					startActivity(new Intent(LoginActivity.this, SelectOutletActivity.class));
					// finish() takes login off the back stack, so Back from the outlet choice does
					// not come back here.
					finish();
				} else {
					showAlert(R.string.auth_error_msg);
				}
			}
		});
	}

	private void showAlert(int message) {
		new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
				.setTitle(R.string.alert)
				.setMessage(message)
				.setNegativeButton(R.string.ok, null)
				.show();
	}
}
