/*
 * Lets the user give quantities to items of category '29' and passes the list on to
 * OrderReviewActivity. onCreate takes the incoming mixer_list, appends the matching
 * Item_Rate_Table rows with prices rounded to whole numbers through showMaxixItem, and binds the
 * list to MixerItemAdpter. Tapping a row opens a 1 to 100 quantity dialog. The chosen value
 * replaces that row with a selected copy and is also stored in UserInfo's static fields. Proceed
 * forwards the list with the product extras, and Skip forwards only the extras.
 */
package com.zenrira.punjabibynature.takeorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.adapter.MixerItemAdpter;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.entity.MixerItem;
import com.zenrira.punjabibynature.entity.UserInfo;

import java.util.ArrayList;

public class AddMixerActivity extends ListActivity
{
    private ListView listView;
    private MixerItemAdpter adapter;
    private ArrayList<MixerItem> mixerList;
    private Button proceedBtn;
    private String productPrice = "";
    private String qty = "";
    private String id = "";
    private TextView countMixer;
    private String itemCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Red));
        }
        setContentView(R.layout.add_mixer);
        ImageView menuIcon=(ImageView)findViewById(R.id.menuIcon);
        menuIcon.setVisibility(View.INVISIBLE);
        proceedBtn = (Button) findViewById(R.id.proceedBtn);


        // showMaxixItem appends to this list, so it must be assigned first.
        mixerList = this.getIntent().getParcelableArrayListExtra("mixer_list");
        // Rows have to be loaded before the adapter below is created from the same list.
        showMaxixItem();
        listView = getListView();


        adapter=new MixerItemAdpter(AddMixerActivity.this,mixerList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        countMixer = (TextView) findViewById(R.id.countMixer);

        TextView skip = (TextView) findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Skip sends only the incoming product extras, so mixer quantities chosen here are
                // left out.
                Intent intent = new Intent(AddMixerActivity.this, OrderReviewActivity.class);
                intent.putExtra("ProductName", AddMixerActivity.this.getIntent().getStringExtra("ProductName"));
                intent.putExtra("ProductPrice", AddMixerActivity.this.getIntent().getStringExtra("ProductPrice"));
                intent.putExtra("qty", AddMixerActivity.this.getIntent().getStringExtra("qty"));
                intent.putExtra("id", AddMixerActivity.this.getIntent().getStringExtra("id"));
                intent.putExtra("id", AddMixerActivity.this.getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMixerActivity.this, OrderReviewActivity.class);
                // Every row is sent, and the deleted flag and qty show which ones were chosen.
                intent.putParcelableArrayListExtra("mixer_list", mixerList);
                intent.putExtra("ProductName", AddMixerActivity.this.getIntent().getStringExtra("ProductName"));
                intent.putExtra("ProductPrice", AddMixerActivity.this.getIntent().getStringExtra("ProductPrice"));
                intent.putExtra("qty",AddMixerActivity.this.getIntent().getStringExtra("qty"));
                intent.putExtra("id",AddMixerActivity.this.getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });


    }
    @Override
    protected void onListItemClick(ListView l, View v, final int position, long id) {
        // The tapped position indexes mixerList directly; the popup stores it as childPosition.
        SelectQuantityPopupMixer popupMixer=new SelectQuantityPopupMixer(AddMixerActivity.this,position);
        popupMixer.show();

    }

    /**
     * Popup listing quantities 1 to 100; an inner class, so it updates the activity's list,
     * adapter and counter directly.
     */
    public class SelectQuantityPopupMixer extends Dialog{

        Context context;
        private ListView listQtyItem;
        private ArrayAdapter arrayAdapter2;
        private int groupPosition ;
        final String[] quantity1 = new String[100];
        private int childPosition ;
        public SelectQuantityPopupMixer(Context context,int childPosition)
        {
            super(context);
            this.context = context;
            this.childPosition=childPosition;
        }
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Android requires window features to be requested before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.select_quantity_layout);
            listQtyItem=(ListView)findViewById(R.id.listQtyItem);

            // Entry i holds the text of i+1; tapping position 9 picks "10".
            for(int i=0;i<100;i++)
            {
                quantity1[i]=""+(i+1);
                Log.i("quantity;;;",quantity1[i]=""+(i+1));
            }

            arrayAdapter2 =new ArrayAdapter(AddMixerActivity.this,R.layout.item_quantity_layout,R.id.itemQtyName,quantity1);
            listQtyItem.setAdapter(arrayAdapter2);
            listQtyItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    MixerItem item=new MixerItem();
                    // Code, name and price are read before the row is removed. The new copy
                    // carries the chosen quantity and deleted "false".
                    item.setItemcode(mixerList.get(childPosition ).getItemcode());
                    item.setMixerName(mixerList.get(childPosition ).getMixerName());
                    item.setMixerPrice(mixerList.get(childPosition ).getMixerPrice());
                    item.setQty(""+quantity1[position]);
                    item.setDeleted("false");
                    // Each pick overwrites these shared static fields, so only the latest choice
                    // is kept there.
                    UserInfo.itemPrice=mixerList.get(childPosition ).getMixerPrice();
                    UserInfo.itemCode=mixerList.get(childPosition ).getItemcode();
                    UserInfo.itemqty=""+quantity1[position];

                    // Remove then add at the same index replaces the row without changing the list
                    // size or shifting other rows.
                    mixerList.remove(childPosition );
                    mixerList.add(childPosition , item);
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetInvalidated();

                    String msg = "You Have Selected " + mixerList.size() + " mixers";

                    countMixer.setText(msg);

                    dismiss();
                }
            });
        }

    }

    /**
     * Same row update through a standard AlertDialog item list; which 0 gives quantity "1" and
     * which 99 gives "100". The dialog closes before the row is swapped.
     */
    public void showQuantitySpinner(final int childPosition){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Quantity To Order");

        final String[] quantity = new String[100];
        for(int i=0;i<100;i++)
        {
            quantity[i]=""+(i+1);
        }
        builder.setItems(quantity, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MixerItem item=new MixerItem();

                    item.setItemcode(mixerList.get(childPosition).getItemcode());
                    item.setMixerName(mixerList.get(childPosition).getMixerName());
                    item.setMixerPrice(mixerList.get(childPosition).getMixerPrice());
                    item.setQty(""+quantity[which]);
                    item.setDeleted("false");

                // The price stored here is the rounded whole-number string produced while loading.
                UserInfo.itemPrice=mixerList.get(childPosition).getMixerPrice();
                UserInfo.itemCode=mixerList.get(childPosition).getItemcode();
                UserInfo.itemqty=""+quantity[which];

                    mixerList.remove(childPosition);
                    mixerList.add(childPosition, item);
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetInvalidated();

                String msg = "You Have Selected " + mixerList.size() + " mixers";

                countMixer.setText(msg);

            }});
        builder.show();
    }

    /**
     * Resets a row to unselected; the replacement keeps the row's item code, name and price.
     */
    public void deleteMixer(int itemPosition)
    {

        MixerItem item=new MixerItem();
        item.setItemcode(mixerList.get(itemPosition).getItemcode());
        item.setMixerName(mixerList.get(itemPosition).getMixerName());
        item.setMixerPrice(mixerList.get(itemPosition).getMixerPrice());
        item.setQty("");
        item.setDeleted("true");
        // Swapping at the same index keeps the row where it was, so it redraws in place as
        // unselected.
        mixerList.remove(itemPosition);
        mixerList.add( itemPosition,item);
        Toast.makeText(AddMixerActivity.this, " deleted", Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }


    /**
     * Loads Item_Rate_Table rows with item_cate_code '29' into mixerList as unselected rows with
     * qty "" and deleted "true". Each curr_rate is rounded to a whole number before it is stored.
     * Any exception is printed and ends loading, keeping the rows already added.
     */
    public void showMaxixItem(){
        SQLiteDatabase mdb = null;
        try{
            try{
                mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
                mdb.beginTransaction();

                String query="select * from Item_Rate_Table where " + "item_cate_code='29'";

                Cursor cursor = mdb.rawQuery(query, null);
                // An empty result makes moveToFirst false, so no rows are added.
                if (cursor != null && cursor.moveToFirst())

                {
                    do {
                        MixerItem item=new MixerItem();
                        item.setItemcode(cursor.getString(cursor.getColumnIndex("item_Code")));
                        item.setMixerName(cursor.getString(cursor.getColumnIndex("item_desc")));
                        // A null or non-numeric curr_rate throws here. The catch below then stops
                        // the loop, so later rows are not loaded.
                        float MixerPriceFloat = Float.parseFloat(cursor.getString(cursor.getColumnIndex("curr_rate")));
                        // Math.round on a float rounds half up: "12.5" becomes 13 and "12.4"
                        // becomes 12. The price is then kept with no decimals.
                        int MixerPrice = Math.round(MixerPriceFloat);
                        String MixPrice = String.valueOf(MixerPrice);
                        item.setMixerPrice(MixPrice);
                        item.setQty("");
                        item.setDeleted("true");
                        mixerList.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }finally
        {
            // Ended without setTransactionSuccessful, even after a failed row; this block only reads.
            if (mdb != null) {
                mdb.endTransaction();
            }
        }
    }


}
