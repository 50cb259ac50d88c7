/*
 * A Dialog themed with R.style.NewDialog that shows a progress layout with a caller-supplied
 * message, given either as literal text or as a string resource id.
 */
package com.zenrira.punjabibynature.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zenrira.punjabibynature.R;

public class CustomProgress extends Dialog {

    public CustomProgress(Context context, String textToDisplay) {
        super(context, R.style.NewDialog);

        // The layout must be set first, or findViewById finds no message_text view and returns
        // null.
        setContentView(R.layout.custom_progress_dialog);

        TextView progressTextView = (TextView) findViewById(R.id.message_text);

        progressTextView.setText(textToDisplay);


    }


    /**
     * The int goes to TextView.setText(int), so it must be a string resource id, not a number to
     * display.
     */
    public CustomProgress(Context context, int textToDisplay) {
        super(context, R.style.NewDialog);

        setContentView(R.layout.custom_progress_dialog);

        TextView progressTextView = (TextView) findViewById(R.id.message_text);

        progressTextView.setText(textToDisplay);


    }

}
