/*
 * Table names, column names and SQL fragments that DBStatements joins into CREATE TABLE
 * statements. Classes implement this interface so they can use the constants without qualifying
 * them. Each fragment carries its own leading or trailing spaces, so plain string concatenation
 * gives valid SQL with no extra separators.
 */
package com.zenrira.punjabibynature.db;

public interface DBConstants {
      /**
       * Each type fragment starts with a space so it can follow a column name directly, as in
       * "_id" + INTEGER giving "_id Integer". SQLite reads type names case-insensitively.
       */
      public static final String INTEGER = " Integer";
      public static final String TEXT = " TEXT";
      public static final String BLOB = " BLOB";
      public static final String START_COLUMN = " ( ";
      public static final String FINISH_COLUMN = " ) ";
      /**
       * SQLite accepts AUTOINCREMENT only on an INTEGER PRIMARY KEY column, so this fragment must
       * come right after PRIMARY_KEY on an INTEGER column.
       */
      public static final String AUTO_ICNREMENT = " AUTOINCREMENT";
      public static final String PRIMARY_KEY = " PRIMARY KEY";
      public static final String ON = " ON ";
      public static final String COMMA = ",";
   
      /**
       * With IF NOT EXISTS, running a create statement against a table or index that already
       * exists does nothing instead of failing, so the statements can run on every database open.
       */
      public static final String CREATE_TABLE_BASE = "CREATE TABLE IF NOT EXISTS ";
      public static final String CREATE_INDEX_BASE = "CREATE INDEX IF NOT EXISTS ";
      
      
      /**
       * Name of the primary key column in every table built by DBStatements. Android cursor
       * adapters expect a column called "_id".
       */
      public static final String _ID = "_id";
      /**
       * Columns of USR_Table. Running_Date is declared as TEXT like the others, so any date
       * ordering follows string order.
       */
      public static final String KEY_USR_USERNAME = "USR_UserName";
      public static final String KEY_USR_PASSWORD = "USR_Password";
      public static final String KEY_USR_POS_CODE = "USR_Pos_Code";
      public static final String KEY_USR_TABLE = "USR_Table";
      public static final String KEY_RUNNING_DATE = "Running_Date";
      
      public static final String KEY_OUTLET_TABLE_POS_CODE = "Outlet_Table_Pos_Code";
      public static final String KEY_OUTLET_TABLE_CODE = "Table_Code";
      public static final String KEY_OUTLET_TABLE_NUM = "Table_Num";
      public static final String KEY_OUTLET_TABLE = "Outlet_Table";
      
      public static final String KEY_OUTLET_POS_CODE = "Pos_Code";
      public static final String KEY_OUTLET_POS_NAME = "Pos_Name";
      public static final String KEY_OUTLET_POS_TYPE = "Pos_Type";
      public static final String KEY_OUTLET_POS_HEADER = "Pos_Header";
      public static final String KEY_OUTLET_POS_FOOTER = "Pos_Footer";
      public static final String KEY_OUTLET_POS_TABLE = "Outlet_POS_Table";
      
      public static final String KEY_GROUP_CODE = "Group_Code";
      public static final String KEY_GROUP_COLOR = "Group_Color";
      public static final String KEY_GROUP_Name = "Group_Name";
      public static final String KEY_GROUP_IMAGE = "Group_Image";
      public static final String KEY_GROUP_TABLE = "Group_Table";
      
      public static final String KEY_CATEGORY_POS_CODE = "Category_Pos_Code";
      public static final String KEY_CAT_CODE = "Category_Code";
      public static final String KEY_CAT_COLOR = "Category_Color";
      public static final String KEY_CAT_NAME = "Category_Name";
      public static final String KEY_CAT_GRP_CODE = "Category_Group_Code";
      public static final String KEY_CATEGORY_TABLE = "Category_Table";
      
      /**
       * Columns of Item_Rate_Table. Every value, including the rates, is stored as TEXT, so
       * callers must parse it before doing arithmetic.
       */
      public static final String KEY_ITEM_CODE = "item_Code";
      public static final String KEY_ITEM_NAME = "item_desc";
      public static final String KEY_ITEM_CATE_CODE = "item_cate_code";
      public static final String KEY_ITEM_MIN_PER = "min_per";
      public static final String KEY_ITEM_MAX_PER = "max_per";
      public static final String KEY_ITEM_BASE_RATE = "base_rate";
      public static final String KEY_ITEM_CURR_RATE = "curr_rate";
      public static final String KEY_ITEM_RATE_TABLE = "Item_Rate_Table";
      
      /**
       * Columns of Menu_Item_Table. The flags, price, VAT and calories are all text strings here.
       */
      public static final String KEY_MENU_POS_CODE = "Menu_Pos_Code";
      public static final String KEY_MENU_CODE = "Menu_Code";
      public static final String KEY_MENU_NAME = "Menu_Name";
      public static final String KEY_MENU_CAT_CODE = "Menu_Category_Code";
      public static final String KEY_MENU_COLOR = "menu_color";
      public static final String KEY_MENU_GRP_CODE = "Menu_Group_Code";
      public static final String KEY_MENU_PRICE = "Menu_Price";
      public static final String KEY_MENU_VAT = "Menu_Vat";
      public static final String KEY_MENU_SUB_UNIT = "Menu_Sub_Unit";
      public static final String KEY_MENU_COMBO_FLAG = "Menu_Combo_Flag";
      public static final String KEY_MENU_ADDON_FLAG = "Menu_Addon_Flag";
      public static final String KEY_MENU_MODIFIER = "Menu_Modifier_Flag";
      public static final String KEY_MENU_OPEN_ITEM = "Menu_Open_Item_Flag";
      public static final String KEY_MENU_SUB_ITEM = "Menu_Sub_Item_Flag";
      public static final String KEY_MENU_VEG_NON = "Menu_Veg_Non";
      public static final String KEY_MENU_CALORIES = "menu_calories";
      public static final String KEY_MENU_ITEM_TABLE = "Menu_Item_Table";
      
      /**
       * These reuse the strings "item_Code" and "item_desc" from KEY_ITEM_CODE and KEY_ITEM_NAME,
       * so MyOrder_Table and Item_Rate_Table have columns with the same names. Editing one
       * constant does not rename the other table's column.
       */
      public static final String KEY_ITEM_ORDER_CODE = "item_Code";
      public static final String KEY_ITEM_ORDER_NAME = "item_desc";
      public static final String KEY_ITEM_DATE_TIME = "date_time";
      public static final String KEY_ITEM_ORDER_QTY = "item_qty";
      public static final String KEY_ITEM_ORDER_RATE = "item_rate";
      
      public static final String KEY_MY_ORDER_TABLE = "MyOrder_Table";
      
      
      /**
       * The review table shares "item_Code", "item_desc" and "item_qty" with MyOrder_Table, but
       * its rate column is "item_price", not "item_rate". Reads must use the key that belongs to
       * the table being queried.
       */
      public static final String KEY_ITEM_ORDER_REVIEW_CODE = "item_Code";
      public static final String KEY_ITEM_ORDER_REVIEW_NAME = "item_desc";
      public static final String KEY_ITEM_ORDER_REVIEW_QTY =  "item_qty";
      public static final String KEY_ITEM_ORDER_REVIEW_RATE =  "item_price";
      
      public static final String KEY_ORDER_REVIEW_TABLE = "Order_Review_Table";
      

}
