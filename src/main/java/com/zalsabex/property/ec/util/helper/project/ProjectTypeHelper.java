package com.zalsabex.property.ec.util.helper.project;

import com.zalsabex.property.ec.util.database.db.WorkOrderProjectType_Db;

/**
 * Project type names of the stored dictionary (WorkOrderProjectType_Db) for the newer screens.
 */
public class ProjectTypeHelper {

    private static volatile ProjectTypeHelper instance = null;

    public static ProjectTypeHelper getInstance() {
        synchronized (ProjectTypeHelper.class) {
            if (instance == null) {
                instance = new ProjectTypeHelper();
            }
        }
        return instance;
    }

    /**
     * The name of the project type with this id, "" when the dictionary has none.
     */
    public String getProjectTypeName(int id) {
        return WorkOrderProjectType_Db.getInstance().getProjectTypeName(id);
    }
}
