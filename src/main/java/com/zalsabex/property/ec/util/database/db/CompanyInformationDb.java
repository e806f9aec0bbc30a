/*
 * Stores company, department, project and role records for the logged-in user and reads them back
 * as list items typed COMPANY_INFORMATION_ITEM. install writes a list in one transaction,
 * replacing rows that have the same key, and deleteALL empties the table. select lists the records
 * for the phone number saved in preferences, building each entity by hand from a raw cursor.
 * selectCurrent returns the record whose id was saved in preferences. Both reads clear the session
 * cache first, so they see what is on disk.
 */
package com.zalsabex.property.ec.util.database.db;

import android.database.Cursor;

import com.zalsabex.property.ec.ui.main.personal.initialization.InitializationType;
import com.zalsabex.property.ec.util.database.bean.CompanyInformation;
import com.zalsabex.property.ec.util.database.bean.CompanyInformationDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

public class CompanyInformationDb {
    private static volatile CompanyInformationDb instance = null;
    private static volatile CompanyInformationDao companyInformationDao;

    public static CompanyInformationDb getInstance() {

        synchronized (CompanyInformationDb.class) {
            if (instance == null) {
                instance = new CompanyInformationDb();
                companyInformationDao = GreenDaoManager.getInstance().getSession().getCompanyInformationDao();
            }
        }

        return instance;
    }

    public void install(List<CompanyInformation> list) {
        companyInformationDao.insertOrReplaceInTx(list);
    }
    public void deleteALL() {
        companyInformationDao.deleteAll();
    }

    //查找本地数据库 查询结果
    public List<CompanyInformation> select() {

        GreenDaoManager.getInstance().getSession().clear();
        List<CompanyInformation> newList = new ArrayList<CompanyInformation>();

        // The phone number comes from app preferences, not from a parameter, so the result follows
        // whichever number was last saved there.
        String phone = TyjPreference.getCustomAppProfile(TyjPreferenceKey.phoneNumber.name());

        // GROUP BY PROJECT_ID collapses the result to one row per project for this mobile. SQLite
        // fills a grouped row's columns from one row of its group, so when two rows share a
        // project only one of them is returned.
        String sql = "select * from  company_information where company_information.MOBILE= ? GROUP BY company_information.PROJECT_ID;";
        Cursor c = GreenDaoManager.getInstance().getSession().getDatabase().rawQuery(sql, new String[]{phone});
        try {
            while (c.moveToNext()) {
                newList.add(getCompanyInformation(c));
            }
        } finally {
            // Closing in finally releases the cursor even if mapping a row throws.
            c.close();
        }


        return newList;
    }
    //查找本地数据库 查询结果
    public CompanyInformation selectCurrent() {

        GreenDaoManager.getInstance().getSession().clear();
        List<CompanyInformation> newList = new ArrayList<CompanyInformation>();

        // The stored id is a string and is compared directly against the Id property; when nothing
        // matches, the method returns null.
        String Id = TyjPreference.getCustomAppProfile(TyjPreferenceKey.CompanyInformation_Id.name());
         List<CompanyInformation> list = companyInformationDao.queryBuilder()
                .where(CompanyInformationDao.Properties.Id.eq(Id))
                .list();

        return list.size() > 0 ? list.get(0) : null;

    }


    /**
     * Copies each column by name from the cursor's current row, so the cursor must already sit on
     * a row. The item type is set so that list adapters render the entity as a company information
     * entry.
     */
    private CompanyInformation getCompanyInformation(Cursor c) {
        CompanyInformation mCompanyInformation = new CompanyInformation();
        mCompanyInformation.setItemType(InitializationType.COMPANY_INFORMATION_ITEM);
        mCompanyInformation.setId(c.getLong(c.getColumnIndex("_id")));
        mCompanyInformation.setMobile(c.getString(c.getColumnIndex("MOBILE")));//手机号
        mCompanyInformation.setAccountId(c.getString(c.getColumnIndex("ACCOUNT_ID")));//用户id 代表用户是哪一个人
        mCompanyInformation.setCompanyCode(c.getString(c.getColumnIndex("COMPANY_CODE")));
        mCompanyInformation.setCompanyId(c.getString(c.getColumnIndex("COMPANY_ID")));//公司ID | 属于哪一家公司
        mCompanyInformation.setCompanyName(c.getString(c.getColumnIndex("COMPANY_NAME")));//公司名称
        mCompanyInformation.setDepartmentCode(c.getString(c.getColumnIndex("DEPARTMENT_CODE")));
        mCompanyInformation.setDepartmentId(c.getString(c.getColumnIndex("DEPARTMENT_ID")));//部门ID
        mCompanyInformation.setDepartmentName(c.getString(c.getColumnIndex("DEPARTMENT_NAME")));//部门名称
        mCompanyInformation.setLoginName(c.getString(c.getColumnIndex("LOGIN_NAME")));//登录的姓名
        mCompanyInformation.setProjectCode(c.getString(c.getColumnIndex("PROJECT_CODE")));
        mCompanyInformation.setProjectId(c.getString(c.getColumnIndex("PROJECT_ID")));//项目id
        mCompanyInformation.setProjectName(c.getString(c.getColumnIndex("PROJECT_NAME")));//项目名称
        mCompanyInformation.setRoleCode(c.getString(c.getColumnIndex("ROLE_CODE")));
        mCompanyInformation.setRoleId(c.getString(c.getColumnIndex("ROLE_ID")));//角色ID
        mCompanyInformation.setRoleName(c.getString(c.getColumnIndex("ROLE_NAME")));//角色名
        mCompanyInformation.setStaffId(c.getString(c.getColumnIndex("STAFF_ID")));//员工ID
        mCompanyInformation.setStaffNumber(c.getString(c.getColumnIndex("STAFF_NUMBER")));//工号
        mCompanyInformation.setStaffName(c.getString(c.getColumnIndex("STAFF_NAME")));//员工名称

        return mCompanyInformation;
    }
}
