/*
 * Empties the master-data tables of the POSDatabase login database in one transaction. A single
 * shared instance is created lazily through obj().
 */
package com.zenrira.punjabibynature.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataSyncDB implements DBConstants{

    private static DataSyncDB obj = null;
    
    /**
     * synchronized, so two threads making the first call at the same time still create only one
     * instance.
     */
    public static synchronized DataSyncDB obj(){
        if(obj==null) {
            obj=new DataSyncDB();
        }
        return obj;
    }

    /**
     * If any DELETE throws, the exception is only printed and setTransactionSuccessful is skipped.
     * endTransaction then rolls back every delete already run, and the caller gets no signal.
     */
    public void ClearDB(final Context context){
        
        final SQLiteDatabase mdb=POSDatabase.getInstanceLogin(context).getWritableDatabase();
        mdb.beginTransaction();
        String queries[];
        int total,i;
        try {
            queries = getCreateClearTableStatement();
            total=queries.length;
            for (i = 0; i < total; i++) {
                Log.i("Tag", "executing delete query "+queries[i]);
                mdb.execSQL(queries[i]);
            }
            mdb.setTransactionSuccessful();
        }catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            mdb.endTransaction();
        }
    }
    /**
     * DELETE with no WHERE removes all rows but keeps the tables and their AUTOINCREMENT counters.
     * The menu, order and review tables are not in this list, so their rows are kept.
     */
    private String[] getCreateClearTableStatement(){
        String[] createDBStatements=new String[]{
                "DELETE FROM USR_Table",
                "DELETE FROM Outlet_POS_Table",
                "DELETE FROM Outlet_Table",
                "DELETE FROM Group_Table",
                "DELETE FROM Category_Table",
        "DELETE FROM Item_Rate_Table"
        };
        return createDBStatements;
    }
}
