/*
 * Shows today's date and the rows of MyOrder_Table as a list of item description, quantity and
 * rate, with a home button that closes the screen. onCreate creates the adapter over the empty
 * orderList1 before showItem1 fills that same list, so the single notifyDataSetChanged refreshes
 * the display. createDialog and displayDialog work as a pair: the first builds or reuses an alert
 * with a fallback message, and the second shows it and recolors its title parts.
 */
package com.zenrira.punjabibynature.takeorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.adapter.MyOrderAdapter;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.entity.OrderList;
import com.zenrira.punjabibynature.util.Helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MyOrdersActivity extends Activity
{

	private MyOrderAdapter myOrderAdapter;
	private ListView myOrderList;
	ArrayList<OrderList> orderList1;
	private Button homeBtn;
	/**
	 * file is never read.
	 */
	private String file="12-01-2017";
	TextView totalItems;
	private AlertDialog myDialog;
	private ArrayList<String>array=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.my_order_activity);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.Red));
		}
		myOrderList=(ListView)findViewById(R.id.myOrderList);
		orderList1=new ArrayList<OrderList>();
		// The adapter is bound to the empty list first; showItem1 then fills this same list
		// object.
		myOrderAdapter=new MyOrderAdapter(getApplicationContext(),orderList1);
		myOrderList.setAdapter(myOrderAdapter);
		showItem1();
		ImageView menuIcon=findViewById(R.id.menuIcon);
		menuIcon.setVisibility(View.INVISIBLE);
		TextView dateTxt=(TextView)findViewById(R.id.date);
		totalItems=(TextView)findViewById(R.id.totalItems);
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		// The pattern gives the abbreviated day name, abbreviated month, two-digit day and
		// four-digit year, in the device's default locale.
		SimpleDateFormat format = new SimpleDateFormat("E MMM dd yyyy");
		try {
			String inActiveDate = format.format(date);
			System.out.println(inActiveDate);
			dateTxt.setText("Today  "+inActiveDate);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		homeBtn=(Button)findViewById(R.id.homeBtn);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Reads every MyOrder_Table row in cursor order; item_rate is stored unchanged as the row's
	 * total price.
	 */
	public void showItem1()
	{

		try{
			SQLiteDatabase mdb= POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
			mdb.beginTransaction();
			String queryCate= "Select * from MyOrder_Table";
			Cursor cursor=mdb.rawQuery(queryCate,null);
			if(cursor!=null && cursor.moveToFirst())
			{
				do
				{
					OrderList item = new OrderList();
					item.setItemName(cursor.getString(cursor.getColumnIndex("item_desc")));
					item.setQuantity(cursor.getString(cursor.getColumnIndex("item_qty")));
					item.setTotalPrice(cursor.getString(cursor.getColumnIndex("item_rate")));

					orderList1.add(item);

				}while (cursor.moveToNext());
			}
			cursor.close();
			// The adapter already holds orderList1, so this one notification is enough to show all
			// loaded rows.
			myOrderAdapter.notifyDataSetChanged();
			mdb.endTransaction();
		}catch (Exception ex){
			ex.printStackTrace();
		}

	}
	/**
	 * Returns myDialog whenever it is non-null, ignoring the new title, message and listener;
	 * otherwise it builds a fresh dialog.
	 */
	private AlertDialog createDialog(String title, String message,
									 DialogInterface.OnClickListener listener)
	{
		ContextThemeWrapper cw = new ContextThemeWrapper( this, R.style.AlertDialogTheme );
		// A null or empty message falls back to the server_error_msg string.
		String msg = getString(R.string.server_error_msg);
		if(!Helper.isEmptyOrNull(message))
		{
			msg = message;
		}
		AlertDialog dialog;
		if(myDialog == null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(cw);
			builder.setTitle(title);
			builder.setMessage(msg);
			// The default OK handler cancels the dialog and clears myDialog, so the next
			// createDialog builds a new one.
			DialogInterface.OnClickListener noListner = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.cancel();
					myDialog = null;
				}
			};

			// A caller's listener replaces the default, so that listener alone decides whether
			// myDialog is cleared.
			if(listener == null)
			{
				builder.setNegativeButton(getString(R.string.ok), noListner);
			}
			else
			{
				builder.setNegativeButton(getString(R.string.ok), listener);
			}
			dialog = builder.create();
		}
		else
		{
			dialog = myDialog;
		}
		return dialog;
	}

	private void displayDialog(Dialog dialog)
	{
		// A dialog that is already visible is left alone, so repeated calls neither re-show nor
		// recolor it.
		if(!dialog.isShowing())
		{
			// show comes before the lookups because the alert's title views exist only once it has
			// been shown.
			dialog.show();
			try
			{
				Context context = dialog.getContext();
				// getIdentifier returns 0 when the platform has no view by that name, and the
				// recolor is then skipped. A found id whose view is missing from this dialog
				// throws in the next lines and is caught below.
				int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
				if(dividerId != 0)
				{
					View divider = dialog.findViewById(dividerId);
					divider.setBackgroundColor(getResources().getColor(R.color.dialog_title_color));
				}

				int textViewId = context.getResources().getIdentifier("android:id/alertTitle", null, null);
				if(textViewId != 0)
				{
					TextView tv = (TextView) dialog.findViewById(textViewId);
					tv.setTextColor(getResources().getColor(R.color.dialog_title_color));
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

}
