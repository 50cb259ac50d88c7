/*
 * Static utilities used across the app: typed reads and writes to one private SharedPreferences
 * file, null-guarded logging, network, running-service and top-activity checks, email format
 * checking, a blink animation, toasts and a device id lookup. The three writers get their Editor
 * from getEditor, and all six preference methods open the file named by PREF_NAME, so a value
 * saved by one is read back by the matching getter under the same key. isConnectingToInternet and
 * getBlinkAnimation are instance methods and need a Helper object; the rest are called on the
 * class.
 */
package com.zenrira.punjabibynature.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import java.util.List;
import java.util.regex.Pattern;

public class Helper {
    public static final String ERROR_TAG = "ERROR_Driver App";
    public static final String EXTRA_MESSAGE = "message";
    public static final String LOG_TAG = "Log_Driver App";
    /**
     * All preference methods share this one file, so keys share one namespace: saving an int over
     * a key holding a string replaces it, and reading a key with the wrong-typed getter throws
     * ClassCastException.
     */
    private static final String PREF_NAME = "MyPref";

    /**
     * save integer value in shareprefrence
     */

    public static void saveIntValueInPrefrence(Context mContext, String key, int value) {
        // commit persists the change on the calling thread before returning.
        Editor editor = getEditor(mContext);
        editor.putInt(key, value);
        editor.commit();

    }

    /**
     * save String value in shareprefrence
     */

    public static void saveStringValueInPrefrence(Context mContext, String key, String value) {
        Editor editor = getEditor(mContext);
        editor.putString(key, value);
        editor.commit();

    }

    /**
     * save boolean value in shareprefrence
     */

    public static void saveBooleanValueInPrefrence(Context mContext, String key, boolean value) {
        Editor editor = getEditor(mContext);
        editor.putBoolean(key, value);
        editor.commit();

    }

    /**
     * get string value from shareprefrence
     */

    public static String getStringValueFromPrefrence(Context mContext, String key) {
        // Missing keys fall back to this empty string, to 0 for ints and to false for booleans, so
        // a stored "", 0 or false cannot be told apart from an absent key.
        String value = "";
        SharedPreferences shp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return shp.getString(key, value);
    }


    /**
     * get integer value from shareprefrence
     */

    public static int getIntValueFromPrefrence(Context mContext, String key) {
        int value = 0;
        SharedPreferences shp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return shp.getInt(key, value);
    }

    /**
     * get boolean value from shareprefrence
     */

    public static boolean getBooleanValueFromPrefrence(Context mContext, String key) {
        boolean value = false;
        SharedPreferences shp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return shp.getBoolean(key, value);
    }

    /**
     * Returns a fresh Editor; its changes take effect only when the caller commits.
     */
    private static Editor getEditor(Context mContext) {
        SharedPreferences shp = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Editor editor = shp.edit();
        return editor;
    }

    /**
     * print desired message in logcate
     */

    public static void printLog(Context mContext, String message) {
        // A null message is dropped silently instead of reaching Log.
        if (message != null) {
            Log.d(LOG_TAG, message);
        }
    }

    /**
     * print error message in logcate
     */

    public static void printError(Context mContext, String message) {
        if (message != null) {
            Log.e(ERROR_TAG, message);
        }
    }

    /**
     * print exception message in logcate
     */

    public static void printStackTrace(Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    /**
     * Checking for all possible internet providers
     **/
    public static boolean isNetworkAvailable(Context mContext) {
        // Returns true if at least one reported network whose type name is WIFI or MOBILE, in any
        // letter case, is connected; a device connected only through a network with another type
        // name gets false.
        boolean HaveConnectedWifi = false;
        boolean HaveConnectedMobile = false;

        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    HaveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    HaveConnectedMobile = true;
        }
        return HaveConnectedWifi || HaveConnectedMobile;
    }


    /**
     * to check if internet is available or not
     */

    public boolean isConnectingToInternet(Context mContext) {
        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike isNetworkAvailable, any network in the CONNECTED state counts, whatever its type;
        // a missing service or network array gives false.
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * to check if email id is valid or not
     */

    public static boolean checkEmail(String email) {
        // The whole string must match. The local part is letters, digits, _, - or + with
        // dot-separated segments, and + is allowed only in the first segment. The domain's last
        // dot-separated label must be two or more letters, so a domain without a dot, or one
        // ending in a one-letter or numeric label, fails.
        Pattern EMAIL_ADDRESS_PATTERN = Pattern
                .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    /**
     * check service is running or not
     */

    public static boolean isServiceRunning(Context mContext, String serviceNameWithPackage) {
        boolean isRunning = false;
        try {
            ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for as many services as the system returns. The match is on
            // the exact fully qualified class name, and any exception leaves the result false.
            for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (service.service.getClassName().equals(serviceNameWithPackage)) {
                    isRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRunning;
    }


    /**
     * check given activity is running or not
     */

    public static boolean isActivityOnTop(Context mContext, String packageName, String activityName) {
        boolean activityOnTop = false;
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the most recent task is fetched, so just the foreground task's top activity is
            // checked. "com.example.app" and "MainActivity" are compared as
            // "com.example.app.MainActivity", so the activity class must sit directly in that
            // package; any exception gives false.
            List< RunningTaskInfo > alltasks = am.getRunningTasks(1);
            for ( RunningTaskInfo aTask : alltasks) {

                if (aTask.topActivity.getClassName().equals(packageName + "." + activityName)) {
                    activityOnTop = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activityOnTop;
    }

    /**
     * give blink animation to view
     */

    public Animation getBlinkAnimation() {
        // Fades from opaque to transparent over 1000 ms, then, with one REVERSE repeat, back to
        // opaque over another 1000 ms, so one run lasts 2000 ms and ends visible.
        Animation animation = new AlphaAnimation(1, 0);

        animation.setDuration(1000);

        animation.setInterpolator(new LinearInterpolator());

        animation.setRepeatCount(1);

        animation.setRepeatMode(Animation.REVERSE);

        return animation;
    }

    /**
     * show toast message
     */

    public static void makeToast(Context mContext, String msg, boolean durationShort) {
        if (durationShort)
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * check string is empty or null
     */

    public static boolean isEmptyOrNull(String str) {
        // A string of only spaces is neither null nor empty, so it returns false.
        if (str == null || str.isEmpty())
            return true;
        else
            return false;
    }

    /**
     * get Device Imei number
     */
    public static String getDeviceImei(Context ctx) {
        // Starts empty so that a failed lookup, such as a SecurityException without phone-state
        // permission, returns ""; otherwise whatever getDeviceId gives, null included, is
        // returned.
        String imeino = "";
        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imeino = telephonyManager.getDeviceId();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return imeino;
    }


}
