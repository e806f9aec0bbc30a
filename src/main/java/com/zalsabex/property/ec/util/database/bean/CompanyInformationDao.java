/*
 * Maps CompanyInformation objects to rows of COMPANY_INFORMATION for greenDAO. Properties gives
 * each column an ordinal that is also its cursor offset from the entity's first column and, plus
 * one, its statement parameter index. createTable, both bindValues methods and both readEntity
 * methods keep that same order, 0 to 18. The base AbstractDao calls bindValues on insert and
 * update and readEntity when loading. After an insert it calls updateKeyAfterInsert to give the
 * new object its rowid.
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
 * DAO for table "COMPANY_INFORMATION".
 */
public class CompanyInformationDao extends AbstractDao<CompanyInformation, Long> {

    /**
     * DaoConfig reads this constant by reflection for its tablename, which is how MigrationHelper
     * finds the table to rebuild.
     */
    public static final String TABLENAME = "COMPANY_INFORMATION";

    /**
     * Properties of entity CompanyInformation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; only
         * Id is marked as the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property AccountId = new Property(2, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property CompanyCode = new Property(3, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property CompanyId = new Property(4, String.class, "companyId", false, "COMPANY_ID");
        public final static Property CompanyName = new Property(5, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property DepartmentCode = new Property(6, String.class, "departmentCode", false, "DEPARTMENT_CODE");
        public final static Property DepartmentId = new Property(7, String.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property DepartmentName = new Property(8, String.class, "departmentName", false, "DEPARTMENT_NAME");
        public final static Property LoginName = new Property(9, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property ProjectCode = new Property(10, String.class, "projectCode", false, "PROJECT_CODE");
        public final static Property ProjectId = new Property(11, String.class, "projectId", false, "PROJECT_ID");
        public final static Property ProjectName = new Property(12, String.class, "projectName", false, "PROJECT_NAME");
        public final static Property RoleCode = new Property(13, String.class, "roleCode", false, "ROLE_CODE");
        public final static Property RoleId = new Property(14, String.class, "roleId", false, "ROLE_ID");
        public final static Property RoleName = new Property(15, String.class, "roleName", false, "ROLE_NAME");
        public final static Property StaffId = new Property(16, String.class, "staffId", false, "STAFF_ID");
        public final static Property StaffNumber = new Property(17, String.class, "staffNumber", false, "STAFF_NUMBER");
        /**
         * The last ordinal, 18, is why the table has 19 columns and why bind indices run from 1 to
         * 19.
         */
        public final static Property StaffName = new Property(18, String.class, "staffName", false, "STAFF_NAME");
    }

    public CompanyInformationDao(DaoConfig config) {
        super(config);
    }

    public CompanyInformationDao(DaoConfig config, DaoSession daoSession) {
        // The two-argument form also hands the owning DaoSession to the base class.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false the statement fails if
        // the table exists, and MigrationHelper calls it with false only after renaming the old
        // table away.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY makes _id an alias for SQLite's rowid, so a row inserted without
        // an id gets one assigned. Unlike COMPANY_REGISTER there is no AUTOINCREMENT, so the id of
        // a deleted highest row can be given out again. All other columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_INFORMATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"MOBILE\" TEXT," + // 1: mobile
                "\"ACCOUNT_ID\" TEXT," + // 2: accountId
                "\"COMPANY_CODE\" TEXT," + // 3: companyCode
                "\"COMPANY_ID\" TEXT," + // 4: companyId
                "\"COMPANY_NAME\" TEXT," + // 5: companyName
                "\"DEPARTMENT_CODE\" TEXT," + // 6: departmentCode
                "\"DEPARTMENT_ID\" TEXT," + // 7: departmentId
                "\"DEPARTMENT_NAME\" TEXT," + // 8: departmentName
                "\"LOGIN_NAME\" TEXT," + // 9: loginName
                "\"PROJECT_CODE\" TEXT," + // 10: projectCode
                "\"PROJECT_ID\" TEXT," + // 11: projectId
                "\"PROJECT_NAME\" TEXT," + // 12: projectName
                "\"ROLE_CODE\" TEXT," + // 13: roleCode
                "\"ROLE_ID\" TEXT," + // 14: roleId
                "\"ROLE_NAME\" TEXT," + // 15: roleName
                "\"STAFF_ID\" TEXT," + // 16: staffId
                "\"STAFF_NUMBER\" TEXT," + // 17: staffNumber
                "\"STAFF_NAME\" TEXT);"); // 18: staffName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_INFORMATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyInformation entity) {
        // Clearing first matters because a statement is reused across entities: a null field is
        // then simply left unbound, which SQLite treats as NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite assigns the rowid that updateKeyAfterInsert
        // later copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            // The parameter index is the property ordinal plus one, because statement parameters
            // start at 1: Mobile has ordinal 1 and binds at 2.
            stmt.bindString(2, mobile);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }

        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(4, companyCode);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(5, companyId);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }

        String departmentCode = entity.getDepartmentCode();
        if (departmentCode != null) {
            stmt.bindString(7, departmentCode);
        }

        String departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindString(8, departmentId);
        }

        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(9, departmentName);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(10, loginName);
        }

        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindString(11, projectCode);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(12, projectId);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(13, projectName);
        }

        String roleCode = entity.getRoleCode();
        if (roleCode != null) {
            stmt.bindString(14, roleCode);
        }

        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(15, roleId);
        }

        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(16, roleName);
        }

        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(17, staffId);
        }

        String staffNumber = entity.getStaffNumber();
        if (staffNumber != null) {
            stmt.bindString(18, staffNumber);
        }

        String staffName = entity.getStaffName();
        if (staffName != null) {
            // staffName, ordinal 18, is the last parameter, 19.
            stmt.bindString(19, staffName);
        }
    }

    /**
     * The same bindings for the android SQLiteStatement form; the two methods have to change
     * together or rows written through one path would differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyInformation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            // A null mobile writes NULL, so clearing a field in the object clears the column on
            // the next update.
            stmt.bindString(2, mobile);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }

        String companyCode = entity.getCompanyCode();
        if (companyCode != null) {
            stmt.bindString(4, companyCode);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(5, companyId);
        }

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(6, companyName);
        }

        String departmentCode = entity.getDepartmentCode();
        if (departmentCode != null) {
            stmt.bindString(7, departmentCode);
        }

        String departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindString(8, departmentId);
        }

        String departmentName = entity.getDepartmentName();
        if (departmentName != null) {
            stmt.bindString(9, departmentName);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(10, loginName);
        }

        String projectCode = entity.getProjectCode();
        if (projectCode != null) {
            // projectCode binds at 11, projectId at 12 and projectName at 13; reordering
            // Properties would mean renumbering every index here and in both readEntity methods.
            stmt.bindString(11, projectCode);
        }

        String projectId = entity.getProjectId();
        if (projectId != null) {
            stmt.bindString(12, projectId);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(13, projectName);
        }

        String roleCode = entity.getRoleCode();
        if (roleCode != null) {
            stmt.bindString(14, roleCode);
        }

        String roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindString(15, roleId);
        }

        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(16, roleName);
        }

        String staffId = entity.getStaffId();
        if (staffId != null) {
            stmt.bindString(17, staffId);
        }

        String staffNumber = entity.getStaffNumber();
        if (staffNumber != null) {
            stmt.bindString(18, staffNumber);
        }

        String staffName = entity.getStaffName();
        if (staffName != null) {
            stmt.bindString(19, staffName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query on this
        // table, and the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CompanyInformation readEntity(Cursor cursor, int offset) {
        // The isNull test keeps a NULL id as null rather than the 0 that a primitive getLong
        // gives, and the same test guards every column. With offset 5, mobile is read from cursor
        // column 6.
        CompanyInformation entity = new CompanyInformation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // departmentCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // departmentId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // departmentName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // loginName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // projectCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // projectId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // projectName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // roleCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // roleId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // roleName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // staffId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // staffNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // staffName
        );
        // The new object has itemType 0 and isSelect false, since neither has a column.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CompanyInformation entity, int offset) {
        // Refreshes an existing object in place: all 19 stored fields are overwritten, while
        // itemType and isSelect keep their current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The order of the setter calls does not matter, but each offset must match the column
        // order of createTable.
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDepartmentCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDepartmentId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDepartmentName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLoginName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProjectCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProjectId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProjectName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRoleCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRoleId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRoleName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStaffId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStaffNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStaffName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }

    @Override
    protected final Long updateKeyAfterInsert(CompanyInformation entity, long rowId) {
        // Writes the new rowid into the entity so that later updates and deletes can find the row
        // by key; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CompanyInformation entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CompanyInformation entity) {
        // Unlike getKey this dereferences the entity, so it needs a non-null argument; true means
        // the entity has been stored or given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that the entity can be changed after creation, which
        // updateKeyAfterInsert and the in-place readEntity both do through setters.
        return true;
    }

}
