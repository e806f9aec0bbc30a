package com.zalsabex.property.ec.ui.main.discover.usewater.tableStructure.bean;

/**
 * Key names for meter fields, each with a tS_ prefix. It is package-private, so only classes in
 * this bean package can use it. The declared order sets ordinal().
 */
enum  ParentMeterKey {
    tS_meterClient,//"客户端名称"
    tS_buildingCode,//"楼栋代码"
    tS_buildingName,//楼栋名称
    tS_meterBuilding,//"表归属楼栋"
    tS_houseCode,//"房态号"
    tS_meterClientCode,  //"客户端代码"
    tS_id,//"编码"
    tS_meterName,//"表名称"
    tS_meterDescribe,//"表描述"
    tS_state,// "在用状态"
    tS_level,// "表级"
    tS_minMeterReading,// "最小量程"
    tS_maxMeterReading,//"最大量程"
    tS_initMeterReading,//"表初始读数"
    tS_rate,//"倍率"
    tS_parentTableCode,//"父表号代码"
    tS_meterCode,//"水表代码"
    tS_meterSize,//"表口径"
    tS_natureOfUse,//"用表性质"
    tS_isCharging,//"是否收费"
    tS_isPublic,//"是否公摊"
    tS_isCheck,//"是否检查"
    tS_isShare,//"是否共享"
    tS_readingMeter,//"抄表方式"
    tS_oldCode,//"旧表号代码"
    tS_outCode,//"表外围编号"
    tS_type,
    tS_groupCode,//系统组代码
    tS_groupName,//系统组名称
    tS_operator,//操作人
    tS_brand,//品牌
    tS_specificationModel,//规格型号
}
