/*
 * Defines the int keys that tag event-bus messages, such as home search and refresh, closing the
 * scanner, meter-reading search, vehicle and recall list refreshes, and choosing a task rule or an
 * order type. The values are not in declaration order and skip 16, 17 and 23. A new key must
 * therefore be checked against the whole list: bare ints carry no type, so two constants with the
 * same number could not be told apart.
 */
package com.zalsabex.property.util.constant;

/**
 * 事件总线的key
 *
 */

public class TyjRxBusKey {
    public static final int INDEX_SEARCH_KEY = 1;//首页搜索
    public static final int INDEX_REFRESH_KEY = 2;//首页刷新
    public static final int ITEM_SEARCH_KEY = 3;//组件的搜索Key
    public static final int ITEM_REFRESH_KEY = 4;//组件的刷新Key
    public static final int CLOSE_SCANNER_KEY = 5;//关闭扫描
    public static final int ITEM_FINISHED_SEARCH_KEY = 6;//已完成
    public static final int ITEM_UNFINISHED_SEARCH_KEY = 7;//未完成
    public static final int ITEM_WRITE_METER_SEARCH_KEY = 8;//抄表搜索
    public static final int ITEM_REFRESH_VEHICLE_LIST_KEY = 9;//车辆搜索
    public static final int SEND_REFRESH = 10;//车辆刷新
    public static final int UN_SUMMONED_REFRESH = 11;//本地召回刷新
    public static final int UN_SYNCHRONIZED_REFRESH = 12;//待同步刷新
    public static final int DATA_RECALL_START_SCAN = 13;//数据召回启动扫描
    public static final int UN_SUMMONED_HTTP_REFRESH = 14;//本地召回数据Http提交成功后刷新列表
    public static final int GATE_MANAGEMENT_HTTP_REFRESH = 15;//门岗管理添加数据后刷新列表
    public static final int SEARCH_HTTP_REFRESH = 18;//列表搜索http数据刷新


    /**
     * Numbered 22 even though it sits between 18 and 19.
     */
    public static final int ITEM_REFRESH_TABLE_STRUCTURE_KEY = 22;//组件的选择key

    public static final int LOAD_ROOT_CONTENT = 19;//加载二级界面根布局数据
    public static final int SEARCH_HTTPS_REFRESH = 20;//搜索界面的列表界面刷新
    public static final int ITEM_RESULT_FRAGMENT = 21;//结果防止结果前端界面协调
    public static final int SEND_RULEDATE = 25;//任务规则（选择一次还是两次）
    public static final int ORDER_QUERY_WINDOW = 26;//回话订单日常页面刷新
    public static final int CUSTOM_SIGN = 27;//自定义底部bottomSheet切换
    public static final int ADD_CONSUMABLES = 28;//选择耗材返回
    public static final int GO_BACK = 29;//返回弹窗确定
    public static final int CHOOSE_FINISH_ORDER_TYPE = 30;//选择完成的工单类型
    public static final int BACK_TO_PROJECT = 31;//返回项目
    public static final int BACK_TO_SERVICE_REQUEST = 32;//服务请求页面返回
    public static final int FIRST_LOAD_DATA = 33;//首页工单进来（为了数据回显加载）

    /**
     * Value 24 fills the gap between 22 and 25.
     */
    public static final int SEARCH_NOTIFYDATASETNOTIFYDATASETCHANGEDALL = 24;//刷新界面

}
