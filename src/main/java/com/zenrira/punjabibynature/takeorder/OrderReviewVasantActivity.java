/*
 * Builds and shows one order list from three sources: the product passed in the intent, rows
 * already saved in Order_Review_Table, and any passed mixers with a non-empty quantity. It keeps a
 * running price total on screen. Tapping the table text opens nested popups that set tableNo and
 * CvrQty on the activity. The move button saves the list under a SharedPreferences file named by
 * today's date, rewrites Order_Review_Table from it and returns home. Confirming checks the
 * device's distance from a fixed point and requires a table before SendOrderTask posts the order.
 * On the success reply, the task copies the items into MyOrder_Table, clears the review table and
 * opens home.
 */
package com.zenrira.punjabibynature.takeorder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.adapter.OrderReviewAdapter;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.entity.MixerItem;
import com.zenrira.punjabibynature.entity.OrderItem;
import com.zenrira.punjabibynature.entity.UserInfo;
import com.zenrira.punjabibynature.home.HomeScreenVasantKunjActivity;
import com.zenrira.punjabibynature.network.BaseNetwork;
import com.zenrira.punjabibynature.util.Helper;
import com.zenrira.punjabibynature.util.UtilToCreateJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The screen to confirm the order to send to the server. Allows the user to choose the cover and the table.
 *
 */
public class OrderReviewVasantActivity extends Activity {


	/**
	 * Request code passed with both location permission requests made in onCreate.
	 */
	private static final int REQUEST_CODE_PERMISSION = 2;
	/**
	 * Created at the end of onCreate over orderList. Both button handlers and SendOrderTask hand
	 * it to UtilToCreateJson, which builds the order JSON from it.
	 */
	private OrderReviewAdapter adapter;
	private Button confirmOrder;

	private ListView listView;
	/**
	 * The progress bar for sending the order to the server.
	 */
	private ProgressBar progressBar;
	/**
	 * Saves the current list locally and goes back home without sending anything to the server.
	 */
	private Button textMove;
    /**
     * Opens TablePopup when tapped and afterwards shows the chosen table code and guest count.
     */
    private TextView textTableNo;

	/**
	 * The dialog shown by displayDialog. createDialog hands it back while it is showing, and its
	 * default OK button sets it to null.
	 */
	private AlertDialog myDialog;

	/**
	 * The array adapter for spinner.
     */
    ArrayAdapter<String> spinnerArrayAdapter;

	private Spinner mySpinner;
	/**
	 * The order value, the rounded product price passed in the intent.
     */
	private int orderValue;

	/**
	 * The order Qty, passed in the intent.
	 */
	private String qty = "";

	/**
	 * The item id, passed in the intent.
	 */
	private String id = "";
	/**
	 * Ends up holding the item code of the last mixer added in onCreate.
	 */
	private String itemCode = "";
	
	
	/**
	 * Reference point for the confirm handler, which allows sending only within 80 metres of it.
	 */
	double lat;
	double lon;
	/**
	 * Second point, parsed in onCreate and only written to the log in the confirm handler.
	 */
	double lat1;
	double lon1;
	double lat2;
	double lon2;
	/**
	 * Product price times quantity, plus secprice once that is added.
	 */
	float newprice;
	/**
	 * newprice plus every mixer's quantity times its price; the last value shown on screen.
	 */
	float oldprice;
	 /**
	  * Quantity of the current mixer, truncated to an int.
	  */
	 int qt;
	int pr;
	 int qt1;
	int pr1;
	String[] latlong ;

	String [] latlong1;
	String [] latlong2;
	GPSTracker gps;
	
	
	/**
	 * Guest count picked in SelectCoverPopup, such as "4". It stays empty until a cover is chosen
	 * and is sent as the cvr parameter.
	 */
	private String CvrQty="";
	private String sp1="";
	String datetime = "";
	String url="&tab=";
	String name = "";
	String getQty = "";
	String price = "";
	/**
	 * Table_Code of the table picked in TablePopup. While it is empty, the confirm handler shows
	 * an alert instead of sending.
	 */
	String tableNo = "";
	/**
	 * Today's date formatted as "E MMM dd yyyy". It names the SharedPreferences file and fills
	 * MyOrder_Table's date_time column.
	 */
	String inActiveDate = null;
	/**
	 * Both location permissions are requested in onCreate when fine location is not granted.
	 */
	String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
	String mPermission1 = Manifest.permission.ACCESS_COARSE_LOCATION;
	String data = "Hell";
	private String file = "12-01-2017";

	/**
	 * The mixers passed in the intent.
     */

	private ArrayList<MixerItem> mixerList;

	/**
	 * The arraylist containing the components in the current order. It gets converted to JSON string.
     */
	ArrayList<OrderItem> orderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_order);
		// setStatusBarColor exists only from Lollipop on, so older devices keep the default bar
		// colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.Red));
		}
		
		
		// Parsed into lat and lon, the point the GPS fix is measured against when the order is
		// confirmed.
		latlong= "28.5412162,77.1548859".split(",");

		lat = Double.parseDouble(latlong[0]);
		lon = Double.parseDouble(latlong[1]);
		
		// Must run before the price text is set below, because it fills secprice from the rows of
		// Order_Review_Table.
		Totalprice();
		
		latlong1= "28.6231701,77.2963624".split(",");

		lat1 = Double.parseDouble(latlong1[0]);
		lon1 = Double.parseDouble(latlong1[1]);
		try {
			// Makes two separate requests under the same code, one for fine and one for coarse
			// location; any exception is only printed.
			if (ActivityCompat.checkSelfPermission(OrderReviewVasantActivity.this, mPermission) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(OrderReviewVasantActivity.this, new String[]{mPermission}, REQUEST_CODE_PERMISSION);
		    ActivityCompat.requestPermissions(OrderReviewVasantActivity.this, new String[]{mPermission1}, REQUEST_CODE_PERMISSION);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) !=
				PackageManager.PERMISSION_GRANTED) {

			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.READ_CONTACTS)) {

			}
		}

		// Hides the menu icon on this screen.
		ImageView  menu   = (ImageView) findViewById(R.id.menuIcon);
		menu.setVisibility(View.INVISIBLE);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);

		textTableNo = (TextView) this.findViewById(R.id.textTableNo);
		confirmOrder = (Button) this.findViewById(R.id.confirmOrder);
		textMove = (Button) this.findViewById(R.id.buttonMove);

		listView = (ListView) this.findViewById(R.id.listItem);

		textTableNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TablePopup tablePopup = new TablePopup(OrderReviewVasantActivity.this);
				tablePopup.show();
			}
		});

		// Can be null when the intent carries no mixers; the mixer loop below checks for this.
		mixerList = getIntent().getParcelableArrayListExtra("mixer_list");
		
		TextView orderValueTxt = (TextView) findViewById(R.id.orderValue);
		productName = getIntent().getStringExtra("ProductName");
		productPrice = getIntent().getStringExtra("ProductPrice");
		// Rounds the product price to a whole number string, for example "149.6" gives "150".
		String prc = "" + (Math.round(Float.parseFloat(productPrice)));
		
	    qty = getIntent().getStringExtra("qty");
		id = getIntent().getStringExtra("id");
		
		// The product is always the first entry. Stored review rows come next, then mixers.
		orderList = new ArrayList<>();

		OrderItem order = new OrderItem();
		order.setMixer(false);
		order.setItemcode(id);
		order.setOrderItemName(productName);
		order.setOrderQty(qty);
		order.setOrderValue(prc);
		orderList.add(order);

		// Appends the saved Order_Review_Table rows. adapter is still null at this point, so only
		// the list changes.
		showReviewItem();
		
			 try {
				 // The rounded unit price, handed to the JSON builders and to SendOrderTask.
				 orderValue = Integer.parseInt(prc);
		            // A qty that is not an integer jumps to the catch, leaving newprice at 0 and
		            // the price text unset.
		            newprice = (Integer.parseInt(prc)*Integer.parseInt(qty));
		            orderValueTxt.setText("Rs. " + (Math.round(newprice)));
		            // Adds the stored review rows' total from Totalprice. Example: prc "120", qty
		            // "2", secprice "50" gives "Rs. 290".
		            newprice = newprice + Integer.parseInt(secprice);
		            orderValueTxt.setText("Rs. " + (Math.round(newprice)));

String date_ = "04/05/2010";
  SimpleDateFormat   sdf = new SimpleDateFormat("dd/MM/yyyy");
   // datetime receives Date.toString of this fixed date; SendOrderTask keeps its own datetime
   // field.
   datetime    = sdf.parse(date_).toString();


		
				} catch (Exception e) {
			e.printStackTrace();
		}
			
		
		
		
	
		
		 // Mixers add onto the product total. With no mixers, oldprice just equals newprice.
		 oldprice = newprice;
		 try {
        // Each mixer with a non-empty quantity becomes an OrderItem marked as a mixer; mixers with
        // an empty quantity are skipped.
        if (mixerList != null) {
           for (int i = 0; i < mixerList.size(); i++) {
                 if (!mixerList.get(i).getQty().equals("")) {
                     OrderItem order1 = new OrderItem();
                     order1.setMixer(true);
                     order1.setItemcode(mixerList.get(i).getItemcode());
                     order1.setOrderItemName(mixerList.get(i).getMixerName());
                     order1.setOrderQty(mixerList.get(i).getQty());
                     order1.setOrderValue(mixerList.get(i).getMixerPrice());

			        itemCode= mixerList.get(i).getItemcode();
			        price = mixerList.get(i).getMixerPrice();
			        getQty= mixerList.get(i).getQty();
			        
			        Log.i("qty:",qty);
			        // new Float(...).intValue() truncates, so a quantity of "2.9" counts as 2.
			        qt=new Float(getQty).intValue();
			        pr=new Float(price).intValue();

			        orderList.add(order1);


			        // Each mixer adds its own quantity times its price to the running total.
			        // Example: newprice 240 and mixers 2 x 30 and 1 x 20 give 320.
			        oldprice = (Math.round(oldprice + (qt) * pr));
			        Log.i("oldprice",""+oldprice);

			        // Rewritten after each mixer, so the text ends with the full total.
			        orderValueTxt.setText("Rs. " + (Math.round(oldprice)));

            }
         }
    }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		
		
			


		  // Saves the list as JSON, rebuilds Order_Review_Table from that JSON, then returns home.
		  // Nothing is sent to the server.
		  textMove.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							  Calendar cal = Calendar.getInstance();
							  Date date=cal.getTime();
							  // The pattern gives day of week, month abbreviation, day and year,
							  // so there is one preferences file per day.
							  SimpleDateFormat format1 = new SimpleDateFormat("E MMM dd yyyy");
							  inActiveDate=format1.format(date);

							  System.out.println(inActiveDate);
							  
							  // Key "Order" in today's file is overwritten on every save, so only
							  // the latest list is kept.
							  SharedPreferences prefs =  getSharedPreferences(inActiveDate, Context.MODE_PRIVATE);
							  SharedPreferences.Editor editor = prefs.edit();
							  editor.putString("Order", UtilToCreateJson.createOrderJson3(id,orderValue,qty,adapter));
							  editor.commit();
							  
							  SharedPreferences prefs1 =  getSharedPreferences(inActiveDate, Context.MODE_PRIVATE);
							  
							  // Falls back to the date string when the key is missing. That string
							  // is not valid JSON, so the parse below throws and the catch skips
							  // the rewrite.
							  String item =prefs1.getString("Order", inActiveDate);
							  
							  Log.i("string::",item);
							  if(item!=null){
								  try {

									  // Expects arrays under code, qty, name and rate. name and
									  // rate are read with getString and parsed again, which works
									  // whether they hold an array or a string containing one.
									  JSONObject jsonObject = new JSONObject(item);
							    	  
							    	  JSONArray code = jsonObject.getJSONArray("code");
							    	  int codeLength = code.length(); 
							    	  Log.i("codeLength","::"+codeLength);
							    	  
							    	  JSONArray qty = jsonObject.getJSONArray("qty");
							    	  int qtyLength = qty.length(); 
							    	  Log.i("qtyLength","::"+qtyLength);
							    	  
							    	   JSONArray name = new JSONArray(jsonObject.getString("name"));
							    	   int nameLength = name.length(); 
							    	   Log.i("nameLength","::"+nameLength);
							    	   
							    	    JSONArray itemRate = new JSONArray(jsonObject.getString("rate"));
							    	    int itemRateLength = itemRate.length(); 
							    	    Log.i("rateLength","::"+itemRateLength);
							    	    // The adapter already holds the saved rows, so they are
							    	    // written afresh.
							    	    ClearDB(OrderReviewVasantActivity.this);
							         
							    	    // Loops over the code array's length. If qty, name or rate
							    	    // is shorter, getString throws, and the break stops all
							    	    // later inserts.
							    	    for (int j = 0; j <codeLength; j++) {
							    	    try {

							    	  
							    	   String code_data =code.getString(j);
								       String qty_data = qty.getString(j);
								       String name_data = name.getString(j);
									   String rate_data = itemRate.getString(j);
									  Log.i("qty_data",qty_data);
		
									  
									  // The set only ever holds code_data, so this prints that
									  // single code; it has no effect on the insert.
									  List<String> list = Arrays.asList(code_data);

									     // creating a set from the list
									     Set<String> set = new HashSet<>(list);
									       
									     // printing the set without duplicate elements
									     System.out.print("Remove duplicate result: ");
									     
									           
									     // converting the set to an array
									     String[] result = new String[set.size()];
									     set.toArray(result);
									           
									     for (String ele : result) {
									         System.out.print(ele + ", ");
									     }
							    	   
								  		// Each row gets its own transaction. A failed insert skips
								  		// setTransactionSuccessful, so endTransaction rolls back
								  		// that row only and the loop goes on.
								  		SQLiteDatabase mdb = POSDatabase.getInstanceLogin(OrderReviewVasantActivity.this).getWritableDatabase();
							    	   mdb.beginTransaction();
							  		try {

							  			ContentValues values = new ContentValues();
							  			
							  			values.put("item_Code", code_data);
							  			values.put("item_desc", name_data);
									
							  			values.put("item_qty", qty_data);
							  			values.put("item_price", rate_data);
							  			
							  			mdb.insert("Order_Review_Table", null, values);
							  		
							  			Log.i("Reviewsvalues::",""+values);
							  			mdb.setTransactionSuccessful();
									 
							  		} catch (Exception e) {
							  			e.printStackTrace();
							  		} finally {
							  			mdb.endTransaction();
							  		}
									   code_data.isEmpty();
									   name_data.isEmpty();
									   qty_data.isEmpty();
									   rate_data.isEmpty();
	  					      }
	  					      catch(Exception e){
	  					      e.printStackTrace();
	  					      break;
	  					      }
									 }
								    
								  }
								  catch(Exception e){
										 e.printStackTrace();
									 }	 
								   
							  }

							   
							  
							   // CLEAR_TOP with flag1 "close" goes back to the home screen, and
							   // finish removes this screen from the stack.
							   Intent intet = new Intent(OrderReviewVasantActivity.this, HomeScreenVasantKunjActivity.class)
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
							intet.putExtra("flag1", "close");
							
							
							startActivityForResult(intet, 0);
							finish();
						}
					});



	

		
		// Asks for confirmation first; the location check, table check and sending happen only
		// after Ok.
		confirmOrder.setOnClickListener(new View.OnClickListener() {
					@Override
			public void onClick(View arg0) {
						
						ContextThemeWrapper cw = new ContextThemeWrapper(OrderReviewVasantActivity.this, R.style.AlertDialogTheme);

						AlertDialog.Builder builder = new AlertDialog.Builder(cw);
						builder.setMessage("Confirm your Order?");

						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// A new tracker is made on each confirmation, so the fix
										// is read at that moment.
										gps = new GPSTracker(OrderReviewVasantActivity.this);
										if (gps.canGetLocation()) {
											double latitude = gps.getLatitude();
											double longitude = gps.getLongitude();

											Location loc1 = new Location("");
											loc1.setLatitude(latitude);
											loc1.setLongitude(longitude);

											Location loc2 = new Location("");
											loc2.setLatitude(lat);
											loc2.setLongitude(lon);

											// Straight-line distance in metres between the
											// device's fix and the reference point.
											double distanceInMeters = loc1.distanceTo(loc2);
											Log.i("distanceInMeters", "distanceInMeters:" + distanceInMeters);

											String distance = String.valueOf(distanceInMeters);
											Log.i("distance",distance);
											// Splits the distance string at the decimal point, for
											// example "75.3" gives part1 "75"; part1 is only
											// logged.
											String[] parts = distance.split("\\.");
											String part1 = parts[0];
											String part2 = parts[1];

											Log.i("distance:part1>>", part1);

											// \n is for new line
											Log.i("Your Location is", "Your Location is - \nLat: " + latitude + "\nLong: " + longitude);
											Log.i("Location ", "Location - \nLat: " + lat1 + "\nLong: " + lon1);
											
											// Any distance from 80 metres up shows the
											// bar-location alert instead of sending.
											if (distanceInMeters < 80.00) {
												// The pressed background is reset right after
												// execute returns, because the task runs in the
												// background; onPostExecute resets it again.
												confirmOrder.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.press_background));

												if (!tableNo.equals("")) {
													try {

														// The result is not kept here; the task builds the
														// same JSON again in doInBackground.
														UtilToCreateJson.createOrderJson1(id, orderValue, qty, adapter);

														String parameter = "";

														String serverIP = UserInfo.Server_IP;

														// The task takes its own copies of the current
														// table, cover, name and price, so later changes on
														// screen do not affect this send.
														SendOrderTask outTask = new SendOrderTask(getApplicationContext(), serverIP, parameter, progressBar, id, orderValue, qty, tableNo, CvrQty, name, price);

														// doInBackground runs off the UI thread, and
														// onPostExecute runs back on it.
														outTask.execute();

													} catch (Exception ex) {
														ex.printStackTrace();
													}

													confirmOrder.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.login_field_btn_bg));
												} else {

													myDialog = createDialog(getString(R.string.alert), getString(R.string.select_table_msg), null);
													displayDialog(myDialog);
												}
											} else {
												showSettingsAlert1();
											}
										} else {
											// can't get location
											// GPS or Network is not enabled
											// Ask user to enable GPS/network in settings
											gps.showSettingsAlert();
										}

									}
								});

						builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});

						builder.show();
					}



				});
		// Built last, but before any click can happen, so every listener above finds it set.
		adapter= new OrderReviewAdapter(getApplicationContext(), R.layout.order_review_items, orderList);
		listView.setAdapter(adapter);
	}
	 /**
	  * Runs each statement from getCreateClearTableStatement in one transaction. An exception
	  * skips setTransactionSuccessful, so endTransaction undoes all of them.
	  */
	 public void ClearDB(Context context) {
			SQLiteDatabase mdb = POSDatabase
					.getInstanceLogin(context)
					.getWritableDatabase();
			mdb.beginTransaction();

			try {

				String[] deleteStatements = getCreateClearTableStatement();
				int total = deleteStatements.length;
				for (int i = 0; i < total; i++) {

					Log.i("Tag", "executing delete query " + deleteStatements[i]);
					mdb.execSQL(deleteStatements[i]);

				}

				mdb.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				mdb.endTransaction();
			}

		}
	/**
	 * Get the statements that clear the order review table.
	 */
	private String[] getCreateClearTableStatement() {
		// A single statement, so ClearDB's loop runs once and empties Order_Review_Table.
		String[] createDBStatements = new String[1];
		createDBStatements[0] = "DELETE FROM Order_Review_Table";
		return createDBStatements;
	}
	
	
	  /**
		 * Create the new dialog object, or return the current one if it exists.
		 * 
		 * @param title
		 *           The dialog box title.
		 * @param message
		 *            The dialog box message.
		 * @param listener
		 *            The on click listener.
		 * @return Dialog box object.
		 */
		private AlertDialog createDialog(String title, String message, DialogInterface.OnClickListener listener){

			ContextThemeWrapper cw = new ContextThemeWrapper(OrderReviewVasantActivity.this, R.style.AlertDialogTheme);

			String msg = getString(R.string.server_error_msg);

			// A null or empty message falls back to server_error_msg.
			if(!Helper.isEmptyOrNull(message)){
				msg = message;
			}

			AlertDialog dialog;
			// Returns the existing myDialog unchanged while it is showing, so a new title or
			// message is ignored until it is closed.
			if(myDialog == null || !myDialog.isShowing()){
				AlertDialog.Builder builder = new AlertDialog.Builder(cw)
					.setTitle(title)
					.setMessage(msg);

				DialogInterface.OnClickListener noListner=new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){
						dialog.cancel();
						// Clearing myDialog lets the next createDialog build a fresh dialog.
						myDialog = null;
					}			        	
				};

				// With a null listener, OK cancels and clears myDialog. A caller-supplied listener
				// replaces that, so myDialog is not cleared.
				if (listener == null){
					builder.setNegativeButton(getString(R.string.ok), noListner);
				}else{
					builder.setNegativeButton(getString(R.string.ok), listener);
				}
				// The new dialog is only returned; callers assign it to myDialog themselves.
				dialog = builder.create();

			}

			else{
				dialog =myDialog;
			}

			return dialog;
		}


		/**
		 * Display the dialog created by means of createDialog() and tint its
		 * title and divider.
		 * 
		 * @param dialog Dialog that is immediately displayed.
		 */
		private void displayDialog(Dialog dialog){

			// A dialog that is already showing is left untouched and is not tinted again.
			if (!dialog.isShowing()){
				dialog.show();

				int dividerId = 0;
				try {

					// getIdentifier looks up platform view ids by name and returns 0 when absent.
					// A lookup that finds no view throws, and the catch absorbs that.
					dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

					if (dividerId != 0) {
						View divider = dialog.findViewById(dividerId);
						divider.setBackgroundColor(getResources().getColor(R.color.dialog_title_color));
					}

					int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
					if (textViewId != 0) {
						TextView tv = (TextView) dialog.findViewById(textViewId);
						tv.setTextColor(getResources().getColor(R.color.dialog_title_color));
					}


				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		
		
	 /**
	  * Tells the user they must be at the bar location; OK only closes the alert.
	  */
	 public void showSettingsAlert1() {
 		
 		 ContextThemeWrapper them = new ContextThemeWrapper(OrderReviewVasantActivity.this, R.style.AlertDialogTheme);

 		AlertDialog.Builder alertDialog = new AlertDialog.Builder(them);
 	     alertDialog.setMessage("You need to be at our bar location to be able to place an order");
 	     
 	     alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
 	         public void onClick(DialogInterface dialog, int which) {
 	              dialog.cancel();
 	         }
 	     });
 	     alertDialog.show();
			 }

		/**
		 * Adds the items stored in the order review table to the current order.
		 */
		public void showReviewItem() {

			// Reads every Order_Review_Table row into orderList. setMixer is not called, so these
			// items keep OrderItem's default.
			try {
				SQLiteDatabase mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
				// Only reads inside the transaction, so ending it without setTransactionSuccessful
				// changes nothing.
				mdb.beginTransaction();
				String queryCate = "Select * from Order_Review_Table";
						
				Cursor cursor = mdb.rawQuery(queryCate, null);
				if (cursor != null && cursor.moveToFirst()) {

					do {
						OrderItem item = new OrderItem();
						item.setItemcode( cursor.getString(cursor.getColumnIndex("item_Code")));
						item.setOrderItemName( cursor.getString(cursor.getColumnIndex("item_desc")));
						item.setOrderQty(cursor.getString(cursor.getColumnIndex("item_qty")));
						item.setOrderValue(cursor.getString(cursor.getColumnIndex("item_price")));
						Log.i("ORDER_REVIEW_NAME:>>", cursor.getString(cursor.getColumnIndex("item_desc")));

						Log.i("mix", ""+item);
						orderList.add(item);
					} while (cursor.moveToNext());
				}
				cursor.close();
				// The adapter is created later in onCreate.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				mdb.endTransaction();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		/**
		 * Running total kept as a string, starting at "0". Totalprice adds to it, and onCreate
		 * parses it.
		 */
		String secprice="0";
		/**
		 * Sums item_qty times item_price over the stored review rows into secprice.
		 */
		public void Totalprice() {

			try {
				SQLiteDatabase mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
				mdb.beginTransaction();
				String queryCate = "Select * from Order_Review_Table";
						
				Cursor cursor = mdb.rawQuery(queryCate, null);
				if (cursor != null && cursor.moveToFirst()) {

					do {
						
						// Each row adds its quantity times its price, both truncated to ints. For
						// example, qty "2" and price "25.5" add 2 × 25 = 50.
						secprice= "" + (Integer.parseInt(secprice) + new Float(cursor.getString(cursor.getColumnIndex("item_qty"))).intValue()
								* new Float(cursor.getString(cursor.getColumnIndex("item_price"))).intValue());
						
					} while (cursor.moveToNext());
				}
				cursor.close();
				mdb.endTransaction();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		private ArrayList<String> tableItems = new ArrayList<>();

		/**
		 * Dialog to select one of the available tables.
		 *
		 */
	public class TablePopup extends Dialog {
		/**
		 * The list view showing the tables.
		 */
		
		private ListView listTableItem;
		/**
		 * Backed by tableItems, which showTable fills from Outlet_Table.
		 */
		TableAdapter tableAdapter;
		ArrayAdapter<String> arrayAdapter;
		ArrayList<TableItem> tableItems;
		
		
		private ArrayList<String> tableItem = new ArrayList<>();
		ProgressBar probarTable;
		Context context;
		
		public TablePopup(Context context) {
			super(context);
			this.context = context;
		}

		/**
		 * requestWindowFeature must come before setContentView, as Dialog requires.
		 */
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.select_table_layout);

			listTableItem = (ListView) findViewById(R.id.listTableItem);
			
			probarTable = (ProgressBar) findViewById(R.id.probarTable);
			tableItem = new ArrayList<>();
			tableItems = new ArrayList<>();
			
			
			tableAdapter = new TableAdapter(getContext(), R.layout.item_search_adapter, tableItems);

			listTableItem.setAdapter(tableAdapter);
			
			// Runs after the adapter is attached, so its notifyDataSetChanged shows the loaded
			// rows.
			showTable();

			listTableItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							TableItem items = tableAdapter.getItem(position);
							// Stores Table_Code, the value sent as tab, not Table_Num.
							tableNo = items.getCode();

							// Shows the previous CvrQty until the cover popup replaces the text.
							textTableNo.setText("Table No:  " + tableNo + "Guest   " + CvrQty);

							// The cover popup is opened before this one is dismissed, so the user
							// goes straight from table to guest count.
							SelectCoverPopup coverPopup = new SelectCoverPopup(OrderReviewVasantActivity.this, position);
							coverPopup.show();

							dismiss();
						}
					});

		}

		/**
		 * Loads the available tables from the database into the list.
		 *
		 */
		public void showTable() {

			// Loads every Outlet_Table row as a TableItem with its Table_Code and Table_Num.
			try {
				SQLiteDatabase mdb = POSDatabase.getInstanceLogin(getContext()).getWritableDatabase();
				
				mdb.beginTransaction();
				String queryCate = "Select * from Outlet_Table";
						
				Cursor cursor = mdb.rawQuery(queryCate, null);
				if (cursor != null && cursor.moveToFirst()) {

					do {
						TableItem inList = new TableItem();
						
						inList.setCode(cursor.getString(cursor.getColumnIndex("Table_Code")));
						inList.setName(cursor.getString(cursor.getColumnIndex("Table_Num")));
						
						tableItems.add(inList);
					} while (cursor.moveToNext());
				}
				cursor.close();
				tableAdapter.notifyDataSetChanged();
				mdb.endTransaction();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		/**
		 * Class to select the cover i.e. the number of guests in the table.
		 *
		 *
		 */
		public class SelectCoverPopup extends Dialog {
			/**
			 * The list view showing the cover counts.
			 */
			private ListView listCoverItem;
			private ArrayAdapter arrayAdapter2;
			Context context;
			private int groupPosition;
			private int childPosition;

			public SelectCoverPopup(Context context, int childPosition) {
				super(context);
				this.context = context;
				this.childPosition = childPosition;

			}

			/**
			 * Cover choices "1" to "100", filled in onCreate.
			 */
			final String[] quantity1 = new String[100];
			protected void onCreate(Bundle savedInstanceState) {

				super.onCreate(savedInstanceState);
				getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setContentView(R.layout.select_cover_layout);
				listCoverItem = (ListView) findViewById(R.id.listCoverItem);

				// Index i holds i + 1, so list position 0 means one guest.
				for (int i = 0; i < 100; i++) {
					quantity1[i] = "" + (i + 1);
					Log.i("quantity;;;", quantity1[i] = "" + (i + 1));
				}

				arrayAdapter2 = new ArrayAdapter<String>(OrderReviewVasantActivity.this, R.layout.item_quantity_layout, R.id.itemQtyName, quantity1);

				listCoverItem.setAdapter(arrayAdapter2);

				listCoverItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

								// Sets the activity's CvrQty, which SendOrderTask copies when
								// confirm is pressed.
								CvrQty = "" + quantity1[position];
								textTableNo.setText("Table No:  " + tableNo + "   Guest   " + CvrQty);
								dismiss();
							}
						});

			}
		}

	}


	/**
	 * The class to send the order to the server. It is executed when the 'Ok' button is pressed in the dialog.
     */

	public class SendOrderTask extends AsyncTask<String, String, String> {

		/**
		 * Holds copies of the values passed in, taken when the task is constructed.
		 */
		private String serverIP = "";
		private Context context;
		private String parameter;
		private ProgressBar progressBar;
		private String response = "";
		private String id = "";
		
		int orderValue;
		private String qty = "";
		private String selectedTableNo = "";

		private String CvrQty = "";
		private String name = "";
		private String price = "";
		private String datetime = "";

		/**
		 * Copies all passed values into the task's fields.
		 */
		public SendOrderTask(Context context, String serverIP, String parameter, ProgressBar progressBar, String id, int orderValue,
				String qty, String selectedTableNo, String CvrQty, String name, String price) {

			this.context = context;
			this.parameter = parameter;
			this.serverIP = serverIP;
			this.price = price;
			this.name = name;
			this.id = id;
			this.progressBar = progressBar;
			this.orderValue = orderValue;
			this.qty = qty;
			this.selectedTableNo = selectedTableNo;

			this.CvrQty = CvrQty;
			this.datetime = datetime;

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
			response = BaseNetwork.obj().postMethodWay1(serverIP, "", "sendorder?orderlist="
					+ UtilToCreateJson.createOrderJson1(id, orderValue, qty, adapter) + "&tab=" + selectedTableNo + "&cvr=" + CvrQty, parameter);
			return response;
		}

		@Override
		protected void onPostExecute(String response) {

			super.onPostExecute(response);
			Log.i("response", response);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
				// The button background is reset only when a progress bar was passed in.
				confirmOrder.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.login_field_btn_bg));
				adapter.notifyDataSetChanged();
				
			}

			try {
				if (!TextUtils.isEmpty(response)) {

					// The reply must exactly match this text including its double quotes, as a
					// JSON string literal would be.
					if (response.equals("\"Order Placed Successfully\"")) {

						ContextThemeWrapper them1 = new ContextThemeWrapper(OrderReviewVasantActivity.this, R.style.AlertDialogTheme);

						AlertDialog.Builder alertDialog = new AlertDialog.Builder(them1);
						alertDialog.setTitle("        Congratulations !");
						alertDialog.setMessage("Your order has been placed successfully.");
						 
						 alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					         public void onClick(DialogInterface dialog, int which) {
					        	 
					        	
					        	  try {

								// On OK, saves the list under today's preferences file, as the
								// move button does, and copies each item into MyOrder_Table with
								// the date.
								Calendar cal = Calendar.getInstance();
								Date date=cal.getTime();
								SimpleDateFormat format1 = new SimpleDateFormat("E MMM dd yyyy");
								inActiveDate=format1.format(date);

								System.out.println(inActiveDate);
								
								SharedPreferences prefs =  getSharedPreferences(inActiveDate, Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = prefs.edit();
								editor.putString("Order", UtilToCreateJson.createOrderJson3(id,orderValue,qty,adapter));
								editor.commit();
								
								SharedPreferences prefs1 =  getSharedPreferences(inActiveDate, Context.MODE_PRIVATE);
								String item =prefs1.getString("Order", inActiveDate);
								
								
								 Log.i("string::",item);
								  if(item!=null){
									  
									  JSONObject jsonObject = new JSONObject(item);
							    	  
							    	  JSONArray code = jsonObject.getJSONArray("code");
							    	  int codeLength = code.length(); 
							    	  Log.i("codeLength","::"+codeLength);
							    	  
							    	  JSONArray qty = jsonObject.getJSONArray("qty");
							    	  int qtyLength = qty.length(); 
							    	  Log.i("qtyLength","::"+qtyLength);
							    	  
							    	   JSONArray name = new JSONArray(jsonObject.getString("name"));
							    	   int nameLength = name.length(); 
							    	   Log.i("nameLength","::"+nameLength);
							    	   
							    	    JSONArray itemRate = new JSONArray(jsonObject.getString("rate"));
							    	    int itemRateLength = itemRate.length(); 
							    	    Log.i("rateLength","::"+itemRateLength);
							         
							    	    // Loops over the qty array's length. A shorter code, name
							    	    // or rate array throws, and the break stops further
							    	    // inserts.
							    	    for (int j = 0; j <qtyLength; j++) {
							    	    try {

							    	   String code_data =code.getString(j);
								       String qty_data = qty.getString(j);
								       String name_data = name.getString(j);
									   String rate_data = itemRate.getString(j);
									   
								  		Log.i("qty_data",qty_data);
								  		
								  
							    	   
								  		SQLiteDatabase mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
								  		
							    	   mdb.beginTransaction();
							  		try {

							  			ContentValues values = new ContentValues();
							  			
							  			values.put("item_Code", code_data);
							  			values.put("item_desc", name_data);
									
							  			values.put("item_qty", qty_data);
							  			// MyOrder_Table stores the rate as item_rate plus a
							  			// date_time column, unlike Order_Review_Table's
							  			// item_price.
							  			values.put("item_rate", rate_data);
									    values.put("date_time",inActiveDate);
							  			
							  			mdb.insert("MyOrder_Table", null, values);
							  		
							  			Log.i("values::",""+values);
							  			mdb.setTransactionSuccessful();

							  		} catch (Exception e) {
							  			e.printStackTrace();
							  		} finally {
							  			mdb.endTransaction();
							  		}
							    }
							    catch(Exception e){
							    	e.printStackTrace();
							    	break;
							    }
								 }
							    	    }
							    
								  
								  }
						        	 catch (Exception e) {
						        		 e.printStackTrace(); 
						        	 }
						        
						               
						               // Closes the dialog, then empties Order_Review_Table so the
						               // next review starts without stored rows.
						               dialog.cancel();
						               
						   
						   ClearDB(getApplicationContext());
						   Intent intet = new Intent(OrderReviewVasantActivity.this, HomeScreenVasantKunjActivity.class)
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						   intet.putExtra("flag1", "close");
						   
						   startActivityForResult(intet, 0);
						   finish();
					        }
					    });
					
					    // Shown by displayDialog below, in place of any earlier dialog.
					    myDialog = alertDialog.create();
				         
					} else {

						// Any non-empty reply other than the success text shows auth_error_msg.
						myDialog = createDialog(getString(R.string.alert), getString(R.string.auth_error_msg), null);
					}

					// Shows the success dialog or the error dialog.
					displayDialog(myDialog);
				} else {
					// An empty or null reply also shows auth_error_msg.
					myDialog = createDialog(getString(R.string.alert), getString(R.string.auth_error_msg), null);
				}
				// Runs on every path; a dialog already showing is left as it is.
				displayDialog(myDialog);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}



	/**
	 * Set from the intent's "ProductName" and used as the first order item's name.
	 */
	private String productName;
	/**
	 * Set from the intent's "ProductPrice" and rounded in onCreate for the first item's value.
	 */
	private String productPrice = "";
}
