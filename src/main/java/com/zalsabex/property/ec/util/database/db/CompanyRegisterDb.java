/*
 * Keeps a single company registration record in the row with id 1. SelectData reads that row or
 * returns null. updateData merges a partial record into it: each field that is non-null in the
 * argument overwrites the stored value, and each null field leaves the stored value as it is.
 * After the merge, the record is written back with insertOrReplace. Both methods clear the session
 * cache before querying, so the merge starts from the row as stored on disk.
 */
package com.zalsabex.property.ec.util.database.db;

import com.zalsabex.property.ec.util.database.bean.CompanyRegister;
import com.zalsabex.property.ec.util.database.bean.CompanyRegisterDao;
import com.zalsabex.property.ec.util.database.manage.GreenDaoManager;

import java.util.List;

public class CompanyRegisterDb {
    private static volatile CompanyRegisterDb instance = null;
    private static volatile CompanyRegisterDao companyRegisterDao;

    public static CompanyRegisterDb getInstance() {
        synchronized (CompanyRegisterDb.class) {
            if (instance == null) {
                instance = new CompanyRegisterDb();
                companyRegisterDao = GreenDaoManager.getInstance().getSession().getCompanyRegisterDao();
            }
        }
        return instance;
    }
    public CompanyRegister SelectData(){
        GreenDaoManager.getInstance().getSession().clear();
        CompanyRegister mCompanyRegister = null;
        // Id is compared with the number 1. updateData writes the record with id 1L, so both
        // methods address the same row.
        List<CompanyRegister> mCompanyRegisterList = companyRegisterDao.queryBuilder()
                .where(CompanyRegisterDao.Properties.Id.eq(1))
                .list();

        //取第一条 没有则返回 null
        for (CompanyRegister item : mCompanyRegisterList) {
            mCompanyRegister = item;
            break;
        }
        return mCompanyRegister;
    }

    /**
     * Fields are copied one by one, so a new column on CompanyRegister is not updated until a
     * guard for it is added below.
     */
    public void updateData(CompanyRegister companyRegister){
        GreenDaoManager.getInstance().getSession().clear();
        // This is the starting point when no row with id 1 exists yet. In that case the merge
        // builds a record that holds only the argument's non-null fields.
        CompanyRegister mCompanyRegister = new CompanyRegister();
        // Also pins the argument to id 1, which changes the caller's object.
        companyRegister.setId(1L);
        List<CompanyRegister> mCompanyRegisterList = companyRegisterDao.queryBuilder()
                .where(CompanyRegisterDao.Properties.Id.eq(1))
                .list();
        //数据库当前的 数据
        for (CompanyRegister item : mCompanyRegisterList) {
            // If there are several matches, the last one wins, though the query targets a single
            // id.
            mCompanyRegister = item;
        }
        //更新数据库数据
        if(companyRegister.getCompanyId()!=null) mCompanyRegister.setCompanyId(companyRegister.getCompanyId());
        // Example: with stored name "A" and status null, an argument with name null and status "2"
        // yields name "A" and status "2". An empty string is not null, so it does overwrite.
        if(companyRegister.getStatus()!=null)mCompanyRegister.setStatus(companyRegister.getStatus());


        if(companyRegister.getCompanyName()!=null)mCompanyRegister.setCompanyName(companyRegister.getCompanyName());
        if(companyRegister.getCompanyNameAudit  ()!=null)mCompanyRegister.setCompanyNameAudit(companyRegister.getCompanyNameAudit());
        if(companyRegister.getCompanyLocation()!=null)mCompanyRegister.setCompanyLocation(companyRegister.getCompanyLocation());
        if(companyRegister.getCompanyLocationAudit()!=null)mCompanyRegister.setCompanyLocationAudit(companyRegister.getCompanyLocationAudit());
        if(companyRegister.getCompanyAddress()!=null)mCompanyRegister.setCompanyAddress(companyRegister.getCompanyAddress());
        if(companyRegister.getCompanyAddressAudit()!=null)mCompanyRegister.setCompanyAddressAudit(companyRegister.getCompanyAddressAudit());
        if(companyRegister.getBizRegistryLicenseNum()!=null)mCompanyRegister.setBizRegistryLicenseNum(companyRegister.getBizRegistryLicenseNum());
        if(companyRegister.getBizRegistryLicenseNumAudit()!=null)mCompanyRegister.setBizRegistryLicenseNumAudit(companyRegister.getBizRegistryLicenseNumAudit());
        if(companyRegister.getLogoFileId()!=null)mCompanyRegister.setLogoFileId(companyRegister.getLogoFileId());
        if(companyRegister.getLogoFileIdAudit()!=null)mCompanyRegister.setLogoFileIdAudit(companyRegister.getLogoFileIdAudit());
        if(companyRegister.getBizSaleLicenseFileId()!=null)mCompanyRegister.setBizSaleLicenseFileId(companyRegister.getBizSaleLicenseFileId());
        if(companyRegister.getBizSaleLicenseFileIdAudit()!=null)mCompanyRegister.setBizSaleLicenseFileIdAudit(companyRegister.getBizSaleLicenseFileIdAudit());
        if(companyRegister.getOrgCodeFileId()!=null)mCompanyRegister.setOrgCodeFileId(companyRegister.getOrgCodeFileId());
        if(companyRegister.getTaxLicenseFileId()!=null)mCompanyRegister.setTaxLicenseFileId(companyRegister.getTaxLicenseFileId());
        if(companyRegister.getTaxLicenseFileIdAudit()!=null)mCompanyRegister.setTaxLicenseFileIdAudit(companyRegister.getTaxLicenseFileIdAudit());
        if(companyRegister.getPropertyCertFileId()!=null)mCompanyRegister.setPropertyCertFileId(companyRegister.getPropertyCertFileId());
        if(companyRegister.getPropertyCertFileIdAudit()!=null)mCompanyRegister.setPropertyCertFileIdAudit(companyRegister.getPropertyCertFileIdAudit());

        //更新
        companyRegisterDao.insertOrReplace(mCompanyRegister);
    }
}
