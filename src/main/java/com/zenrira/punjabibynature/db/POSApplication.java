/*
 * Application subclass that stores itself in a static field during onCreate. It then touches the
 * POSDatabase login instance with the application context, so the database helper exists before
 * any activity uses it.
 */
package com.zenrira.punjabibynature.db;

import android.app.Application;
import android.util.Log;

import com.zenrira.punjabibynature.entity.DataModel;

/**
 * Read public attributes directly.
 *
 */
public class POSApplication extends Application {
    private static POSApplication singleton;

    /**
     * Returns null until onCreate has run.
     */
    public static POSApplication getSingleton()
    {
        return singleton;
    }

    /**
     * Public and not set in this class; getmDataModel returns whatever value has been assigned.
     */
    public DataModel mDataModel;


    @Override
    public void onCreate()
    {
        super.onCreate();
        singleton = this;
        POSDatabase.getInstanceLogin(getApplicationContext());
        Log.i("singleton", "singleton =this");
    }
    public DataModel getmDataModel() {
        return mDataModel;
    }
}
