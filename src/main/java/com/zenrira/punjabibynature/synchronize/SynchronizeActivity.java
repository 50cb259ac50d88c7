/*
 * Lets the user pick an outlet, then pulls that outlet's master data from the server into the
 * local SQLite database before opening the matching home screen. A pick from the expandable outlet
 * list or the Koramangala panel checks the network and starts the first of three AsyncTasks. Each
 * task posts one request, parses the JSON array reply and inserts its rows in one transaction, and
 * its onPostExecute starts the next task on the UI thread. The Koramangala chain loads tables,
 * then categories, then item rates through postMethodWay and ends on HomeScreenActivity. The
 * Vasant Kunj chain does the same through postMethodWay1 and ends on HomeScreenVasantKunjActivity,
 * and the last task of either chain closes this screen and writes a login row.
 */
package com.zenrira.punjabibynature.synchronize;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.db.DBConstants;
import com.zenrira.punjabibynature.db.DataSyncDB;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.entity.UserInfo;
import com.zenrira.punjabibynature.home.HomeScreenActivity;
import com.zenrira.punjabibynature.home.HomeScreenVasantKunjActivity;
import com.zenrira.punjabibynature.network.BaseNetwork;
import com.zenrira.punjabibynature.util.Helper;
import com.zenrira.punjabibynature.view.ExitDialog;
import com.zenrira.punjabibynature.view.ICallBackFinish;
import com.zenrira.punjabibynature.view.OnBackPressInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the three outlet panels and as the ICallBackFinish handed to
 * ExitDialog.
 */
public class SynchronizeActivity extends Activity implements ICallBackFinish,
		View.OnClickListener {
	/**
	 * Each field holds the most recent task of its kind; a new pick builds new instances and
	 * starts another chain rather than reusing one already running.
	 */
	TableTask task;
	TableTaskVasantkunj taskVasantkunj;
	private ProgressBar progressBar;
	private ProgressBar pbexplist;
	private RelativeLayout relativeWhiteField;
	private RelativeLayout relativeIndraNagar;
	private RelativeLayout relativeKoramangla;
	/**
	 * Optional hook asked first on Back; it stays null unless something assigns it.
	 */
	OnBackPressInterface currentBackListener;
	AsyncData1Task dataTask1;
	AsyncData2Task dataTask;
	/**
	 * Cached offline dialog. While it is non-null, createDialog returns it instead of building
	 * one, and every dismiss listener here sets it back to null so the next failure builds a fresh
	 * dialog.
	 */
	private AlertDialog myDialog;
	int progress = 0;
	private String file = "12-01-2017";
	private ExpandableOutletListAdapter listAdapter;
	private ExpandableListView expListView;
	/**
	 * Group titles in display order, and their child rows keyed by title; prepareListData fills
	 * both before the adapter is built.
	 */
	private List<String> listDataHeader;
	private HashMap<String, List<String>> listDataChild;
	String[] arrayOfString ={"KORAMANGALA","VASANTKUNJ","people", "bye-bye", "hello", "world!", "end"};
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_synchronize);
		// setStatusBarColor exists from API 21 only, and it takes effect only once the window
		// draws its own system bar backgrounds, so the flag is added first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.Red));
		}
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		relativeWhiteField = (RelativeLayout) findViewById(R.id.relativeWhiteField);
		relativeWhiteField.setOnClickListener(this);
		relativeIndraNagar = (RelativeLayout) findViewById(R.id.relativeIndraNagar);
		relativeIndraNagar.setOnClickListener(this);
		relativeKoramangla = (RelativeLayout) findViewById(R.id.relativeKoramangla);
		relativeKoramangla.setOnClickListener(this);
		// Calls ClearDB once when the screen opens; the list picks call it again before each run.
		DataSyncDB.obj().ClearDB(getApplicationContext());
		progressBar = (ProgressBar) findViewById(R.id.pb_loading5);
		pbexplist = (ProgressBar) findViewById(R.id.pbexplist);
		// preparing list data
		prepareListData();

		// The adapter reads the header list and child map as they are, so prepareListData must run
		// before this line.
		listAdapter = new ExpandableOutletListAdapter(this, listDataHeader, listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);

		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				// Returning false leaves expand and collapse to the list's default handling.
				return false;
			}
		});

		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {

			}
		});

		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {
			}
		});

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long id) {
				// Group positions follow the header order set in prepareListData: 0 is BENGALURU
				// and 1 is DELHI. Each group has one child at position 0, and any other pair falls
				// through and does nothing.
				switch (groupPosition) {
					case 0:

						switch (childPosition) {
							case 0:
								// Calls ClearDB before each run started from the list.
								DataSyncDB.obj().ClearDB(getApplicationContext());
								boolean conn = Helper
										.isNetworkAvailable(SynchronizeActivity.this);
										if (conn) {
										try {
											String parameter = "";
											String serverIP = UserInfo.Server_IP;
											// Starts the Koramangala chain with pbexplist as its
											// spinner; the later steps of the chain use pbexplist
											// too.
											task = new TableTask(
													getApplicationContext(),
													pbexplist, serverIP,
													parameter);
											task.execute();

										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										// With no network, the dialog's OK button closes the whole
										// screen, not just the dialog.
										DialogInterface.OnClickListener listner = new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												finish();
												dialog.cancel();
												myDialog = null;
											}
										};
										// If a dialog is already cached, createDialog hands back
										// that one, and displayDialog shows it only if it is not
										// already on screen.
										myDialog = createDialog(getString(R.string.internet_conn_title), getString(R.string.internet_connection_msg), listner);
										displayDialog(myDialog);
									}


								break;

							default:
								break;
						}

						break;
					case 1:

						switch (childPosition) {
							case 0:
								DataSyncDB.obj().ClearDB(getApplicationContext());
								boolean conn = Helper
										.isNetworkAvailable(SynchronizeActivity.this);
								if (conn) {
									try {
										String parameter = "";
										String serverIP = UserInfo.Server_IP;
										// Starts the Vasant Kunj chain: tables, then categories,
										// then item rates, each through postMethodWay1.
										taskVasantkunj = new TableTaskVasantkunj(
												getApplicationContext(),
												pbexplist, serverIP,
												parameter);
										taskVasantkunj.execute();

									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									DialogInterface.OnClickListener listner = new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											finish();
											dialog.cancel();
											myDialog = null;
										}
									};
									myDialog = createDialog(getString(R.string.internet_conn_title), getString(R.string.internet_connection_msg), listner);
									displayDialog(myDialog);
								}


								break;

							default:
								break;
						}
						break;

					default:
						break;
				}

				// Returning false reports the child click as not consumed.
				return false;
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back first goes to currentBackListener if one is set. Only when it is null or returns
		// false is the exit confirmation shown.
		if (currentBackListener == null || !currentBackListener.onBackPress()) {
			final ExitDialog exitDialog = new ExitDialog(
					SynchronizeActivity.this, SynchronizeActivity.this);
			exitDialog.show();
		}
	}

	@Override
	public void onFinishDialog() {
		// ICallBackFinish callback; it closes this screen.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativeWhiteField:
			// These two outlet panels only show a toast and start no sync.
			Toast.makeText(this, "Comming Soon", Toast.LENGTH_LONG).show();
			break;
		case R.id.relativeIndraNagar:
			Toast.makeText(this, "Comming Soon", Toast.LENGTH_LONG).show();
			break;
		case R.id.relativeKoramangla:
			// Gives the panel its pressed background. Nothing resets it, because a finished chain
			// closes the screen.
			relativeKoramangla.setBackgroundDrawable(getApplicationContext()
					.getResources().getDrawable(R.drawable.press_background));

			boolean conn = Helper.isNetworkAvailable(SynchronizeActivity.this);
			if (conn) {
				try {
					String parameter = "";
					String serverIP = UserInfo.Server_IP;
					// This path passes progressBar (pb_loading5) only to the first step, so later
					// steps show pbexplist instead. Unlike the list path, it does not call ClearDB
					// first.
					task = new TableTask(getApplicationContext(),
							progressBar, serverIP, parameter);
					task.execute();

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogInterface.OnClickListener listner = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
						dialog.cancel();
						myDialog = null;
					}
				};
				myDialog = createDialog(getString(R.string.internet_conn_title), getString(R.string.internet_connection_msg), listner);
				displayDialog(myDialog);
			}
			break;

		default:
			break;
		}

	}
	/**
	 * Final task of the Vasant Kunj chain, kept from the moment AsyncTaskVasantKunj's
	 * onPostExecute creates it.
	 */
	AsyncTaskVasantKunj1 kunj1;
	/**
	 * Last step of the Vasant Kunj chain: loads item rates into Item_Rate_Table, then leaves for
	 * the Vasant Kunj home screen.
	 */
	public class AsyncTaskVasantKunj1 extends AsyncTask<String, String, String>
			implements DBConstants {

		private Context context;
		private String serverIP = "";
		private String response = "";
		private ProgressBar progressBar;
		private String parameter;

		public AsyncTaskVasantKunj1(Context context, ProgressBar progressBar,
									String serverIP, String parameter) {
			this.context = context;
			this.parameter = parameter;
			this.serverIP = serverIP;
			this.progressBar = progressBar;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {

			// The log tag is the server address itself and the message repeats it.
			Log.i(serverIP, "::" + serverIP);
			Log.i(parameter, "::" + parameter);


			// A null or empty reply skips parsing and writing. The chain still moves on, because
			// onPostExecute runs whatever happens here.
			response = BaseNetwork.obj().postMethodWay1(serverIP, "", "getrate?code=",
					parameter);
			if (!TextUtils.isEmpty(response)) {
				try {
					Log.i("response", response);
					JSONArray jsonArray = new JSONArray(response);
					Log.i("JSONArray", "" + jsonArray);
					// All rows go in one transaction. If any element lacks a key, getString
					// throws, setTransactionSuccessful is skipped and endTransaction rolls back
					// the whole reply. For example, with 10 elements and the 7th missing
					// curr_rate, the 6 rows already inserted are discarded too.
					SQLiteDatabase mdb = POSDatabase.getInstanceLogin(context)
							.getWritableDatabase();
					mdb.beginTransaction();
					try {
						for (int index = 0; index < jsonArray.length(); index++) {
							JSONObject jsonObject = jsonArray
									.getJSONObject(index);
							Log.i("JSONObject", "" + jsonObject);
							ContentValues cv = new ContentValues();
							cv.put("item_Code", jsonObject.getString("item_code"));
							cv.put("item_desc", jsonObject.getString("itm_desc"));
							// The element's Active value is what fills the item_cate_code column.
							cv.put("item_cate_code", jsonObject.getString("Active"));
							cv.put("min_per", jsonObject.getString("min_per"));
							cv.put("curr_rate", jsonObject.getString("curr_rate"));
							cv.put("max_per", jsonObject.getString("max_per"));
							cv.put("base_rate",
									jsonObject.getString("base_rate"));
							// insert signals a failed row by returning -1 rather than throwing, so
							// such a row is skipped without undoing the others.
							mdb.insert("Item_Rate_Table", null, cv);
							Log.i("cv", "" + cv);
						}
						mdb.setTransactionSuccessful();
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						mdb.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Always returns null; onPostExecute ignores its argument.
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			Intent intet = new Intent(SynchronizeActivity.this,
					HomeScreenVasantKunjActivity.class);
			intet.putExtra("flag", "open");
			startActivityForResult(intet, 0);
			finish();
			// overridePendingTransition applies to the start and finish just issued, so it must
			// come right after them.
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			// finish only schedules closing, so the login row is still written after it.
			UserDeratils();
		}
	}

	/**
	 * Middle step of the Vasant Kunj chain: loads categories into Category_Table, then starts
	 * AsyncTaskVasantKunj1.
	 */
	public class AsyncTaskVasantKunj extends AsyncTask<String, String, String>
			implements DBConstants {

		private Context context;
		private String serverIP = "";
		private String response = "";
		private ProgressBar progressBar;
		private String parameter;

		public AsyncTaskVasantKunj(Context context, ProgressBar progressBar,
								   String serverIP, String parameter) {
			this.context = context;
			this.parameter = parameter;
			this.serverIP = serverIP;
			this.progressBar = progressBar;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {

			Log.i(serverIP, "::" + serverIP);
			Log.i(parameter, "::" + parameter);


			// Same request name as AsyncData2Task, but sent through postMethodWay1.
			response = BaseNetwork.obj().postMethodWay1(serverIP, "", "Catdata",
					parameter);
			if (!TextUtils.isEmpty(response)) {
				try {
					Log.i("response", response);
					JSONArray jsonArray = new JSONArray(response);
					Log.i("JSONArray", "" + jsonArray);
					SQLiteDatabase mdb = POSDatabase.getInstanceLogin(context)
							.getWritableDatabase();
					mdb.beginTransaction();
					try {
						for (int index = 0; index < jsonArray.length(); index++) {
							JSONObject jsonObject = jsonArray
									.getJSONObject(index);
							Log.i("JSONObject", "" + jsonObject);
							ContentValues cv = new ContentValues();
							// Server keys Code, Name, Cat_BColor and Cat_Grp map onto the four
							// Category_Table columns.
							cv.put("Category_Code", jsonObject.getString("Code"));
							cv.put("Category_Name", jsonObject.getString("Name"));
							cv.put("Category_Color", jsonObject.getString("Cat_BColor"));
							cv.put("Category_Group_Code",
									jsonObject.getString("Cat_Grp"));
							mdb.insert("Category_Table", null, cv);
							Log.i("cv", "" + cv);
						}
						mdb.setTransactionSuccessful();
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						mdb.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			// Starts the final step from the UI thread, where AsyncTask.execute must be called.
			// The new task uses pbexplist whatever spinner this task was given.
			String parameter = "";
			String serverIP = UserInfo.Server_IP;
			kunj1 = new AsyncTaskVasantKunj1(
					getApplicationContext(), pbexplist, serverIP,
					parameter);
			kunj1.execute();

		}
	}

	/**
	 * First step of the Vasant Kunj chain: loads table codes into Outlet_Table, then starts
	 * AsyncTaskVasantKunj.
	 */
	public class TableTaskVasantkunj extends AsyncTask<String, String, String>
			implements DBConstants {

		private Context context;
		private String serverIP = "";
		private String response = "";
		private ProgressBar progressBar;
		private String parameter;

		public TableTaskVasantkunj(Context context, ProgressBar progressBar,
							 String serverIP, String parameter) {
			this.context = context;
			this.parameter = parameter;
			this.serverIP = serverIP;
			this.progressBar = progressBar;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {

			Log.i(serverIP, "::" + serverIP);
			Log.i(parameter, "::" + parameter);


			response = BaseNetwork.obj().postMethodWay1(serverIP, "", "table",
					parameter);
			if (!TextUtils.isEmpty(response)) {
				try {
					Log.i("response", response);
					JSONArray jsonArray = new JSONArray(response);
					Log.i("JSONArray", "" + jsonArray);
					SQLiteDatabase mdb = POSDatabase.getInstanceLogin(context)
							.getWritableDatabase();
					mdb.beginTransaction();
					try {
						for (int index = 0; index < jsonArray.length(); index++) {
							JSONObject jsonObject = jsonArray
									.getJSONObject(index);
							Log.i("JSONObject", "" + jsonObject);
							ContentValues cv = new ContentValues();
							// Each element's RMSC_COD becomes Table_Code and RMSC_STD becomes
							// Table_Num.
							cv.put("Table_Code", jsonObject.getString("RMSC_COD"));
							cv.put("Table_Num", jsonObject.getString("RMSC_STD"));
							mdb.insert("Outlet_Table", null, cv);
							Log.i("cv", "" + cv);
						}
						mdb.setTransactionSuccessful();
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						mdb.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}

			String parameter = "";
			String serverIP = UserInfo.Server_IP;
			// Here the next step is held only in a local variable, not in a field.
			AsyncTaskVasantKunj dataTask = new AsyncTaskVasantKunj(
					getApplicationContext(), pbexplist, serverIP,
					parameter);
			dataTask.execute();

		}
	}
	/**
	 * Last step of the Koramangala chain: loads item rates through postMethodWay, then opens
	 * HomeScreenActivity.
	 */
	public class AsyncData1Task extends AsyncTask<String, String, String>
			implements DBConstants {

		private Context context;
		private String serverIP = "";
		private String response = "";
		private ProgressBar progressBar;
		private String parameter;

		public AsyncData1Task(Context context, ProgressBar progressBar,
				String serverIP, String parameter) {
			this.context = context;
			this.parameter = parameter;
			this.serverIP = serverIP;
			this.progressBar = progressBar;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {

			Log.i(serverIP, "::" + serverIP);
			Log.i(parameter, "::" + parameter);

			// Same request and column mapping as AsyncTaskVasantKunj1; only the network method
			// differs.
			response = BaseNetwork.obj().postMethodWay(serverIP, "", "getrate?code=",
					parameter);
			if (!TextUtils.isEmpty(response)) {
				try {
					Log.i("response", response);
					JSONArray jsonArray = new JSONArray(response);
					Log.i("JSONArray", "" + jsonArray);
					SQLiteDatabase mdb = POSDatabase.getInstanceLogin(context)
							.getWritableDatabase();
					mdb.beginTransaction();
					try {
						for (int index = 0; index < jsonArray.length(); index++) {
							JSONObject jsonObject = jsonArray
									.getJSONObject(index);
							Log.i("JSONObject", "" + jsonObject);
							ContentValues cv = new ContentValues();
							cv.put("item_Code", jsonObject.getString("item_code"));
							cv.put("item_desc", jsonObject.getString("itm_desc"));
							cv.put("item_cate_code", jsonObject.getString("Active"));
							cv.put("min_per", jsonObject.getString("min_per"));
							cv.put("curr_rate", jsonObject.getString("curr_rate"));
							cv.put("max_per", jsonObject.getString("max_per"));
							cv.put("base_rate",
									jsonObject.getString("base_rate"));
							mdb.insert("Item_Rate_Table", null, cv);
							Log.i("cv", "" + cv);
						}
						mdb.setTransactionSuccessful();
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						mdb.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			// Opens the Koramangala home screen with flag set to open. This screen then closes and
			// the login row is written, as in the Vasant Kunj chain.
			Intent intent1 = new Intent(SynchronizeActivity.this,
					HomeScreenActivity.class);
			intent1.putExtra("flag", "open");
			startActivityForResult(intent1, 0);
			finish();
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			UserDeratils();
		}
	}

	/**
	 * Middle step of the Koramangala chain: loads categories through postMethodWay, then starts
	 * AsyncData1Task.
	 */
	public class AsyncData2Task extends AsyncTask<String, String, String>
			implements DBConstants {

		private Context context;
		private String serverIP = "";
		private String response = "";
		private ProgressBar progressBar;
		private String parameter;

		public AsyncData2Task(Context context, ProgressBar progressBar,
				String serverIP, String parameter) {
			this.context = context;
			this.parameter = parameter;
			this.serverIP = serverIP;
			this.progressBar = progressBar;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {

			Log.i(serverIP, "::" + serverIP);
			Log.i(parameter, "::" + parameter);

			response = BaseNetwork.obj().postMethodWay(serverIP, "", "Catdata",
					parameter);
			if (!TextUtils.isEmpty(response)) {
				try {
					Log.i("response", response);
					JSONArray jsonArray = new JSONArray(response);
					Log.i("JSONArray", "" + jsonArray);
					SQLiteDatabase mdb = POSDatabase.getInstanceLogin(context)
							.getWritableDatabase();
					mdb.beginTransaction();
					try {
						for (int index = 0; index < jsonArray.length(); index++) {
							JSONObject jsonObject = jsonArray
									.getJSONObject(index);
							Log.i("JSONObject", "" + jsonObject);
							ContentValues cv = new ContentValues();
							cv.put("Category_Code", jsonObject.getString("Code"));
							cv.put("Category_Name", jsonObject.getString("Name"));
							cv.put("Category_Color", jsonObject.getString("Cat_BColor"));
							cv.put("Category_Group_Code",
									jsonObject.getString("Cat_Grp"));
							mdb.insert("Category_Table", null, cv);
							Log.i("cv", "" + cv);
						}
						mdb.setTransactionSuccessful();
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						mdb.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			String parameter = "";
			String serverIP = UserInfo.Server_IP;
			// Kept in dataTask1 and started from the UI thread with pbexplist as its spinner.
			dataTask1 = new AsyncData1Task(
					getApplicationContext(), pbexplist, serverIP,
					parameter);
			dataTask1.execute();

		}
	}

	/**
	 * First step of the Koramangala chain, started from both the list and the panel: loads table
	 * codes into Outlet_Table.
	 */
	public class TableTask extends AsyncTask<String, String, String>
			implements DBConstants {

		private Context context;
		private String serverIP = "";
		private String response = "";
		private ProgressBar progressBar;
		private String parameter;

		public TableTask(Context context, ProgressBar progressBar,
				String serverIP, String parameter) {
			this.context = context;
			this.parameter = parameter;
			this.serverIP = serverIP;
			this.progressBar = progressBar;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected String doInBackground(String... params) {

			Log.i(serverIP, "::" + serverIP);
			Log.i(parameter, "::" + parameter);

			// Any reply, empty or not, still leads to onPostExecute, so the next step always
			// starts.
			response = BaseNetwork.obj().postMethodWay(serverIP, "", "table",
					parameter);
			if (!TextUtils.isEmpty(response)) {
				try {
					Log.i("response", response);
					JSONArray jsonArray = new JSONArray(response);
					Log.i("JSONArray", "" + jsonArray);
					SQLiteDatabase mdb = POSDatabase.getInstanceLogin(context)
							.getWritableDatabase();
					mdb.beginTransaction();
					try {
						for (int index = 0; index < jsonArray.length(); index++) {
							JSONObject jsonObject = jsonArray
									.getJSONObject(index);
							Log.i("JSONObject", "" + jsonObject);
							ContentValues cv = new ContentValues();
							cv.put("Table_Code", jsonObject.getString("RMSC_COD"));
							cv.put("Table_Num", jsonObject.getString("RMSC_STD"));
							mdb.insert("Outlet_Table", null, cv);
							Log.i("cv", "" + cv);
						}
						mdb.setTransactionSuccessful();
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						mdb.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}

			String parameter = "";
			String serverIP = UserInfo.Server_IP;
			// Kept in a field, dataTask, but nothing cancels it. The chain carries on
			// even after the screen is left.
			dataTask = new AsyncData2Task(
					getApplicationContext(), pbexplist, serverIP,
					parameter);
			dataTask.execute();

		}
	}

	/**
	 * Builds the OK-only dialog used for offline errors, or returns the cached myDialog unchanged.
	 * In that case the title, message and listener passed in are not applied.
	 */
	private AlertDialog createDialog(String title, String message,
			DialogInterface.OnClickListener listener) {
		AlertDialog dialog = null;
		ContextThemeWrapper cw = new ContextThemeWrapper(
				SynchronizeActivity.this, R.style.AlertDialogTheme);
		// A null or empty message falls back to the server error text.
		String msg = getString(R.string.server_error_msg);
		if (!Helper.isEmptyOrNull(message)) {
			msg = message;
		}
		if (myDialog == null) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(cw);
			builder.setTitle(title);
			builder.setMessage(msg);
			DialogInterface.OnClickListener noListner = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					myDialog = null;
				}
			};
			// With no listener, OK only dismisses the dialog and clears the cache. The offline
			// callers pass their own listener, which also closes the screen.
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

	/**
	 * Shows the dialog if it is not already visible, then recolors its title divider and title
	 * text.
	 */
	private void displayDialog(Dialog dialog) {
		if (!dialog.isShowing()) {
			dialog.show();

			// Title Color
			try {
				// Divider
				int dividerId = dialog.getContext().getResources()
						.getIdentifier("android:id/titleDivider", null, null);
				// getIdentifier returns 0 when the platform has no view with that name, and then
				// that recoloring is skipped.
				if (dividerId != 0) {
					View divider = dialog.findViewById(dividerId);
					divider.setBackgroundColor(getResources().getColor(
							R.color.dialog_title_color));
				}

				// Text Color
				int textViewId = dialog.getContext().getResources()
						.getIdentifier("android:id/alertTitle", null, null);
				if (textViewId != 0) {
					TextView tv = (TextView) dialog.findViewById(textViewId);
					tv.setTextColor(getResources().getColor(
							R.color.dialog_title_color));
				}

			} catch (Exception e) {
				// Any failure while recoloring, such as a looked-up view being null, is only
				// printed, and the dialog stays up with its default colors.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inserts one USR_Table row, the login pair that SplashActivity routes on, in its own
	 * transaction after each completed sync. Each call adds another row.
	 */
	private void UserDeratils() {
		 SQLiteDatabase mdb =
		 POSDatabase.getInstanceLogin(getApplicationContext())
		 .getWritableDatabase();
		 mdb.beginTransaction();
		 try {
		 ContentValues cv = new ContentValues();
		 cv.put("USR_UserName","demo_store");
		 cv.put("USR_Password", "YOUR_PASSWORD");
		 // The POS code and running date are stored as empty strings, not left out.
		 cv.put("USR_Pos_Code", "");
		 cv.put("Running_Date", "");
		 mdb.insert("USR_Table", null, cv);
		 mdb.setTransactionSuccessful();
		 } catch (Exception ex) {
		 ex.printStackTrace();
		 } finally {
		 mdb.endTransaction();
		 }

	}
	/*
	 * Preparing the list data
	 */
	private void prepareListData() {
		// Rebuilds both collections on each call, so the adapter must be given them after this
		// returns.
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		// Header order decides group positions, which the child click switch in onCreate relies
		// on.
		listDataHeader.add("BENGALURU");
		listDataHeader.add("DELHI");

		// Adding child data
		List<String> Bengaluru = new ArrayList<String>();
		Bengaluru.add("KORAMANGALA");
		List<String> delhi = new ArrayList<String>();
		delhi.add("VASANT KUNJ");

		List<String> noida = new ArrayList<String>();
		noida.add("SECTOR 18,NOIDA");


		List<String> gurgaon= new ArrayList<String>();
		gurgaon.add("SECTOR 29,GURGAON");


		// Keys come from listDataHeader itself, so they always match the header text. Only lists
		// put in the map appear under a group: here one child under each of the two headers.
		listDataChild.put(listDataHeader.get(0), Bengaluru); // Header, Child data
		listDataChild.put(listDataHeader.get(1), delhi);

	}
}
