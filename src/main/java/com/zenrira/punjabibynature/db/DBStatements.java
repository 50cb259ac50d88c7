/*
 * CREATE TABLE IF NOT EXISTS statements for each local table, built from DBConstants fragments
 * when the class loads. Every table gets an autoincrement _id key followed by its own columns.
 * Columns are separated by COMMA, and the last column goes straight into FINISH_COLUMN with no
 * comma, because a trailing comma is a SQLite syntax error.
 */
package com.zenrira.punjabibynature.db;

public class DBStatements implements DBConstants {
    /**
     * Expands to "CREATE TABLE IF NOT EXISTS USR_Table ( _id Integer PRIMARY KEY
     * AUTOINCREMENT,USR_UserName TEXT,USR_Password TEXT,USR_Pos_Code TEXT,Running_Date TEXT ) ".
     */
    public static final String CREATE_USR_TABLE = CREATE_TABLE_BASE
            + KEY_USR_TABLE  + START_COLUMN
            +_ID+INTEGER+PRIMARY_KEY+AUTO_ICNREMENT+COMMA
            + KEY_USR_USERNAME+TEXT                    + COMMA
            + KEY_USR_PASSWORD+TEXT                    + COMMA
            + KEY_USR_POS_CODE+TEXT                    + COMMA
            + KEY_RUNNING_DATE+TEXT    
            + FINISH_COLUMN ;
    /**
     * Same pattern for the outlet POS table. Pos_Footer is the last column, so it is followed
     * directly by FINISH_COLUMN.
     */
    public static final String CREATE_OUTLET_POS_TABLE = CREATE_TABLE_BASE
            + KEY_OUTLET_POS_TABLE  + START_COLUMN
            +_ID+INTEGER+PRIMARY_KEY+AUTO_ICNREMENT+COMMA
            + KEY_OUTLET_POS_CODE+TEXT                    + COMMA
            + KEY_OUTLET_POS_NAME+TEXT                    + COMMA
            + KEY_OUTLET_POS_TYPE+TEXT                    + COMMA
            + KEY_OUTLET_POS_HEADER+TEXT                    + COMMA
            + KEY_OUTLET_POS_FOOTER+TEXT  
            + FINISH_COLUMN ;
    public static final String CREATE_OUTLET_TABLE = CREATE_TABLE_BASE
            + KEY_OUTLET_TABLE  + START_COLUMN
            +_ID+INTEGER+PRIMARY_KEY+AUTO_ICNREMENT+COMMA
            + KEY_OUTLET_TABLE_POS_CODE+TEXT                    + COMMA
            + KEY_OUTLET_TABLE_CODE+TEXT                    + COMMA
            + KEY_OUTLET_TABLE_NUM+TEXT  
            + FINISH_COLUMN ;
    /**
     * The group image is declared TEXT, not BLOB, so whatever represents the image is stored as a
     * string.
     */
    public static final String CREATE_GROUP_TABLE = CREATE_TABLE_BASE
            + KEY_GROUP_TABLE  + START_COLUMN
            +_ID+INTEGER+PRIMARY_KEY+AUTO_ICNREMENT+COMMA
            + KEY_GROUP_CODE+TEXT                    + COMMA
            + KEY_GROUP_COLOR+TEXT                    + COMMA
            + KEY_GROUP_Name+TEXT                    + COMMA
            + KEY_GROUP_IMAGE+TEXT 
            + FINISH_COLUMN ;
    public static final String CREATE_CATEGORY_TABLE = CREATE_TABLE_BASE
            + KEY_CATEGORY_TABLE  + START_COLUMN
            +_ID+INTEGER+PRIMARY_KEY+AUTO_ICNREMENT+COMMA
            + KEY_CATEGORY_POS_CODE+TEXT                    + COMMA
            + KEY_CAT_CODE+TEXT                    + COMMA
            + KEY_CAT_COLOR+TEXT                    + COMMA
            + KEY_CAT_NAME+TEXT                    + COMMA
            + KEY_CAT_GRP_CODE+TEXT 
            + FINISH_COLUMN ;
    /**
     * Column order here differs from the constant order: curr_rate comes before max_per. This
     * matters only to code that reads cursor columns by position instead of by name.
     */
    public static final String CREATE_ITEM_RATE_TABLE = CREATE_TABLE_BASE
            + KEY_ITEM_RATE_TABLE  + START_COLUMN
            +_ID+INTEGER+PRIMARY_KEY+AUTO_ICNREMENT+COMMA
            + KEY_ITEM_CODE+TEXT                    + COMMA
            + KEY_ITEM_NAME+TEXT                    + COMMA
            + KEY_ITEM_CATE_CODE+TEXT                    + COMMA
            + KEY_ITEM_MIN_PER+TEXT                    + COMMA
            + KEY_ITEM_CURR_RATE+TEXT                    + COMMA
            + KEY_ITEM_MAX_PER+TEXT                    + COMMA
            + KEY_ITEM_BASE_RATE+TEXT 
            + FINISH_COLUMN ;
    /**
     * The final column, menu_calories, has no type fragment. SQLite accepts a column with no
     * declared type and gives it no type affinity, so its values are stored as supplied.
     */
    public static final String CREATE_MENU_ITEM_TABLE = CREATE_TABLE_BASE
            + KEY_MENU_ITEM_TABLE  + START_COLUMN
            +_ID+INTEGER+PRIMARY_KEY+AUTO_ICNREMENT+COMMA
            + KEY_MENU_POS_CODE+TEXT                    + COMMA
            + KEY_MENU_CODE+TEXT                    + COMMA
            + KEY_MENU_NAME+TEXT                    + COMMA
            + KEY_MENU_CAT_CODE+TEXT                    + COMMA
            + KEY_MENU_COLOR+TEXT                    + COMMA
            + KEY_MENU_GRP_CODE+TEXT                    + COMMA
            + KEY_MENU_PRICE+TEXT                    + COMMA
            + KEY_MENU_VAT+TEXT                    + COMMA
            + KEY_MENU_SUB_UNIT+TEXT                    + COMMA
            + KEY_MENU_COMBO_FLAG+TEXT                    + COMMA
            + KEY_MENU_ADDON_FLAG+TEXT                    + COMMA
            + KEY_MENU_MODIFIER+TEXT                    + COMMA
            + KEY_MENU_OPEN_ITEM+TEXT                    + COMMA
            + KEY_MENU_SUB_ITEM+TEXT                    + COMMA
            + KEY_MENU_VEG_NON+TEXT                    + COMMA
            + KEY_MENU_CALORIES
            + FINISH_COLUMN ;
    
    /**
     * Quantity and rate are TEXT, so totals must be computed from parsed values. date_time is the
     * last column, so it gets no trailing comma.
     */
    public static final String CREATE_MY_ORDER_TABLE = CREATE_TABLE_BASE
            + KEY_MY_ORDER_TABLE  + START_COLUMN
            +_ID+INTEGER+PRIMARY_KEY+AUTO_ICNREMENT+COMMA
            +KEY_ITEM_ORDER_CODE+TEXT + COMMA
            +KEY_ITEM_ORDER_NAME+TEXT + COMMA
            +KEY_ITEM_ORDER_QTY+TEXT + COMMA
            +KEY_ITEM_ORDER_RATE+TEXT + COMMA
            + KEY_ITEM_DATE_TIME+TEXT
            + FINISH_COLUMN ;
    /**
     * Uses KEY_ITEM_ORDER_NAME and KEY_ITEM_ORDER_QTY, whose strings match the review constants.
     * The resulting columns are item_Code, item_desc, item_qty and item_price.
     */
    public static final String CREATE_ORDER_REVIEW_TABLE = CREATE_TABLE_BASE
            + KEY_ORDER_REVIEW_TABLE  + START_COLUMN
            +_ID+INTEGER+PRIMARY_KEY+AUTO_ICNREMENT+COMMA
            +KEY_ITEM_ORDER_REVIEW_CODE+TEXT + COMMA
            +KEY_ITEM_ORDER_NAME+TEXT + COMMA
            +KEY_ITEM_ORDER_QTY+TEXT + COMMA
            +KEY_ITEM_ORDER_REVIEW_RATE+TEXT
            + FINISH_COLUMN ;

}
