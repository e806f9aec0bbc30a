package com.zalsabex.property.ec.util.badgeShow;

/*
* 报修工单状态:
* 报价：1，抄表：2，抄表异常：3，处理：4，换表：5，申诉：6，索赔：7，完成：8，新表：9
* 物业公司工单状态（服务类工单）:
* 编辑：11、转单：12、合并：13、验收：14、催单：15、删除：16、指定：17
* */

public enum ProcessType {
    //报修工单
    BAO_JIA("1"),           //报价
    CHAO_BIAO("2"),         //抄表
    CHAO_BIAO_YI_CHANG("3"),//抄表异常
    CHU_LI("4"),            //处理
    HUAN_BIAO("5"),         //换表
    SHEN_SU("6"),           //申诉
    SUO_PEI("7"),           //索赔
    WAN_CHENG("8"),         //完成
    XIN_BIAO("9"),          //新表
    //物业公司工单（服务类）
    BIAN_JI("11"),          //编辑
    ZHUAN_DAN("12"),        //转单
    HE_BING("13"),          //合并
    YAN_SHI("14"),          //验收
    CUI_DAN("15"),          //催单
    SHAN_CHU("16"),         //删除
    ZHI_DING("17");         //指定

    /**
     * Codes are strings; repair codes run 1 to 9 and service codes 11 to 17, with 10 unused, so
     * compare getCode() with equals.
     */
    private String code;

    ProcessType(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
