/*
 * Defines the SDK database file and its schema. The file lives at a fixed path under
 * PathConfig.dbDir, and onCreate builds the user_info, login_history and order_history tables at
 * version 5. A file at an older version gets order_history added by onUpgrade, and the other two
 * tables are left as they were.
 */
package com.valvozo.gamesdk.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valvozo.gamesdk.text.PathConfig;

import java.io.File;

/**
 * SD卡数据库
 */
public class SdCardDbHelper extends BaseDbHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files that carry a
     * lower version.
     */
    private final static int DB_VERSION = 5;

    /**
     * This is a full path rather than a plain name, so the file is opened inside PathConfig.dbDir.
     * GameDatabase creates that folder before building the helper.
     */
    public final static String DB_PATH = PathConfig.dbDir + File.separator
            + "BingFengGame.db";

    public SdCardDbHelper(Context context) {
        super(context, DB_PATH, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("debug", "SdCardSQLiteOpenHelper > init by sql.");
        // The three CREATE statements are committed together, so the schema is created as a whole.
        db.beginTransaction();
        // 用户信息保存
        db.execSQL("CREATE TABLE IF NOT EXISTS user_info " +
                "(id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "user_id  TEXT," +            //平台用户ID
                "user_name  TEXT," +            //平台用户名
                "user_pwd  TEXT," +            //缓存的密码
                "mobile  TEXT," +
                "login_token  TEXT," +            //登录返回
                "last_login_time INTEGER);");    //最后登录时间

        // 登录记录
        db.execSQL("CREATE TABLE IF NOT EXISTS login_history " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "user_id TEXT, " +
                "game_id TEXT, " +
                "game_name TEXT," +
                "app_key TEXT, " +
                "last_login_time INTEGER " +
                ");");

        // 订单数据
        db.execSQL("CREATE TABLE IF NOT EXISTS order_history " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "user_id TEXT, " +
                "order_id TEXT, " +
                "sku TEXT," +
                "purchase_token TEXT," +
                "googleOrder TEXT," +
                "price3 REAL" +
                ");");
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF NOT EXISTS keeps this step harmless when the table is already there. For example,
        // oldVersion 3 gains order_history here, while oldVersion 5 or higher skips the branch.
        if (oldVersion < 5) {
            db.execSQL("CREATE TABLE IF NOT EXISTS order_history " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "user_id TEXT, " +
                    "order_id TEXT, " +
                    "sku TEXT," +
                    "purchase_token TEXT," +
                    "googleOrder TEXT," +
                    "price3 REAL" +
                    ");");
        }
    }
}
