/*
 * Lets a user pick quantities for mixer items before going to the order review screen. The
 * "mixer_list" extra is extended by showMixer with category '32' rows from Item_Rate_Table, then
 * shown through AddModifyAdapter, which shares that list object. Tapping a row opens a plain
 * AlertDialog of quantities 1 to 100. Choosing one replaces the row with a selected copy and
 * records it in UserInfo, and deleteAddModify replaces it with an unselected copy; both keep size
 * and order. Proceed forwards the list with the product extras, while skip forwards only the
 * product extras.
 */
package com.zenrira.punjabibynature.takeorder;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrira.punjabibynature.R;
import com.zenrira.punjabibynature.adapter.AddModifyAdapter;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.entity.MixerItem;
import com.zenrira.punjabibynature.entity.UserInfo;

import java.util.ArrayList;

public class AddModifyActivity extends ListActivity
{
    private AddModifyAdapter iModifyAdapter;
    private ArrayList<MixerItem> mixerList;
    private ListView listAddItem;
    private Button proceBtn;
    private TextView countMixer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_activity);
        // The status bar tint is applied only on API 21 and later, where setStatusBarColor exists.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.Red));
        }
        proceBtn = findViewById(R.id.proceBtn);
        // The caller's list is extended rather than rebuilt, and showMixer appends to it before
        // the adapter is created, so the first layout already shows the database rows.
        mixerList = this.getIntent().getParcelableArrayListExtra("mixer_list");
        showMixer();
        listAddItem = getListView();
        iModifyAdapter = new AddModifyAdapter(this, mixerList);
        listAddItem.setAdapter(iModifyAdapter);
        iModifyAdapter.notifyDataSetChanged();
        // countMixer is written only from the quantity dialog, which cannot appear before a row is
        // tapped.
        countMixer = findViewById(R.id.countMixer);

        TextView skip=findViewById(R.id.skip);
        // Skip leaves out "mixer_list", so quantities picked here are dropped.
        skip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(AddModifyActivity.this, OrderReviewVasantActivity.class);

                intent.putExtra("ProductName",  AddModifyActivity.this.getIntent().getStringExtra("ProductName"));
                intent.putExtra("ProductPrice", AddModifyActivity.this.getIntent().getStringExtra("ProductPrice"));
                intent.putExtra("qty", AddModifyActivity.this.getIntent().getStringExtra("qty"));
                intent.putExtra("id", AddModifyActivity.this.getIntent().getStringExtra("id"));

                startActivity(intent);
            }
        });

        proceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddModifyActivity.this, OrderReviewVasantActivity.class);
                // All rows travel together; picked ones have deleted "false" and a quantity,
                // unpicked ones deleted "true" and an empty qty.
                intent.putParcelableArrayListExtra("mixer_list", mixerList);
                intent.putExtra("ProductName",  AddModifyActivity.this.getIntent().getStringExtra("ProductName"));
                intent.putExtra("ProductPrice", AddModifyActivity.this.getIntent().getStringExtra("ProductPrice"));
                intent.putExtra("qty", AddModifyActivity.this.getIntent().getStringExtra("qty"));
                intent.putExtra("id", AddModifyActivity.this.getIntent().getStringExtra("id"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        showQuantitySpinner(position);
    }

    /**
     * Builds a one-column list dialog of quantities "1" to "100"; the chosen index maps to
     * quantity index + 1, so index 0 gives "1".
     */
    public void showQuantitySpinner(final int childPosition)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Quantity To Order");
        final String[] quantity = new String[100];
        for (int i=0; i < quantity.length; i++)
        {
            quantity[i] = ""+(i + 1);
        }
        builder.setItems(quantity, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                MixerItem item = new MixerItem();
                if (item!=null)
                {
                    item.setItemcode(mixerList.get(childPosition).getItemcode());
                    item.setMixerName(mixerList.get(childPosition).getMixerName());
                    item.setMixerPrice(mixerList.get(childPosition).getMixerPrice());
                    item.setQty(""+quantity[which]);
                    item.setDeleted("false");
                    // These static fields hold only the most recent pick; each new selection
                    // overwrites them.
                    UserInfo.itemPrice=mixerList.get(childPosition).getMixerPrice();
                    UserInfo.itemCode=mixerList.get(childPosition).getItemcode();
                    UserInfo.itemqty=""+quantity[which];
                    // Remove then insert at childPosition keeps the size steady: the logs show n -
                    // 1 after the remove and n again after the add.
                    mixerList.remove(childPosition);
                    Log.i("mixerList","mixerList"+(mixerList.size()));
                    mixerList.add(childPosition,item);
                    Log.i("mixerList1","mixerList1"+(mixerList.size()));
                    iModifyAdapter.notifyDataSetChanged();
                    iModifyAdapter.notifyDataSetInvalidated();
                    String msg="You Have Selected "+mixerList.size()+" mixers";
                    countMixer.setText(msg);
                }
            }
        });
        builder.show();
    }

    /**
     * Marks a row unselected in place, keeping its item code for a later pick.
     */
    public   void deleteAddModify(int itemPosition)
    {
        MixerItem item = new MixerItem();
        item.setItemcode(mixerList.get(itemPosition).getItemcode());
        item.setMixerName(mixerList.get(itemPosition).getMixerName());
        item.setMixerPrice(mixerList.get(itemPosition).getMixerPrice());
        // Empty qty with deleted "true" matches the state showMixer gives newly loaded rows.
        item.setQty("");
        item.setDeleted("true");
        mixerList.remove(itemPosition);
        mixerList.add(itemPosition,item);
        Toast.makeText(AddModifyActivity.this," deleted",Toast.LENGTH_SHORT).show();
        iModifyAdapter.notifyDataSetChanged();
        iModifyAdapter.notifyDataSetInvalidated();
    }

    /**
     * Appends every category '32' row as unselected; curr_rate is stored as text exactly as read,
     * with no rounding.
     */
    public void showMixer()
    {
        SQLiteDatabase mdb = null;
        try
        {
            mdb= POSDatabase.getInstanceLogin(getApplicationContext()).getWritableDatabase();
            // Only a read runs inside this transaction, and the finally block ends it even when
            // loading throws.
            mdb.beginTransaction();
            String query= "select * from Item_Rate_Table where item_cate_code='32'";
            Cursor cursor=mdb.rawQuery(query,null);
            if(cursor!=null && cursor.moveToFirst())
            {
                do
                {
                    MixerItem item = new MixerItem();
                    item.setItemcode(cursor.getString(cursor.getColumnIndex("item_Code")));
                    item.setMixerName(cursor.getString(cursor.getColumnIndex("item_desc")));
                    item.setMixerPrice(cursor.getString(cursor.getColumnIndex("curr_rate")));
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
            if (mdb != null) {
                mdb.endTransaction();
            }
        }
    }
}
