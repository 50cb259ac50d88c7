/*
 * Checks where the splash sends a user on a device with no sync done: to login after its delay for
 * a fresh install or an unmatched stored login, and nowhere while offline, where a dialog closes
 * it instead.
 */
package com.zenrira.punjabibynature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;

import com.zenrira.punjabibynature.db.POSDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends PosFixture {

    @Test
    public void freshInstallOpensLoginOnceTheSplashDelayHasPassed() {
        SplashActivity splash = launch(SplashActivity.class, null);

        // At 4900 ms nothing has started yet, and 100 ms more, 5000 ms in all, does start login,
        // which pins the delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredLoginOtherThanTheSyncedOneOpensLogin() {
        // This user row's name and password differ from the ones a sync stores, and it is written
        // before the splash reads the table.
        ContentValues login = new ContentValues();
        login.put("USR_UserName", "waiter");
        login.put("USR_Password", "other");
        POSDatabase.getInstanceLogin(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("USR_Table", null, login);
        SplashActivity splash = launch(SplashActivity.class, null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(splash, LoginActivity.class);
    }

    @Test
    public void withoutNetworkTheSplashShowsTheConnectionDialogWhoseOkClosesIt() {
        // The network is switched off before launch so the splash's check finds every network
        // disconnected.
        setNetworkConnected(false);
        SplashActivity splash = launch(SplashActivity.class, null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.internet_connection_msg),
                shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The button that closes the dialog sits in its negative slot; idling runs what the click
        // posts before the finish check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
