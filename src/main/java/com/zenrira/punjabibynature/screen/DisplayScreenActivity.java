/*
 * Shows a full-screen price board: categories from the local SQLite database become the groups of
 * an expandable list, each category's items become its children, and a marquee runs a fixed price
 * line. onCreate loads categories once, then products, builds the adapter and expands every group.
 * Two timers then drive the screen, each posting its work to the main thread through a Handler.
 * Every 5 s, scanTask reloads products, flipping which rows get a raised price, swaps in a new
 * adapter and restores the scroll position that the scroll listener saved in default
 * SharedPreferences. Every 10 s, the auto-scroll task moves the list down one step and wraps back
 * to the top past the end; onDestroy cancels both timers.
 */
package com.zenrira.punjabibynature.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.db.StaticConstants;
import com.zenrira.punjabibynature.entity.UserInfo;
import com.zenrira.punjabibynature.home.AllCategoryProduct;
import com.zenrira.punjabibynature.home.AllProducts;
import com.zenrira.punjabibynature.home.AllProductsAdapter;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class DisplayScreenActivity extends Activity {
	/**
	 * Category names, one per group, in allCategoryList order; only appended to, so the category
	 * load must run once.
	 */
	ArrayList<String> groupItem = new ArrayList<String>();
	ArrayList<Object> childItem = new ArrayList<Object>();
	private ArrayList<AllCategoryProduct> allCategoryList = new ArrayList<AllCategoryProduct>();
	/**
	 * One ArrayList<AllProducts> per category at the same index as groupItem; replaced as a whole
	 * on each product reload, and the click handler casts its entries back to that type.
	 */
	private ArrayList<Object> childItemsList = new ArrayList<Object>();
	private AlertDialog myDialog;
	private TextView marque_text;
	private int lastLocation;
	private AllProductsAdapter screenNewAdapter;
	private ExpandableListView expandableListView;
	private int itemOrderNo;
	private String OutId = "";
	public Timer timer = new Timer();
	private Timer scrollTimer;

	/**
	 * Auto-scroll steps taken; the list scrolls to child * counter1, and this resets to 0 once
	 * that target passes the row count.
	 */
	private int counter1;
	int index;
	int top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actiity_display_screen);
		// setStatusBarColor exists from Lollipop on, and takes effect only with the
		// system-bar-background flag set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags (WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor (getResources().getColor(R.color.Red));
		}
		expandableListView = (ExpandableListView) findViewById (R.id.screen);
		marque_text = (TextView) findViewById (R.id.marque_scrolling_text);
		// A TextView animates a MARQUEE ellipsize only while selected, so selection is what starts
		// the scroll.
		marque_text.setSelected (true);
		marque_text.setText ("MARTEL VSOP Price 495.00 MOET E CHANDON 6990.00 JACOBS CREEK CHARDONNAY 1600.00  SULA CHENIN 850.00  IMPORTED WINE 320.00  BEER PITCHER 556.00");
		marque_text.setSelected (true);
		marque_text.setTypeface (null, Typeface.BOLD);
		marque_text.setSingleLine ();
		marque_text.setEllipsize (TextUtils.TruncateAt.MARQUEE);
		marque_text.setHorizontallyScrolling (true);
		// The first tick comes after 10 s, by which time screenNewAdapter, which getCount reads,
		// has been assigned below.
		callAsynchronousTask ();
		// Categories must load first: the product query walks allCategoryList.
		getAllCategoryData ();
		getAllProductData ();
		// screenNewAdapter serves row counting and notifications, while a second adapter over the
		// same lists is the one attached to the view.
		screenNewAdapter = new AllProductsAdapter (groupItem,
				childItemsList, this, this);
		final ExpandableListAdapter expListAdapter = new AllProductsAdapter (
				groupItem, childItemsList, this, this);
		expandableListView.setAdapter (expListAdapter);
		// Every group is expanded so group rows and child rows are all laid out, which is what
		// getCount counts.
		for (int i = 0; i < expListAdapter.getGroupCount (); i++)
			expandableListView.expandGroup (i);
		expandableListView
				.setOnChildClickListener (new OnChildClickListener () {
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, final int childPosition,
							long id) {
						// childItemsList holds one list per group at the group's index, so the
						// position pair maps straight to an item; returning true marks the click
						// handled.
						Toast.makeText (
								getApplicationContext (),
								((ArrayList<AllProducts>) childItemsList.get (groupPosition))
										.get (childPosition).getItemDesc (),
								Toast.LENGTH_SHORT).show ();
						return true;
					}
				});
		expandableListView.setOnScrollListener (new OnScrollListener () {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				index = expandableListView.getFirstVisiblePosition ();
				top = (view.getChildAt (0) == null) ? 0 : view.getChildAt (0).getTop ();
				// Each scroll writes the first visible row and its pixel offset to default
				// preferences; scanTask reads them back to restore the view after swapping
				// adapters.
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences (getApplicationContext ());
				SharedPreferences.Editor edit = sp.edit ();
				edit.putInt ("INDEX", firstVisibleItem);
				edit.putInt ("TOP", top);
				edit.commit ();
			}
		});

		// counter starts at 0 for each instance, so this runs on every creation: the initial Timer
		// is dropped and the 5 s reload starts, with its first run 5 s from now.
		if (++counter == 1) {
			System.out.println ("Loop" + counter);
			timer.cancel ();
			scanTask taskScan = new scanTask ();
			timer = new Timer ();
			timer.schedule (taskScan, 5000L, 5000L);

		}
	}

	/**
	 * Periodic reload; the work is posted to handler so the database read and the view changes run
	 * on the main thread, not the Timer thread.
	 */
	public class scanTask extends TimerTask {
		/**
		 * Shadows the activity's counter; each task instance counts its own runs.
		 */
		private int counter = 0;

		@Override
		public void run() {
			handler.post (new Runnable () {
				public void run() {
					try {
						SharedPreferences sp = PreferenceManager
								.getDefaultSharedPreferences (getApplicationContext ());
						// Read before the swap, because a new adapter starts the list from its
						// first row.
						int _index = sp.getInt ("INDEX", 0);
						int _top = sp.getInt ("TOP", 0);
						// Only products reload; categories and groupItem stay as loaded in
						// onCreate, and each reload flips oe, so alternate rows trade the raised
						// price.
						getAllProductData ();
						screenNewAdapter = new AllProductsAdapter (
								groupItem, childItemsList,
								getApplicationContext (),
								DisplayScreenActivity.this);
						final ExpandableListAdapter expAdapter = new AllProductsAdapter (
								groupItem, childItemsList,
								DisplayScreenActivity.this,
								DisplayScreenActivity.this);
						expandableListView.setAdapter (expAdapter);

						screenNewAdapter.notifyDataSetChanged ();
						screenNewAdapter.notifyDataSetInvalidated ();
						expandableListView.setSelectionFromTop (_index, _top);
						for (int i = 0; i < expAdapter.getGroupCount (); i++)
							expandableListView.expandGroup (i);
						System.out.println ("" + counter);

						// With StaticConstants.GCM set, a task's first run cancels the Timer it
						// runs on and schedules a fresh task on a new Timer; that task starts at
						// counter 0, so while the flag stays set each run repeats this at a 5 s
						// interval.
						if (StaticConstants.GCM) {
							++counter;
							if (counter == 1) {
								System.out.println ("Loop" + counter);
								timer.cancel ();
								scanTask taskScan = new scanTask ();
								timer = new Timer ();
								timer.schedule (taskScan, 5000L, 5000L);
							}
						}
					} catch (Exception e) {
						e.printStackTrace ();
					}
				}
			});
		}
	}

	/**
	 * Replaces allCategoryList, which getAllProducts iterates, and appends its names to groupItem
	 * without clearing it, so a second call would duplicate the groups.
	 */
	private void getAllCategoryData() {
		allCategoryList = getDistinctCategory ();
		for (int i = 0; i < allCategoryList.size (); i++) {
			groupItem.add (allCategoryList.get (i).getGroupDesc ());
		}
	}

	/**
	 * Returns every category except CHASER and BEER in cursor order; an exception mid-read is
	 * printed and the rows read so far are returned.
	 */
	public ArrayList<AllCategoryProduct> getDistinctCategory() {
		Cursor res = null;
		SQLiteDatabase mdb = POSDatabase.getInstanceLogin (
				getApplicationContext ()).getWritableDatabase ();
		mdb.beginTransaction ();
		ArrayList<AllCategoryProduct> list = new ArrayList<AllCategoryProduct> ();
		try {
			String query = "select * from Category_Table where Category_Name<>'CHASER' AND Category_Name<>'BEER'";
			res = mdb.rawQuery (query, null);
			if (res != null) {
				if (res.moveToFirst ()) {
					do {
						AllCategoryProduct obj = new AllCategoryProduct ();
						obj.setGroupDesc (res.getString (res
								.getColumnIndex ("Category_Name")));
						obj.setGroupId (res.getString (res
								.getColumnIndex ("Category_Code")));
						obj.setColor (res.getString (res
								.getColumnIndex ("Category_Color")));
						obj.setBar (res.getString (res
								.getColumnIndex ("Category_Group_Code")));
						list.add (obj);
					} while (res.moveToNext ());
				}
				res.close ();
			}
		} catch (Exception e) {
			e.printStackTrace ();
		}
		mdb.endTransaction ();
		return list;
	}

	/**
	 * On failure, childItemsList keeps its previous lists.
	 */
	private void getAllProductData() {
		try {
			childItemsList = getAllProducts (allCategoryList);
		} catch (Exception e) {
			e.printStackTrace ();
		}
	}

	/**
	 * Builds one product list per category, pricing each row from its curr_rate with a 4% raise on
	 * alternating rows.
	 */
	public ArrayList<Object> getAllProducts(
			ArrayList<AllCategoryProduct> allCategoryList) {
		// oe flips on every call, so the rows that get the raised price swap between odd and even
		// positions from one reload to the next.
		if (oe == "odd") {
			oe = "even";
		} else {
			oe = "odd";
		}
		// active holds the item_cate_code of the last row read by the previous call; if it equals
		// "Cresh", the market activity opens and this one finishes, though the reload below still
		// runs.
		if ("Cresh".equals (active)) {
			Intent intent = new Intent (this, MarketCreshActivity.class);
			startActivity (intent);
			finish ();

		} else {
			active = "k";

		}

		Cursor res = null;
		SQLiteDatabase mdb = POSDatabase.getInstanceLogin (
				getApplicationContext ()).getWritableDatabase ();
		mdb.beginTransaction ();
		ArrayList<Object> childItem = new ArrayList<Object> ();
		Random rn = new Random ();
		for (int i = 0; i < allCategoryList.size (); i++) {
			// Every category gets a child list, kept at its group's index even when it stays empty.
			ArrayList<AllProducts> list = new ArrayList<AllProducts> ();
			try {

				String categoryCode = allCategoryList.get (i).getGroupId ();
				// Throws for a non-numeric category code, so the catch below leaves that
				// category's list empty.
				Integer.parseInt (categoryCode);

				String query = "select * from Item_Rate_Table where item_cate_code='"
						+ categoryCode + "'";
				res = mdb.rawQuery (query, null);
				res.moveToFirst ();
				// co is the 1-based row number within this category, used for the odd/even choice.
				int co = 1;

				while (!res.isAfterLast ()) {
					AllProducts obj = new AllProducts ();
					obj.setItemId (res.getString (res
							.getColumnIndex ("item_Code")));
					obj.setItemCode (res.getString (res
							.getColumnIndex ("item_Code")));
					obj.setItemDesc (res.getString (res
							.getColumnIndex ("item_desc")));
					obj.setItemGroup (res.getString (res
							.getColumnIndex ("item_cate_code")));
					obj.setITEM_MIN_PER (res
							.getString (res.getColumnIndex ("min_per")));
					obj.setITEM_MAX_PER (res
							.getString (res.getColumnIndex ("max_per")));
					obj.setITEM_CURR_RATE (res.getString (res
							.getColumnIndex ("curr_rate")));
					obj.setITEM_BASE_RATE (res.getString (res
							.getColumnIndex ("base_rate")));

					itemName = res.getString (res.getColumnIndex ("item_desc"));
					currrate = res
							.getString (res.getColumnIndex ("curr_rate"));
					active = res.getString (res
							.getColumnIndex ("item_cate_code"));

					KEY_ITEM_MIN_PER = res
							.getString (res.getColumnIndex ("min_per"));
					// A null or non-numeric min_per, max_per or curr_rate throws here; the catch
					// below keeps the rows added before it and drops the rest of that category.
					int min = Math
							.round (Float.parseFloat (KEY_ITEM_MIN_PER));

					KEY_ITEM_MAX_PER = res
							.getString (res.getColumnIndex ("max_per"));
					int max = Math
							.round (Float.parseFloat (KEY_ITEM_MAX_PER));

					KEY_ITEM_CURR_RATE = res.getString (res
							.getColumnIndex ("curr_rate"));
					int curr = Math.round (Float
							.parseFloat (KEY_ITEM_CURR_RATE));
					// Integer 4% raise, rounded down: curr 850 gives 850 + 3400/100 = 884. This
					// becomes the item's high price whatever the row parity.
					currRate = curr + (curr * 4) / 100;
					obj.setHighPrice ("" + currRate);

					// In an odd pass, rows 1, 3, 5 get "h" and rows 2, 4 get "l"; an even pass
					// does the reverse.
					if (oe == "odd") {
						if (co % 2 != 0) {
							setLowAndHigh (obj, min, max, curr, "h");
						} else {
							setLowAndHigh (obj, min, max, curr, "l");
						}
					} else {
						if (co % 2 == 0) {
							setLowAndHigh (obj, min, max, curr, "h");
						} else {
							setLowAndHigh (obj, min, max, curr, "l");
						}
					}
					list.add (obj);
					res.moveToNext ();
					co++;
				}
				res.close ();
			} catch (Exception e) {
				e.printStackTrace ();
			}
			// Added even when empty or cut short, so childItem stays index-aligned with
			// allCategoryList.
			childItem.add (list);
		}
		mdb.endTransaction ();
		return childItem;
	}

	int child, count1;
	int currRate;
	private int counter = 0;
	private Handler handler = new Handler ();

	String oe = "odd";
	String active = "";
	String itemName = "";
	String currrate = "";
	private String KEY_ITEM_BASE_RATE, KEY_ITEM_CURR_RATE, KEY_ITEM_MAX_PER,
			KEY_ITEM_MIN_PER;

	private void setLowAndHigh1(AllProducts obj, int min, int max, int curr,
			Random rn, String hl) {

		int highPrice, lowPrice, range, finalPrice, percentage;
		int curprice1 = 0;

		int i = curr * 10;

		try {
			percentage = i / 100;
			lowPrice = curr - percentage;
			highPrice = curr + percentage;
			range = (highPrice - lowPrice) + 1;
			finalPrice = rn.nextInt (range) + lowPrice;
			if (hl == "h") {
				curprice1 = curr + (curr * 4) / 100;
			} else {
				if (finalPrice > max) {
					curprice1 = max;
				} else if (finalPrice < min) {
					curprice1 = min;
				} else {
					curprice1 = finalPrice;
				}
			}

			obj.setLowPrice ("" + min);
			obj.setHighPrice ("" + max);
			obj.setFinalPrice ("" + curprice1);
		} catch (Exception e) {
			e.printStackTrace ();
			obj.setLowPrice ("" + min);
			obj.setHighPrice ("" + max);
			obj.setFinalPrice ("" + curprice1);
		}
	}

	/**
	 * For "h" the price is curr plus 4%, capped at max: curr 850 with max 900 gives 884, and with
	 * max 870 gives 870. For any other flag it is curr unchanged. The low price becomes min, and
	 * the high price stays as the caller set it.
	 */
	private void setLowAndHigh(AllProducts obj, int min, int max, int curr,
			String hl) {
		try {
			int finalPrice;
			if (hl == "h") {
				finalPrice = curr + (curr * 4) / 100;
				if (finalPrice > max) {
					finalPrice = max;
				} else if (finalPrice < curr) {
					finalPrice = finalPrice + curr;
				}
			} else {
				finalPrice = curr;
			}
			obj.setLowPrice ("" + min);
			obj.setFinalPrice ("" + finalPrice);
		} catch (Exception e) {
			e.printStackTrace ();
		}
	}

	/**
	 * Every 10 s, on the main thread, moves the list down by child rows and wraps to the top once
	 * the target passes the last row.
	 */
	public void callAsynchronousTask() {
		final Handler handler = new Handler ();
		scrollTimer = new Timer ();
		TimerTask doAsynchronousTask = new TimerTask () {
			@Override
			public void run() {
				handler.post (new Runnable () {
					public void run() {
						try {
							Log.i ("getCount", "" + getCount ());
							Log.i ("counter1*8", "" + counter1 * child);
							// Both scrolls are posted, so they run after this block and read
							// counter1 after its increment. With groups of 3 and 5 children (count
							// 10, child 5), ticks scroll to 5, 10, 15; on the next tick 15 exceeds
							// 10, counter1 resets, and the posted scrolls go to 0, then 5.
							if (getCount () < (counter1 * child)) {
								counter1 = 0;
								Log.i ("Gone", "Gone");
								expandableListView.post (new Runnable () {
									@Override
									public void run() {
										expandableListView
												.smoothScrollToPosition (0);
									}
								});
							}
							// The posted scroll reads counter1 after the increment below, so the
							// target is one step past the value checked above.
							scrollToEnd ();
							counter1 = counter1 + 1;
							expandableListView.clearAnimation ();
							screenNewAdapter.notifyDataSetChanged ();
						} catch (Exception e) {
							e.printStackTrace ();
						}
					}
				});
			}
		};
		scrollTimer.schedule (doAsynchronousTask, 10000, 10000); // 10000ms = 10s
	}

	/**
	 * Stops both timers so no further reloads or scroll steps are scheduled for this activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy ();
		timer.cancel ();
		scrollTimer.cancel ();
	}

	/**
	 * child is the step size: the children count of the last non-empty group, as left by getCount.
	 */
	private void scrollToEnd() {
		expandableListView.post (new Runnable () {
			@Override
			public void run() {
				expandableListView.smoothScrollToPosition (child * counter1);
			}
		});

	}

	/**
	 * Counts one row per group plus one per child, matching the fully expanded list. As a side
	 * effect, child and UserInfo.count end as the children count of the last group that has any:
	 * groups of 3 and 5 children give 3 + 1 + 5 + 1 = 10, with child 5.
	 */
	private int getCount() {
		int c = 0;
		for (int i = 0; i < screenNewAdapter.getGroupCount (); i++) {
			for (int j = 0; j < screenNewAdapter.getChildrenCount (i); j++) {
				child = screenNewAdapter.getChildrenCount (i);
				UserInfo.count = child;
				Log.i ("child:", "" + child);
				c = c + 1;
			}
			c = c + 1;
		}
		Log.i ("count", "" + c);
		return c;
	}


	public static boolean isCategoryDownload = false;
}
