package com.zenrira.punjabibynature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.entity.UserInfo;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import posserver.PosServer;

/**
 * The device every test runs on: a fresh database, a connected Wi-Fi network, the POS stand-in
 * at UserInfo.Server_IP, and AsyncTasks run in place so a looper idle carries a task chain through.
 */
public abstract class PosFixture {

    protected static PosServer server;

    @Before
    public void setUpDevice() throws Exception {
        if (server == null) {
            server = new PosServer(0);
        }
        UserInfo.Server_IP = server.address();
        resetDatabase();
        setNetworkConnected(true);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Home screens and order reviews leave transactions open on the main thread's session, which
     * is the test's: unwind them, close the helper and delete the file, so each test starts empty.
     */
    private static void resetDatabase() {
        POSDatabase helper = ReflectionHelpers.getStaticField(POSDatabase.class, "instance");
        if (helper != null) {
            SQLiteDatabase db = helper.getWritableDatabase();
            while (db.inTransaction()) {
                db.endTransaction();
            }
            helper.close();
            ReflectionHelpers.setStaticField(POSDatabase.class, "instance", null);
        }
        RuntimeEnvironment.getApplication().deleteDatabase("pos.db");
    }

    /** Robolectric's default networks have no type name, which Helper.isNetworkAvailable reads. */
    protected static void setNetworkConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName",
                    info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(info).setConnectionStatus(
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started last, after checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
