/*
 * Runs the home screen of an ordering app: a paged grid of topics at the top, a side drawer menu,
 * and an expandable list of products grouped by category that is read from the local SQLite
 * database. onCreate fills groupItem from getDistinctCategory and then childItemsList from
 * getAllProducts, and both lists back the expandable list's adapter. Each tapped product opens
 * ShowQantityPopup, which picks a quantity and routes to an order screen. Two TimerTasks on timer1
 * post to the main-thread handler: one rebuilds the product list every 5 s and restores the scroll
 * position saved in preferences, and the other starts an UpdateTask every 10 s. Server prices come
 * back through getProductUpdate, which writes them into the same list objects the adapter shows.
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
import com.zenrira.punjabibynature.abutus.AboutUsActivity;
import com.zenrira.punjabibynature.abutus.FacebookActivity;
import com.zenrira.punjabibynature.abutus.TwitterActivity;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.db.StaticConstants;
import com.zenrira.punjabibynature.entity.MixerItem;
import com.zenrira.punjabibynature.entity.UserInfo;
import com.zenrira.punjabibynature.screen.DisplayScreenActivity;
import com.zenrira.punjabibynature.takeorder.AddItemActivity;
import com.zenrira.punjabibynature.takeorder.AddMixerActivity;
import com.zenrira.punjabibynature.takeorder.MyOrdersActivity;
import com.zenrira.punjabibynature.takeorder.OrderReviewActivity;
import com.zenrira.punjabibynature.util.CirclePageIndicator;
import com.zenrira.punjabibynature.util.PageIndicator;
import com.zenrira.punjabibynature.view.ExitDialog;
import com.zenrira.punjabibynature.view.ICallBackFinish;
import com.zenrira.punjabibynature.view.OnBackPressInterface;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HomeScreenActivity extends FragmentActivity implements ExpandableListView.OnChildClickListener,ICallBackFinish,ICallbackUpdateTask
{
	/**
	 * Fallback page count that MyAdapter.setup uses only when it gets no topic list or no
	 * resources.
	 */
	static final int DEFAULT_NUM_FRAGMENTS = 5;	// default num fragments if not in res
	static final int DEFAULT_NUM_ITEMS = 5;

	/**
	 * These activity fields are computed in onCreate separately from MyAdapter's own counts, and
	 * the pager takes its page count from the adapter.
	 */
	int mNumFragments = 0;
	int mNumItems = 0;
	/**
	 * Static so the timer tasks and the scroll listener can reach the list and reset its adapter
	 * on each reload.
	 */
	public static ExpandableListView list;

	public static ViewPager mPager;

	/**
	 * Consulted by onBackPressed before the exit dialog is shown; when it is null the dialog shows
	 * straight away.
	 */
	OnBackPressInterface currentBackListener;
		
	PageIndicator mIndicator;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;

	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	private String[] mPlanetTitles;

	private ArrayList<DrawerItems> drawerList;
	
	/**
	 * Shared across instances; scanTask1 cancels it and swaps in a fresh Timer the first time it
	 * runs while StaticConstants.GCM is set.
	 */
	public static Timer timer = new Timer();

	MyAdapter mAdapter;
	
	/**
	 * Scroll state captured by onScroll; the values actually restored after a reload are read back
	 * from shared preferences.
	 */
	int index;
	int top;
	//for Price Rate
	private String KEY_ITEM_MIN_PER;
	private String KEY_ITEM_MAX_PER;
	private String KEY_ITEM_CURR_RATE;
	/**
	 * Toggled on each getAllProducts call to choose whether odd or even rows get the raised price.
	 */
	String oe = "odd";
	/**
	 * Last category code read by getAllProducts; it is checked with parseInt before being placed
	 * in SQL.
	 */
	String categoryCode="";

	/**
	 * Set by the drawer toggle's open and close callbacks so onBackPressed can close the drawer
	 * before offering to exit.
	 */
	private boolean isDrawerOpen;
	private boolean mTimerExpired = false;
	private long delayMilliSec = 1000;		// 1 seconds
	/**
	 * One inner list per category, in category order, filled by getAllProducts; getProductUpdate
	 * walks it to apply server rates.
	 */
	private ArrayList<Object> allDatabaseProductObj;
	private ArrayList<AllProducts> allDatabaseProduct;

	/**
	 * Category names, one per expandable group; the index of each name matches the index of its
	 * product list in childItemsList.
	 */
	ArrayList<String> groupItem = new ArrayList<String>();
	ArrayList<Object> childItem = new ArrayList<Object>();
	private ArrayList<Object> childItemsList = new ArrayList<Object>();

	
	/**	For Connecting with Thread */
	ICallbackUpdateTask iCallbackUpdateTask;
	String flag = "";
	String flag1 = "";
	int currRate;
	float currRate1;
	private AllProductsAdapter mNewAdapter;
	Timer timer1;
	TimerTask timerTask1;
	/**
	 * Created when the activity is instantiated on the main thread, so Runnables posted from Timer
	 * threads run on the UI thread, where the adapter and list may be touched.
	 */
	final Handler handler = new Handler();
	
	
	private ArrayList<AllCategoryProduct> allCategoryList = new ArrayList<AllCategoryProduct>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);
		
		// Must be assigned before the adapters below are attached, because the timer tasks and
		// callbacks use this static field.
		list=(ExpandableListView)findViewById(R.id.sample_activity_list);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.Red));
		}

		//getting Connected with Server 
		iCallbackUpdateTask = this;		

		mTitle = mDrawerTitle = getTitle();
		Resources res = getResources();
		String sampleText = res.getString(R.string.sample_topic_text);

		// The sample text becomes the topic list, and setInstance makes it available to
		// MyAdapter.getItem through TopItemList.getInstance().
		TopItemList tlist = new TopItemList(sampleText);
		TopItemList.setInstance(tlist);

		mPager = (ViewPager)findViewById(R.id.myfivepanelpager);


		mAdapter  = new MyAdapter(getSupportFragmentManager(), tlist, res);

		mPager = (ViewPager)findViewById(R.id.myfivepanelpager);

		mPager.setAdapter(mAdapter);



		// The indicator is drawn as filled red dots on a transparent track; the radius is given in
		// pixels, so 3 dp becomes 9 px at density 3.
		CirclePageIndicator indicator = (CirclePageIndicator)
				findViewById(R.id.indicator);

		mIndicator = indicator;

		indicator.setViewPager(mPager);

		final float density = getResources().getDisplayMetrics().density;

		//Set circle indicator radius
		indicator.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		indicator.setRadius(3f * density);

		indicator.setPageColor(getResources().getColor(android.R.color.transparent));
		indicator.setFillColor(getResources().getColor(R.color.Red));
		list.setOnChildClickListener(this);

		// The launching intent must carry extras; when flag is not "open", flag1 must be non-null,
		// or equals throws.
		flag = getIntent().getExtras().getString("flag");
		flag1 = getIntent().getExtras().getString("flag1");
		
		mTitle = mDrawerTitle = getTitle();
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		allDatabaseProductObj =new ArrayList<Object>();
		// Calculate num fragments for this topic list
		int numTopics = tlist.getNumTopics();
		int numRows = res.getInteger(R.integer.grid_num_rows);
		int numCols = res.getInteger(R.integer.grid_num_cols);
		// For example, a 2 x 3 grid gives 6 topics per page.
		int numTopicsPerPage = (numRows * numCols);
		int numFragments = numTopicsPerPage;
		if ((numTopics % numTopicsPerPage) != 0)
			numFragments++;
		mNumFragments = numFragments;
		mNumItems = numTopicsPerPage; 

		// The tax notice appears only when the caller passes flag "open"; the "close" branch does
		// nothing.
		if (flag != null && flag.equals("open"))
		{
			showServiceTaxPopup(R.style.DialogAnimation_2);
		}else if(flag1.equals("close"))
		{
		}


		// The drawer items must exist before the adapter is built from drawerList.
		initDrawerList();

		DrawerAdapter drawerAdapter = new DrawerAdapter(getApplicationContext(),drawerList);		

		View headerView = View.inflate(HomeScreenActivity.this, R.layout.header_drawer, null);	


		// The header takes list position 0, which shifts every menu item down by one in
		// DrawerItemClickListener.
		mDrawerList.addHeaderView(headerView);



		mDrawerList.setAdapter(drawerAdapter);

		drawerAdapter.notifyDataSetChanged();
		drawerAdapter.notifyDataSetInvalidated();

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener()); 
		//on click drawer item
		mDrawerToggle = new ActionBarDrawerToggle(
				HomeScreenActivity.this,					//host activity
				mDrawerLayout, 		//drawer layout
				R.drawable.menu, 		//navigation drawer icon
				R.string.app_name, 		//accessibility string
				R.string.drawer_close	//accessibility string
				) {

			@Override
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu();
				isDrawerOpen = false;
			}

			@Override
			public void onDrawerOpened(View drawerView) 
			{
				invalidateOptionsMenu();
				isDrawerOpen = true;
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Runs on a fresh start only, not on recreation from saved state; position 0 is the header
		// row.
		if (savedInstanceState == null) 
		{
			selectItem(0);
		}
		//on click Menu LinearLayout
		LinearLayout menu = (LinearLayout) findViewById(R.id.menuIconLayout);
		menu.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});
		// method for get data from database table
		getAllCategoryData();	
		getAllProductData();
		//on click my Order Button
		Button myOrders = (Button)findViewById(R.id.myOrders);
		myOrders.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) {

				Intent myOrders =new Intent(HomeScreenActivity.this,MyOrdersActivity.class);

				startActivity(myOrders);
			}
		});


		list.setChildDivider(new ColorDrawable(Color.BLACK));
		// mNewAdapter is kept separately from the adapter attached to the list; both wrap the same
		// groupItem and childItemsList objects.
		mNewAdapter= new AllProductsAdapter(groupItem,childItemsList,this,this);
		ExpandableListAdapter expListAdapter = new AllProductsAdapter(groupItem,childItemsList,this,this);
		list.setAdapter(expListAdapter);
		list.setOnChildClickListener(this);
		
		
		
		
		
		// Every category starts expanded; scanTask1 expands them again after each adapter swap.
		for(int i=0;i<expListAdapter.getGroupCount();i++)
		{
			list.expandGroup(i);
		}
		//on click List Item
		list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() 
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,final int childPosition, long id)
			{				
				
				Toast.makeText(getApplicationContext(),((ArrayList<?>) childItemsList.get(groupPosition)).get(childPosition).toString(), Toast.LENGTH_SHORT).show();
				showQuantitySpinner(groupPosition,childPosition);
				Log.i("onChildClick",groupPosition+" "+childPosition);

				return true;
			}
		});

		list.setOnScrollListener(new AbsListView.OnScrollListener() 
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount)
			{
				// Saves the first visible position and that row's pixel offset on every scroll
				// callback, so scanTask1 can restore the view after it replaces the adapter; top
				// is 0 when no row is laid out.
				index = HomeScreenActivity.list .getFirstVisiblePosition();
				top = (view.getChildAt(0) == null) ? 0 : view.getChildAt(0).getTop();
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor edit =sp.edit();
				edit.putInt("INDEX", firstVisibleItem);
				edit.putInt("TOP", top);
				edit.commit();

			}
		});




		//request server updates every 10 sec and reload the list every 5 sec
		scanTask taskScan = new scanTask();
		this.timer1 = new Timer();
		this.timer1.schedule(taskScan,10000,10000);
		scanTask1 Scan = new scanTask1();
		this.timer1.schedule(Scan,5000,5000);
	}
	//select Item on Drawer
	private void selectItem(int position) 
	{
		mDrawerList.setItemChecked(position,true);
		mDrawerLayout.closeDrawer(mDrawerList);
	}
	@Override
	public void setTitle(CharSequence title) 
	{
		mTitle = title;
	}
	
	@Override
	public void onFinishDialog() 
	{
		finish();
	}
	@Override
	public void getUpdateResponse(String response) 
	{

	}
	@Override
	public void getProductUpdate(ArrayList<AllProducts> allProduct) 
	{
		Log.i("Size Interface","ALLProduct"+(allProduct!=null));
		int k,i,j;
		if(allProduct!=null)
		{
			Log.i("Size","size"+allProduct.size());
			Log.i("Size","product size "+allDatabaseProduct.size());
			Log.i("Size","Child size "+childItemsList.size());
			ArrayList<AllProducts> allproductArray;
			AllProducts databaseProduct;
			// Compares every loaded product with every server product, so the work grows with
			// categories times items times server items; duplicate codes on the server mean the
			// last match wins.
			for( k=0;k<allDatabaseProductObj.size();k++)
			{
				allproductArray = (ArrayList<AllProducts>) allDatabaseProductObj.get(k); 
				for( i=0;i<allproductArray.size();i++)
				{
					databaseProduct = allproductArray.get(i);
					for( j=0;j<allProduct.size();j++)
					{
						if(databaseProduct.getItemCode().equals(allProduct.get(j).getItemCode()))
						{
							databaseProduct.setITEM_CURR_RATE(allProduct.get(j).getITEM_CURR_RATE());
							// Keeps the rounded value of the last matched rate, for example
							// "249.6" becomes 250.0.
							currRate1 = Math.round(Float.parseFloat(allProduct.get(j).getITEM_CURR_RATE()));
							Log.i("CurrentPrice2",""+currRate1);
							allproductArray.set(i, databaseProduct);
							Log.i("Updated Array",databaseProduct.getItemCode() +"  Updated Array "+allProduct.get(j).getItemCode() );
							allDatabaseProductObj.set(k,allproductArray);	
						}
					}
				}
			}
			// The inner lists were changed in place, so the list built by getAllProducts already
			// sees the new rates; this reassignment makes childItemsList refer to the activity's
			// own copy.
			childItemsList= allDatabaseProductObj;
			mNewAdapter.notifyDataSetChanged();
			mNewAdapter.notifyDataSetInvalidated();
			// mNewAdapter is not attached to the list, so the list's own adapter is told to redraw.
			((AllProductsAdapter) list.getExpandableListAdapter()).notifyDataSetChanged();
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
		// Both refresh tasks run on timer1; left running, the reload would put this screen's
		// adapter on the shared list of the screen that replaced it.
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

		// Pass any configuration change to the drawer toggls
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
		// Handle your other action bar items...

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) 
	{
		Toast.makeText(getApplicationContext(), ((ArrayList<?>) childItemsList.get(groupPosition)).get(childPosition).toString(), Toast.LENGTH_SHORT).show();
		return true;
	}
	
	private void getAllCategoryData() 
	{
		allCategoryList= getDistinctCategory();
		
		for (int i = 0; i < allCategoryList.size(); i++) 
		{
			groupItem.add(allCategoryList.get(i).getGroupDesc());
			Log.i("GroupItem",allCategoryList.get(i).getGroupDesc());
		}
	}

	public ArrayList<AllCategoryProduct> getDistinctCategory() 
	{
		SQLiteDatabase mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
		// The transaction only wraps reads; ending it without marking success rolls back, which
		// discards nothing here.
		mdb.beginTransaction();
		ArrayList<AllCategoryProduct> list = new ArrayList<AllCategoryProduct>();
		try 
		{
			String query = "select * from Category_Table where Category_Name<>'CHASER' AND Category_Name<>'BEER'";
			Cursor res = mdb.rawQuery(query, null);
			res.moveToFirst();
			while (!res.isAfterLast()) {
				AllCategoryProduct obj = new AllCategoryProduct();
				obj.setGroupDesc(res.getString(res
						.getColumnIndex("Category_Name")));
				obj.setGroupId(res.getString(res
						.getColumnIndex("Category_Code")));
				obj.setColor(res.getString(res
						.getColumnIndex("Category_Color")));
				obj.setBar(res.getString(res
						.getColumnIndex("Category_Group_Code")));
				list.add(obj);
				res.moveToNext();
			}
			res.close();
		} catch (Exception e) 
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
			childItemsList =getAllProducts(allCategoryList);
			Log.i("childItemsList", "childItemsList"+childItemsList);

			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Builds one product list per category, cheapest first, and works out the shown prices. A
	 * category whose code is not an integer fails parseInt and keeps an empty list, so each list
	 * stays at its group's index.
	 */
	public ArrayList<Object> getAllProducts(ArrayList<AllCategoryProduct> allCategoryList) 
	{
		//alternate which rows get the raised price on each reload
		if (oe == "odd")
			oe = "even";
		else
			oe = "odd";
		SQLiteDatabase mdb = POSDatabase.getInstanceLogin(
				getApplicationContext()).getWritableDatabase();
		mdb.beginTransaction();
		ArrayList<Object> childItem = new ArrayList<Object>();
		Random rn = new Random();
		// Holds this load's lists only, which getProductUpdate updates.
		allDatabaseProductObj = new ArrayList<Object>();
		
		for (int i = 0; i < allCategoryList.size(); i++) 
		{
			ArrayList<AllProducts> list = new ArrayList<AllProducts>();
			try 
			{
				categoryCode = allCategoryList.get(i).getGroupId();
				Log.i("CateCode",categoryCode+" "+allCategoryList.get(i).getGroupDesc());
				// Any code that is not an integer throws here, so no query runs for it, and the
				// catch adds that category's empty list at its index.
				Integer.parseInt(categoryCode);
				// Rows come cheapest first by integer rate, so the odd/even alternation pairs
				// neighbouring prices.
				String query = "select * from Item_Rate_Table where item_cate_code='"+ categoryCode + "' order by  CAST (curr_rate AS INT )";
				Cursor cursor = mdb.rawQuery(query, null);
				// 1-based position of the row within its category, used for the odd/even choice.
				int co = 1;
				cursor.moveToFirst();
				// Reassigned for each category, so after the loop it holds only the last
				// category's products.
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
					
					KEY_ITEM_MIN_PER = cursor.getString(cursor.getColumnIndex("min_per"));
					// Each of min, max and curr is rounded to a whole number; a value that cannot
					// be parsed throws, and the category then keeps only the rows read before the
					// failing one.
					float min = Math.round(Float.parseFloat(KEY_ITEM_MIN_PER));
					
					KEY_ITEM_MAX_PER= cursor.getString(cursor.getColumnIndex("max_per"));
					float max = Math.round(Float.parseFloat(KEY_ITEM_MAX_PER));
					
					KEY_ITEM_CURR_RATE = cursor.getString(cursor.getColumnIndex("curr_rate"));
					Log.i("CurrentPrice",KEY_ITEM_CURR_RATE+" "+cursor.getString(cursor.getColumnIndex("item_desc")));
					float curr = Math.round(Float.parseFloat(KEY_ITEM_CURR_RATE));
					
						Log.i("currRoundoff",""+curr);
						Log.i("CurrentPrice1",""+currRate1);
						// Raises the rate by 4 % and caps it at max. For curr 250 and max 255, 250
						// + 10 = 260, which is capped to 255 and stored as the high price.
						currRate = Math.round(curr+((curr*4)/100));
						if(currRate>max)
						{
							currRate=Math.round(max);	
						}
						obj.setHighPrice(""+Math.round(currRate));
						// With "odd", rows 1, 3, 5 get the raised final price; with "even", rows
						// 2, 4, 6 do. The other rows are sold at the current rate.
						if (oe == "odd") 
						{

							if ((co % 2) != 0) 
								setLowAndHigh(obj,min,max,curr,"h");
							
							else
								setLowAndHigh(obj,min,max,curr,"l");	
						}
						else
						{
							if ((co % 2) == 0)
								setLowAndHigh(obj,min,max,curr,"h");	
							
							else
								setLowAndHigh(obj,min,max,curr,"l");	
						}
					
					allDatabaseProduct.add(obj);

					list.add(obj);
					cursor.moveToNext();
					co++;
				}
				cursor.close();

			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// The same list object is added to both collections, so getProductUpdate's in-place
			// edits show through the returned list.
			allDatabaseProductObj.add(list);
			childItem.add(list);
		}
		mdb.endTransaction();
		return childItem;
	}

	private void setLowAndHigh1(AllProducts obj, int min, int max, int curr, String hl)
	{

		try 
		{

			int per = ((curr*4)/100);

			int finalPrice = curr + per;

			if (finalPrice > max) 
			{
				finalPrice = max;
			}
			obj.setLowPrice(""
					+ finalPrice);
			obj.setHighPrice(""
					+ curr);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}

	}

	private void setLowAndHigh(AllProducts obj, float min, float max, float curr, String hl) 
	{

		try 
		{
			int finalPrice;
			if(hl=="h")
			{
				int per = Math.round((curr*4)/100);
				finalPrice = Math.round(curr + per);
				
				if (finalPrice > max) 
				{
					finalPrice = Math.round(max);
				}
				else if (finalPrice < curr) 
				{
					finalPrice = finalPrice+Math.round(curr);
				}
			}
			else
			{
				finalPrice = Math.round(curr);
			}
			obj.setLowPrice(""+ Math.round(min));
			obj.setFinalPrice(""+ finalPrice);
			obj.setITEM_CURR_RATE(""+ Math.round(curr));


		} catch (Exception e) 
		{
			e.printStackTrace();
		}

	}
	
	
	/** To Initiate All Items in the Drawer Side Menu**/


	private void initDrawerList() 
	{
		drawerList = new ArrayList<DrawerItems>();
		
		

		DrawerItems drawerItem = new DrawerItems();
		drawerItem.setMenuTxt("Home");
		drawerItem.setMenuImages(R.drawable.home);
		drawerList.add(drawerItem);

		drawerItem = new DrawerItems();
		drawerItem.setMenuTxt("News");
		drawerItem.setMenuImages(R.drawable.news);
		drawerList.add(drawerItem);
		
		drawerItem = new DrawerItems();
		drawerItem.setMenuTxt("Rate the App");
		drawerItem.setMenuImages(R.drawable.rateus);
		drawerList.add(drawerItem);
		
		drawerItem = new DrawerItems();
		drawerItem.setMenuTxt("About Us");
		drawerItem.setMenuImages(R.drawable.aboutus);
		drawerList.add(drawerItem);

		drawerItem = new DrawerItems();
		drawerItem.setMenuTxt("Tv Screen");
		drawerItem.setMenuImages(R.drawable.developer);
		drawerList.add(drawerItem);
		
		drawerItem = new DrawerItems();
		drawerItem.setMenuTxt("Follow us on Facebook");
		drawerItem.setMenuImages(R.drawable.facebook);
		drawerList.add(drawerItem);

		drawerItem = new DrawerItems();
		drawerItem.setMenuTxt("Follow us on Twitter");
		drawerItem.setMenuImages(R.drawable.twitter);
		drawerList.add(drawerItem);

		drawerItem = new DrawerItems();
		drawerItem.setMenuTxt("Term & Condition");
		drawerItem.setMenuImages(R.drawable.document);
		drawerList.add(drawerItem);

		drawerItem = new DrawerItems();
		drawerItem.setMenuTxt("Sign Out");
		drawerItem.setMenuImages(R.drawable.exit);
		drawerList.add(drawerItem);

	}


	/** To Initiate All Items Click in the Drawer Side Menu**/
	private class DrawerItemClickListener implements ListView.OnItemClickListener 
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			// Positions count the header as 0. So 2 is News, 4 is About Us, 5 is Tv Screen, 6 is
			// Facebook, 7 is Twitter and 9 is Sign Out. Home, Rate the App and Terms do nothing.
			switch (position) 
			{
			case 2:

				Intent newsIntent= new Intent(HomeScreenActivity.this, DrawerActivity.class);
				startActivity(newsIntent);

				break;
			case 4:

				Intent aboutUsIntent= new Intent(HomeScreenActivity.this, AboutUsActivity.class);									
				startActivity(aboutUsIntent);

				break;
			case 5:

				Intent tvScreenIntent= new Intent(HomeScreenActivity.this, DisplayScreenActivity.class);									
				startActivity(tvScreenIntent);

				break;	

			case 6:

				Intent facebookIntent= new Intent(HomeScreenActivity.this, FacebookActivity.class);									
				startActivity(facebookIntent);

				break;	

			case 7:	

				Intent twitterIntent= new Intent(HomeScreenActivity.this, TwitterActivity.class);									
				startActivity(twitterIntent);

				break;

			case 9:

				Intent signOutIntent =new Intent(HomeScreenActivity.this,LoginActivity.class);

				startActivity(signOutIntent);
				HomeScreenActivity.this.finish();
				break;
			default:
				break;
			}
		}

	}
	
	@Override
	public void onBackPressed() 
	{
		if(isDrawerOpen)
		{
			mDrawerLayout.closeDrawer(mDrawerList);
		}
		else
		{
			if(currentBackListener!=null)
			{
				if (!currentBackListener.onBackPress()) 
				{
					ExitDialog exitDialog = new ExitDialog(this, this);

					exitDialog.show();
				}
			}
			else
			{
				ExitDialog exitDialog = new ExitDialog(this, this);

				exitDialog.show();

			}
		}
	}

	public void showQuantitySpinner(int groupPosition, int childPosition) 
	{
		ShowQantityPopup popup = new ShowQantityPopup(this,groupPosition,childPosition);
		popup.show();
	}
//loads the mixer list from the item rate table
	public ArrayList<MixerItem> getModifireList(String id)
	{

		SQLiteDatabase mdb = POSDatabase.getInstanceLogin(
				getApplicationContext()).getWritableDatabase();
		mdb.beginTransaction();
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
					MixerItem mixer = new MixerItem();
					mixer.setMixerName(res.getString(res.getColumnIndex("item_desc")));
					mixer.setMixerPrice("Rs. "+res.getString(res.getColumnIndex("base_rate")));
					mixer.setQty("");
					mixer.setDeleted("true");
					mixerList.add(mixer);
					res.moveToNext();
				}
				res.close();

			} catch (Exception e) 
			{
				e.printStackTrace();
			} 
		}
		mdb.endTransaction();
		return mixerList;
	}

	public class ShowQantityPopup extends Dialog
	{

		private ListView listQtyItem;
		private ArrayAdapter arrayAdapter;
		private int groupPosition;
		private int childPosition;
		final String[] quantity = new String[100];
		Context context;
		public ShowQantityPopup(Context context, int groupPosition,int childPosition) 
		{
			super(context);
			this.context=context;
			this.groupPosition=groupPosition;
			this.childPosition=childPosition;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// A title-less window must be requested before setContentView, which is why this comes
			// first.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.select_quantity_layout);

			listQtyItem = (ListView)findViewById(R.id.listQtyItem);				

			for (int i = 0; i<100;i++) 
			{
				// Entry i holds i + 1, so list position 0 means quantity "1".
				quantity[i]=(i+1) +"";
				Log.i("quantity;;;", quantity[i] = i+1 +"");
			}
			arrayAdapter = new ArrayAdapter<String>(HomeScreenActivity.this, R.layout.item_quantity_layout,R.id.itemQtyName, quantity);
			listQtyItem.setAdapter(arrayAdapter);

			listQtyItem.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id)
				{

					// Reads from the current childItemsList, which may have been rebuilt by a
					// reload since the popup opened; the same positions are used against the new
					// lists.
					String name = ((ArrayList<AllProducts>) childItemsList.get(groupPosition)).get(childPosition).getItemDesc();
					Log.i("name:>", name);

					String cateName = ((ArrayList<AllProducts>) childItemsList.get(groupPosition)).get(childPosition).getItemGroup();
					Log.i("cateName:>", cateName);
					String itemId = ((ArrayList<AllProducts>) childItemsList.get(groupPosition)).get(childPosition).getItemId();
					Log.i("id:>", itemId);
					String price = ((ArrayList<AllProducts>) childItemsList.get(groupPosition)).get(childPosition).getITEM_CURR_RATE();
					// The price is passed on as a whole number string, so "249.6" becomes "250".
					int price1=Math.round(Float.parseFloat(price));
					String pr =String.valueOf(price1);
					
					// "0" is passed to getModifireList as the modifier key and as the
					// haveModifires extra.
					String modifires="0";
					String haveModifires="0";
					String qty = quantity[position]+"";

					// Item ids 103 to 105 go to AddItemActivity, the listed spirit names go to
					// AddMixerActivity, and everything else goes straight to OrderReviewActivity
					// without mixer extras.
					if(itemId.equals("103")||itemId.equals("104")||itemId.equals("105"))
					{
						ArrayList<MixerItem> mixerList = getModifireList(modifires);
						Intent intent = new Intent(HomeScreenActivity.this,AddItemActivity.class);
						intent.putExtra("ProductName", name);
						intent.putExtra("haveModifires", haveModifires);
						intent.putExtra("ProductPrice", pr);
						intent.putExtra("qty", qty);
						intent.putExtra("id", itemId);
						intent.putParcelableArrayListExtra("mixer_list", mixerList);
						startActivity(intent);
					}
					else if(name.equals("ABSOLUT VODKA")||name.equals("GREY GOOSE VODKA")||name.equals("HOUSE VODKA")||name.equals("JAMSON IRISH")
							||name.equals("BALLANTINE’S FINEST")||name.equals("JIM BEAM")||name.equals("TEACHERS 50")||name.equals("TEACHERS HIGHLAND")
							||name.equals("100 PIPERS")||name.equals("BACARDI SUPERIOR")||name.equals("OLD MONK")||name.equals("CAMPARI")
							||name.equals("CINZANO DRY/ SWEET")||name.equals("THE GLENLIVET 12 YRS")||name.equals("GLENFIDDICH 12 YRS")
							||name.equals("LAPHROAIG 10 YRS.")||name.equals("CHIVAS REGAL 12 Y.O")||name.equals("J.W. BLACK LABEL")
							||name.equals("J.W. RED LABEL")||name.equals("BALLANTINE’S FINEST")||name.equals("BLENDERS PRIDE")
							||name.equals("BEEFEATER GIN")||name.equals("HOUSE GIN"))
					{
						ArrayList<MixerItem> mixerList = getModifireList(modifires);
						Intent intent = new Intent(HomeScreenActivity.this,AddMixerActivity.class);
						intent.putExtra("ProductName", name);
						intent.putExtra("haveModifires", haveModifires);
						intent.putExtra("ProductPrice", pr);
						intent.putExtra("qty", qty);
						intent.putExtra("id", itemId);
						intent.putParcelableArrayListExtra("mixer_list", mixerList);
						startActivity(intent);
					}else
					{
						Intent intent = new Intent(HomeScreenActivity.this, OrderReviewActivity.class);
						intent.putExtra("ProductName", name);
						intent.putExtra("ProductPrice", pr);
						intent.putExtra("qty", qty);
						intent.putExtra("id", itemId);
						startActivity(intent);

					}
					dismiss();
				}
			});
		}
	}

	//shows Service Tax Alert
	
	public void showServiceTaxPopup(int animationSource)
	{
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
		dialog.getWindow().getAttributes().windowAnimations = animationSource;
		dialog.show();

	}
	
	/** An adapter for the fragments to be used in the main view pager */
	public static class MyAdapter extends FragmentStatePagerAdapter 
	{
		private int mNumItems = 0;	// items per page
		private int mNumFragments = 0;
		private TopItemList mTopicList;

		/**
		 * The page count and items per page are fixed at construction by setup, and getCount
		 * reports that count.
		 */
		public MyAdapter(FragmentManager fm, TopItemList tlist, Resources res) 
		{
			super(fm);
			setup(tlist, res);
		}

		@Override
		public int getCount() 
		{
			return mNumFragments;
		}

		/** Return a new fragment for a specific position */
		@Override
		public Fragment getItem(int position) 
		{
			Bundle args = new Bundle();
			args.putInt("num", (position + 1));
			args.putInt("firstImage", (mNumItems * position));
			int imageCount = mNumItems;
			if (position == mNumFragments-1)
			{
				// Last fragment, set image count
				int numTopics = mTopicList.getNumTopics();
				int rem = numTopics % mNumItems;
				if (rem > 0)
				{
					imageCount = rem;
				}
			}
			args.putInt("imageCount", imageCount);
			args.putSerializable("topicList", TopItemList.getInstance());

			GridFragment f = new GridFragment();
			f.setArguments(args);

			return f;
		}

		void setup(TopItemList tlist, Resources res) 
		{
			mTopicList = tlist;
			if ((tlist == null) || (res == null)) 
			{
				mNumItems = DEFAULT_NUM_ITEMS;
				mNumFragments = DEFAULT_NUM_FRAGMENTS;
				Log.d("GridViewPager", "Num fragments, topics per page: " + mNumFragments + " " + mNumItems);
				return;
			}

			// Calculate num fragments for this topic list
			int numTopics = tlist.getNumTopics();
			int numRows = res.getInteger(R.integer.grid_num_rows);
			int numCols = res.getInteger(R.integer.grid_num_cols);
			int numTopicsPerPage = (numRows * numCols);
			int numFragments = numTopics / numTopicsPerPage;
			if ((numTopics % numTopicsPerPage) != 0)
				numFragments++;
			mNumFragments = numFragments;
			mNumItems = numTopicsPerPage;

			Log.d("GridViewPager", "Num fragments, topics per page: " + mNumFragments + " " + mNumItems);
		}
	}
	
	/**
	 * Each run reloads products from the database, swaps in a new adapter, restores the saved
	 * scroll position and expands every group. The first run while StaticConstants.GCM is set also
	 * restarts the static timer with a scanTask every 5 s.
	 */
	public class scanTask1 extends TimerTask {
		private int counter = 0;

		public void run() {

			handler.post(new Runnable() {
				public void run() {
					try {

						SharedPreferences sp = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						int _index = sp.getInt("INDEX", 0);
						int _top = sp.getInt("TOP", 0);

						// Rebuilding the adapter after the reload is needed because
						// getAllProductData replaces childItemsList with a new object, which the
						// old adapter does not see.
						getAllProductData();
						mNewAdapter = new AllProductsAdapter(groupItem,
								childItemsList, getApplicationContext(),
								HomeScreenActivity.this);
						ExpandableListAdapter expListAdapter = new AllProductsAdapter(
								groupItem, childItemsList, HomeScreenActivity.this,
								HomeScreenActivity.this);
						list.setAdapter(expListAdapter);

						mNewAdapter.notifyDataSetChanged();
						mNewAdapter.notifyDataSetInvalidated();

						// Restores the position and offset saved by the scroll listener, which
						// setAdapter would otherwise reset to the top.
						list.setSelectionFromTop(_index, _top);
						
						for (int i = 0; i < expListAdapter.getGroupCount(); i++) {
							list.expandGroup(i);
						}
						System.out.println("" + counter);

						// Timer for GCM get The Values
						if (StaticConstants.GCM && ++counter == 1) {
							System.out.println("Loop" + counter);

							timer.cancel();
							scanTask taskScan = new scanTask();
							timer = new Timer();
							timer.schedule(taskScan, 5000, 5000);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	
	/** Requests price updates from the server */

	public class scanTask extends TimerTask 
	{
		private int counter = 0;
		@Override
		public void run() 
		{

			handler.post(new Runnable() 
			{
				public void run() 
				{
					try
					{

						String parameter="";

						Log.i("Dev", "Dev");
						String serverIP = UserInfo.Server_IP ;

						Log.i("Dev", "Dev");

						UpdateTask Task = new UpdateTask(getApplicationContext(), serverIP,parameter,iCallbackUpdateTask);
						Task.execute();
							Log.i("Dl", "Dl");
					} catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	}

}
