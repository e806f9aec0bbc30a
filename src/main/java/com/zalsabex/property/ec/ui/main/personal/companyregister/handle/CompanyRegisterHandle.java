/*
 * Turns server JSON responses about a company registration into a CompanyRegister record and
 * persists it through CompanyRegisterDb, using one shared instance from getInstance.
 * onCompanyApprovalInfo parses the data object of the approval response and writes every field
 * under id 1. It then sets the Company_Approval_Info_state app flag to whether data was present
 * and notifies a listener held only for that call. fileUpload reads a fileId from an upload
 * response and stores it into the one field chosen by an UploadPictureKey.
 */
package com.zalsabex.property.ec.ui.main.personal.companyregister.handle;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.ec.ui.main.personal.companyregister.bean.UploadPictureKey;
import com.zalsabex.property.ec.util.database.bean.CompanyRegister;
import com.zalsabex.property.ec.util.database.db.CompanyRegisterDb;
import com.zalsabex.property.util.storage.TyjPreference;

public class CompanyRegisterHandle {

    /**
     * Lazily created shared instance; it is built inside a lock on the class, so only one is ever
     * created.
     */
    private static volatile CompanyRegisterHandle instance = null;

    /**
     * Listener for the call in progress. onCompanyApprovalInfo sets it at the start and clears it
     * at the end.
     */
    ICompanyRegisterListener mICompanyRegisterListener=null;

    /**
     * Takes the class lock on every call, not only the first, then returns the single instance.
     */
    public static CompanyRegisterHandle getInstance() {
        synchronized (CompanyRegisterHandle.class) {
            if (instance == null) {
                instance = new CompanyRegisterHandle();
            }
        }
        return instance;
    }


    /**
     * An empty or missing data entry only clears the flag and writes no record. Otherwise each
     * named key is copied from data into a new CompanyRegister, and a key absent from data yields
     * null for that field.
     */
    public void onCompanyApprovalInfo(String response,ICompanyRegisterListener mICompanyRegisterListener) {
        this.mICompanyRegisterListener=mICompanyRegisterListener;
        CompanyRegister mCompanyRegister=new CompanyRegister();
        JSONObject profileJson = JSON.parseObject(response);
        String profileData = profileJson.getString("data");
        // ObjectUtils.isEmpty treats both null and "" as empty, so {"data":null} and a response
        // with no data key both take this branch.
        if(ObjectUtils.isEmpty(profileData)){
            TyjPreference.setAppFlag(CompanyRegisterKey.Company_Approval_Info_state.name(),false);
        }else {
            // getString returned data as text, so it is parsed a second time to reach the nested
            // fields.
            JSONObject  profileDataJson = JSON.parseObject(profileData);
            String status= profileDataJson.getString("status");

            String companyName=profileDataJson.getString("companyName");
            String companyApprovalId=profileDataJson.getString("companyApprovalId");

            String companyNameAudit=profileDataJson.getString("companyNameAudit");
            String companyLocation= profileDataJson.getString("companyLocation");
            String companyLocationAudit=profileDataJson.getString("companyLocationAudit");

            String companyAddress=profileDataJson.getString("companyAddress");
            String companyAddressAudit=profileDataJson.getString("companyAddressAudit");
            String bizRegistryLicenseNum=profileDataJson.getString("bizRegistryLicenseNum");

            String bizRegistryLicenseNumAudit=profileDataJson.getString("bizRegistryLicenseNumAudit");
            String logoFileId=profileDataJson.getString("logoFileId");
            String logoFileIdAudit=profileDataJson.getString("logoFileIdAudit");

            String bizSaleLicenseFileId=profileDataJson.getString("bizSaleLicenseFileId");
            String bizSaleLicenseFileIdAudit=profileDataJson.getString("bizSaleLicenseFileIdAudit");

            String orgCodeFileId=profileDataJson.getString("orgCodeFileId");

            String taxLicenseFileId=profileDataJson.getString("taxLicenseFileId");
            String taxLicenseFileIdAudit=profileDataJson.getString("taxLicenseFileIdAudit");

            String propertyCertFileId=profileDataJson.getString("propertyCertFileId");
            String propertyCertFileIdAudit=profileDataJson.getString("propertyCertFileIdAudit");

            // Every record written here carries id 1, so each call targets the same single row id
            // rather than a new one.
            Long id=1L;
            mCompanyRegister.setId(id);

            // The server's companyApprovalId is stored in the record's companyId field.
            mCompanyRegister.setCompanyId(companyApprovalId);
            mCompanyRegister.setStatus(status);

            mCompanyRegister.setCompanyName(companyName);
            mCompanyRegister.setCompanyNameAudit(companyNameAudit);

            mCompanyRegister.setCompanyLocation(companyLocation);
            mCompanyRegister.setCompanyLocationAudit(companyLocationAudit);

            mCompanyRegister.setCompanyAddress(companyAddress);
            mCompanyRegister.setCompanyAddressAudit(companyAddressAudit);

            mCompanyRegister.setBizRegistryLicenseNum(bizRegistryLicenseNum);
            mCompanyRegister.setBizRegistryLicenseNumAudit(bizRegistryLicenseNumAudit);

            mCompanyRegister.setLogoFileId(logoFileId);
            mCompanyRegister.setLogoFileIdAudit(logoFileIdAudit);

            mCompanyRegister.setBizSaleLicenseFileId(bizSaleLicenseFileId);
            mCompanyRegister.setBizSaleLicenseFileIdAudit(bizSaleLicenseFileIdAudit);

            mCompanyRegister.setOrgCodeFileId(orgCodeFileId);

            mCompanyRegister.setTaxLicenseFileId(taxLicenseFileId);
            mCompanyRegister.setTaxLicenseFileIdAudit(taxLicenseFileIdAudit);

            mCompanyRegister.setPropertyCertFileId(propertyCertFileId);
            mCompanyRegister.setPropertyCertFileIdAudit(propertyCertFileIdAudit);
            CompanyRegisterDb.getInstance().updateData(mCompanyRegister);

            // Runs only after updateData returns, so an exception thrown by the write leaves the
            // flag unchanged.
            TyjPreference.setAppFlag(CompanyRegisterKey.Company_Approval_Info_state.name(),true);
        }
        // The check uses the parameter, which shadows the field. The listener is notified in both
        // branches, including when data was empty.
        if(mICompanyRegisterListener!=null){
            mICompanyRegisterListener.onCompanyApprovalInfo();
        }
        // Clearing the field means the singleton keeps no reference to the caller's listener after
        // the call.
        this.mICompanyRegisterListener=null;
    }


    /**
     * Writes one file id into a fresh CompanyRegister and hands it to updateData; setId is not
     * called here, and every other field is left unset. If data is empty, nothing is written.
     */
    public void fileUpload(Context context, String response, UploadPictureKey type) {
        CompanyRegister mCompanyRegister=new CompanyRegister();
        JSONObject fulIconJson = JSON.parseObject(response);
        String profileData = fulIconJson.getString("data");
        if(!ObjectUtils.isEmpty(profileData)){
            String fileId= JSON.parseObject(profileData).getString("fileId");
            // Example: type TAX_LICENSE_FILE_ID with data {"fileId":"f1"} sets only
            // taxLicenseFileId to f1. A null type throws NullPointerException at this switch.
            switch (type){
                case LOGO_FILE_ID:
                    mCompanyRegister.setLogoFileId(fileId);
                    break;
                case BIZ_SALE_LICENSE_FILE_ID:
                    mCompanyRegister.setBizSaleLicenseFileId(fileId);
                    break;
                case ORG_CODE_FILE_ID:
                    mCompanyRegister.setOrgCodeFileId(fileId);
                    break;

                case TAX_LICENSE_FILE_ID:
                    mCompanyRegister.setTaxLicenseFileId(fileId);
                    break;

                case PROPERTY_CERT_FILE_ID:
                    mCompanyRegister.setPropertyCertFileId(fileId);
                    break;

                default:
                    break;
            }
            CompanyRegisterDb.getInstance().updateData(mCompanyRegister);
        }

    }
}
