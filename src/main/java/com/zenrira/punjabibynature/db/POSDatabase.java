/*
 * Opens the app's SQLite file through one helper shared across the process. getInstanceLogin
 * creates it on first use, on the application context, so no activity is held. SQLiteOpenHelper
 * then calls onCreate the first time the file is opened, and onCreate runs each DBStatements table
 * statement in a fixed order.
 */
package com.zenrira.punjabibynature.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one SQLite database; onCreate builds every table of DBStatements.
 */
public class POSDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "pos.db";
    /**
     * onUpgrade is empty, so raising this number would leave the existing tables exactly as they
     * are.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Shared by every caller, and assigned only inside the synchronized getInstanceLogin.
     */
    private static POSDatabase instance = null;

    private POSDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so concurrent first calls still share one helper, built on the application
     * context.
     */
    public static synchronized POSDatabase getInstanceLogin(Context context) {
        if (instance == null) {
            instance = new POSDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBStatements.CREATE_USR_TABLE);
        db.execSQL(DBStatements.CREATE_OUTLET_POS_TABLE);
        db.execSQL(DBStatements.CREATE_OUTLET_TABLE);
        db.execSQL(DBStatements.CREATE_GROUP_TABLE);
        db.execSQL(DBStatements.CREATE_CATEGORY_TABLE);
        db.execSQL(DBStatements.CREATE_ITEM_RATE_TABLE);
        db.execSQL(DBStatements.CREATE_MENU_ITEM_TABLE);
        db.execSQL(DBStatements.CREATE_MY_ORDER_TABLE);
        db.execSQL(DBStatements.CREATE_ORDER_REVIEW_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
