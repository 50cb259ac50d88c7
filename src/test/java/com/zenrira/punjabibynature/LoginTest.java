/*
 * Checks the login screen. A matching user name and password lead to the outlet choice, whose OK
 * opens synchronisation; an empty field or a wrong pair only raises an alert.
 */
package com.zenrira.punjabibynature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.zenrira.punjabibynature.synchronize.SelectOutletActivity;
import com.zenrira.punjabibynature.synchronize.SynchronizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends PosFixture {

    /**
     * Fills both fields, taps login, and idles so any alert or started screen is in place before
     * the caller checks.
     */
    private static void logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userName)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        idle();
    }

    @Test
    public void theRightPairOpensTheOutletChoiceWhoseOkOpensSynchronisation() {
        LoginActivity login = launch(LoginActivity.class, null);
        logIn(login, "demo_store", "YOUR_PASSWORD");
        SelectOutletActivity select = next(login, SelectOutletActivity.class);

        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // The second outlet in the choice list is checked before OK is pressed.
        choice.getListView().setItemChecked(1, true);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next(select, SynchronizeActivity.class);
    }

    @Test
    public void anEmptyFieldOrAWrongPairIsRefused() {
        LoginActivity login = launch(LoginActivity.class, null);
        logIn(login, "demo_store", "");
        // An empty password raises the empty-field message; a wrong password afterwards raises the
        // authentication error.
        assertEquals(login.getString(R.string.empty_field_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        logIn(login, "demo_store", "wrong");
        assertEquals(login.getString(R.string.auth_error_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither refusal started a new activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
