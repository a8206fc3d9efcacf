/*
 * Wraps SQLiteOpenHelper with three thin pass-throughs: a single-row insert, a raw-SQL query and
 * an update. Each one opens the writable or readable database on demand and returns the platform
 * result unchanged, while subclasses still supply onCreate and onUpgrade.
 */
package com.valvozo.gamesdk.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库助手
 */
public abstract class BaseDbHelper extends SQLiteOpenHelper {

    public BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 保存数据，仅操作一条明细数据
     *
     * @param tableName 表名
     * @param cv        一条数据明细
     * @return 结果ID
     */
    public long insert2(String tableName, ContentValues cv) {
        // Returns the new row ID, or -1 when SQLite rejects the row, as SQLiteDatabase.insert
        // does.
        return getWritableDatabase().insert(tableName, null, cv);
    }

    /**
     * 根据原生sql查询
     */
    public Cursor query(String sql, String[] args) {
        // The caller owns the returned cursor and must close it.
        return getReadableDatabase().rawQuery(sql, args);
    }

    /**
     * 更新明细数据
     */
    public int update2(String tableName, ContentValues cv, String whereClause, String[] whereArgs) {
        // Returns the number of rows that matched the where clause and were changed.
        return getWritableDatabase().update(tableName, cv, whereClause, whereArgs);
    }
}
