package com.zalsabex.property.ec.util.db.manager;

import com.zalsabex.property.ec.util.database.bean.CompanyInformation;
import com.zalsabex.property.ec.util.database.bean.OrgInfo;
import com.zalsabex.property.ec.util.database.db.CompanyInformationDb;

/**
 * The staff's place in the current project, from the company/project row chosen at sign-in
 * (CompanyInformationDb).
 */
public class OrgInfoRepository {

    private static volatile OrgInfoRepository instance = null;

    public static OrgInfoRepository getInstance() {
        synchronized (OrgInfoRepository.class) {
            if (instance == null) {
                instance = new OrgInfoRepository();
            }
        }
        return instance;
    }

    /**
     * Department and post (the row's role) of the current project, or null when no row is chosen.
     */
    public OrgInfo selectCurrent() {
        final CompanyInformation current = CompanyInformationDb.getInstance().selectCurrent();
        if (current == null) {
            return null;
        }
        final OrgInfo orgInfo = new OrgInfo();
        orgInfo.setDepartmentName(current.getDepartmentName());
        orgInfo.setGroupName(current.getRoleName());
        return orgInfo;
    }
}
