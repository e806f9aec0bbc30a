/*
 * Maps UserProfile objects to rows of the USER_PROFILE table and back, supplying the hooks that
 * greenDAO's AbstractDao calls around the SQL it issues. createTable and dropTable manage the
 * schema, bindValues copies an entity's fields into a prepared insert or update statement, and
 * readKey and the two readEntity methods rebuild keys and entities from a cursor.
 * updateKeyAfterInsert, getKey and hasKey tie each object to its _id row key. Every method relies
 * on one shared column order, the ordinals in Properties, so the table definition, the bindings
 * and the cursor reads must change together.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_PROFILE".
 */
public class UserProfileDao extends AbstractDao<UserProfile, Long> {

    /**
     * createTable and dropTable spell the quoted name out instead of using this constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "USER_PROFILE";

    /**
     * Properties of entity UserProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's place in createTable, its bind index minus one, and its
         * cursor offset from the entity's first column. For example, Mobile is ordinal 5, bound at
         * index 6 and read at offset + 5. Only Id is flagged as the primary key, mapped to the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdentityType = new Property(1, String.class, "identityType", false, "IDENTITY_TYPE");
        public final static Property IdentityId = new Property(2, String.class, "identityId", false, "IDENTITY_ID");
        public final static Property IdentityCode = new Property(3, String.class, "identityCode", false, "IDENTITY_CODE");
        public final static Property RealName = new Property(4, String.class, "realName", false, "REAL_NAME");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property RegisterCompany = new Property(6, String.class, "registerCompany", false, "REGISTER_COMPANY");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON");
        public final static Property AccountCode = new Property(8, String.class, "accountCode", false, "ACCOUNT_CODE");
        public final static Property Sex = new Property(9, String.class, "sex", false, "SEX");
        public final static Property AccountName = new Property(10, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property AccountId = new Property(11, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property Token = new Property(12, String.class, "token", false, "TOKEN");
        public final static Property NickName = new Property(13, String.class, "nickName", false, "NICK_NAME");
        public final static Property Password = new Property(14, String.class, "password", false, "PASSWORD");
    }

    /**
     * Builds the DAO from its table configuration alone; the second constructor also hands the
     * DaoSession on to AbstractDao.
     */
    public UserProfileDao(DaoConfig config) {
        super(config);
    }

    public UserProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on a database that already has the table does nothing;
        // with false, execSQL throws because the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals. Every column except _id is
        // nullable TEXT. INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite choose the row id when _id
        // is inserted as NULL, and SQLite never reuses an id freed by a delete.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"IDENTITY_TYPE\" TEXT," + // 1: identityType
                "\"IDENTITY_ID\" TEXT," + // 2: identityId
                "\"IDENTITY_CODE\" TEXT," + // 3: identityCode
                "\"REAL_NAME\" TEXT," + // 4: realName
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"REGISTER_COMPANY\" TEXT," + // 6: registerCompany
                "\"ICON\" TEXT," + // 7: icon
                "\"ACCOUNT_CODE\" TEXT," + // 8: accountCode
                "\"SEX\" TEXT," + // 9: sex
                "\"ACCOUNT_NAME\" TEXT," + // 10: accountName
                "\"ACCOUNT_ID\" TEXT," + // 11: accountId
                "\"TOKEN\" TEXT," + // 12: token
                "\"NICK_NAME\" TEXT," + // 13: nickName
                "\"PASSWORD\" TEXT);"); // 14: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true it is a
        // no-op. Either way every stored profile row is gone afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfile entity) {
        // clearBindings resets every parameter to NULL, so a reused statement carries no value
        // over from the previous entity. Each null field below is then simply skipped and ends up
        // stored as NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based, one more than the Properties ordinal. A null id leaves _id
        // NULL, so an insert gets a fresh row id from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identityType = entity.getIdentityType();
        if (identityType != null) {
            stmt.bindString(2, identityType);
        }

        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(3, identityId);
        }

        String identityCode = entity.getIdentityCode();
        if (identityCode != null) {
            stmt.bindString(4, identityCode);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String registerCompany = entity.getRegisterCompany();
        if (registerCompany != null) {
            stmt.bindString(7, registerCompany);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }

        String accountCode = entity.getAccountCode();
        if (accountCode != null) {
            stmt.bindString(9, accountCode);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(10, sex);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(11, accountName);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(12, accountId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(13, token);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(14, nickName);
        }

        // Ordinal 14 is bound at index 15, the last column. Adding a column means extending both
        // bindValues overloads and both readEntity methods with the next index.
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for an Android SQLiteStatement.
     * The two overloads must stay identical, or stored rows would depend on which statement type
     * AbstractDao uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfile entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identityType = entity.getIdentityType();
        if (identityType != null) {
            stmt.bindString(2, identityType);
        }

        String identityId = entity.getIdentityId();
        if (identityId != null) {
            stmt.bindString(3, identityId);
        }

        String identityCode = entity.getIdentityCode();
        if (identityCode != null) {
            stmt.bindString(4, identityCode);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }

        String registerCompany = entity.getRegisterCompany();
        if (registerCompany != null) {
            stmt.bindString(7, registerCompany);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }

        String accountCode = entity.getAccountCode();
        if (accountCode != null) {
            stmt.bindString(9, accountCode);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(10, sex);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(11, accountName);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(12, accountId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(13, token);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(14, nickName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(15, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, 0 for a plain query. The
        // isNull check keeps a NULL _id as null instead of letting getLong turn it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserProfile readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 15-argument constructor, whose parameter order must
        // follow the column order. Each column is tested with isNull first, so SQL NULL becomes
        // Java null. With offset 15, for instance when 15 other columns come first in the row,
        // password is read from column 15 + 14 = 29.
        UserProfile entity = new UserProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identityType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // identityId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // identityCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // realName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // registerCompany
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // icon
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // accountCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sex
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // accountName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // accountId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // token
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // nickName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // password
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserProfile entity, int offset) {
        // Refills an existing object in place from the same columns, such as when a loaded entity
        // is refreshed. Every field is overwritten, with null where the column is NULL, so no
        // earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentityType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdentityId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdentityCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegisterCompany(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAccountCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAccountName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAccountId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNickName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPassword(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserProfile entity, long rowId) {
        // After an insert, SQLite's row id becomes the entity's id, so a later update or delete of
        // the same object finds its row. The returned value is the key AbstractDao records for the
        // object.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserProfile entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserProfile entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws
        // NullPointerException. A null id marks an object that has not been stored yet, which
        // AbstractDao's save uses to choose insert over update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh existing rows of this entity.
        return true;
    }

}
