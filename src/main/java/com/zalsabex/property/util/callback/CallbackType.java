/*
 * Names the kinds of event passed to global callbacks: permission requests, photo cropping,
 * starting and stopping push, scanning, edit-box changes, image upload and echo, uploads of work
 * records, and task steps. As enum constants, the names are distinct and are compared by identity.
 */
package com.zalsabex.property.util.callback;

/**
 * 回调
 *
 */

public enum CallbackType {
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
    EDIT_SPINNER,
    EDIT_TEXT_DELAY,
    UPLOAD_ADD_JOB_OBJECT,
    UPLOAD_EDIT_JOB_OBJECT,
    UPLOAD_APPLY_FOR_LEAVE,
    UPLOAD_BACK_LOG,
    UPLOAD_CLOCK_IN_EXP,
    UPLOAD_FINISH_ORDER,
    UPLOAD_HANDLE_ORDER,
    UPLOAD_QUOTED_PRICE,
    UPLOAD_OVER_SIGN,
    UPLOAD_PLAN_TASK,
    UPLOAD_REPORT_TASK,
    /**
     * Before and after pairs for the daily, inspection and plan tasks.
     */
    TASK_DAILY_BEFORE,
    TASK_DAILY_AFTER,
    TASK_INSPECTION_BEFORE,
    TASK_INSPECTION_AFTER,
    TASK_PLAN_BEFORE,
    TASK_PLAN_AFTER,
}
