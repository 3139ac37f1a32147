/*
 * Keeps shopping cart rows (item, user, shop, count, pick and edit flags) in a local SQLite table.
 * Construct it with a Context, call open() before any other method, and call close() when done.
 * Most queries, updates and deletes are scoped to the user from getUserId, which falls back to
 * "default" when not logged in, and to the shop from ShopIdProvider. Rows added while logged out
 * can later be reassigned to the signed-in user with updateShopCartUserId. Returned cursors belong
 * to the caller.
 */
package com.solvino.market.appcommon.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.solvino.market.appcommon.shop.ShopIdProvider;
import com.platform.helper.AppPreferences;

/**
 * 商品的购物车缓存工具类
 */

public class DataBaseUtil {
    private static final String TAG = "DatabaseUtil";
    /**
     * Both stay null until open() runs, and every data method goes through mDb.
     */
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private final Context mCtx;

    private static final String DATABASE_NAME = "shopcart_database";
    private static final String DATABASE_TABLE = "tb_shopcart";
    /**
     * Changing this value makes SQLiteOpenHelper call DatabaseHelper.onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 2;


    /** table column */
    public static final String USER_ID = "userId";
    public static final String ITEM_ID = "itemId";
    /**
     * 店铺id
     */
    public static final String SHOP_ID = "shopId";
    public static final String COUNT = "count";     /** 加入购物车的商品个数 */
    /**
     * SQLite stores the boolean put into this column as the integer 1 or 0, which is why
     * fetchSelectShopCartItem matches the string "1".
     */
    public static final String SELECT = "pickStatus";
    public static final String EDIT = "edit";
    /** UserId*/
    private static final String DEFAULT_USERID = "default";  /** 未登录状态下加入购物车的商品，UserId 默认 */

    /**
     * The table has no primary key or unique constraint, so inserting an item that already exists
     * for the same user and shop adds a second row instead of replacing the first.
     */
    private static final String CREATE_SHOPCART_TABLE =
            "create table " + DATABASE_TABLE + " (" + ITEM_ID +" text "+
                    " not null, "
                    + USER_ID + " text "
                    + " not null, "
                    + SHOP_ID + " text not null, "
                    + SELECT + " boolean" + " not null, "
                    + EDIT + " boolean , "
                    + COUNT + " integer"
                    + " not null);";
    private static final String DROP_SHOPCART_TABLE ="drop table " + DATABASE_TABLE;

    public DataBaseUtil(Context context){
        this.mCtx = context;
    }

    /**
     * getWritableDatabase creates the file and runs onCreate, or onUpgrade, the first time it is
     * needed.
     */
    public DataBaseUtil open(){
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close(){
        mDbHelper.close();
    }

    // insert
    public long createShopCartItem(String shopId, String itemId, int count, boolean select, boolean edit) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(USER_ID, getUserId());
        initialValues.put(SHOP_ID, shopId);
        initialValues.put(ITEM_ID, itemId);
        initialValues.put(COUNT, count);
        initialValues.put(SELECT, select);
        initialValues.put(EDIT, edit);
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }

    public boolean deleteShopCartItem(String itemId){
        String uId = getUserId();
        String shopId = ShopIdProvider.getInstance().getShopId();
        // Returns true only when at least one matching row was removed.
        return mDb.delete(DATABASE_TABLE, "itemId=? and userId=? and shopId=?", new String[]{itemId, uId, shopId}) > 0;
    }

    /**
     * Deletes every row for all users and shops. deleteTable below drops the table itself, so
     * later queries on it fail until it is created again.
     */
    public  void deleteAllData(){
//        delete all data
        mDb.execSQL("DELETE FROM " + DATABASE_TABLE);
    }

    public void deleteTable(){
        mDb.execSQL("DROP TABLE " + DATABASE_TABLE);
    }

    // 默认
    public boolean deleteDefaultShopCartItem(){
        String shopId = ShopIdProvider.getInstance().getShopId();
        return mDb.delete(DATABASE_TABLE, "userId=? and shopId=?", new String[]{DEFAULT_USERID, shopId}) > 0;
    }

    // user
    public boolean deleteUserShopCartItem(){
        String uId = getUserId();
        String shopId = ShopIdProvider.getInstance().getShopId();
        return mDb.delete(DATABASE_TABLE, "userId=? and shopId=?", new String[]{uId, shopId}) > 0;
    }

    //fetch
    public Cursor fetchAllShopCartItem() {
        String uId = getUserId();
        String shopId = ShopIdProvider.getInstance().getShopId();
        return mDb.query(DATABASE_TABLE, new String[] {USER_ID, ITEM_ID, SHOP_ID, SELECT,
                                EDIT, COUNT}, "userId=? and shopId=?", new String[]{uId, shopId}, null, null, null);
    }

    public Cursor fetchSelectShopCartItem() {
        String uId = getUserId();
        String shopId = ShopIdProvider.getInstance().getShopId();
        return mDb.query(DATABASE_TABLE, new String[] {USER_ID, ITEM_ID, SHOP_ID, SELECT,
                EDIT, COUNT}, "pickStatus=? and userId=? and shopId=?", new String[]{"1",uId, shopId}, null, null, null);
    }

    public Cursor fetchShopCartItem(String itemId) {
        String uId = getUserId();
        String shopId = ShopIdProvider.getInstance().getShopId();
        // This is a distinct query. Moving to the first row lets the caller read it directly; when
        // nothing matches, the cursor is empty and is not on any row.
        Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {USER_ID, ITEM_ID, SHOP_ID, SELECT,
                EDIT, COUNT}, "itemId=? and userId=? and shopId=?", new String[]{itemId, uId, shopId}, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }

        return mCursor;
    }

    public Cursor fetchDefaultShopCartItem() {
        String shopId = ShopIdProvider.getInstance().getShopId();
        Cursor mCursor = mDb.query(DATABASE_TABLE, new String[]{USER_ID, ITEM_ID, SHOP_ID, SELECT,
                EDIT, COUNT}, "userId=? and shopId=?", new String[]{DEFAULT_USERID, shopId}, null, null, null);

        return mCursor;
    }

    // update
    public boolean updateShopCartUserId(){
        String uId = getUserId();
        if(uId.equals(DEFAULT_USERID)){
            return false;
        }
        ContentValues args = new ContentValues();
        args.put(USER_ID, uId);
        return mDb.update(DATABASE_TABLE, args, "userId=?", new String[]{DEFAULT_USERID}) > 0;
    }

    /**
     * Matches on the shopId argument, not on ShopIdProvider. Because itemId and shopId are
     * rewritten with the same values the where clause matched, only count actually changes.
     */
    public boolean updateShopCartItem(String shopId,String itemId, int count){
        ContentValues args = new ContentValues();
        String uId = getUserId();
        args.put(SHOP_ID, shopId);
        args.put(ITEM_ID, itemId);
        args.put(COUNT, count);
        return mDb.update(DATABASE_TABLE, args, "itemId=? and userId=? and shopId=?", new String[]{itemId, uId, shopId}) > 0;
    }

    /**
     * Sets the pick flag for one item of the current user and shop. itemId is rewritten with the
     * value it already has.
     */
    public boolean updateShopCartItem(String itemId, boolean pickStatus){
        ContentValues args = new ContentValues();
        args.put(ITEM_ID, itemId);
        args.put(SELECT, pickStatus);

        String uId = getUserId();
        String shopId = ShopIdProvider.getInstance().getShopId();
        return mDb.update(DATABASE_TABLE, args, "itemId=? and userId=? and shopId=?", new String[]{itemId, uId, shopId}) > 0;
    }

    /**
     * @return 优先返回用户id,如果为空返回默认用户id
     */
    public String getUserId(){
        // A null or empty stored id, such as before login, yields "default".
        String uid = AppPreferences.getUserId();
        if(TextUtils.isEmpty(uid)){
            uid = DEFAULT_USERID;
        }
        return uid;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper{

        DatabaseHelper(Context context){
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtil.i(TAG, "Creating DataBase: " + CREATE_SHOPCART_TABLE);
            db.execSQL(CREATE_SHOPCART_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.w(TAG, "Upgrading database from version " + oldVersion
                    +" to "+ newVersion);
            switch (newVersion){
                case 2:
                    db.execSQL(DROP_SHOPCART_TABLE);
                    db.execSQL(CREATE_SHOPCART_TABLE);
                    break;
                default:
                    break;
            }
        }
    }
}
