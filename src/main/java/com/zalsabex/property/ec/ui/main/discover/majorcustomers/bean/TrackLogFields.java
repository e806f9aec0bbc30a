/*
 * Names the fields read from a track-log row, such as its id, name, time, phone, address, record
 * method, footprint type, message and plate.
 */
package com.zalsabex.property.ec.ui.main.discover.majorcustomers.bean;

public enum TrackLogFields {
    ID,
    NAME,
    HEADER,
	TIME,
    PHONE,
    ADDRESS,
    /**
     * 记录方式
     */
    ACCESS_TYPE,
    /**
     * 足迹类型
     */
    TYPE,
    /**
     * 留言内容
     */
    REMARK,
    /**
     * 车辆车牌
     **/
    LICENSE_PLATE
}
