/*
 * Maps MajorCustomer objects to the MAJOR_CUSTOMER table for greenDAO's AbstractDao, which runs
 * the statements and calls back here to bind and read values. The eleven columns keep one order
 * everywhere: in CREATE TABLE, in the Properties ordinals, in the bind positions (ordinal plus
 * one) and in the cursor offsets. Two enum fields pass through converter instances held by this
 * DAO: on the way in they become integer columns, and on the way out they become enums again. The
 * text ID key comes from the entity itself, so an insert never generates it.
 */
package com.zalsabex.property.ec.util.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalsabex.property.ec.util.database.type.Dao_Content;
import com.zalsabex.property.ec.util.database.type.IsPushConverter;
import com.zalsabex.property.ec.util.database.type.UpdateTagConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAJOR_CUSTOMER".
 */
public class MajorCustomerDao extends AbstractDao<MajorCustomer, String> {

    public static final String TABLENAME = "MAJOR_CUSTOMER";

    /**
     * Properties of entity MajorCustomer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag is true and the column is ID. Ordinals 0 to 10 match the column
         * order in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Header = new Property(2, String.class, "header", false, "HEADER");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property AccoutCode = new Property(4, String.class, "accoutCode", false, "ACCOUT_CODE");
        public final static Property Attr = new Property(5, String.class, "attr", false, "ATTR");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property CustType = new Property(7, String.class, "custType", false, "CUST_TYPE");
        public final static Property Target = new Property(8, String.class, "target", false, "TARGET");
        /**
         * Declared Integer because the column holds the converter's number, not the enum.
         */
        public final static Property IsPush = new Property(9, Integer.class, "isPush", false, "IS_PUSH");
        public final static Property UpdateTag = new Property(10, Integer.class, "updateTag", false, "UPDATE_TAG");
    }

    /**
     * Created once per DAO and shared by every bind and read call on that DAO.
     */
    private final IsPushConverter isPushConverter = new IsPushConverter();
    private final UpdateTagConverter updateTagConverter = new UpdateTagConverter();

    public MajorCustomerDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session variant hands the base class the DaoSession this DAO belongs to.
     */
    public MajorCustomerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A TEXT primary key is not the row id. NOT NULL makes SQLite reject any insert whose ID
        // was left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"MAJOR_CUSTOMER\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"HEADER\" TEXT," + // 2: header
                "\"PHONE\" TEXT," + // 3: phone
                "\"ACCOUT_CODE\" TEXT," + // 4: accoutCode
                "\"ATTR\" TEXT," + // 5: attr
                "\"REMARK\" TEXT," + // 6: remark
                "\"CUST_TYPE\" TEXT," + // 7: custType
                "\"TARGET\" TEXT," + // 8: target
                "\"IS_PUSH\" INTEGER," + // 9: isPush
                "\"UPDATE_TAG\" INTEGER);"); // 10: updateTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is already gone does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAJOR_CUSTOMER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MajorCustomer entity) {
        // Cleared first because the statement is reused. Any null field below is skipped and so
        // stored as NULL.
        stmt.clearBindings();

        // A null id is left unbound, and the NOT NULL key column turns that into a failed insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(3, header);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String accoutCode = entity.getAccoutCode();
        if (accoutCode != null) {
            stmt.bindString(5, accoutCode);
        }

        String attr = entity.getAttr();
        if (attr != null) {
            stmt.bindString(6, attr);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String custType = entity.getCustType();
        if (custType != null) {
            stmt.bindString(8, custType);
        }

        // getTarget returns the name, so this binds the customer's name into TARGET.
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(9, target);
        }

        Dao_Content.IsPush isPush = entity.getIsPush();
        if (isPush != null) {
            // The converter maps the enum to the number bound here. A null enum never reaches the
            // converter.
            stmt.bindLong(10, isPushConverter.convertToDatabaseValue(isPush));
        }

        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            // Same rule as isPush: a null updateTag leaves UPDATE_TAG as NULL.
            stmt.bindLong(11, updateTagConverter.convertToDatabaseValue(updateTag));
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement. When a column changes, keep both overloads in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MajorCustomer entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(3, header);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String accoutCode = entity.getAccoutCode();
        if (accoutCode != null) {
            stmt.bindString(5, accoutCode);
        }

        String attr = entity.getAttr();
        if (attr != null) {
            stmt.bindString(6, attr);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String custType = entity.getCustType();
        if (custType != null) {
            stmt.bindString(8, custType);
        }

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(9, target);
        }

        Dao_Content.IsPush isPush = entity.getIsPush();
        if (isPush != null) {
            stmt.bindLong(10, isPushConverter.convertToDatabaseValue(isPush));
        }

        Dao_Content.update_Tag updateTag = entity.getUpdateTag();
        if (updateTag != null) {
            stmt.bindLong(11, updateTagConverter.convertToDatabaseValue(updateTag));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key at the offset where this entity's columns begin in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MajorCustomer readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 10 follow the column order. A NULL integer column yields null without
        // calling the converter; otherwise the int goes back through the converter to become an
        // enum.
        MajorCustomer entity = new MajorCustomer( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // header
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // accoutCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // attr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // custType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // target
            cursor.isNull(offset + 9) ? null : isPushConverter.convertToEntityProperty(cursor.getInt(offset + 9)), // isPush
            cursor.isNull(offset + 10) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 10)) // updateTag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MajorCustomer entity, int offset) {
        // Refreshes an existing instance in place. A NULL column sets the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeader(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccoutCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The stored name lands in target, which getTarget does not return.
        entity.setTarget(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Same rule as the constructor read: NULL stays null, and any other stored int goes back
        // through the converter.
        entity.setIsPush(cursor.isNull(offset + 9) ? null : isPushConverter.convertToEntityProperty(cursor.getInt(offset + 9)));
        entity.setUpdateTag(cursor.isNull(offset + 10) ? null : updateTagConverter.convertToEntityProperty(cursor.getInt(offset + 10)));
     }

    @Override
    protected final String updateKeyAfterInsert(MajorCustomer entity, long rowId) {
        // rowId is not used. The key is the text id that the entity already carried into the
        // insert.
        return entity.getId();
    }

    @Override
    public String getKey(MajorCustomer entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MajorCustomer entity) {
        // The caller must pass a non-null entity; only getKey handles null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true makes the base class call updateKeyAfterInsert after each insert. Here
        // that call just returns the existing id.
        return true;
    }

}
