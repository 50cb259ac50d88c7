/*
 * Shows a splash screen for a fixed delay, then sends the user to synchronisation or to the login,
 * depending on the stored credentials and on connectivity. onCreate first reads the saved username
 * and password from the login database into fields. It then starts a timer whose task marks the
 * timer expired and posts the close step to the UI thread. Without a network, the close step shows
 * a single OK dialog whose button ends the activity. createDialog, displayDialog and the button
 * listeners share myDialog, so a held dialog is reused rather than rebuilt.
 */
package com.zenrira.punjabibynature;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.synchronize.SynchronizeActivity;
import com.zenrira.punjabibynature.util.Helper;
import com.zenrira.punjabibynature.util.TimeHandler;

import java.util.ArrayList;

public class SplashActivity extends Activity {
	private AlertDialog myDialog;
	private boolean mTimerExpired = false;
	/**
	 * Wait of 5000 ms, that is five seconds, before routing.
	 */
	private long delayMilliSec = 5000;
	/**
	 * The empty defaults make the credential check fail, which means the login, whenever the table
	 * has no rows or the read throws.
	 */
	private String username = "", pass = "";
	private String CateCode = "";
	private ArrayList<String> AllCateCode = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

		setContentView(R.layout.activity_splash);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	        Window window = this.getWindow();
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.setStatusBarColor(getResources().getColor(R.color.Black));
	    }

		// Must run before the timer starts, because the close step compares the fields this fills.
		showId();

		// The task and delay go to TimeHandler; mTimerTask itself switches to the UI thread, so it
		// does not matter which thread runs it.
		TimeHandler timeHandler = new TimeHandler(mTimerTask);
		timeHandler.sleep(delayMilliSec);

	}

	private Runnable mTimerTask = new Runnable() {
		public void run() {
			mTimerExpired = true;
			closeSplash();
		}

		private void closeSplash() {
			// Starting activities and showing dialogs must happen on the UI thread.
			runOnUiThread(mCloseSplashScreen);
		}
	};

	private Runnable mCloseSplashScreen = new Runnable() {
		public void run() {
			// Nothing happens unless mTimerTask set the flag first, so running this runnable early
			// is a no-op.
			if (mTimerExpired) {

				if (Helper.isNetworkAvailable(SplashActivity.this)) {
					// A finished sync stores this pair (SynchronizeActivity.UserDeratils), so the
					// next start goes straight to synchronisation; any other stored pair, or none,
					// goes to the login.
					if (username.equals("demo_store") && pass.equals("YOUR_PASSWORD")) {
						Intent intent = new Intent(SplashActivity.this,
								SynchronizeActivity.class);
						startActivity(intent);
						finish();
						// Called right after finish so the switch fades instead of using the
						// default animation.
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					} else {
						Intent in = new Intent(SplashActivity.this,
								LoginActivity.class);
						startActivity(in);
						finish();
						overridePendingTransition(android.R.anim.fade_in,
								android.R.anim.fade_out);
					}

					

				} else {
					// Ends the splash, then clears myDialog so that a later createDialog builds a
					// fresh dialog.
					DialogInterface.OnClickListener listner = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							finish();
							dialog.cancel();
							myDialog = null;
						}
					};

					myDialog = createDialog(getString(R.string.internet_conn_title),
							getString(R.string.internet_connection_msg), listner);
					displayDialog(myDialog);
				}

			}
		}
	};

	private void StartAnimations() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		anim.reset();
		RelativeLayout rel = (RelativeLayout) findViewById(R.id.relativeLayout);
		rel.clearAnimation();
		rel.startAnimation(anim);

		anim = AnimationUtils.loadAnimation(this, R.anim.translate);
		anim.reset();
	}

	public void showId() {
		try {
			SQLiteDatabase mdb = POSDatabase.getInstanceLogin(
					getApplicationContext()).getWritableDatabase();
			mdb.beginTransaction();

			String queryCate = "Select * from USR_Table";
			Cursor cursor = mdb.rawQuery(queryCate, null);

			if (cursor != null && cursor.moveToFirst()) {

				// Each row overwrites the fields, so the last row wins; with two rows, the second
				// row's pair is what gets compared.
				do {
					username = cursor.getString(cursor
							.getColumnIndex("USR_UserName"));
					pass = cursor.getString(cursor
							.getColumnIndex("USR_Password"));

				} while (cursor.moveToNext());

			}
			if (cursor != null) {
				cursor.close();
			}

			mdb.endTransaction();

		} catch (Exception ex) {
			// On any failure the fields keep their previous values, empty on a first start, so
			// routing falls to the login.
			ex.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private AlertDialog createDialog(String title, String message,
			DialogInterface.OnClickListener listener) {
		AlertDialog dialog;
		ContextThemeWrapper cw = new ContextThemeWrapper(this,
				R.style.AlertDialogTheme);

		// A null or empty message falls back to the generic server error text.
		String msg = getString(R.string.server_error_msg);
		if (!Helper.isEmptyOrNull(message)) {
			msg = message;
		}

		// While a dialog is held in myDialog, it is returned as is, and the new title, message and
		// listener are ignored.
		if (myDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(cw);
			builder.setTitle(title);
			builder.setMessage(msg);

			DialogInterface.OnClickListener noListner = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
					myDialog = null;
				}
			};
			// Without a listener, OK only dismisses the dialog and releases myDialog.
			if (listener == null) {
				builder.setNegativeButton(getString(R.string.ok), noListner);
			} else {
				builder.setNegativeButton(getString(R.string.ok), listener);
			}

			dialog = builder.create();

		} else {
			dialog = myDialog;
		}
		return dialog;
	}

	private void displayDialog(Dialog dialog) {
		// Guards against showing the same dialog twice when it is already visible.
		if (!dialog.isShowing()) {
			dialog.show();

			try {
				// getIdentifier returns 0 when the platform lacks this view id, and the tint is
				// then skipped; the catch covers a lookup that yields no view.
				int dividerId = dialog.getContext().getResources()
						.getIdentifier("android:id/titleDivider", null, null);
				if (dividerId != 0) {
					View divider = dialog.findViewById(dividerId);
					divider.setBackgroundColor(getResources().getColor(
							R.color.dialog_title_color));
				}

				int textViewId = dialog.getContext().getResources()
						.getIdentifier("android:id/alertTitle", null, null);
				if (textViewId != 0) {
					TextView tv = (TextView) dialog.findViewById(textViewId);
					tv.setTextColor(getResources().getColor(
							R.color.dialog_title_color));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
