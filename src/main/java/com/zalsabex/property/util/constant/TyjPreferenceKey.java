package com.zalsabex.property.util.constant;

/**
 *      用户数据持久化中文件的名称
 */

public enum TyjPreferenceKey {

    phoneNumber,//电话号码
    token,//令牌
    pwdMD5,//用户md5密码
    HEAD_PORTRAIT_IMAGE,//头像地址
    Company_Id,//公司Id
    Company_Name,//公司Name
    Company_Code,//公司Code
    Project_Id,//项目Id
    Project_Code,//项目Code
    Project_Name,//项目Name
    departmentName,//部门
    CompanyInformation_Id,//公司信息Oid
    Staff_Name,//员工，客户名称
    staffNumber, //职员号
    staffId,//员工id
    registerCompany,//注册的公司，多项目管理公司
    accountId,//账号Id
    accountCode,//账号Code
    accountName,//账号Name

    /**
     * HttpConstants reads this with default true. Each constant's name() is the stored key, so
     * renaming one loses values already saved.
     */
    formalTstSwitch,//正式测试开关
    appMd5,//md5文件,获取数据MD5值
    taskMonth,//任务月份
    RegId,//推送id
    openDoorPassword,//开门密码
    isFirstIntall,//是否为首次安装

}
