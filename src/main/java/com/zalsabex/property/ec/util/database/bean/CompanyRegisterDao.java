/*
 * Maps CompanyRegister objects to the 20 columns of COMPANY_REGISTER for greenDAO, in the same
 * pattern as CompanyInformationDao. A column's ordinal in Properties equals its cursor offset from
 * the entity's first column and, plus one, its statement parameter index. Inserts and updates go
 * through bindValues and loads through readEntity, and after an insert updateKeyAfterInsert gives
 * the object its rowid. Most columns come in pairs, a value and one with the _AUDIT suffix, each
 * stored as independent nullable TEXT.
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
 * DAO for table "COMPANY_REGISTER".
 */
public class CompanyRegisterDao extends AbstractDao<CompanyRegister, Long> {

    /**
     * DaoConfig reads this constant for the table name, so it must match the name used in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "COMPANY_REGISTER";

    /**
     * Properties of entity CompanyRegister.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only key property; its column is _id, and its ordinal 0 is offset 0 in readKey
         * and parameter 1 in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Status is stored as free TEXT; nothing in this class limits its values.
         */
        public final static Property Status = new Property(1, String.class, "status", false, "STATUS");
        public final static Property CompanyId = new Property(2, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(3, String.class, "companyName", false, "COMPANY_NAME");
        /**
         * Each _AUDIT property sits right after its partner, so each pair takes adjacent ordinals,
         * here 3 and 4.
         */
        public final static Property CompanyNameAudit = new Property(4, String.class, "companyNameAudit", false, "COMPANY_NAME_AUDIT");
        public final static Property CompanyLocation = new Property(5, String.class, "companyLocation", false, "COMPANY_LOCATION");
        public final static Property CompanyLocationAudit = new Property(6, String.class, "companyLocationAudit", false, "COMPANY_LOCATION_AUDIT");
        public final static Property CompanyAddress = new Property(7, String.class, "companyAddress", false, "COMPANY_ADDRESS");
        public final static Property CompanyAddressAudit = new Property(8, String.class, "companyAddressAudit", false, "COMPANY_ADDRESS_AUDIT");
        public final static Property BizRegistryLicenseNum = new Property(9, String.class, "bizRegistryLicenseNum", false, "BIZ_REGISTRY_LICENSE_NUM");
        public final static Property BizRegistryLicenseNumAudit = new Property(10, String.class, "bizRegistryLicenseNumAudit", false, "BIZ_REGISTRY_LICENSE_NUM_AUDIT");
        public final static Property LogoFileId = new Property(11, String.class, "logoFileId", false, "LOGO_FILE_ID");
        public final static Property LogoFileIdAudit = new Property(12, String.class, "logoFileIdAudit", false, "LOGO_FILE_ID_AUDIT");
        public final static Property BizSaleLicenseFileId = new Property(13, String.class, "bizSaleLicenseFileId", false, "BIZ_SALE_LICENSE_FILE_ID");
        public final static Property BizSaleLicenseFileIdAudit = new Property(14, String.class, "bizSaleLicenseFileIdAudit", false, "BIZ_SALE_LICENSE_FILE_ID_AUDIT");
        /**
         * OrgCodeFileId, ordinal 15, has no _AUDIT column of its own and is followed directly by
         * TaxLicenseFileId.
         */
        public final static Property OrgCodeFileId = new Property(15, String.class, "orgCodeFileId", false, "ORG_CODE_FILE_ID");
        public final static Property TaxLicenseFileId = new Property(16, String.class, "taxLicenseFileId", false, "TAX_LICENSE_FILE_ID");
        public final static Property TaxLicenseFileIdAudit = new Property(17, String.class, "taxLicenseFileIdAudit", false, "TAX_LICENSE_FILE_ID_AUDIT");
        public final static Property PropertyCertFileId = new Property(18, String.class, "propertyCertFileId", false, "PROPERTY_CERT_FILE_ID");
        /**
         * Ordinal 19 is the last, which gives 20 columns and bind indices 1 to 20.
         */
        public final static Property PropertyCertFileIdAudit = new Property(19, String.class, "propertyCertFileIdAudit", false, "PROPERTY_CERT_FILE_ID_AUDIT");
    }

    public CompanyRegisterDao(DaoConfig config) {
        super(config);
    }

    public CompanyRegisterDao(DaoConfig config, DaoSession daoSession) {
        // The two-argument form also passes the owning DaoSession to the base class.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS switch as in the other DAO; MigrationHelper calls it with false
        // after renaming the old table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite give out ids larger than any ever used in this table, so the
        // id of a deleted row is never reused, at the cost of an entry in sqlite_sequence. The
        // remaining 19 columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_REGISTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"STATUS\" TEXT," + // 1: status
                "\"COMPANY_ID\" TEXT," + // 2: companyId
                "\"COMPANY_NAME\" TEXT," + // 3: companyName
                "\"COMPANY_NAME_AUDIT\" TEXT," + // 4: companyNameAudit
                "\"COMPANY_LOCATION\" TEXT," + // 5: companyLocation
                "\"COMPANY_LOCATION_AUDIT\" TEXT," + // 6: companyLocationAudit
                "\"COMPANY_ADDRESS\" TEXT," + // 7: companyAddress
                "\"COMPANY_ADDRESS_AUDIT\" TEXT," + // 8: companyAddressAudit
                "\"BIZ_REGISTRY_LICENSE_NUM\" TEXT," + // 9: bizRegistryLicenseNum
                "\"BIZ_REGISTRY_LICENSE_NUM_AUDIT\" TEXT," + // 10: bizRegistryLicenseNumAudit
                "\"LOGO_FILE_ID\" TEXT," + // 11: logoFileId
                "\"LOGO_FILE_ID_AUDIT\" TEXT," + // 12: logoFileIdAudit
                "\"BIZ_SALE_LICENSE_FILE_ID\" TEXT," + // 13: bizSaleLicenseFileId
                "\"BIZ_SALE_LICENSE_FILE_ID_AUDIT\" TEXT," + // 14: bizSaleLicenseFileIdAudit
                "\"ORG_CODE_FILE_ID\" TEXT," + // 15: orgCodeFileId
                "\"TAX_LICENSE_FILE_ID\" TEXT," + // 16: taxLicenseFileId
                "\"TAX_LICENSE_FILE_ID_AUDIT\" TEXT," + // 17: taxLicenseFileIdAudit
                "\"PROPERTY_CERT_FILE_ID\" TEXT," + // 18: propertyCertFileId
                "\"PROPERTY_CERT_FILE_ID_AUDIT\" TEXT);"); // 19: propertyCertFileIdAudit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_REGISTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyRegister entity) {
        // Cleared before binding so that a null field stays unbound and is stored as NULL, instead
        // of keeping the value left by the previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left out so that SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String status = entity.getStatus();
        if (status != null) {
            // status, ordinal 1, binds at parameter 2; every binding below is its ordinal plus
            // one.
            stmt.bindString(2, status);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(3, companyId);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }

        String companyNameAudit = entity.getCompanyNameAudit();
        if (companyNameAudit != null) {
            // companyNameAudit is bound independently of companyName, so either can be NULL while
            // the other holds a value.
            stmt.bindString(5, companyNameAudit);
        }

        String companyLocation = entity.getCompanyLocation();
        if (companyLocation != null) {
            stmt.bindString(6, companyLocation);
        }

        String companyLocationAudit = entity.getCompanyLocationAudit();
        if (companyLocationAudit != null) {
            stmt.bindString(7, companyLocationAudit);
        }

        String companyAddress = entity.getCompanyAddress();
        if (companyAddress != null) {
            stmt.bindString(8, companyAddress);
        }

        String companyAddressAudit = entity.getCompanyAddressAudit();
        if (companyAddressAudit != null) {
            stmt.bindString(9, companyAddressAudit);
        }

        String bizRegistryLicenseNum = entity.getBizRegistryLicenseNum();
        if (bizRegistryLicenseNum != null) {
            stmt.bindString(10, bizRegistryLicenseNum);
        }

        String bizRegistryLicenseNumAudit = entity.getBizRegistryLicenseNumAudit();
        if (bizRegistryLicenseNumAudit != null) {
            stmt.bindString(11, bizRegistryLicenseNumAudit);
        }

        String logoFileId = entity.getLogoFileId();
        if (logoFileId != null) {
            stmt.bindString(12, logoFileId);
        }

        String logoFileIdAudit = entity.getLogoFileIdAudit();
        if (logoFileIdAudit != null) {
            stmt.bindString(13, logoFileIdAudit);
        }

        String bizSaleLicenseFileId = entity.getBizSaleLicenseFileId();
        if (bizSaleLicenseFileId != null) {
            stmt.bindString(14, bizSaleLicenseFileId);
        }

        String bizSaleLicenseFileIdAudit = entity.getBizSaleLicenseFileIdAudit();
        if (bizSaleLicenseFileIdAudit != null) {
            stmt.bindString(15, bizSaleLicenseFileIdAudit);
        }

        String orgCodeFileId = entity.getOrgCodeFileId();
        if (orgCodeFileId != null) {
            // orgCodeFileId binds at 16 and taxLicenseFileId right after it at 17, following the
            // ordinals rather than the value and audit pairing.
            stmt.bindString(16, orgCodeFileId);
        }

        String taxLicenseFileId = entity.getTaxLicenseFileId();
        if (taxLicenseFileId != null) {
            stmt.bindString(17, taxLicenseFileId);
        }

        String taxLicenseFileIdAudit = entity.getTaxLicenseFileIdAudit();
        if (taxLicenseFileIdAudit != null) {
            stmt.bindString(18, taxLicenseFileIdAudit);
        }

        String propertyCertFileId = entity.getPropertyCertFileId();
        if (propertyCertFileId != null) {
            stmt.bindString(19, propertyCertFileId);
        }

        String propertyCertFileIdAudit = entity.getPropertyCertFileIdAudit();
        if (propertyCertFileIdAudit != null) {
            // Parameter 20 is the last, matching the 20 columns.
            stmt.bindString(20, propertyCertFileIdAudit);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyRegister entity) {
        // The same bindings for an android SQLiteStatement; each index here must stay equal to the
        // one in the DatabaseStatement version.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String status = entity.getStatus();
        if (status != null) {
            // A null status writes NULL, so clearing it in the object clears the column on the
            // next update.
            stmt.bindString(2, status);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(3, companyId);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(4, companyName);
        }

        String companyNameAudit = entity.getCompanyNameAudit();
        if (companyNameAudit != null) {
            stmt.bindString(5, companyNameAudit);
        }

        String companyLocation = entity.getCompanyLocation();
        if (companyLocation != null) {
            stmt.bindString(6, companyLocation);
        }

        String companyLocationAudit = entity.getCompanyLocationAudit();
        if (companyLocationAudit != null) {
            stmt.bindString(7, companyLocationAudit);
        }

        String companyAddress = entity.getCompanyAddress();
        if (companyAddress != null) {
            stmt.bindString(8, companyAddress);
        }

        String companyAddressAudit = entity.getCompanyAddressAudit();
        if (companyAddressAudit != null) {
            stmt.bindString(9, companyAddressAudit);
        }

        String bizRegistryLicenseNum = entity.getBizRegistryLicenseNum();
        if (bizRegistryLicenseNum != null) {
            stmt.bindString(10, bizRegistryLicenseNum);
        }

        String bizRegistryLicenseNumAudit = entity.getBizRegistryLicenseNumAudit();
        if (bizRegistryLicenseNumAudit != null) {
            stmt.bindString(11, bizRegistryLicenseNumAudit);
        }

        String logoFileId = entity.getLogoFileId();
        if (logoFileId != null) {
            stmt.bindString(12, logoFileId);
        }

        String logoFileIdAudit = entity.getLogoFileIdAudit();
        if (logoFileIdAudit != null) {
            stmt.bindString(13, logoFileIdAudit);
        }

        String bizSaleLicenseFileId = entity.getBizSaleLicenseFileId();
        if (bizSaleLicenseFileId != null) {
            stmt.bindString(14, bizSaleLicenseFileId);
        }

        String bizSaleLicenseFileIdAudit = entity.getBizSaleLicenseFileIdAudit();
        if (bizSaleLicenseFileIdAudit != null) {
            stmt.bindString(15, bizSaleLicenseFileIdAudit);
        }

        String orgCodeFileId = entity.getOrgCodeFileId();
        if (orgCodeFileId != null) {
            stmt.bindString(16, orgCodeFileId);
        }

        String taxLicenseFileId = entity.getTaxLicenseFileId();
        if (taxLicenseFileId != null) {
            stmt.bindString(17, taxLicenseFileId);
        }

        String taxLicenseFileIdAudit = entity.getTaxLicenseFileIdAudit();
        if (taxLicenseFileIdAudit != null) {
            stmt.bindString(18, taxLicenseFileIdAudit);
        }

        String propertyCertFileId = entity.getPropertyCertFileId();
        if (propertyCertFileId != null) {
            stmt.bindString(19, propertyCertFileId);
        }

        String propertyCertFileIdAudit = entity.getPropertyCertFileIdAudit();
        if (propertyCertFileIdAudit != null) {
            stmt.bindString(20, propertyCertFileIdAudit);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 when the query reads only
        // this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CompanyRegister readEntity(Cursor cursor, int offset) {
        // The arguments go in column order 0 to 19, the order in which the CompanyRegister
        // constructor takes them; with offset 2, status comes from column 3. The isNull test keeps
        // a NULL id as null instead of the 0 from getLong.
        CompanyRegister entity = new CompanyRegister( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // companyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyNameAudit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyLocation
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // companyLocationAudit
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // companyAddress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // companyAddressAudit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bizRegistryLicenseNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bizRegistryLicenseNumAudit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // logoFileId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // logoFileIdAudit
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bizSaleLicenseFileId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bizSaleLicenseFileIdAudit
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // orgCodeFileId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // taxLicenseFileId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // taxLicenseFileIdAudit
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // propertyCertFileId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // propertyCertFileIdAudit
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CompanyRegister entity, int offset) {
        // Overwrites every stored field of an existing object to refresh it from a row; each
        // offset must match the column order of createTable.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyNameAudit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyLocation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyLocationAudit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompanyAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompanyAddressAudit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBizRegistryLicenseNum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBizRegistryLicenseNumAudit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLogoFileId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLogoFileIdAudit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBizSaleLicenseFileId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBizSaleLicenseFileIdAudit(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // orgCodeFileId is read at offset 15 and taxLicenseFileId at 16, the same shift as in
        // bindValues.
        entity.setOrgCodeFileId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTaxLicenseFileId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTaxLicenseFileIdAudit(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPropertyCertFileId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPropertyCertFileIdAudit(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }

    @Override
    protected final Long updateKeyAfterInsert(CompanyRegister entity, long rowId) {
        // Copies into the entity the rowid that SQLite gave the row; with AUTOINCREMENT it is
        // greater than every id used before in the table.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CompanyRegister entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CompanyRegister entity) {
        // Needs a non-null entity; false means it has no id yet and an insert will assign one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity's fields, the id included, are set after creation by
        // updateKeyAfterInsert and the in-place readEntity.
        return true;
    }

}
