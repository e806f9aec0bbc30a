/*
 * Rebuilds one greenDAO table from the DAO class's own createTable and keeps its rows. migrate
 * reads the table name from DaoConfig and checks sqlite_master for it. It renames the existing
 * table to NAME_TEMP and calls the DAO's static createTable reflectively. It then copies the
 * columns that both tables share by name and drops the temp table.
 */
package com.zalsabex.property.ec.util.database.DataMigrate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Brings one DAO's table to the current definition and keeps its rows: the old table is renamed,
 * the new one created, and the columns both have are copied across.
 */
public final class MigrationHelper {

    public static void migrate(SQLiteDatabase sqLiteDatabase, Class<? extends AbstractDao<?, ?>> daoClass) {
        final Database db = new StandardDatabase(sqLiteDatabase);
        final String table = new DaoConfig(db, daoClass).tablename;
        final String temp = table + "_TEMP";
        // A table that is not there has no rows to keep, so it is only created.
        if (!exists(db, table)) {
            createTable(db, daoClass);
            return;
        }
        // A temp table left over from before would make the rename below fail.
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
        db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
        createTable(db, daoClass);
        final List<String> oldColumns = columns(db, temp);
        final List<String> common = new ArrayList<>();
        // Only names present in both tables are copied. New-only columns get their defaults and
        // old-only columns are lost: old A,B,C and new A,C,D copies A and C.
        for (String column : columns(db, table)) {
            if (oldColumns.contains(column)) {
                common.add("\"" + column + "\"");
            }
        }
        if (!common.isEmpty()) {
            final String names = TextUtils.join(",", common);
            db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static boolean exists(Database db, String table) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still carries the column names.
        try (Cursor c = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(c.getColumnNames());
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // Calls the DAO's static createTable(db, false); without IF NOT EXISTS it would fail
            // if the name were taken, which the rename above prevents.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
