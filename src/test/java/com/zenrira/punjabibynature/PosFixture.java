package com.zenrira.punjabibynature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.entity.UserInfo;
import com.zenrira.punjabibynature.home.HomeScreenActivity;
import com.zenrira.punjabibynature.synchronize.SynchronizeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import posserver.PosServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The device every test runs on: a fresh database, a connected Wi-Fi network, the POS stand-in
 * at UserInfo.Server_IP, and AsyncTasks run in place so a looper idle carries a task chain through.
 */
public abstract class PosFixture {

    /**
     * Created by the first test and kept for all later ones, so its accepted orders build up
     * across tests.
     */
    protected static PosServer server;
    /**
     * Every controller launched during a test; cleared after each test.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUpDevice() throws Exception {
        if (server == null) {
            server = new PosServer(0);
        }
        UserInfo.Server_IP = server.address();
        resetDatabase();
        setNetworkConnected(true);
        // Runs each task's background work on the calling thread. SyncTest resets this where it
        // needs real background threads.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The home screens' refresh timers stop only when the screen is destroyed. */
    @After
    public void destroyActivities() {
        // Destroying each screen stops its timers, which would otherwise keep posting to the
        // looper in later tests.
        for (ActivityController<?> controller : started) {
            controller.close();
        }
        started.clear();
    }

    /** Each test starts with an empty database: the helper is a process-wide singleton. */
    private static void resetDatabase() {
        // Throws if POSDatabase no longer has a static field named "instance".
        POSDatabase helper = ReflectionHelpers.getStaticField(POSDatabase.class, "instance");
        if (helper != null) {
            // Closed before the file is deleted, so the next getInstanceLogin opens a new, empty
            // database.
            helper.close();
            ReflectionHelpers.setStaticField(POSDatabase.class, "instance", null);
        }
        // This name must be the file the helper opens; any other name leaves the old rows in
        // place.
        RuntimeEnvironment.getApplication().deleteDatabase("pos.db");
    }

    /** Robolectric's default networks have no type name, which Helper.isNetworkAvailable reads. */
    protected static void setNetworkConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            // Wi-Fi networks are named WIFI and every other type MOBILE.
            ReflectionHelpers.setField(info, "mTypeName",
                    info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(info).setConnectionStatus(
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and shows an activity; the test's end destroys it. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the activity that the given one started last, after checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the intent, so a second call returns the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** Opens the synchronisation screen and taps the first outlet of the given city. */
    protected static SynchronizeActivity syncFromList(int city) {
        SynchronizeActivity sync = launch(SynchronizeActivity.class, null);
        ExpandableListView outlets = sync.findViewById(R.id.lvExp);
        // city is a group index and child 0 is its first outlet; the group must be expanded for
        // that row to exist.
        outlets.expandGroup(city);
        idle();
        // getChildAt counts from the first visible row, so it matches the flat position only while
        // the list is scrolled to the top.
        int position = outlets.getFlatListPosition(ExpandableListView.getPackedPositionForChild(city, 0));
        outlets.performItemClick(outlets.getChildAt(position), position, 0);
        // With tasks run in place, this idle carries the whole sync through.
        idle();
        return sync;
    }

    /**
     * Joins the first column of every row with commas in cursor order, e.g. "T1,T2,T3,B1". No rows
     * give "".
     */
    protected static String column(String query) {
        Cursor cursor = POSDatabase.getInstanceLogin(RuntimeEnvironment.getApplication())
                .getReadableDatabase().rawQuery(query, null);
        StringBuilder values = new StringBuilder();
        while (cursor.moveToNext()) {
            values.append(values.length() == 0 ? "" : ",").append(cursor.getString(0));
        }
        cursor.close();
        return values.toString();
    }

    /** Taps a product row of a home screen's list and picks the quantity at the given position. */
    protected static void order(Activity home, int group, int child, int quantityPosition) {
        ExpandableListView list = home.findViewById(R.id.sample_activity_list);
        // A row built with no recycled view; clicking it fires the row's own listener, not the
        // list's.
        list.getExpandableListAdapter().getChildView(group, child, false, null, list).performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        // HomeScreenActivity's popup uses listQtyItem, and any other home screen's uses
        // listQtyVkItem.
        ListView quantities = popup.findViewById(home instanceof HomeScreenActivity ? R.id.listQtyItem : R.id.listQtyVkItem);
        quantities.performItemClick(null, quantityPosition, quantityPosition);
        idle();
    }
}
