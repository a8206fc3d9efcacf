/*
 * Single shared access point to the SDK's local SQLite store, which holds cached accounts, per-app
 * login history and pending purchase orders. getInstance builds one object whose constructor
 * creates the database folder and an SdCardDbHelper, and every read or write then goes through
 * that helper's insert2, query and update2 or its writable database. Account rows come from
 * UserInfo objects via toUserValues and history rows from LoginHistory via toHistoryValues. Order
 * rows are bound to whatever SystemInfo reports as the current user ID at the time of the call.
 * Each query closes its cursor before it returns a model, count, flag or list.
 */
package com.valvozo.gamesdk.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.valvozo.gamesdk.GameSdkApplication;
import com.valvozo.gamesdk.db.model.LoginHistory;
import com.valvozo.gamesdk.db.model.UserInfo;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.Logger;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDatabase {

    private SQLiteDatabase database;
    private SdCardDbHelper helper;

    /**
     * The folder must exist before the helper opens a file whose path lies inside it. If the
     * folder is missing and mkdirs fails, the constructor logs and returns with no helper built.
     */
    private GameDatabase() {
        File file = new File(PathConfig.dbDir);
        if (!file.exists() && !file.mkdirs()) {
            Logger.logError("创建数据库文件夹失败!!!!! 终止操作");
            return;
        }
        helper = new SdCardDbHelper(GameSdkApplication.getInstance());
        // Opening the writable database here makes onCreate or onUpgrade run at first access. Any
        // failure is only printed, so construction still completes.
        try {
            database = helper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps all six stored user columns. The last-login value comes from UserInfo.getLastLoginTime,
     * which yields the current time, so each insert is stamped with the moment it runs.
     */
    private ContentValues toUserValues(UserInfo info) {
        ContentValues cv = new ContentValues();
        cv.put(UserInfo.USER_ID, info.getUserID());
        cv.put(UserInfo.USER_NAME, info.getUserName());
        cv.put(UserInfo.USER_PWD, info.getUserPwd());
        cv.put(UserInfo.MOBILE, info.getMobile());
        cv.put(UserInfo.LOGIN_TOKEN, info.getLoginToken());
        cv.put(UserInfo.LAST_LOGIN_TIME, info.getLastLoginTime());
        return cv;
    }

    /**
     * Volatile so that a thread reading it outside the lock sees a fully built object.
     */
    private volatile static GameDatabase instance;

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists. The
     * second test, inside the lock, stops two threads that both saw null from each building one.
     */
    public static GameDatabase getInstance() {
        if (instance == null) {
            synchronized (GameDatabase.class) {
                if (instance == null) {
                    instance = new GameDatabase();
                }
            }
        }
        return instance;
    }

    public long insertUser(UserInfo info) {
        return helper.insert2(UserInfo.TABLE_NAME, toUserValues(info));
    }

    /**
     * Name, mobile and password are written only when non-empty, so a partial UserInfo keeps the
     * stored values. For example, an info with only userID and loginToken set changes just the
     * token and login time of the row whose user_id matches. Token and time are always written,
     * even when the token is empty.
     */
    public void updateUser(UserInfo info) {
        ContentValues values = new ContentValues();
        String whereArgs[] = new String[1];
        if (!TextUtils.isEmpty(info.getUserName())) {
            values.put(UserInfo.USER_NAME, info.getUserName());
        }
        if (!TextUtils.isEmpty(info.getMobile())) {
            values.put(UserInfo.MOBILE, info.getMobile());
        }
        if (!TextUtils.isEmpty(info.getUserPwd())) {
            values.put(UserInfo.USER_PWD, info.getUserPwd());
        }
        values.put(UserInfo.LOGIN_TOKEN, info.getLoginToken());
        values.put(UserInfo.LAST_LOGIN_TIME, info.getLastLoginTime());
        whereArgs[0] = info.getUserID();
        helper.update2(UserInfo.TABLE_NAME, values, UserInfo.USER_ID + "= ?", whereArgs);
    }

    /**
     * Returns the single row with the greatest last_login_time, or null when the table is empty.
     */
    public UserInfo getLastUser() {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append(UserInfo.ID).append(", ").append(UserInfo.USER_ID)
                .append(", ");
        builder.append(UserInfo.USER_NAME).append(", ").append(UserInfo.USER_PWD)
                .append(", ");
        builder.append(UserInfo.MOBILE).append(", ").append(UserInfo.LOGIN_TOKEN).append(", ")
                .append(UserInfo.LAST_LOGIN_TIME);
        builder.append(" FROM ").append(UserInfo.TABLE_NAME);
        builder.append(" ORDER BY ").append(UserInfo.LAST_LOGIN_TIME)
                .append(" DESC LIMIT 1;");
        Cursor cursor = helper.query(builder.toString(), null);
        UserInfo info = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            info = new UserInfo();
            // Column indexes follow the SELECT order built above: id, user_id, user_name,
            // user_pwd, mobile, login_token.
            info.setId(cursor.getInt(0));
            info.setUserID(cursor.getString(1));
            info.setUserName(cursor.getString(2));
            info.setUserPwd(cursor.getString(3));
            info.setMobile(cursor.getString(4));
            info.setLoginToken(cursor.getString(5));
        }
        if (cursor != null) {
            cursor.close();
        }
        return info;
    }

    /**
     * Column names are written literally here and must match the login_history table created in
     * SdCardDbHelper.
     */
    private ContentValues toHistoryValues(LoginHistory info) {
        ContentValues cv = new ContentValues();
        cv.put("user_id", info.getUserID());
        cv.put("game_id", info.getGameID());
        cv.put("game_name", info.getGameName());
        cv.put("app_key", info.getAppKey());
        cv.put("last_login_time", info.getLastLoginTime());
        return cv;
    }

    /**
     * count(1) always yields exactly one row, so the result is the stored number of accounts. The
     * 0 default only stands if no cursor comes back.
     */
    public int countUsers() {
        int result = 0;
        StringBuilder builder = new StringBuilder();
        builder.append("select count(1) from ").append(UserInfo.TABLE_NAME)
                .append(" ");
        Cursor cursor = helper.query(builder.toString(), null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * True when at least one user_info row has this user_id. The cursor is closed on both return
     * paths.
     */
    public boolean hasUser(String userID) {
        StringBuilder builder = new StringBuilder();
        builder.append("select count(1) from ").append(UserInfo.TABLE_NAME)
                .append(" ");
        builder.append("where ").append(UserInfo.USER_ID).append("= ? ");
        Cursor cursor = helper.query(builder.toString(), new String[]{userID});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            if (cursor.getInt(0) > 0) {
                cursor.close();
                return true;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * A history entry is matched on the pair of user ID and app key, so the same user in two apps
     * gives two separate rows. updateLoginHistory matches on the same pair.
     */
    public boolean hasLoginHistory(LoginHistory userID) {
        StringBuilder builder = new StringBuilder();
        builder.append("select count(1) from ").append("login_history")
                .append(" ");
        builder.append("where ").append("user_id")
                .append("= ? and ").append("app_key").append(" = ? ");
        Cursor cursor = helper.query(builder.toString(), new String[]{
                userID.getUserID(), userID.getAppKey()});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            if (cursor.getInt(0) > 0) {
                cursor.close();
                return true;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * Only last_login_time changes; game ID and game name keep the values from the insert.
     */
    public void updateLoginHistory(LoginHistory info) {
        ContentValues values = new ContentValues();
        values.put("last_login_time", info.getLastLoginTime());
        helper.update2("login_history", values, "user_id"
                + "= ? and app_key = ?", new String[]{info.getUserID(), info.getAppKey()});
    }

    public long insertLoginHistory(LoginHistory info) {
        return helper.insert2("login_history", toHistoryValues(info));
    }

    /**
     * The user_id column comes from SystemInfo at call time, not from a parameter. The current
     * user must therefore be set before an order is stored, or getOrders will not find the order
     * under that user.
     */
    public long insertOrder(String order_id, String sku, String purchaseToken, String googleOrder, double price3) {
        ContentValues cv = new ContentValues();
        cv.put("user_id", SystemInfo.getInstance().userId);
        cv.put("order_id", order_id);// 订单ID
        cv.put("sku", sku);// 商品SKU
        cv.put("purchase_token", purchaseToken);// 购买Token
        cv.put("googleOrder", googleOrder);// 谷歌订单号
        cv.put("price3", price3);
        return helper.insert2("order_history", cv);
    }

    /**
     * Lists the current user's stored orders as JSON objects whose keys equal the column names. A
     * fresh cursor sits before the first row, so the moveToNext loop visits every row. A
     * JSONException on one row is printed, and that partly filled object is still added.
     */
    public ArrayList<JSONObject> getOrders() {
        ArrayList<JSONObject> list = new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        builder.append("SELECT order_id, sku, purchase_token, googleOrder, price3 FROM order_history where user_id = ?");
        Cursor cursor = helper.query(builder.toString(), new String[]{SystemInfo.getInstance().userId});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("order_id", cursor.getString(0));
                    jsonObject.put("sku", cursor.getString(1));
                    jsonObject.put("purchase_token", cursor.getString(2));
                    jsonObject.put("googleOrder", cursor.getString(3));
                    jsonObject.put("price3", cursor.getDouble(4));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list.add(jsonObject);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes every order_history row with this order_id, whatever its user, and returns how many
     * rows were removed.
     */
    public int deleteOrder(String order_id) {
        return helper.getWritableDatabase().delete("order_history", "order_id= ?", new String[]{order_id});
    }
}
