package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.bean;

/**
 * 缓存到存储类里面的键
 */

public enum InformationType {


    /**
     * These constants are used as storage keys through name(), so renaming one loses any value
     * saved under the old name.
     */
    CORPORATE_ID,//公司id
    CORPORATE_NAME,//公司名字
    PROJECT_ID,//项目id
    PROJECT_NAME,//项目名字
    DEPARTMENT_ID,//部门id
    DEPARTMENT_NAME,//部门名称

    MKJ_PROJECT_ID,//选中门口机项目id
    MKJ_PROJECT_NAME,//选中门口机项目名字
    MKJ_PROJECT_ADDRESS,//选中门口机项目地址
}
