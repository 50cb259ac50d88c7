/*
 * Sets the message and both buttons in the constructor, so the dialog is ready to show() as soon
 * as it is built. The Yes listener holds the callback until it is clicked.
 */
package com.zenrira.punjabibynature.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenrira.punjabibynature.R;

/**
 * Asks whether to exit: Yes hands over to the callback, No only closes the dialog.
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(Context context, final ICallBackFinish callBackFinish) {
        super(context, R.style.AlertDialogTheme);
        setMessage(context.getString(R.string.exit_msg));
        setButton(BUTTON_POSITIVE, context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the callback runs, so it is already closed if the
                // callback ends the activity.
                dialog.dismiss();
                callBackFinish.onFinishDialog();
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
