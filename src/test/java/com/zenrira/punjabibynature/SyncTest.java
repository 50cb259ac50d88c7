package com.zenrira.punjabibynature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.zenrira.punjabibynature.entity.UserInfo;
import com.zenrira.punjabibynature.home.HomeScreenActivity;
import com.zenrira.punjabibynature.home.HomeScreenVasantKunjActivity;
import com.zenrira.punjabibynature.network.BaseNetwork;
import com.zenrira.punjabibynature.synchronize.SynchronizeActivity;
import com.zenrira.punjabibynature.takeorder.OrderReviewActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends PosFixture {

    @Test
    public void theFirstOutletSyncsItsDataFromTheListAndTheTileAndOpensItsHome() {
        // City group 0 is the first outlet; with AsyncTasks run in place, the idles inside
        // syncFromList carry the whole download chain through before the asserts read the tables.
        SynchronizeActivity sync = syncFromList(0);
        assertEquals("T1,T2,T3,B1", column("select Table_Code from Outlet_Table"));
        assertEquals("11,12,13,14,15,29,32,40", column("select Category_Code from Category_Table"));
        assertEquals("ABSOLUT VODKA|11|200.00|250.00|320.00|250.00", column(
                "select item_desc||'|'||item_cate_code||'|'||min_per||'|'||curr_rate||'|'||max_per"
                        + "||'|'||base_rate from Item_Rate_Table where item_Code='201'"));
        assertEquals("demo_store|YOUR_PASSWORD", column("select USR_UserName||'|'||USR_Password from USR_Table"));
        assertEquals("open", next(sync, HomeScreenActivity.class).getIntent().getStringExtra("flag"));

        // Syncing the same outlet again from its tile still yields four tables, not eight, so a
        // sync replaces the rows instead of adding to them.
        sync = launch(SynchronizeActivity.class, null);
        sync.findViewById(R.id.relativeKoramangla).performClick();
        idle();
        assertEquals("T1,T2,T3,B1", column("select Table_Code from Outlet_Table"));
        next(sync, HomeScreenActivity.class);
    }

    @Test
    public void theSecondOutletSyncsItsDataAndOpensItsHome() {
        SynchronizeActivity sync = syncFromList(1);
        assertEquals("V1,V2,V3", column("select Table_Code from Outlet_Table"));
        assertEquals("21,22,23,24,25,43,32,44", column("select Category_Code from Category_Table"));
        assertEquals("JIM BEAM|22|320.00", column(
                "select item_desc||'|'||item_cate_code||'|'||curr_rate from Item_Rate_Table where item_Code='511'"));
        assertEquals("demo_store|YOUR_PASSWORD", column("select USR_UserName||'|'||USR_Password from USR_Table"));
        next(sync, HomeScreenVasantKunjActivity.class);
    }

    @Test
    public void afterASyncTheNextStartGoesFromTheSplashToSynchronisation() {
        // Unlike a fresh install, which goes to login, a completed sync makes the splash open
        // synchronisation.
        syncFromList(1);
        SplashActivity splash = launch(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(splash, SynchronizeActivity.class);
    }

    @Test
    public void callsWithABodyArePostedAndAnswered() throws Exception {
        assertEquals("T1", new JSONArray(BaseNetwork.obj().postMethodWay(UserInfo.Server_IP, "", "table", "{}"))
                .getJSONObject(0).getString("RMSC_COD"));
        assertEquals("V1", new JSONArray(BaseNetwork.obj().postMethodWay1(UserInfo.Server_IP, "", "table", "{}"))
                .getJSONObject(0).getString("RMSC_COD"));
    }

    @Test
    public void withoutNetworkTheListShowsTheConnectionDialogWhoseOkClosesTheScreen() {
        setNetworkConnected(false);
        SynchronizeActivity sync = syncFromList(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(sync.getString(R.string.internet_connection_msg), shadowOf(dialog).getMessage().toString());
        // column returns an empty string when no row matches, so nothing was written while
        // offline.
        assertEquals("", column("select Table_Code from Outlet_Table"));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(sync.isFinishing());
    }

    @Test
    public void theOtherTilesAreComingSoonAndBackAsksBeforeClosing() {
        SynchronizeActivity sync = launch(SynchronizeActivity.class, null);
        sync.findViewById(R.id.relativeWhiteField).performClick();
        // The text is compared exactly as the app spells it.
        assertEquals("Comming Soon", ShadowToast.getTextOfLatestToast());
        sync.findViewById(R.id.relativeIndraNagar).performClick();
        assertEquals("Comming Soon", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sync).getNextStartedActivity());

        sync.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(sync.isFinishing());
    }

    /**
     * The home screen and the order review read inside transactions on the main thread; any left
     * open holds the database, and a later sync, whose tasks write from background threads, would
     * wait on it for ever.
     */
    @Test
    public void aSyncAfterTheHomeScreenAndAReviewCompletesOnBackgroundThreads() throws Exception {
        // Picking quantity position 0 for group 4, child 0 makes the home screen start the order
        // review, which next then opens, so both screens have read the database.
        HomeScreenActivity home = next(syncFromList(0), HomeScreenActivity.class);
        order(home, 4, 0, 0);
        next(home, OrderReviewActivity.class);

        // This drops the in-place executor set in setUpDevice, so the sync's tasks run on
        // background threads.
        ShadowPausedAsyncTask.reset();
        SynchronizeActivity sync = launch(SynchronizeActivity.class, null);
        // Clearing queued start intents lets the loop below end only on the one this sync makes.
        shadowOf(sync).clearNextStartedActivities();
        sync.findViewById(R.id.relativeKoramangla).performClick();
        // Polls up to 100 times with 50 ms sleeps, about five seconds, idling the main looper each
        // time so results the background tasks post back are handled; if no start arrives, next
        // fails.
        for (int wait = 0; wait < 100 && shadowOf(sync).peekNextStartedActivity() == null; wait++) {
            Thread.sleep(50);
            idle();
        }
        next(sync, HomeScreenActivity.class);
    }
}
