/*
 * Shows a restaurant-style home screen with a paged topic grid, a navigation drawer and an
 * expandable list of products grouped by category, all read from the local SQLite database.
 * onCreate loads categories before products, because product loading walks the category list, then
 * attaches the list adapter and starts timer1 with two repeating tasks. scanTask starts an
 * UpdateTask whose results come back through getProductUpdate to overwrite current rates.
 * scanTask1 reloads every product from the database and rebuilds the list adapter, restoring the
 * scroll position that the scroll listener saves to shared preferences. childItemsList and
 * allDatabaseProductObj are shared by loads, rate updates and the quantity dialog, and every timer
 * callback is posted to the handler so it runs on the thread that created the activity.
 */
package com.zenrira.punjabibynature.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.zenrira.punjabibynature.LoginActivity;
import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.abutus.AboutUsVasantActivity;
import com.zenrira.punjabibynature.abutus.FacebookActivity;
import com.zenrira.punjabibynature.abutus.TwitterActivity;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.db.StaticConstants;
import com.zenrira.punjabibynature.entity.MixerItem;
import com.zenrira.punjabibynature.entity.UserInfo;
import com.zenrira.punjabibynature.screen.DisplayScreenActivity;
import com.zenrira.punjabibynature.takeorder.AddMixerModifyActivity;
import com.zenrira.punjabibynature.takeorder.AddModifyActivity;
import com.zenrira.punjabibynature.takeorder.MyOrdersActivity;
import com.zenrira.punjabibynature.takeorder.OrderReviewVasantActivity;
import com.zenrira.punjabibynature.util.CirclePageIndicator;
import com.zenrira.punjabibynature.util.PageIndicator;
import com.zenrira.punjabibynature.view.ExitDialog;
import com.zenrira.punjabibynature.view.ICallBackFinish;
import com.zenrira.punjabibynature.view.OnBackPressInterface;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HomeScreenVasantKunjActivity extends FragmentActivity implements ExpandableListView.OnChildClickListener, ICallBackFinish, ICallbackUpdateTask
{

	/**
	 * Static, so it always holds the pager of the most recently created instance of this activity.
	 */
	public static ViewPager mPager;

	private ActionBarDrawerToggle mDrawerToggle;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	private String[] mPlanetTitles;
	private ArrayList<DrawerItems> drawerList;
	private boolean isDrawerOpen;
	/**
	 * Created when the class loads; scanTask1 cancels and replaces it on its first run while
	 * StaticConstants.GCM is true, since a cancelled Timer cannot schedule again.
	 */
	public static Timer timer = new Timer();
	/**
	 * Runs both refresh tasks; created in onCreate and cancelled in onDestroy.
	 */
	Timer timer1;
	TimerTask timerTask1;
	/** Defaults used when no topic list is available. */
	static final int DEFAULT_NUM_FRAGMENTS = 5;
	static final int DEFAULT_NUM_ITEMS = 5;
	MyAdapter mAdapter;
	int mNumFragments = 0;
	int mNumItems = 0;
	OnBackPressInterface currentBackListener;
	PageIndicator mIndicator;
	/**
	 * Category names in the order getDistinctCategory returns them; index i here is group i in the
	 * list and matches index i of childItemsList.
	 */
	ArrayList<String> groupItem = new ArrayList<String>();
	ArrayList<Object> childItem = new ArrayList<Object>();
	/**
	 * One ArrayList<AllProducts> per category, at the same index as its name in groupItem;
	 * replaced with new lists by each reload and by getProductUpdate.
	 */
	private ArrayList<Object> childItemsList = new ArrayList<Object>();
	private ArrayList<AllCategoryProduct> allCategoryList = new ArrayList<AllCategoryProduct>();
	/**
	 * Reassigned for each numeric category inside getAllProducts, so after a load it holds only
	 * the rows of the last such category.
	 */
	private ArrayList<AllProducts> allDatabaseProduct;
	private int nCounter = 0;
	private int counter = 0;
	private int counter1 = 0;
	public static ExpandableListView explistView;
	private AlertDialog myDialog;
	private AllProductsVasantKunjAdapter mNewAdapter;
	ICallbackUpdateTask iCallbackUpdateTask;
	private boolean mTimerExpired = false;
	private long delayMilliSec = 1000;
	/**
	 * After a load it holds the very same list objects as childItemsList, one per category;
	 * getProductUpdate edits rates inside them and then points childItemsList at this list.
	 */
	private ArrayList<Object> allDatabaseProductObj;
	int count1;
	int currRate;
	float currRate1;

	private String KEY_ITEM_BASE_RATE;

	private String KEY_ITEM_MIN_PER;

	private String KEY_ITEM_MAX_PER;
	private String KEY_ITEM_CURR_RATE;
	long rows = 0;
	 /**
	  * Flipped between "odd" and "even" at the start of every getAllProducts call, which swaps
	  * which rows get the high pricing on each reload.
	  */
	 String oe = "odd";
	 String categoryCode = "";
	 String flag = "";
	 String flag1 = "";
	 String cateCode = "";
	/**
	 * Bound to the thread that constructs the activity, so Runnables posted from the Timer threads
	 * run there and may touch views.
	 */
	final Handler handler = new Handler();



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);

		explistView = (ExpandableListView) findViewById(R.id.sample_activity_list);
		// setStatusBarColor exists only from API 21 on, so older devices keep the default status
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.Red));
		}
		iCallbackUpdateTask = this;
		mTitle = mDrawerTitle = getTitle();
		Resources res = getResources();

		String sampleText = res.getString(R.string.sample_topic_text);
		// TopicList is built from a string resource and registered as the shared instance;
		// MyAdapter.getItem hands TopicList.getInstance() to every page, so this must happen
		// before the pager asks for pages.
		TopicList tlist = new TopicList(sampleText);
		TopicList.setInstance(tlist);
		mPager = (ViewPager) findViewById(R.id.myfivepanelpager);

		mAdapter = new MyAdapter(getSupportFragmentManager(), tlist, res);

		mPager = (ViewPager) findViewById(R.id.myfivepanelpager);
		mPager.setAdapter(mAdapter);

		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator = indicator;
		indicator.setViewPager(mPager);

		// density turns the radius of 3 into pixels: a density of 2.0 gives a 6-pixel dot.
		final float density = getResources().getDisplayMetrics().density;
		indicator.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		indicator.setRadius(3 * density);
		indicator.setPageColor(getResources().getColor(android.R.color.transparent));
		indicator.setFillColor(getResources().getColor(R.color.Red));
		// The launching Intent must carry extras, because getExtras() returns null without them
		// and this line would then throw; a flag of "open" shows the service charge notice below.
		flag = getIntent().getExtras().getString("flag");
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		allDatabaseProductObj = new ArrayList<Object>();

		// These fields start the page count at the per-page count and add one when topics do not
		// fill whole pages, e.g. 2 rows by 3 columns is 6 per page and 14 topics leave a remainder
		// of 2, giving 7; the pager reads its own count from MyAdapter, not these fields.
		int numTopics = tlist.getNumTopics();
		int numRows = res.getInteger(R.integer.grid_num_rows);
		int numCols = res.getInteger(R.integer.grid_num_cols);
		int numTopicsPerPage = numRows * numCols;
		int numFragments = numTopicsPerPage;
		if (numTopics % numTopicsPerPage != 0)
		{
			numFragments += 1;
		}
		mNumFragments = numFragments;
		mNumItems = numTopicsPerPage;

		// show the service charge notice when requested
		if (flag != null && flag.equals("open"))
		{
			showServiceTaxPopup(R.style.DialogAnimation_2);
		}
		else if (flag1.equals("close"))
		{

		}

		// Must run before the DrawerAdapter is built, since drawerList stays null until
		// initDrawerList fills it.
		initDrawerList();
		DrawerAdapter drawerAdapter = new DrawerAdapter(getApplicationContext(), drawerList);
		// Setting the adapter and layout of drawer
		View headerView = View.inflate(this, R.layout.header_drawer, null);
		// The header is added before setAdapter and takes position 0, so each drawer entry's click
		// position is its index in drawerList plus one.
		mDrawerList.addHeaderView(headerView);
		mDrawerList.setAdapter(drawerAdapter);
		drawerAdapter.notifyDataSetChanged();
		drawerAdapter.notifyDataSetInvalidated();
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		// The open and closed callbacks keep isDrawerOpen current, which onBackPressed reads to
		// decide whether Back just closes the drawer.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.menu, /* nav drawer image to replace 'Up' caret */
		R.string.app_name, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		)
		{
			public void onDrawerClosed(View view)
			{
				HomeScreenVasantKunjActivity.this.invalidateOptionsMenu(); // creates call to
																	// onPrepareOptionsMenu()
				isDrawerOpen = false;

			}

			public void onDrawerOpened(View drawerView)
			{
				HomeScreenVasantKunjActivity.this.invalidateOptionsMenu(); // creates call to
																	// onPrepareOptionsMenu()
				isDrawerOpen = true;

			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Only a fresh start selects the first entry; after a restore the list keeps its saved
		// checked state.
		if (savedInstanceState == null)
		{
			selectItem(0);
		}
		LinearLayout menu = (LinearLayout) findViewById(R.id.menuIconLayout);
		menu.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});

		// Order matters: getAllProductData reads allCategoryList, which getAllCategoryData fills.
		getAllCategoryData();
		getAllProductData();

		Button myOrders = (Button) findViewById(R.id.myOrders);
		myOrders.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				startActivity(new Intent(HomeScreenVasantKunjActivity.this
					, MyOrdersActivity.class));
			}
		});
		// Divider drawn between child items
		explistView.setChildDivider(new ColorDrawable(Color.BLACK));

		// Two separate adapter instances over the same lists; only expListAdapter is attached to
		// the list, while mNewAdapter only receives the change notifications.
		mNewAdapter = new AllProductsVasantKunjAdapter(groupItem, childItemsList, HomeScreenVasantKunjActivity.this,this);
		ExpandableListAdapter expListAdapter = new AllProductsVasantKunjAdapter(groupItem, childItemsList,
				HomeScreenVasantKunjActivity.this,this);

		explistView.setAdapter(expListAdapter);

		// The list keeps a single child-click listener, so the listener set a few steps below
		// replaces this one.
		explistView.setOnChildClickListener(this);
		// Every group starts expanded, one expandGroup call per category.
		for (int i = 0; i < expListAdapter.getGroupCount(); i++)
		{
			explistView.expandGroup(i);
		}

		explistView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id)
			{
				// Looks up childItemsList[group][child] and opens the quantity dialog for that
				// same pair of positions.
				Toast.makeText(getApplicationContext(), ((ArrayList<?>) childItemsList.get(groupPosition)).get(childPosition).toString(), Toast.LENGTH_SHORT)
						.show();

				showQuantitySpinner(groupPosition, childPosition);
				return true;
			}
		});
		explistView.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{

				// Stores the first visible position and the pixel offset of the top row (0 when
				// nothing is drawn) on every scroll callback, so scanTask1 can restore the view
				// after it rebuilds the adapter.
				index = explistView.getFirstVisiblePosition();
				top = (view.getChildAt(0) == null ? 0 : view.getChildAt(0).getTop());

				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor edit = sp.edit();
				edit.putInt("INDEX", firstVisibleItem);
				edit.putInt("TOP", top);
				// commit writes synchronously, so the next scanTask1 run reads the latest
				// position.
				edit.commit();

			}
		});

		// Both tasks share timer1: scanTask first runs after 10 s and then every 10 s, and
		// scanTask1 after 5 s and then every 5 s; TimerTask bodies run on the timer's thread,
		// which is why both post their work to the handler.
		scanTask taskScan = new scanTask();
		timer1 = new Timer();
		timer1.schedule(taskScan, 10 * 1000, 10 * 1000);

		scanTask1 Scan = new scanTask1();
		timer1.schedule(Scan, 5 * 1000, 5 * 1000);
	}

	int index, top;

	/**
	 * Position 0 is the header view, so selecting 0 checks the header row and then closes the
	 * drawer.
	 */
	private void selectItem(int position)
	{
		mDrawerList.setItemChecked(position, true);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	@Override
	public void setTitle(CharSequence title)
	{
		// Only stores the title and does not call super, so the window title is left unchanged.
		mTitle = title;
	}

	// The click listener for ListView in the navigation drawer
	private class DrawerItemClickListener implements ListView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
		{
			// Positions count the header view as 0, so position 2 is "News", 4 is "About Us" and 9 is
			// "Sign Out". Adding, removing or reordering entries in initDrawerList shifts these
			// cases.
			switch (position)
			{
				case 2:
					startActivity(new Intent(HomeScreenVasantKunjActivity.this, DrawerActivity.class));
					break;
				case 4:
					Intent aboutUsIntent = new Intent(HomeScreenVasantKunjActivity.this, AboutUsVasantActivity.class);
					startActivity(aboutUsIntent);
					break;
				case 5:
					Intent tvScreenIntent = new Intent(HomeScreenVasantKunjActivity.this, DisplayScreenActivity.class);
					startActivity(tvScreenIntent);

					break;
				case 6:
					Intent facebookIntent = new Intent(HomeScreenVasantKunjActivity.this, FacebookActivity.class);
					startActivity(facebookIntent);
					break;
				case 7:
					Intent twitterIntent = new Intent(HomeScreenVasantKunjActivity.this, TwitterActivity.class);
					startActivity(twitterIntent);
					break;
				case 9:
					startActivity(new Intent(HomeScreenVasantKunjActivity.this, LoginActivity.class));
					finish();
					break;
				default:
					break;
			}
		}

	}



	@Override
	public void onFinishDialog(){
		// Called through ICallBackFinish; onBackPressed passes this activity to ExitDialog as its
		// callback.
		finish();

	}
	@Override
	public void getUpdateResponse(String update)
	{
	}


	/**
	 * For every category list k and every product i, scans all incoming products j and copies the
	 * current rate when item codes match, so the cost is categories times items times updates.
	 * Example: a stored item with code "12" and rate "250" meeting an incoming "12" with rate
	 * "260.4" stores "260.4", and currRate1 becomes 260. Only the rate changes; pricing fields set
	 * by setLowAndHigh keep their values until the next reload.
	 */
	@Override
	public void getProductUpdate(ArrayList<AllProducts> allProduct)
	{
		int co=1;
		Log.i("Size Interface", "ALLProduct" + (allProduct!=null));
		if(allProduct!=null){
			Log.i("Size", "size" + allProduct.size());
			Log.i("Size", "product size "+allDatabaseProduct.size());
			Log.i("Size", "Child size " + childItemsList.size());
			// These lists are the same objects childItemsList holds after a load, so setting the
			// rate changes what the list shows even before childItemsList is reassigned.
			for(int k=0; k<allDatabaseProductObj.size(); k++){
				ArrayList<AllProducts> allproductArray = (ArrayList<AllProducts>) allDatabaseProductObj.get(k);
				for(int i=0;i<allproductArray.size(); i++) {
					AllProducts databaseProduct =allproductArray.get(i);
					for (int j = 0; j < allProduct.size(); j++) {
						if (databaseProduct.getItemCode().equals(allProduct.get(j).getItemCode())) {
							databaseProduct.setITEM_CURR_RATE(allProduct.get(j).getITEM_CURR_RATE());
							currRate1 = (Math.round(Float.parseFloat(allProduct.get(j).getITEM_CURR_RATE())));
							Log.i("CurrentPrice2", "" + currRate1);
							allproductArray.set(i, databaseProduct);
							Log.i("Updated Array", databaseProduct.getItemCode()+"  Updated Array "+ allProduct.get(j).getItemCode());
							allDatabaseProductObj.set(k, allproductArray);

						}
					}
				}
			}
			childItemsList = allDatabaseProductObj;

			co++;
			mNewAdapter.notifyDataSetChanged();
			mNewAdapter.notifyDataSetInvalidated();
			// mNewAdapter is not attached to the list, so the list's own adapter is told to redraw.
			((AllProductsVasantKunjAdapter) explistView.getExpandableListAdapter()).notifyDataSetChanged();
		}


	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Both refresh tasks run on timer1, which must stop with the screen.
		timer1.cancel();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration to the toggle so the drawer indicator matches the new
		// layout.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item))
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// A FragmentStatePagerAdapter that returns a grid fragment for each page
	// of topics.
	public static class MyAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * Topics shown on one full page.
		 */
		private int mNumItems = 0;
		/**
		 * Page count the pager reports through getCount.
		 */
		private int mNumFragments = 0;

		private TopicList mTopicList;

		public MyAdapter(FragmentManager fm, TopicList tlist, Resources res)
		{
			super(fm);
			setup(tlist, res);
		}

		@Override
		public int getCount()
		{
			return mNumFragments;
		}

		@Override
		public Fragment getItem(int i)
		{
			Fragment fragment = new GridFragment();
			// Supply index input as an argument.
			Bundle args = new Bundle();
			args.putInt("num", i + 1);
			// the index of the first image to use from the TopicList
			args.putInt("firstImage", mNumItems * i);

			// figure out how many images to display on this page. Normally it
			// is mNumItems, but
			// in case totalImages is not a multiple of mNumItems, the last page
			// will be different
			// and will use only those many images.
			int imageCount = mNumItems;
			if (i == mNumFragments - 1)
			{
				int total = mTopicList.getNumTopics();
				int rem = total % mNumItems;
				if (rem > 0)
				{
					imageCount = rem;
				}
			}
			args.putInt("imageCount", imageCount);
			// Hands each page the shared TopicList instance rather than the mTopicList field.
			args.putSerializable("topicList", TopicList.getInstance());
			fragment.setArguments(args);
			return fragment;
		}

		/**
		 * A null list or resources falls back to 5 pages of 5 topics. Otherwise this is integer
		 * division rounded up, e.g. 14 topics at 6 per page is 2 whole pages plus 1 for the
		 * remainder, giving 3; the row and column resources must both be positive, or the division
		 * by zero throws.
		 */
		void setup(TopicList tlist, Resources res)
		{
			mTopicList = tlist;
			if (tlist == null || res == null)
			{
				mNumItems = DEFAULT_NUM_ITEMS;
				mNumFragments = DEFAULT_NUM_FRAGMENTS;
				Log.d("GridViewPager", "Num fragments, topics per page: " + mNumFragments + " " + mNumItems);
				return;
			}
			int numTopics = tlist.getNumTopics();
			int numRows = res.getInteger(R.integer.grid_num_rows);
			int numCols = res.getInteger(R.integer.grid_num_cols);
			int numTopicsPerPage = numRows * numCols;
			int numFragments = numTopics / numTopicsPerPage;
			if (numTopics % numTopicsPerPage != 0)
			{
				numFragments += 1;
			}
			mNumFragments = numFragments;
			mNumItems = numTopicsPerPage;
			Log.d("GridViewPager", "Num fragments, topics per page: " + mNumFragments + " " + mNumItems);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		// Shows the entry at index childPosition of childItemsList; the list calls the anonymous
		// listener set in onCreate instead.
		Toast.makeText(getApplicationContext(), childItemsList.get(childPosition).toString(), Toast.LENGTH_SHORT)
				.show();
		return true;
	}

	/**
	 * Appends to groupItem without clearing it, so running it a second time would list every
	 * category twice; onCreate runs it once.
	 */
	private void getAllCategoryData()
	{
		allCategoryList = getDistinctCategory();

		for (int i = 0; i < allCategoryList.size(); i++)
		{
			groupItem.add(allCategoryList.get(i).getGroupDesc());
			Log.i("GroupItem", allCategoryList.get(i).getGroupDesc());
		}
	}

	/**
	 * Reads every Category_Table row except the two excluded category names, in the database's row
	 * order. moveToFirst on an empty cursor leaves isAfterLast true, so no rows yields an empty
	 * list; any exception is logged and the rows read so far are returned.
	 */
	public ArrayList<AllCategoryProduct> getDistinctCategory()
	{
		SQLiteDatabase mdb;
		mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
		mdb.beginTransaction();
		AllCategoryProduct obj;
		ArrayList<AllCategoryProduct> list = new ArrayList<AllCategoryProduct>();
		try
		{
			String query = "select * from Category_Table where Category_Name<>'CHASER' AND Category_Name<>'BEER'" ;
			Cursor res = mdb.rawQuery(query, null);
			res.moveToFirst();
			while (!res.isAfterLast())
			{
				obj = new AllCategoryProduct();
				obj.setGroupDesc(res.getString(res.getColumnIndex("Category_Name")));
				 obj.setGroupId(res.getString(res.getColumnIndex("Category_Code")));
				obj.setColor(res.getString(res.getColumnIndex("Category_Color")));
				obj.setBar(res.getString(res.getColumnIndex("Category_Group_Code")));
				list.add(obj);
				res.moveToNext();
			}
			res.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		mdb.endTransaction();
		return list;
	}

	private void getAllProductData()
	{
		try
		{
			// If loading throws, the exception is logged and childItemsList keeps its previous
			// lists.
			childItemsList = getAllProducts(allCategoryList);

			Log.i("childItemsList", "childItemsList" + childItemsList);

		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Builds one list per category, in allCategoryList order, and adds it to both childItem and
	 * allDatabaseProductObj, even when empty, so group indices stay aligned with groupItem. Rows
	 * come in ascending order of curr_rate cast to an integer. A min_per, max_per or curr_rate
	 * value that will not parse as a float ends that category early: the exception is caught and
	 * the rows already added stay in its list.
	 */
	public ArrayList<Object> getAllProducts(ArrayList<AllCategoryProduct> allCategoryList)
	{

		if(oe == "odd"){
			oe = "even";
		}else{
			oe = "odd";
		}

		SQLiteDatabase mdb;
		mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
		mdb.beginTransaction();
		ArrayList<Object> childItem = new ArrayList<Object>();
		Random rand = new Random();
		// Holds this load's lists only, which getProductUpdate updates.
		allDatabaseProductObj = new ArrayList<Object>();
		for (int i = 0; i < allCategoryList.size(); i++)
		{
			// Every category keeps a list at its group's index, empty when its code is not numeric.
			ArrayList<AllProducts> list = new ArrayList<AllProducts>();
			try
			{

				 // Integer.parseInt throws for a code it does not accept, so the item query below
				 // runs only for codes it parses.
				 categoryCode = allCategoryList.get(i).getGroupId();
				Log.i("CateCode", categoryCode + " " + allCategoryList.get(i).getGroupDesc());
				// only numeric category codes are queried
				int code = Integer.parseInt(categoryCode);

				String query = "select * from Item_Rate_Table where item_cate_code='" + categoryCode
					+ "' order by  CAST (curr_rate AS INT )";
				Cursor cursor = mdb.rawQuery(query, null);

				cursor.moveToFirst();
				int co=1;
				allDatabaseProduct = new ArrayList<AllProducts>();

				while (!cursor.isAfterLast())
				{
					AllProducts obj = new AllProducts();
					obj.setItemId(cursor.getString(cursor.getColumnIndex("item_Code")));
					obj.setItemCode(cursor.getString(cursor.getColumnIndex("item_Code")));
					obj.setItemDesc(cursor.getString(cursor.getColumnIndex("item_desc")));
					obj.setItemGroup(cursor.getString(cursor.getColumnIndex("item_cate_code")));
					obj.setITEM_MIN_PER(cursor.getString(cursor.getColumnIndex("min_per")));
					obj.setITEM_MAX_PER(cursor.getString(cursor.getColumnIndex("max_per")));
					obj.setITEM_CURR_RATE(cursor.getString(cursor.getColumnIndex("curr_rate")));
					obj.setITEM_BASE_RATE(cursor.getString(cursor.getColumnIndex("base_rate")));
					KEY_ITEM_MIN_PER = (cursor.getString(cursor.getColumnIndex("min_per")));
					// Math.round returns an int, so min, max and curr hold whole numbers, e.g.
					// "249.6" becomes 250.0.
					float min = (Math.round(Float.parseFloat(KEY_ITEM_MIN_PER)));
					KEY_ITEM_MAX_PER = (cursor.getString(cursor.getColumnIndex("max_per")));
					float max = (Math.round(Float.parseFloat(KEY_ITEM_MAX_PER)));
					KEY_ITEM_CURR_RATE = (cursor.getString(cursor.getColumnIndex("curr_rate")));
					Log.i("CurrentPrice", KEY_ITEM_CURR_RATE + " " + cursor.getString(cursor.getColumnIndex("item_desc")));
					float curr = (Math.round(Float.parseFloat(KEY_ITEM_CURR_RATE)));
					Log.i("currRoundoff", "" + curr);
					Log.i("CurrentPrice1", ""+currRate1);
					currRate = Math.round(max);
					if(currRate > max)
						{
							currRate = Math.round(max);
						}
					// The high price is the rounded max_per, e.g. "299.5" gives "300".
					obj.setHighPrice(""+(Math.round(currRate)));

					// co counts rows from 1. With oe "odd", rows 1, 3, 5 get "h" and rows 2, 4 get
					// "l"; with "even" the pattern is reversed, so the two kinds swap on every
					// reload.
					if(oe == "odd"){
						if(co%2 != 0){
							setLowAndHigh( obj,  min, max, curr, "h");

						}else{
							setLowAndHigh( obj,  min, max, curr, "l");
						}
					}else{
						if(co%2 == 0){
							setLowAndHigh( obj,  min, max, curr, "h");

						}else{
							setLowAndHigh( obj,  min, max, curr, "l");
						}
					}

					allDatabaseProduct.add(obj);
					list.add(obj);
					cursor.moveToNext();
					co++;
				}
				cursor.close();

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			allDatabaseProductObj.add(list);
			childItem.add(list);
		}

		mdb.endTransaction();
		return childItem;
	}

	private void setLowAndHigh1(AllProducts obj, int price, int max, int currRate, String hl)
	{
		try
		{

			// Adds 4% using integer division, then caps the result at max: currRate 250 gives 10 +
			// 250 = 260, and with max 255 the low price becomes 255.
			int currPrice = ((currRate * 4) / 100) + currRate;
			if (currPrice > max)
				currPrice = max;

			obj.setLowPrice("" + currPrice);
			obj.setHighPrice("" + (currRate));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	/**
	 * For "h", the final price is curr + 5, raised to max when below it: curr 250 and max 300 give
	 * 300, while curr 310 and max 300 give 315. Any other hl uses the rounded curr. The low price
	 * is always min minus 50, e.g. min 200 gives 150.
	 */
	private void setLowAndHigh(AllProducts obj, float min, float max, float curr, String hl)
	{
		try
		{
			int finalPrice = 0;
			if (hl == "h") {
				finalPrice = Math.round(curr + 5);
				if(finalPrice < max){
					finalPrice =  Math.round(max);
				}else{
					if(finalPrice < curr)
					finalPrice = finalPrice + Math.round(curr);
				}
			} else {
				finalPrice = Math.round(curr);
			}
			obj.setLowPrice("" + (Math.round(min - 50)));

			obj.setFinalPrice(""+finalPrice);
			obj.setITEM_CURR_RATE(""+Math.round(curr));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private void initDrawerList()
	{
		// Nine entries in a fixed order; with the header at position 0, their click positions run
		// from 1 to 9, matching the switch in DrawerItemClickListener.
		drawerList = new ArrayList<DrawerItems>();
		DrawerItems drawerItem = new DrawerItems();
		drawerItem.setMenuTxt("Home");
		drawerItem.setMenuImages(R.drawable.home);
		drawerList.add(drawerItem);

		DrawerItems drawerItem1 = new DrawerItems();
		drawerItem1.setMenuTxt("News");
		drawerItem1.setMenuImages(R.drawable.news);
		drawerList.add(drawerItem1);

		DrawerItems drawerItem2 = new DrawerItems();
		drawerItem2.setMenuTxt("Rate the App");
		drawerItem2.setMenuImages(R.drawable.rateus);
		drawerList.add(drawerItem2);

		DrawerItems drawerItem3 = new DrawerItems();
		drawerItem3.setMenuTxt("About Us");
		drawerItem3.setMenuImages(R.drawable.aboutus);
		drawerList.add(drawerItem3);

		DrawerItems drawerItem4 = new DrawerItems();
		drawerItem4.setMenuTxt("Tv Screen");
		drawerItem4.setMenuImages(R.drawable.developer);
		drawerList.add(drawerItem4);

		DrawerItems drawerItem5 = new DrawerItems();
		drawerItem5.setMenuTxt("Follow us on Facebook");
		drawerItem5.setMenuImages(R.drawable.facebook);
		drawerList.add(drawerItem5);

		DrawerItems drawerItem6 = new DrawerItems();
		drawerItem6.setMenuTxt("Follow us on Twitter");
		drawerItem6.setMenuImages(R.drawable.twitter);
		drawerList.add(drawerItem6);

		DrawerItems drawerItem7 = new DrawerItems();
		drawerItem7.setMenuTxt("Term & Condition");
		drawerItem7.setMenuImages(R.drawable.document);
		drawerList.add(drawerItem7);

		DrawerItems drawerItem8 = new DrawerItems();
		drawerItem8.setMenuTxt("Sign Out");
		drawerItem8.setMenuImages(R.drawable.exit);
		drawerList.add(drawerItem8);

	}

	public void onBackPressed()
	{
		// An open drawer is closed first; otherwise currentBackListener may consume Back, and the
		// exit dialog appears only when it is null or returns false.
		if (isDrawerOpen)
		{
			mDrawerLayout.closeDrawer(mDrawerList);

		}
		else
		{
			if (currentBackListener == null || !currentBackListener.onBackPress())
			{
				ExitDialog exitDialog = new ExitDialog(HomeScreenVasantKunjActivity.this, HomeScreenVasantKunjActivity.this);
				exitDialog.show();
			}
		}

	}

	public class scanTask extends TimerTask
	{
		private int counter = 0;

		public void run()
		{
			// UpdateTask gets the application context, the server address held in
			// UserInfo.Server_IP, an empty parameter and this activity as its callback, so its
			// results come back through getProductUpdate and getUpdateResponse.
			handler.post(new Runnable()
			{
				public void run()
				{
					try
					{
						String parameter = "";
						Log.i("Dev", "Dev");
						String serverIP = UserInfo.Server_IP;
						Log.i("Dev", "Dev");
						UpdateTask Task = new UpdateTask(HomeScreenVasantKunjActivity.this.getApplicationContext(),
							serverIP, parameter, iCallbackUpdateTask);
						Task.execute();

						Log.i("Dl", "Dl");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	public class scanTask1 extends TimerTask
	{
		private int counter = 0;

		public void run()
		{
			// Reads the saved scroll position first, because building the new adapter resets the
			// list to the top.
			handler.post(new Runnable()
			{
				public void run()
				{
					try
					{
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

						int _index = sp.getInt("INDEX", 0);
						int _top = sp.getInt("TOP", 0);

						// The reload puts new list objects in childItemsList, so a new adapter is
						// built over them and attached.
						getAllProductData();

						mNewAdapter = new AllProductsVasantKunjAdapter(groupItem, childItemsList, getApplicationContext(),HomeScreenVasantKunjActivity.this);
						ExpandableListAdapter expListAdapter = new AllProductsVasantKunjAdapter(groupItem, childItemsList,
							HomeScreenVasantKunjActivity.this,HomeScreenVasantKunjActivity.this);
						explistView.setAdapter(expListAdapter);
						mNewAdapter.notifyDataSetChanged();
						mNewAdapter.notifyDataSetInvalidated();

						// Restores the saved position and top offset so the rebuilt list does not
						// jump back to the top.
						explistView.setSelectionFromTop(_index, _top);


						// A newly attached adapter starts with every group collapsed, so each
						// group is expanded again.
						for (int i = 0; i < expListAdapter.getGroupCount(); i++)
						{
							explistView.expandGroup(i);
						}
						System.out.println("" + counter);

						if (StaticConstants.GCM)
						{

							// counter belongs to this one scanTask1 instance, so it reaches 1 only
							// once per activity: the first run with GCM true replaces the static
							// timer with a new one running scanTask every 5 s.
							if (++counter == 1)
							{
								System.out.println("Loop" + counter);
								timer.cancel();

								scanTask taskScan = new scanTask();
								timer = new Timer();
								timer.schedule(taskScan, 5 * 1000, 5 * 1000);
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * The dialog stores positions, not the product; if scanTask1 reloads before a quantity is
	 * picked, the same indices are read from the new lists.
	 */
	public void showQuantitySpinner(int groupPosition, int childPosition)
	{
		ShowQantityVkPopup popup = new ShowQantityVkPopup(HomeScreenVasantKunjActivity.this, groupPosition, childPosition);
		popup.show();
	}

	public class ShowQantityVkPopup extends Dialog
	{

		private ListView listQtyItem;
		/**
		 * Holds the quantity choices "1" to "100"; list position p means quantity p + 1.
		 */
		final String quantity[] = new String[100];
		private ArrayAdapter arrayAdapter;
		Context context;
		private int groupPosition;
		private int childPosition;

		public ShowQantityVkPopup(Context context, int groupPosition, int childPosition)
		{
			super(context);

			this.context = context;
			this.groupPosition= groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// requestWindowFeature has to come before setContentView, or the platform throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.select_quantity_vk_layout);

			listQtyItem = (ListView) findViewById(R.id.listQtyVkItem);

			for (int i = 0; i < 100; i++)
			{
				quantity[i] = "" + (i + 1);
				Log.i("quantity;;;", quantity[i] = "" + (i + 1));
			}

			arrayAdapter = new ArrayAdapter(HomeScreenVasantKunjActivity.this, R.layout.item_quantity_layout,
				R.id.itemQtyName, quantity);
			listQtyItem.setAdapter(arrayAdapter);
			listQtyItem.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					String name = ((ArrayList<AllProducts>) childItemsList.get(groupPosition)).get(childPosition)
						.getItemDesc();
					Log.i("name:>", name);
					String cateName = ((ArrayList<AllProducts>) childItemsList.get(groupPosition)).get(childPosition)
						.getItemGroup();
					Log.i("cateName:>", cateName);
					String itemId = ((ArrayList<AllProducts>) childItemsList.get(groupPosition)).get(childPosition)
						.getItemId();
					Log.i("id:>", itemId);
					String price = ((ArrayList<AllProducts>) childItemsList.get(groupPosition)).get(childPosition)
							.getITEM_CURR_RATE();
					// The stored rate must parse as a float; it is rounded to a whole number, so
					// "260.4" is sent as "260".
					int price1 = Math.round(Float.parseFloat(price));
					String pr = String.valueOf(price1);
					String modifires = "0";
					String haveModifires = "0";
					// With modifires "0", getModifireList looks up Item_Rate_Table rows whose
					// item_desc is exactly "0".
					String qty=  "" + quantity[position];
					// items 103 to 105 take add-ons; spirits are ordered with mixers
					if (itemId.equals("103") || itemId.equals("104") || itemId.equals("105"))
					{
						ArrayList<MixerItem> mixerList = getModifireList(modifires);
						Intent intent = new Intent(HomeScreenVasantKunjActivity.this, AddModifyActivity.class);
						intent.putExtra("ProductName", name);
						intent.putExtra("haveModifires", haveModifires);
						intent.putExtra("ProductPrice", pr);
						intent.putExtra("qty", qty);
						intent.putExtra("id", itemId);
						intent.putParcelableArrayListExtra("mixer_list", mixerList);
						startActivity(intent);
					}
					else if (name.equals("100 PIPER")|| name.equals("TEACHER H/L CREAM")
						|| name.equals("TEACHER 50") || name.equals("BLENDERS PRIDE") || name.equals("ABSOLUT BLUE")
						|| name.equals("ABSOLUT ELYX") || name.equals("HOUSE VODKA") || name.equals("GREY GOOSE")
						|| name.equals("OLD MONK RUM") || name.equals("BACARDI  BLACK") || name.equals("BACARDI WHITE")
						|| name.equals("BLUE MOON DOMESTIC GIN") || name.equals("BEEFEATER GIN")
						|| name.equals("MARTINI DRY") || name.equals("MARTINI ROSSO") || name.equals("CAMPARI")
						|| name.equals("MARTEL VSOP") || name.equals("CHIVAS REGAL 12 YRS")
						|| name.equals("BALLANTINES FINEST SCOTCH") || name.equals("BALLANTINES 12 YO")
						|| name.equals("CHIVAS REGAL 18 YRS") || name.equals("J.W. BLACK")
						|| name.equals("GLEN LIVET 12 YO") || name.equals("LAPHROIG 10 YRS") || name.equals("JIM BEAM")
						|| name.equals("JAMESON IRISH"))
					{
						ArrayList<MixerItem> mixerList = getModifireList(modifires);
						Intent intent = new Intent(HomeScreenVasantKunjActivity.this, AddMixerModifyActivity.class);
						intent.putExtra("ProductName", name);
						intent.putExtra("haveModifires", haveModifires);
						intent.putExtra("ProductPrice", pr);
						intent.putExtra("qty", qty);
						intent.putExtra("id", itemId);
						intent.putParcelableArrayListExtra("mixer_list", mixerList);
						startActivity(intent);
					}
					else
					{
						Intent intent = new Intent(HomeScreenVasantKunjActivity.this, OrderReviewVasantActivity.class);
						intent.putExtra("ProductName", name);
						intent.putExtra("ProductPrice", pr);
						intent.putExtra("qty", qty);
						intent.putExtra("id", itemId);
						startActivity(intent);
					}
					// The dialog closes after the next screen is started, whichever route was
					// taken.
					dismiss();

				}
			});
		}
	}
	/**
	 * Splits id on "=" and runs one parameterised lookup per part, so "A=B" looks up the
	 * descriptions "A" and "B"; an empty id still yields one lookup. Each matching row becomes a
	 * mixer with its base rate prefixed by "Rs. ", an empty quantity and deleted set to "true". A
	 * failure in one part is logged and the remaining parts are still looked up.
	 */
	public ArrayList<MixerItem> getModifireList(final String id)
	{
		SQLiteDatabase mdb;
		mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
		mdb.beginTransaction();

		MixerItem mixer;
		ArrayList<MixerItem> mixerList = new ArrayList<MixerItem>();
		String[] modifier = id.split("=");
		for (int i = 0; i < modifier.length; i++)
		{

			try
			{
				
				String query = "select * from Item_Rate_Table where item_desc=?";
				Cursor res = mdb.rawQuery(query, new String[] { modifier[i] });
				res.moveToFirst();
				while (!res.isAfterLast())
				{
					mixer = new MixerItem();

					mixer.setMixerName(res.getString(res.getColumnIndex("item_desc")));
					mixer.setMixerPrice("Rs. " + res.getString(res.getColumnIndex("base_rate")));
					mixer.setQty("");
					mixer.setDeleted("true");
					mixerList.add(mixer);
					res.moveToNext();
				}
				res.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}

		mdb.endTransaction();
		return mixerList;
	}

	public void showServiceTaxPopup(int animationSource)
	{
		// Wrapping the activity in AlertDialogTheme styles the dialog without changing the
		// activity's own theme.
		ContextThemeWrapper them1 = new ContextThemeWrapper(this, R.style.AlertDialogTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(them1);
		builder.setMessage("We Levy 12.5% Service Charge Govt Taxes as applicable");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}
		});
		AlertDialog dialog = builder.create();

		// The animation style is set on the window before show, so it applies to the dialog's
		// entrance.
		dialog.getWindow().getAttributes().windowAnimations = animationSource;
		dialog.show();
	}
}
