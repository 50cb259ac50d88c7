/*
 * Opens a themed single-choice dialog as soon as the activity is created, listing the locations
 * from R.array.selectoutlet. Pressing OK opens SynchronizeActivity. No item listener is passed, so
 * the choice is read from the dialog's list view only when OK is pressed.
 */
package com.zenrira.punjabibynature.synchronize;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;

import com.zenrira.punjabibynature.R;

public class SelectOutletActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_outlet_activity);

        SelectOption();
    }

    public void SelectOption() {

        ContextThemeWrapper them = new ContextThemeWrapper(this, R.style.AlertDialogTheme);

        new AlertDialog.Builder(them)
                .setTitle("Select Location")
                .setSingleChoiceItems(R.array.selectoutlet, 0, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; the activity stays on its own layout and
                        // does not finish.
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // This is the row checked in the single-choice list. Positions 0 and 1
                        // each start SynchronizeActivity with no extras, and any other value
                        // starts nothing.
                        int selectedPosition = ((AlertDialog)dialog).getListView().getCheckedItemPosition();

                        Intent intent = new Intent();
                        if (selectedPosition== 0) {
                            intent = new Intent(SelectOutletActivity.this,SynchronizeActivity.class);
                            startActivity(intent);
                        }
                        else if (selectedPosition == 1)
                        {
                            intent = new Intent(SelectOutletActivity.this,SynchronizeActivity.class);
                            startActivity(intent);
                        }
                    }
                })
                .show();
    }
}
