/*
 * Lets a user pick quantities for mixer items to attach to an order item, then moves to the order
 * review screen. The list arrives as the "mixer_list" extra, and showMaxixItem appends every
 * category '43' row from Item_Rate_Table to it. The adapter then shows that same list object.
 * Tapping a row opens SelectMixerModifyPopup, which swaps the row for a copy carrying the chosen
 * quantity; deleteMixerModify swaps it back to an unselected copy, and both keep list size and
 * order. Proceed forwards the edited list plus the incoming product extras, while skip forwards
 * only the product extras.
 */
package com.zenrira.punjabibynature.takeorder;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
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
import com.zenrira.punjabibynature.adapter.AddMixerModifyAdapter;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.entity.MixerItem;
import com.zenrira.punjabibynature.entity.UserInfo;

import java.util.ArrayList;

/**
 * ListActivity supplies getListView and the onListItemClick hook used below, so the inflated
 * layout has to contain the ListView id that ListActivity looks for.
 */
public class AddMixerModifyActivity extends ListActivity
{
    private AddMixerModifyAdapter mixerModifyAdapter;
    private ListView listView;
    private TextView countMixer;
    /**
     * Shared by the adapter, the popup and both buttons; rows are replaced in place rather than
     * mutated, so each index the adapter knows stays valid.
     */
    private ArrayList<MixerItem> mixerList;
    private Button proceedBtn;
    private String productPrice="";
    private String qty="";
    private String id="";
    private String itemCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Red));
        }

        setContentView(R.layout.add_mixer_modify_activity);
        ImageView menuIcon = findViewById(R.id.menuIcon);
        menuIcon.setVisibility(View.INVISIBLE);
        proceedBtn = findViewById(R.id.proceedBtn);
        // The incoming list is reused, not rebuilt: database rows are appended after whatever the
        // caller passed. This line must therefore run before showMaxixItem, and both run before
        // the adapter is created so the first layout already holds the loaded rows.
        mixerList = this.getIntent().getParcelableArrayListExtra("mixer_list");
        showMaxixItem();

        listView = getListView();
        mixerModifyAdapter = new AddMixerModifyAdapter(this, mixerList);
        listView.setAdapter(mixerModifyAdapter);
        mixerModifyAdapter.notifyDataSetChanged();
        // Only the popup writes to countMixer, and the popup cannot open until a row is tapped, so
        // looking it up after the list is set up is early enough.
        countMixer = findViewById(R.id.countMixer);


        TextView skip=findViewById(R.id.skip);
        // Skip goes to review without "mixer_list", so any quantities picked on this screen are
        // not passed on.
        skip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent(AddMixerModifyActivity.this, OrderReviewVasantActivity.class);

                intent.putExtra("ProductName",  AddMixerModifyActivity.this.getIntent().getStringExtra("ProductName"));
                intent.putExtra("ProductPrice",AddMixerModifyActivity.this.getIntent().getStringExtra("ProductPrice"));
                intent.putExtra("qty",AddMixerModifyActivity.this.getIntent().getStringExtra("qty"));
                intent.putExtra("id",AddMixerModifyActivity.this.getIntent().getStringExtra("id"));
                intent.putExtra("id",AddMixerModifyActivity.this.getIntent().getStringExtra("id"));

                startActivity(intent);
            }
        });

        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(AddMixerModifyActivity.this, OrderReviewVasantActivity.class);
                // Every row is sent, picked or not; a picked row has deleted "false" and a
                // non-empty qty, which is what tells it apart from the rest.
                intent.putParcelableArrayListExtra("mixer_list", mixerList);

                intent.putExtra("ProductName",  AddMixerModifyActivity.this.getIntent().getStringExtra("ProductName"));
                intent.putExtra("ProductPrice",AddMixerModifyActivity.this.getIntent().getStringExtra("ProductPrice"));
                intent.putExtra("qty",AddMixerModifyActivity.this.getIntent().getStringExtra("qty"));
                intent.putExtra("id",AddMixerModifyActivity.this.getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });
    }

    /**
     * The tapped position is handed to the popup, which later overwrites the row at that same
     * index.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        SelectMixerModifyPopup modifyPopup=new SelectMixerModifyPopup(this,position);
        modifyPopup.show();
    }


    /**
     * Resets a row to unselected by swapping in a new item at the same index, so list order and
     * size never change. The item code is copied, so a reset row can be picked again.
     */
    public   void deleteMixerModify(int itemPosition)
    {
        MixerItem item = new MixerItem();
        item.setItemcode(mixerList.get(itemPosition).getItemcode());
        item.setMixerName(mixerList.get(itemPosition).getMixerName());
        item.setMixerPrice(mixerList.get(itemPosition).getMixerPrice());
        // Empty qty together with deleted "true" is the same unselected state that showMaxixItem
        // gives freshly loaded rows.
        item.setQty("");
        item.setDeleted("true");
        mixerList.remove(itemPosition);
        mixerList.add(itemPosition,item);

        Toast.makeText(AddMixerModifyActivity.this," deleted",Toast.LENGTH_SHORT).show();
        mixerModifyAdapter.notifyDataSetChanged();
        mixerModifyAdapter.notifyDataSetInvalidated();
    }


    /**
     * Loads every Item_Rate_Table row whose item_cate_code is '43' into mixerList, each one
     * starting unselected.
     */
    public void showMaxixItem()
    {
        SQLiteDatabase mdb = null;
        try
        {
            mdb= POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
            // The transaction wraps only a read; endTransaction in the finally block closes it
            // whether or not loading failed.
            mdb.beginTransaction();
            String query= "select * from Item_Rate_Table where item_cate_code='43'";
            Cursor cursor=mdb.rawQuery(query,null);
            if(cursor!=null && cursor.moveToFirst())
            {
                do
                {
                    MixerItem item = new MixerItem();
                    item.setItemcode(cursor.getString(cursor.getColumnIndex("item_Code")));
                    item.setMixerName(cursor.getString(cursor.getColumnIndex("item_desc")));
                    // curr_rate is read as text and rounded to a whole number, e.g. "12.5" becomes
                    // 13 and "12.4" becomes 12. A null or non-numeric rate throws, which ends the
                    // loop and leaves the rows added so far in the list.
                    int MixerPrice =Math.round(Float.parseFloat(cursor.getString(cursor.getColumnIndex("curr_rate"))));
                    String MixPrice= String.valueOf(MixerPrice);
                    item.setMixerPrice(MixPrice);
                    item.setQty("");
                    item.setDeleted("true");
                    mixerList.add(item);
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            // mdb is still null here when getting the database itself threw, so there is no
            // transaction to end.
            if (mdb != null) {
                mdb.endTransaction();
            }
        }
    }
    /**
     * A non-static inner dialog, so it can edit the activity's mixerList, adapter and countMixer
     * directly; childPosition is the list index it will overwrite.
     */
    public class SelectMixerModifyPopup extends Dialog {

        Context context;

        private ArrayAdapter arrayAdapter2;
        private ListView listQtyItem;
        private int childPosition;
        private int groupPosition;
        /**
         * Holds the labels "1" to "100"; list position p maps to quantity p + 1.
         */
        final String[] quantity1 = new String[100];
        public SelectMixerModifyPopup(Context context,int childPosition) {
            super(context);
            this.context = context;
            this.childPosition=childPosition;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            // requestWindowFeature has to be called before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.select_quantity_layout);
            listQtyItem= (ListView) findViewById(R.id.listQtyItem);
            for (int i=0; i < 100; i++)
            {
                quantity1[i] = ""+(i + 1);
                Log.i("quantity;;;",quantity1[i] = ""+(i + 1));
            }
            // Uses the outer activity as context and fills the itemQtyName text view in each
            // item_quantity_layout row.
            arrayAdapter2 =new ArrayAdapter<>(AddMixerModifyActivity.this, R.layout.item_quantity_layout, R.id.itemQtyName, quantity1);

            listQtyItem.setAdapter(arrayAdapter2);
            listQtyItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Builds a fresh selected copy instead of editing the existing row; e.g.
                    // tapping position 2 stores qty "3" and deleted "false" at childPosition.
                    MixerItem item = new MixerItem();
                    item.setItemcode(mixerList.get(childPosition).getItemcode());
                    item.setMixerName(mixerList.get(childPosition).getMixerName());
                    item.setMixerPrice(mixerList.get(childPosition).getMixerPrice());
                    item.setQty(""+quantity1[position]);
                    item.setDeleted("false");

                    // These static UserInfo fields keep only the latest pick, since each selection
                    // here overwrites the previous one.
                    UserInfo.itemPrice=mixerList.get(childPosition).getMixerPrice();
                    UserInfo.itemCode=mixerList.get(childPosition).getItemcode();
                    UserInfo.itemqty=""+quantity1[position];

                    mixerList.remove(childPosition);
                    mixerList.add(childPosition,item);
                    mixerModifyAdapter.notifyDataSetChanged();
                    mixerModifyAdapter.notifyDataSetInvalidated();
                    String msg="You Have Selected "+mixerList.size()+" mixers";
                    countMixer.setText(msg);
                    // The dialog closes only after the list and the count text have been updated.
                    dismiss();
                }
            });
        }
    }

}
