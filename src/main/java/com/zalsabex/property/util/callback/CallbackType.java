package com.zalsabex.property.util.callback;

/**
 * 回调
 *
 */

public enum CallbackType {
    /**
     * EDIT_METER_TAKING_CHANGED has the same note as EDIT_TEXT_CHANGED, but they are separate keys
     * and never match each other.
     */
    TO_APPLY_FOR_PERMISSION,//申请权限
    ON_CROP,//设置裁剪照片回调
    TAG_OPEN_PUSH,//启动推送
    TAG_STOP_PUSH,//停止推送
    ON_SCAN,//扫描
    COMPANY_REGISTRATION_START,//企业注册启动扫描
    Error_View_Refresh,//内容刷新
    EDIT_TEXT_CLEAR,//清空编辑框
    EDIT_TEXT_CHANGED,//编辑框改变

    EDIT_METER_TAKING_CHANGED,//编辑框改变

    IMAGES_UP_DATE,//图片上传
    IMAGES_GET_DATE,//图片回显
    IMAGES_WATER_DATE_UPDATE_TASK,//照片回调 更新任务界面
    IMAGES_WATT_HOUR_DATE_UPDATE_TASK,//照片回调 更新任务界面
    FACE_ADD,//人脸信息
    EDIT_SPINNER,//mobilejob: report order spinner choice
    TASK_DAILY_BEFORE,//mobilejob: daily job photos before
    TASK_DAILY_AFTER,//mobilejob: daily job photos after
    TASK_INSPECTION_BEFORE,//mobilejob: inspection photos before
    TASK_INSPECTION_AFTER,//mobilejob: inspection photos after
    TASK_PLAN_BEFORE,//mobilejob: plan job photos before
    TASK_PLAN_AFTER,//mobilejob: plan job photos after
    UPLOAD_ADD_JOB_OBJECT,//mobilejob: new job object photos
    UPLOAD_EDIT_JOB_OBJECT,//mobilejob: edited job object photos
    UPLOAD_OVER_SIGN,//mobilejob: overdue sign photos
    UPLOAD_PLAN_TASK,//mobilejob: ad-hoc task photos
    UPLOAD_REPORT_TASK,//mobilejob: reported order photos
}
