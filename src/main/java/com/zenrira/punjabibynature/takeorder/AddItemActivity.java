/*
 * Lets the user give quantities to items of category '32' and passes the list on to
 * OrderReviewActivity. onCreate takes the incoming mixer_list, appends every matching
 * Item_Rate_Table row through showMixer, and binds the list to AddItemAdapter. Tapping a row opens
 * a 1 to 100 quantity dialog. The chosen value replaces that row with a copy marked deleted
 * "false" and also goes into UserInfo's static fields. Proceed forwards the list with the product
 * extras, and Skip forwards only the extras.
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
import com.zenrira.punjabibynature.adapter.AddItemAdapter;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.entity.MixerItem;
import com.zenrira.punjabibynature.entity.UserInfo;

import java.util.ArrayList;

public class AddItemActivity extends ListActivity {

    private ListView listAddItem;
    private Button proceBtn;
    private ArrayList<MixerItem> mixerList;
    private AddItemAdapter itemAdapter;
    private TextView countMixer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Red));
        }
        ImageView menuIcon=(ImageView)findViewById(R.id.menuIcon);
        menuIcon.setVisibility(View.INVISIBLE);
        proceBtn=(Button)findViewById(R.id.proceBtn);

        // Rows from the database are appended to whatever list this extra holds, so it must be
        // assigned before showMixer runs.
        mixerList = this.getIntent().getParcelableArrayListExtra("mixer_list");

        // This has to run before the adapter is built so the adapter starts with the loaded rows.
        showMixer();
        listAddItem=getListView();
        itemAdapter=new AddItemAdapter(AddItemActivity.this,mixerList);
        listAddItem.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
        countMixer=(TextView)findViewById(R.id.countMixer);

        TextView skip = (TextView) findViewById(R.id.skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(AddItemActivity.this, OrderReviewActivity.class);
                // Skip forwards the four product extras unchanged but not mixer_list, so no
                // quantity chosen on this screen reaches the review screen.
                intent.putExtra("ProductName", AddItemActivity.this.getIntent().getStringExtra("ProductName"));
                intent.putExtra("ProductPrice", AddItemActivity.this.getIntent().getStringExtra("ProductPrice"));
                intent.putExtra("qty", AddItemActivity.this.getIntent().getStringExtra("qty"));
                intent.putExtra("id", AddItemActivity.this.getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });

        proceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddItemActivity.this, OrderReviewActivity.class);
                // The whole list is sent, selected or not; qty and the deleted flag mark which
                // rows were picked.
                intent.putParcelableArrayListExtra("mixer_list", mixerList);
                intent.putExtra("ProductName", AddItemActivity.this.getIntent().getStringExtra("ProductName"));
                intent.putExtra("ProductPrice", AddItemActivity.this.getIntent().getStringExtra("ProductPrice"));
                intent.putExtra("qty",AddItemActivity.this.getIntent().getStringExtra("qty"));
                intent.putExtra("id",AddItemActivity.this.getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });



    }
    @Override
    protected void onListItemClick(ListView l, View v, final int position, long id) {

        // position is the tapped row's index in mixerList, and the popup uses it as childPosition.
        SelectQantityPopupAddItem popupAddItem=new SelectQantityPopupAddItem(AddItemActivity.this,position);
        popupAddItem.show();


    }

    /**
     * Dialog listing quantities 1 to 100 that writes the chosen one into one row of the outer
     * mixerList. As an inner class it reaches the activity's list, adapter and counter text
     * directly.
     */
    public class SelectQantityPopupAddItem extends Dialog {

        Context context;
        private ListView listQtyItem;
        private ArrayAdapter arrayAdapter1;
        private int groupPosition ;
        final String[] quantity = new String[100];
        private int childPosition ;
        public SelectQantityPopupAddItem(Context context,int childPosition)
        {
            super(context);
            this.context = context;
            this.childPosition=childPosition;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // A transparent window background leaves only the inflated layout visible.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestWindowFeature has to come before setContentView, because Android rejects
            // window features once content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.select_quantity_layout);
            listQtyItem=(ListView)findViewById(R.id.listQtyItem);
            // Entry i holds i+1, so tapping list position 4 shows and selects "5".
            for(int i=0;i<100;i++)
            {
                quantity[i]=""+(i+1);
                Log.i("quantity;;;",quantity[i]=""+(i+1));
            }

            arrayAdapter1 =new ArrayAdapter(AddItemActivity.this,R.layout.item_quantity_layout,R.id.itemQtyName,quantity);
            listQtyItem.setAdapter(arrayAdapter1);

            listQtyItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    MixerItem item=new MixerItem();
                    if(item!=null)
                    {
                        // Code, name and price are copied from the row before it is removed. The
                        // copy gets the chosen quantity and deleted "false", which marks it
                        // selected.
                        item.setItemcode(mixerList.get(childPosition ).getItemcode());
                        item.setMixerName(mixerList.get(childPosition ).getMixerName());
                        item.setMixerPrice(mixerList.get(childPosition ).getMixerPrice());
                        item.setQty(""+quantity[position]);
                        item.setDeleted("false");
                        // These static fields are overwritten on every pick, so they hold only the
                        // most recent selection.
                        UserInfo.itemPrice=mixerList.get(childPosition ).getMixerPrice();
                        UserInfo.itemCode=mixerList.get(childPosition ).getItemcode();
                        UserInfo.itemqty=""+quantity[position];

                        // Removing and then adding at the same index swaps the row in place; the
                        // list size and every other row's position stay the same.
                        mixerList.remove(childPosition );

                        Log.i("mixerList","mixerList"+mixerList.size());
                        mixerList.add(childPosition , item);
                        Log.i("mixerList1","mixerList1"+mixerList.size());
                        itemAdapter.notifyDataSetChanged();
                        itemAdapter.notifyDataSetInvalidated();
                        String msg = "You Have Selected " + mixerList.size() + " mixers";

                        countMixer.setText(msg);

                    }
                    // Dismissing after the update closes the popup once per pick.
                    dismiss();
                }
            });




        }
    }


    /**
     * Applies the same row update through a plain AlertDialog item list instead of the custom
     * popup; which maps to quantity[which], so which 0 gives "1". The dialog is dismissed before
     * the list changes.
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
                if(item!=null)
                {
                    item.setItemcode(mixerList.get(childPosition).getItemcode());
                    item.setMixerName(mixerList.get(childPosition).getMixerName());
                    item.setMixerPrice(mixerList.get(childPosition).getMixerPrice());
                    item.setQty(""+quantity[which]);
                    item.setDeleted("false");
                    UserInfo.itemPrice=mixerList.get(childPosition).getMixerPrice();
                    UserInfo.itemCode=mixerList.get(childPosition).getItemcode();
                    UserInfo.itemqty=""+quantity[which];
                    mixerList.remove(childPosition);

                    Log.i("mixerList","mixerList"+mixerList.size());
                    mixerList.add(childPosition, item);
                    Log.i("mixerList1","mixerList1"+mixerList.size());
                    itemAdapter.notifyDataSetChanged();
                    itemAdapter.notifyDataSetInvalidated();
                    String msg = "You Have Selected " + mixerList.size() + " mixers";

                    countMixer.setText(msg);
                }

            }});
        builder.show();
    }

    /**
     * Marks a row unselected by swapping in a copy with the same item code, empty quantity and
     * deleted "true".
     */
    public void deleteAddmix(int itemPosition)
    {

        MixerItem item=new MixerItem();
        item.setItemcode(mixerList.get(itemPosition).getItemcode());
        item.setMixerName(mixerList.get(itemPosition).getMixerName());
        item.setMixerPrice(mixerList.get(itemPosition).getMixerPrice());
        item.setQty("");
        item.setDeleted("true");
        // The swap keeps the row at the same index, so the adapter redraws it in place as
        // unselected.
        mixerList.remove(itemPosition);
        mixerList.add( itemPosition,item);
        Toast.makeText(AddItemActivity.this, " deleted", Toast.LENGTH_SHORT).show();
        itemAdapter.notifyDataSetChanged();
        itemAdapter.notifyDataSetInvalidated();
    }

    /**
     * Loads every Item_Rate_Table row with item_cate_code '32' into mixerList as an unselected row
     * with qty "" and deleted "true". The price is kept as the stored curr_rate string. Any
     * exception is printed and stops the loading, and the rows added before it remain.
     */
    public void showMixer(){
        SQLiteDatabase mdb = null;
        try{
            try{
                mdb = POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
                mdb.beginTransaction();
                String query="select * from Item_Rate_Table where " + "item_cate_code='32'";

                Cursor cursor = mdb.rawQuery(query, null);
                // moveToFirst is false on an empty result, so the loop never runs and nothing is
                // added.
                if (cursor != null && cursor.moveToFirst())

                {
                    do {
                        MixerItem item=new MixerItem();
                        item.setItemcode(cursor.getString(cursor.getColumnIndex("item_Code")));
                        item.setMixerName(cursor.getString(cursor.getColumnIndex("item_desc")));
                        item.setMixerPrice(cursor.getString(cursor.getColumnIndex("curr_rate")));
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
            // mdb stays null if opening the database failed, so this check keeps the finally block
            // from throwing a second exception; the transaction ends without being marked
            // successful.
            if (mdb != null) {
                mdb.endTransaction();
            }
        }
    }
}
