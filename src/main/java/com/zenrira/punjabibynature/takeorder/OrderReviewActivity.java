/*
 * Shows the order being built: the item passed in the launching Intent, any mixers that have a
 * quantity, and rows saved earlier in Order_Review_Table, with a running rupee total. The move
 * button stores the adapter's items as JSON in SharedPreferences named by today's date, reads that
 * JSON back, rewrites Order_Review_Table from it and returns to the home screen. Confirming needs
 * a GPS fix within 80 metres of a fixed reference point and a chosen table. SendOrderTask then
 * posts the order, and on the exact success reply it copies the items into MyOrder_Table with the
 * date, empties Order_Review_Table and goes home. TablePopup and then SelectCoverPopup set the
 * shared tableNo and CvrQty fields that the send step reads.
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
import android.widget.TextView;

import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.adapter.OrderReviewAdapter;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.entity.MixerItem;
import com.zenrira.punjabibynature.entity.OrderItem;
import com.zenrira.punjabibynature.entity.UserInfo;
import com.zenrira.punjabibynature.home.HomeScreenActivity;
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
 * All popups and the inner task write to or read from this activity's fields (tableNo, CvrQty,
 * adapter, myDialog, inActiveDate), so state chosen in one dialog is what the send step later
 * uses.
 */
public class OrderReviewActivity extends Activity {

    /**
     * Pieces of the reference coordinate string; the parsed lat and lon are the point the confirm
     * step measures the device's distance from.
     */
    String[] latlong;

    /**
     * productPrice, qty and id come from the Intent. prc is the rounded unit price as text and
     * stays empty if price or quantity is missing. CvrQty is the guest count and stays empty until
     * SelectCoverPopup sets it. itemCode is overwritten by each mixer in turn.
     */
    private String productPrice = "", qty = "", id = "",itemCode="",CvrQty="",prc="";
    /**
     * Rounded unit price of the main item, not the order total; it is passed to the JSON builders
     * and to SendOrderTask.
     */
    private int orderValue;
    ArrayList<OrderItem> orderList;

    private ProgressBar progressBar;
    private Button confirmOrder, textMove;
    private TextView textTableNo;
    private String productName;
    private ListView listView;

    private OrderReviewAdapter adapter;
    private AlertDialog myDialog;
    /**
     * newprice is the main item's line total; oldprice starts from it and grows by each mixer's
     * quantity times price.
     */
    float newprice,oldprice;
    /**
     * lat and lon feed the 80-metre check when confirming; lat1 and lon1 are only written to the
     * log.
     */
    double lat, lon, lat1,lon1,lat2,lon2;
    String[] latlong1,latlong2;
    GPSTracker gps;

    String datetime="";
    /**
     * Query fragment placed before the table number in the sendorder request.
     */
    String url ="&tab=";


    /**
     * name, getQty and price hold the last mixer's values after onCreate; name and price are also
     * handed to SendOrderTask.
     */
    String name= "";
    String getQty="";
    String price= "";
    /**
     * Empty until a table is picked in TablePopup; the confirm step refuses to send while it is
     * still empty.
     */
    String tableNo="";
    /**
     * Today's date in "E MMM dd yyyy" form, used as the SharedPreferences file name and as
     * MyOrder_Table's date_time, so every save on one day goes to the same file.
     */
    String inActiveDate = null;

    int qt=0;
    int pr=0;

    // Location permission request variables
    private static final int REQUEST_CODE_PERMISSION = 2;
    String mPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    String mPermission1 = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * Read from the "mixer_list" extra; it is null when the Intent carries none, which the mixer
     * loop checks for.
     */
    private ArrayList<MixerItem> mixerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_order);

        // setStatusBarColor exists only from API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Red));
        }

        // Fixed reference point; each confirm compares the device's position against lat and lon.
        latlong=("12.9349272,77.6084132").split(",");
        lat= Double.parseDouble(latlong[0]);
        lon= Double.parseDouble(latlong[1]);

        latlong1=("28.6231701,77.2963624").split(",");
        lat1= Double.parseDouble(latlong1[0]);
        lon1= Double.parseDouble(latlong1[1]);

        try {
            // check permission
            if (ActivityCompat.checkSelfPermission(this, mPermission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{mPermission},
                        REQUEST_CODE_PERMISSION);
                ActivityCompat.requestPermissions(this, new String[]{mPermission1},
                        REQUEST_CODE_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {

            }
        }


        // The menu icon in the shared header is hidden on this screen.
        ImageView img = (ImageView) findViewById(R.id.menuIcon);
        img.setVisibility(View.INVISIBLE);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textTableNo = (TextView) findViewById(R.id.textTableNo);
        confirmOrder = (Button) findViewById(R.id.confirmOrder);
        textMove = (Button) findViewById(R.id.buttonMove);
        listView = (ListView) findViewById(R.id.listItem);

        // Tapping the table label opens TablePopup, and choosing a table there opens
        // SelectCoverPopup for the guest count.
        textTableNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TablePopup alert = new TablePopup(OrderReviewActivity.this);
                alert.show();
            }
        });

        mixerList = getIntent().getParcelableArrayListExtra("mixer_list");

        TextView orderValueTxt = (TextView) findViewById(R.id.orderValue);
        productName = getIntent().getStringExtra("ProductName");
        productPrice = getIntent().getStringExtra("ProductPrice");
        qty = getIntent().getStringExtra("qty");
        id = getIntent().getStringExtra("id");
        // Rounding the product price
        if (productPrice != null && qty != null) {

            // Math.round on a float gives an int; for example a price of "149.5" becomes 150 and
            // is stored as "150". If either extra is null, prc stays empty and the parseInt below
            // throws.
            prc=String.valueOf(Math.round(Float.parseFloat(productPrice)));
        }

        orderList = new ArrayList<>();
        HashSet<OrderItem> hs = new HashSet<OrderItem>();
        hs.addAll(orderList);
        orderList.clear();
        orderList.addAll(hs);

        // The main item is the first entry in orderList and is marked as not a mixer. Its value is
        // the rounded unit price, not the line total.
        OrderItem order = new OrderItem();
        order.setMixer(false);
        order.setItemcode(id);
        order.setOrderItemName(productName);
        order.setOrderQty(qty);
        order.setOrderValue(prc);

        orderList.add(order);

        // Appends the rows saved earlier in Order_Review_Table after the main item.
        showReviewItem();
        try {


            // For example prc "150" and qty "2" give newprice 300 and the text "Rs. 300". A
            // non-integer qty such as "1.5", or an empty prc, throws NumberFormatException, which
            // is caught here; newprice then stays 0 and the total text is not set.
            orderValue = Integer.parseInt(prc);
            newprice =Integer.parseInt(prc)*Integer.parseInt(qty);
            orderValueTxt.setText("Rs. " + Math.round(newprice));
            String myDate = "04/05/2010";
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = sdf.parse(myDate);
            datetime = date.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code for MIXER ordering
        oldprice = newprice;
        try {
            // One try wraps the whole loop, so an exception on any mixer, such as a null quantity,
            // stops every mixer after it from being added.
            if (mixerList != null) {
                for (int i = 0; i < mixerList.size(); i++) {
                    // Mixers whose quantity is empty are skipped entirely, so they add neither a
                    // row nor any cost.
                    if (!mixerList.get(i).getQty().equals("")) {

                        OrderItem order1 = new OrderItem();
                        order1.setMixer(true);
                        order1.setItemcode(mixerList.get(i).getItemcode());
                        order1.setOrderItemName(mixerList.get(i).getMixerName());
                        order1.setOrderQty(mixerList.get(i).getQty());
                        order1.setOrderValue(mixerList.get(i).getMixerPrice());
                         itemCode=mixerList.get(i).getItemcode();
                        price= mixerList.get(i).getMixerPrice();
                        getQty=mixerList.get(i).getQty();
                        Log.i("qty:",qty);
                        // Float.intValue truncates toward zero, so a quantity of "2.9" counts as 2
                        // and a price of "39.99" as 39 in the total, although the row keeps the
                        // original text.
                        qt = (new Float(getQty)).intValue();
                        pr=(new Float(price)).intValue();
                        orderList.add(order1);
                        // Each mixer adds its own quantity times its price to the running total.
                        // For example newprice 300 and mixers 2 x 40 and 1 x 30 give 410.
                        oldprice =Math.round(oldprice+qt*pr);

                        Log.i("oldprice",""+oldprice);
                        // The text is rewritten after each mixer, so it ends up showing the total
                        // after the last one.
                        orderValueTxt.setText("Rs. " + Math.round(oldprice));

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Saves the current order locally without sending it, rebuilds Order_Review_Table from
        // that save, then returns home.
        textMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                Date date=cal.getTime();
                SimpleDateFormat format1=new SimpleDateFormat("E MMM dd yyyy");
                inActiveDate =format1.format(date);
                System.out.println( inActiveDate);
                //Creating SharedPreferences object
                SharedPreferences prefs =getSharedPreferences("" + inActiveDate, Context.MODE_PRIVATE);
                //creating editor to store values to shared preferences
                SharedPreferences.Editor editor = prefs.edit();
                // commit writes synchronously, so reading the same file straight afterwards sees
                // this JSON. Each save replaces the previous "Order" value for the day.
                editor.putString("Order",UtilToCreateJson.createOrderJson3(id, orderValue, qty, adapter));
                editor.commit();

                SharedPreferences prefs1 =getSharedPreferences("" + inActiveDate, Context.MODE_PRIVATE);
                // If the key were missing, the default would be the date text itself; that would
                // fail to parse as JSON, and the catch below would leave the table untouched.
                String string = prefs1.getString("Order", inActiveDate);

                Log.i("string::", string);

                if(string != null) {
                    try {
                        // code and qty must be JSON arrays. name and rate are read as strings and
                        // parsed again, which accepts either a nested array or a string that holds
                        // array text.
                        JSONObject jsonObject = new JSONObject(string);
                        JSONArray code = jsonObject.getJSONArray("code");
                        int codeLength = code.length();
                        Log.i("codeLength", "::" + codeLength);
                        JSONArray qty = jsonObject.getJSONArray("qty");
                        int qtyLength = qty.length();
                        Log.i("qtyLength", "::" + qtyLength);
                        JSONArray name = new JSONArray(jsonObject.getString("name"));
                        int nameLength = name.length();
                        Log.i("nameLength", "::" + nameLength);
                        JSONArray rate = new JSONArray(jsonObject.getString("rate"));
                        int rateLength = rate.length();
                        Log.i("rateLength", "::" + rateLength);
                        // The adapter already holds the saved rows, so they are written afresh.
                        ClearDB(OrderReviewActivity.this);

                        // The loop length follows the code array. If qty, name or rate is shorter,
                        // getString throws for that index and the break stops the remaining rows.
                        for (int i = 0; i < codeLength; i++) {

                            try {

                                String code_data = code.getString(i);
                                String qty_data = qty.getString(i);
                                String name_data = name.getString(i);
                                String rate_data = rate.getString(i);
                                Log.i("qty_data", qty_data);

                                List<String> list= new ArrayList<>(Arrays.asList(code_data));
                                Set<String> set = new HashSet<>(list);
                                System.out.print("Remove duplicate result: ");
                                String[] result = new String[set.size()];
                                set.toArray(result);
                                for (String element : result) {
                                    System.out.print(element + ", ");
                                }

                                // Each row commits in its own transaction, so rows inserted before
                                // a failure stay in the table.
                                SQLiteDatabase mdb = POSDatabase.getInstanceLogin(OrderReviewActivity.this).getWritableDatabase();
                                mdb.beginTransaction();

                                try {

                                    ContentValues values = new ContentValues();
                                    values.put("item_Code", code_data);
                                    values.put("item_desc", name_data);
                                    values.put("item_qty", qty_data);
                                    values.put("item_price", rate_data);


                                    // insert returns -1 for a failed row rather than throwing, so
                                    // such a row is skipped without ending the loop.
                                    mdb.insert("Order_Review_Table", null, values);
                                    Log.i("Reviewsvalues::", "" + values);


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

                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                // FLAG_ACTIVITY_CLEAR_TOP goes back to an existing home screen instance and
                // removes the activities above it. The "flag1" extra carries "close", and finish
                // removes this screen as well.
                Intent intet = new Intent(OrderReviewActivity.this, HomeScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intet.putExtra("flag1", "close");
                startActivityForResult(intet, 0);
                finish();

            }
        });

        // The confirmation dialog only starts the location and table checks; nothing is sent until
        // OK is pressed.
        confirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ContextThemeWrapper cw = new ContextThemeWrapper(OrderReviewActivity.this, R.style.AlertDialogTheme);
                AlertDialog.Builder builder = new AlertDialog.Builder(cw);
                builder.setMessage("Confirm your Order?");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        // A new GPSTracker is made on every OK. If it cannot supply a location,
                        // its own settings alert is shown and nothing is sent.
                        gps = new GPSTracker(OrderReviewActivity.this);
                        if (gps.canGetLocation()) {
                            double latitude = gps.getLatitude();
                            double longitude = gps.getLongitude();

                            Location loc1 = new Location("");
                            loc1.setLatitude(latitude);
                            loc1.setLongitude(longitude);

                            Location loc2 = new Location("");
                            loc2.setLatitude(lat);
                            loc2.setLongitude(lon);

                            // distanceTo gives metres as a float between the device position and
                            // the reference point lat and lon.
                            double distanceInMeters =  loc1.distanceTo(loc2);
                            Log.i("distanceInMeters", "distanceInMeters:"+distanceInMeters);

                            String distance = String.valueOf(distanceInMeters);
                            Log.i("distance",distance);
                            // The distance text is split at the decimal point for logging only;
                            // for example 45.7 gives "45" and "7".
                            String[] parts = distance.split("\\.");
                            String  part1 = parts[0];
                            String  part2 = parts[1];
                            Log.i("distance:part1>>",part1);

                            Log.i("Your Location is","Your Location is - \nLat: " + latitude + "\nLong: " + longitude);

                            Log.i("Location ","Location - \nLat: " + lat1 + "\nLong: " + lon1);

                            // Only strictly less than 80 metres proceeds: 79.9 sends, while 80.0
                            // shows the out-of-range alert.
                            if (distanceInMeters < 80) {

                                // The pressed background marks the send. Because the task runs
                                // asynchronously, the reset a few lines down happens at once, and
                                // onPostExecute resets it again.
                                confirmOrder.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.press_background));
                                if (!tableNo.equals("")) {

                                    try {
                                        // If building the order JSON throws here, the catch skips
                                        // the rest of this block and the task is never started.
                                        UtilToCreateJson.createOrderJson1(id, orderValue, qty, adapter);
                                        String parameter = "";
                                        String serverIP = UserInfo.Server_IP;
                                        // The task gets copies of the table and guest values taken
                                        // now, so picking another table later does not change a
                                        // running send.
                                        SendOrderTask outTask = new SendOrderTask(getApplicationContext(), serverIP, parameter, progressBar,id, orderValue,qty,tableNo ,CvrQty,name,price);
                                        outTask.execute();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    confirmOrder.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.login_field_btn_bg));
                                } else {
                                    // No table has been chosen yet, so an alert asks for one
                                    // instead of sending.
                                    myDialog = createDialog(getString(R.string.alert), getString(R.string.select_table_msg), null);
                                    displayDialog(myDialog);
                                }
                            } else {
                                showSettingsAlert1();
                            }
                        } else
                        {
                            gps.showSettingsAlert();
                        }


                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });
                builder.show();
            }
        });

        adapter = new OrderReviewAdapter(getApplicationContext(), R.layout.order_review_items, orderList);

        listView.setAdapter(adapter);
    }

    /**
     * Runs every statement from getCreateClearTableStatement inside one transaction. If any
     * statement throws, nothing is marked successful and endTransaction rolls the whole set back.
     */
    public void ClearDB(Context context) {
        SQLiteDatabase mdb = POSDatabase.getInstanceLogin(context).getWritableDatabase();
        mdb.beginTransaction();

        try {
            String[] createDBStatements = getCreateClearTableStatement();
            final int total = createDBStatements.length;
            for (int i = 0; i < total; i++) {
                Log.i("Tag", "executing delete query " + createDBStatements[i]);
                mdb.execSQL(createDBStatements[i]);
            }
            mdb.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            mdb.endTransaction();
        }
    }
    /**
     * Returns one statement that empties Order_Review_Table while keeping its schema.
     */
    private String[] getCreateClearTableStatement() {
        String[] createDBStatements = new String[1];
        createDBStatements[0] ="DELETE FROM Order_Review_Table";

        return createDBStatements;
    }

    /**
     * This reuses myDialog while it is showing, so title and message apply only when a new
     * dialog is built. Once it is closed, by OK or by Back, the next call builds a fresh one.
     */
    private AlertDialog createDialog(String title, String message, final DialogInterface.OnClickListener listener) {
        ContextThemeWrapper cw = new ContextThemeWrapper( this, R.style.AlertDialogTheme);

        // A null or empty message falls back to the generic server error text.
        String msg = getString(R.string.server_error_msg);
        if (!Helper.isEmptyOrNull(message)) {
            msg = message;
        }

        AlertDialog dialog;
        if (myDialog == null || !myDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(cw);
            builder.setTitle(title);
            builder.setMessage(msg);
            DialogInterface.OnClickListener noListner = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                    myDialog = null;
                }
            };

            // The default OK handler cancels the dialog and nulls myDialog. A caller's listener
            // replaces it and does not null myDialog, but the isShowing test above still lets the
            // next call build a new dialog.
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
     * Shows the dialog only when it is not already showing, so passing the same dialog twice shows
     * it once.
     */
    private void displayDialog(Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();

            // Alertdialog title divider color
            try {
                // The title divider and title views exist only after show. getIdentifier returns 0
                // when the platform has no such name, and that case is skipped. A view lookup that
                // returns null throws inside the try and is caught, leaving the default colours.
                int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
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
     * Shown when the device is 80 metres or more from the reference point; OK only closes it.
     */
    public void showSettingsAlert1() {

        ContextThemeWrapper them = new ContextThemeWrapper(OrderReviewActivity.this, R.style.AlertDialogTheme);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(them);

        // Setting Dialog Message
        alertDialog.setMessage("You need to be at our bar location to be able to place an order");
        // Setting Positive "Ok" Button
        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });


        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Reads every row of Order_Review_Table into orderList after the items already there. With an
     * empty table, moveToFirst is false and nothing is added.
     */
    public void showReviewItem() {
        try {

            SQLiteDatabase mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
            // Only a SELECT runs inside this transaction, so ending it without marking it
            // successful has nothing to roll back.
            mdb.beginTransaction();

            //extracting Actual data from Sql Data Base

            String queryCate = "Select * from Order_Review_Table";
            Cursor cursor = mdb.rawQuery(queryCate, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        OrderItem item = new OrderItem();
                        item.setItemcode(cursor.getString(cursor.getColumnIndex("item_Code")));
                        item.setOrderItemName(cursor.getString(cursor.getColumnIndex("item_desc")));
                        item.setOrderQty(cursor.getString(cursor.getColumnIndex("item_qty")));
                        item.setOrderValue(cursor.getString(cursor.getColumnIndex("item_price")));
                        Log.i("ORDER_REVIEW_NAME:>>",cursor.getString(cursor.getColumnIndex("item_desc")));

                        Log.i("mix",""+item);

                        orderList.add(item);
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
            mdb.endTransaction();
            adapter.clear();
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the order off the main thread and shows the result on it. The constructor copies the
     * values it needs from the activity, but the order JSON itself is built from the adapter when
     * the request runs.
     */
    public class SendOrderTask extends AsyncTask<String, String, String> {

        private String serverIP = "";
        private String response = "";
        private String id = "";
        private String qty = "";
        private String selectedTableNo = "";
        private String CvrQty ="";
        private String name ="";
        private String price ="";
        private String datetime="";



        private Context context;
        private String parameter;
        private ProgressBar progressBar;
        int orderValue;

        public SendOrderTask(Context context, String serverIP, String parameter, ProgressBar progressBar, String id, int orderValue,String qty,String selectedTableNo,String CvrQty ,String name,String price) {

            this.context = context;
            this.parameter = parameter;
            this.serverIP = serverIP;
            this.price=price;
            this.name =name;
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
            Log.i(serverIP,"::"+serverIP);
            Log.i(parameter,"::"+parameter);
            // The path has the form sendorder?orderlist=<json>&tab=<table>&cvr=<guests>; for
            // example table "T5" with guests "4" ends in "&tab=T5&cvr=4". CvrQty is empty if no
            // guest count was picked.
            response = BaseNetwork.obj().postMethodWay(serverIP,"",  "sendorder"+"?"+"orderlist="+UtilToCreateJson.createOrderJson1(id, orderValue, qty, adapter)+url+selectedTableNo+"&"+"cvr="+CvrQty, parameter);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Runs on the main thread with the server's reply; the progress bar is hidden before
            // the reply is checked.
            Log.i("response", response);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                confirmOrder.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.login_field_btn_bg));
                adapter.notifyDataSetChanged();
            }


            try {

                if (!TextUtils.isEmpty(response)) {
                    // The reply must equal the quoted JSON string exactly, quotes included. Any
                    // other text, even the same words without quotes, is treated as a failure and
                    // shows auth_error_msg.
                    if (response.equals("\"Order Placed Successfully\"")) {

                        ContextThemeWrapper them1 = new ContextThemeWrapper(OrderReviewActivity.this, R.style.AlertDialogTheme);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(them1);
                         alertDialog.setTitle("        Congratulations !");

                        // Setting Dialog Message
                        alertDialog.setMessage("Your order has been placed successfully.");
                        // Setting Positive "Ok" Button
                        alertDialog.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    // Pressing OK on success stores the order JSON for the day,
                                    // copies each item into MyOrder_Table stamped with the date,
                                    // then empties Order_Review_Table and returns home.
                                    public void onClick(DialogInterface dialog, int which) {


                                        try {

                                            Calendar cal = Calendar.getInstance();
                                            Date date=cal.getTime();
                                            SimpleDateFormat format1=new SimpleDateFormat("E MMM dd yyyy");
                                            inActiveDate =format1.format(date);
                                            System.out.println( inActiveDate);
                                            //Creating SharedPreferences object
                                            SharedPreferences prefs =getSharedPreferences("" + inActiveDate, Context.MODE_PRIVATE);
                                            //creating editor to store values to shared preferences
                                            SharedPreferences.Editor editor = prefs.edit();
                                            editor.putString("Order",UtilToCreateJson.createOrderJson3(id, orderValue, qty, adapter));
                                            editor.commit();

                                            SharedPreferences prefs1 =getSharedPreferences("" + inActiveDate, Context.MODE_PRIVATE);
                                            String string = prefs1.getString("Order", inActiveDate);

                                            Log.i("string::", string);

                                            if(string != null) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(string);
                                                    JSONArray code = jsonObject.getJSONArray("code");
                                                    int codeLength = code.length();
                                                    Log.i("codeLength", "::" + codeLength);
                                                    JSONArray qty = jsonObject.getJSONArray("qty");
                                                    int qtyLength = qty.length();
                                                    Log.i("qtyLength", "::" + qtyLength);
                                                    JSONArray name = new JSONArray(jsonObject.getString("name"));
                                                    int nameLength = name.length();
                                                    Log.i("nameLength", "::" + nameLength);
                                                    JSONArray rate = new JSONArray(jsonObject.getString("rate"));
                                                    int rateLength = rate.length();
                                                    Log.i("rateLength", "::" + rateLength);

                                                    // Here the loop length follows the qty array, while
                                                    // the move flow uses the code array. A shorter code,
                                                    // name or rate array throws for an index and the
                                                    // break ends the copy.
                                                    for (int i = 0; i < qtyLength; i++) {

                                                        try {

                                                            String code_data = code.getString(i);
                                                            String qty_data = qty.getString(i);
                                                            String name_data = name.getString(i);
                                                            String rate_data = rate.getString(i);
                                                            Log.i("qty_data", qty_data);

                                                            SQLiteDatabase mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
                                                            mdb.beginTransaction();

                                                            try {

                                                                ContentValues values = new ContentValues();
                                                                values.put("item_Code", code_data);
                                                                values.put("item_desc", name_data);
                                                                values.put("item_qty", qty_data);
                                                                // MyOrder_Table stores the price in item_rate and
                                                                // adds date_time, which Order_Review_Table does not
                                                                // have.
                                                                values.put("item_rate", rate_data);
                                                                values.put("date_time", inActiveDate);


                                                                mdb.insert("MyOrder_Table", null, values);
                                                                Log.i("values::", "" + values);


                                                                mdb.setTransactionSuccessful();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            } finally {
                                                                mdb.endTransaction();
                                                            }

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            break;
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }
                                            }

                                        }catch (Exception e) {
                                            e.printStackTrace();

                                        }

                                        // Cleanup runs whether or not the history copy succeeded,
                                        // because the copy's errors are caught above.
                                        dialog.cancel();

                                        ClearDB(getApplicationContext());

                                        Intent intet = new Intent(OrderReviewActivity.this, HomeScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intet.putExtra("flag1", "close");
                                        startActivityForResult(intet, 0);
                                        finish();

                                    }
                                });


                        // Showing Alert Message
                        myDialog = alertDialog.create();



                    } else {
                        myDialog = createDialog(getString(R.string.alert), getString(R.string.auth_error_msg), null);
                    }

                    displayDialog(myDialog);

                } else {
                    myDialog = createDialog(getString(R.string.alert), getString(R.string.auth_error_msg), null);
                }
                // In the non-empty branch, displayDialog was already called with this dialog, so
                // this second call finds it showing and does nothing.
                displayDialog(myDialog);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * A dialog that lists the tables stored in Outlet_Table. Picking one records it in the
     * activity's tableNo field and moves on to the guest count.
     */
    public class TablePopup extends Dialog {

        private ArrayList<String> tableItem = new ArrayList<>();
        private ListView listTableItem;
        ProgressBar probarTable;
        ArrayList<TableItem> tableItems;
        TableAdapter tableAdapter;
        Context context;
        ArrayAdapter<String> arrayAdapter;

        public TablePopup(Context context) { super(context); this.context = context; }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to come before setContentView, and the transparent
            // background lets the layout draw its own frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.select_table_layout);
            listTableItem = (ListView) findViewById(R.id.listTableItem);
            probarTable = (ProgressBar) findViewById(R.id.probarTable);
            tableItem = new ArrayList<>();
            tableItems = new ArrayList<>();
            tableAdapter = new TableAdapter(getContext(), R.layout.item_search_adapter, tableItems);
            listTableItem.setAdapter(tableAdapter);
            showTable();

            // The stored tableNo is the Table_Code, not the Table_Num shown in the list. The label
            // briefly shows the previous guest count until SelectCoverPopup replaces it.
            listTableItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    TableItem items = tableAdapter.getItem(position);
                    tableNo = items.getCode();
                    textTableNo.setText("Table No:  "+tableNo +"Guest   "+CvrQty);
                    SelectCoverPopup alert = new SelectCoverPopup(OrderReviewActivity.this, position);
                    alert.show();

                    dismiss();
                }
            });
        }
        /**
         * Loads each Outlet_Table row as a code and name pair into tableItems and refreshes the
         * list. With no rows, the list stays empty.
         */
        public void showTable() {
            try {

                SQLiteDatabase mdb = POSDatabase.getInstanceLogin(getContext()).getWritableDatabase();
                mdb.beginTransaction();

                //extracting Actual data from Sql Data Base

                String queryCate = "Select * from Outlet_Table";
                Cursor cursor = mdb.rawQuery(queryCate, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            TableItem inList = new TableItem();
                            inList.setCode(cursor.getString(cursor.getColumnIndex("Table_Code")));
                            inList.setName(cursor.getString(cursor.getColumnIndex("Table_Num")));

                            tableItems.add(inList);
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                tableAdapter.notifyDataSetChanged();
                mdb.endTransaction();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * A dialog offering guest counts from 1 to 100. The chosen count becomes CvrQty, which the
         * send request passes as cvr.
         */
        public class SelectCoverPopup extends Dialog {

            private int groupPosition;
            private int childPosition;
            private ListView listCoverItem;
            private ArrayAdapter arrayAdapter2;
            Context context;

            public SelectCoverPopup(Context context, int childPosition) { super(context); this.context = context;this.childPosition = childPosition; }

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.select_cover_layout);
                listCoverItem = (ListView) findViewById(R.id.listCoverItem);

                // Entry i holds i + 1 as text, so position 0 means "1" and position 99 means
                // "100".
                final String quantity1[] = new String[100];
                for (int i = 0; i < 100; i++) {
                    quantity1[i] = (i + 1) + "";
                    Log.i("quantity;;;", quantity1[i] = (i + 1) + "");
                }

                arrayAdapter2 = new ArrayAdapter(OrderReviewActivity.this,
                        R.layout.item_quantity_layout, R.id.itemQtyName, quantity1);

                listCoverItem.setAdapter(arrayAdapter2);
                listCoverItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The label now shows both the table and the guest count, and closing this
                        // dialog returns to the review screen.
                        CvrQty = ""+quantity1[position];
                        textTableNo.setText("Table No:  "+tableNo +"   Guest   "+CvrQty);

                        dismiss();
                    }
                });
            }



        }

    }





}
