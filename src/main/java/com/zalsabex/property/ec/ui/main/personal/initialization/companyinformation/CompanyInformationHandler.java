/*
 * Turns the company-information reply into CompanyInformation rows and app state. Each entry of
 * the data array becomes a row tagged with the signed-in user's mobile and account id. When the
 * array is non-empty, the rows go to CompanyInformationDb and one row's company, project and staff
 * fields become the stored defaults in TyjPreference. AccountManager gets the stored row count and
 * a state flag that is true for zero rows or exactly one. The delegate calls this in its success
 * callback before it reads the database again.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.ec.util.database.bean.CompanyInformation;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.CompanyInformationDb;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>文件描述：公司信息查询的响应处理类<p>
 */
public class CompanyInformationHandler {

    public static void onCompanyInformationQuery(String response) {
        final JSONObject profileJson = JSON.parseObject(response);

        final JSONArray dataArray = profileJson.getJSONArray("data");

        final int size =  dataArray.size();
        // This user row supplies the mobile and account id copied into every entry.
        final UserProfile user = UserProfileDb.getInstance().selectData();
        // Set from the reply size first; in the non-empty branch it is overwritten with the count
        // read back from the database.
        AccountManager.setCompanyInformationSize(size);


        final List<CompanyInformation> list = new ArrayList<>();
        // Holds each new row in turn, so after the loop it is the last entry, which serves as the
        // fallback default.
        CompanyInformation mCompany_information = null;
        // The project chosen before, kept as the current one while the response still holds it.
        final String currentProjectId = TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Id.name());
        CompanyInformation current = null;

        if (size > 0) {

            for (int i = 0; i < size; i++) {
                mCompany_information = new CompanyInformation();

                final JSONObject data = dataArray.getJSONObject(i);
                // Ids are the entry positions 0 to size-1, so CompanyInformation_Id later stores,
                // for example, "1" for the second entry.
                mCompany_information.setId((long) i);
                mCompany_information.setMobile(user.getMobile());
                mCompany_information.setAccountId(user.getAccountId());

                // An absent key leaves that field null, because JSONObject.getString returns null
                // for a missing key.
                final String companyCode = data.getString("companyCode");
                final String companyId  = data.getString("companyId");
                final String companyName  = data.getString("companyName");
                final String departmentCode   = data.getString("departmentCode");
                final String departmentId = data.getString("departmentId");
                final String departmentName = data.getString("departmentName");
                final String loginName = data.getString("loginName");
                final String projectCode = data.getString("projectCode");
                final String projectId = data.getString("projectId");
                final String projectName = data.getString("projectName");
                final String roleCode = data.getString("roleCode");
                final String roleId = data.getString("roleId");
                final String roleName = data.getString("roleName");
                final String staffId = data.getString("staffId");
                final String staffName = data.getString("staffName");
                final String staffNumber = data.getString("staffNumber");

                mCompany_information.setCompanyCode(companyCode);
                mCompany_information.setCompanyId(companyId);
                mCompany_information.setCompanyName(companyName);
                mCompany_information.setDepartmentCode(departmentCode);
                mCompany_information.setDepartmentId(departmentId);
                mCompany_information.setDepartmentName(departmentName);
                mCompany_information.setLoginName(loginName);
                mCompany_information.setProjectCode(projectCode);
                mCompany_information.setProjectId(projectId);
                mCompany_information.setProjectName(projectName);
                mCompany_information.setRoleCode(roleCode);
                mCompany_information.setRoleId(roleId);
                mCompany_information.setRoleName(roleName);
                mCompany_information.setStaffId(staffId);
                mCompany_information.setStaffName(staffName);
                mCompany_information.setStaffNumber(staffNumber);

                list.add(mCompany_information);
                // projectId is checked for null first. If two entries share the stored project id,
                // the later one is kept.
                if (projectId != null && projectId.equals(currentProjectId)) {
                    current = mCompany_information;
                }
            }
            // Rows are stored before the defaults are written and are read back afterwards for the
            // count.
            CompanyInformationDb.getInstance().install(list);

            // The defaults come from the entry of the project chosen before; without one (a new
            // sign-in, or the project left the response) from the last entry, index 2 of three.
            if (current != null) {
                mCompany_information = current;
            }
            // Non-null here, because size > 0 made the loop create at least one row.
            if (mCompany_information != null){
                // Department name is not among these keys; only the delegate's submit writes
                // departmentName.
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Code.name(), mCompany_information.getCompanyCode());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Name.name(), mCompany_information.getCompanyName());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Company_Id.name(), mCompany_information.getCompanyId());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Code.name(), mCompany_information.getProjectCode());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Id.name(), mCompany_information.getProjectId());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Project_Name.name(), mCompany_information.getProjectName());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.CompanyInformation_Id.name(),mCompany_information.getId().toString());
                // Staff number, id and name are stored here and again when the user picks a
                // project.
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.staffNumber.name(),mCompany_information.getStaffNumber());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.staffId.name(),mCompany_information.getStaffId());
                TyjPreference.addCustomAppProfile(TyjPreferenceKey.Staff_Name.name(),mCompany_information.getStaffName());
            }
            final List<CompanyInformation> mCompanyInformationList = CompanyInformationDb.getInstance().select();

            AccountManager.setCompanyInformationSize(mCompanyInformationList.size());

            // The state is true for exactly one stored row and false for two or more. For example,
            // three entries give a size of 3 and false.
            if (mCompanyInformationList.size() == 1){
                AccountManager.setCompanyInformationState(true);
            }else{
                AccountManager.setCompanyInformationState(false);
            }
        }else{
            // An empty array sets the state to true without touching the database or the
            // preferences, and the size stays 0 from the earlier call.
            AccountManager.setCompanyInformationState(true);
        }

    }
}
