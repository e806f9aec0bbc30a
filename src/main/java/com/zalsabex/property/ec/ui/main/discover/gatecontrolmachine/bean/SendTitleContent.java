/*
 * Collects the constant codes and strings used when sending titles and content. They cover integer
 * kinds, object item names, a search or item type, and text command names.
 */
package com.zalsabex.property.ec.ui.main.discover.gatecontrolmachine.bean;

/**
 * 发送的标题和内容
 */

public class SendTitleContent {

    /**
     * SEND_CODE, SEND_OBJECT and SEND_TEXT are 1, 0 and 2. SEND_TYPE below is also 1, so an int
     * alone does not tell SEND_CODE from SEND_TYPE.
     */
    public static final int SEND_CODE = 1;
    public static final int SEND_OBJECT = 0;
    public static final int SEND_TEXT = 2;


    public static final String SEND_OBJECT_ITEM1 = "item1";
    public static final String SEND_OBJECT_ITEM2 = "item2";
    public static final String SEND_OBJECT_ITEM3 = "item3";
    public static final String SEND_OBJECT_GATE_PROJECT_LIST="GateProjectList";
    public static final String SEND_OBJECT_MY_GATE_PROJECT ="MyGateProject" ;


    public static final int SEND_TYPE = 1;
    public static final String SEND_TYPE_SEARCH = "SEARCH";
    public static final String SEND_TYPE_ITEM = "ITEM";

    public static final String SEND_TEXT_INSPECTION_TIME="inspection_Time";//巡检时间设置
    /**
     * Same string as the cmd shown in BodyBean's example.
     */
    public static final String SEND_TEXT_REMOTE_UPDATE="remote_update";//远程软件升级
    public static final String SEND_TEXT_ADD_COLLECTION="add_collection";//收藏设备
    public static final String SEND_TEXT_DEL_COLLECTION="del_collection";//删除收藏设备
    public static final String SEND_TEXT_OPEN_VIDEO="open_video";//打开视频监控
    public static final String SEND_TEXT_CLOSE_VIDEO="close_video";//关闭视频监控
    public static final String SEND_TEXT_SUBMIT="submit";//发送

}
