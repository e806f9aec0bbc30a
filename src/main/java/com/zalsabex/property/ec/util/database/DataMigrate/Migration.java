/*
 * Contract for one schema upgrade step applied to an open SQLiteDatabase.
 */
package com.zalsabex.property.ec.util.database.DataMigrate;

import android.database.sqlite.SQLiteDatabase;

public interface Migration {
    void migrate(SQLiteDatabase db);
}
