/*
 * Groups enums that translate integer codes into named constants, most of them also carrying a
 * display label or a Boolean. Every enum keeps its code and label in final fields set by its
 * constructor, so the constants hold no mutable state and need no call order. Lookup by code works
 * the same way throughout: getExamType parses decimal text with Integer.parseInt, scans values()
 * in declaration order, and returns the first constant whose id matches, or null when none does.
 * Several later enums add getExamTypeValue, which scans the same way but matches the label text.
 * From stateType onward, both lookups return null for null or empty input before parsing.
 */
package com.zalsabex.property.ec.util.database.type;

import com.blankj.utilcode.util.ObjectUtils;

public interface Dao_Content {

    /*任务状态*/
    enum task_status {
        /**
         * Codes run 0 to 5 in declaration order; the second argument is the label that getValue
         * returns, while getExamType compares ids only.
         */
        NEW(0, "新建"),
        EXECUTE(1, "执行中"),
        FINISH(2, "执行完成"),
        END(3, "终止"),
        DUPLICATE_TASK_EXECUTION(4, "重抄任务执行中"),
        REPEAT_THE_TASK(5, "重抄任务完成");

        /**
         * The code that getExamType compares against; each constant here has a distinct id, so a
         * parsed code matches at most one constant.
         */
        final int id;
        final String value;

        task_status(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        /**
         * Integer.parseInt runs before the scan, so "4" yields DUPLICATE_TASK_EXECUTION and "9"
         * yields null; null, empty or non-numeric text throws NumberFormatException because
         * nothing guards it.
         */
        public static task_status getExamType(String index) {
            int i = Integer.parseInt(index);
            task_status[] values = task_status.values();
            for (task_status value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            // Reached only when the parsed code matches no id; callers must check for null before
            // using the result.
            return null;
        }
    }


    /*抄表触发类型*/
    enum Meter_reading_status {
        /**
         * Codes 0 to 2 with no label, so getId is the only accessor.
         */
        READ_METERS(0),// 抄表触发
        DUPLICATE(1),//重抄触发
        COMPLETED(2);// 重抄完成


        final int id;

        Meter_reading_status(int _id) {
            this.id = _id;
        }

        public int getId() {
            return id;
        }


        /**
         * Parse, then scan in declaration order: "1" gives DUPLICATE, "3" falls through to null,
         * and unparseable text throws before any comparison.
         */
        public static Meter_reading_status getExamType(String index) {
            int i = Integer.parseInt(index);
            Meter_reading_status[] values = Meter_reading_status.values();
            for (Meter_reading_status value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }

    /*任务类型*/
    enum Task_type {
        /**
         * Two codes, 0 and 1; every other parsed value makes getExamType return null.
         */
        WATER_METER(0),//水表
        AMMETER(1);// 电表
        final int id;

        Task_type(int _id) {
            this.id = _id;
        }

        public int getId() {
            return id;
        }


        /**
         * Same lookup pattern; with two constants the loop makes at most two comparisons before
         * returning a match or null.
         */
        public static Task_type getExamType(String index) {
            int i = Integer.parseInt(index);
            Task_type[] values = Task_type.values();
            for (Task_type value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }

    /*抄表更新 界面的更新状态*/
    enum update_Tag {


        /**
         * Codes 0 to 3; Local_update_Tag declares the same names with the same ids, so a code
         * stored for one resolves to the like-named constant of the other.
         */
        FAIL(0),
        LOCAL_SUCCESS(1),
        SUCCESS(2),//上传成功
        IMAGE_SUCCESS(3);

        final int id;

        update_Tag(int _id) {
            this.id = _id;
        }

        public int getId() {
            return id;
        }


        /**
         * Returns the constant for the parsed code, e.g. "2" gives SUCCESS; empty or null text
         * throws NumberFormatException since no emptiness check precedes parseInt.
         */
        public static update_Tag getExamType(String index) {
            int i = Integer.parseInt(index);
            update_Tag[] values = update_Tag.values();
            for (update_Tag value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }

    /*抄表更新 的状态*/
    enum Local_update_Tag {


        /**
         * Mirrors update_Tag code for code, but as a separate type; moving a value between the two
         * goes through getId and getExamType.
         */
        FAIL(0),
        LOCAL_SUCCESS(1),
        SUCCESS(2),//上传成功
        IMAGE_SUCCESS(3);

        final int id;

        Local_update_Tag(int _id) {
            this.id = _id;
        }

        public int getId() {
            return id;
        }


        /**
         * Codes 0 to 3 return this enum's constant; any other parsed code returns null.
         */
        public static Local_update_Tag getExamType(String index) {
            int i = Integer.parseInt(index);
            Local_update_Tag[] values = Local_update_Tag.values();
            for (Local_update_Tag value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }


    /*工单状态*/
    enum work_order_status {
        /**
         * Codes start at 1, so both getExamType("0") and getName(0) return null.
         */
        IN_PROCESS(1, "处理中"),
        FINISH(2, "已完成");


        final int id;
        final String value;

        work_order_status(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }


        /**
         * Parsing happens before the scan, so non-numeric index text throws NumberFormatException
         * instead of returning null.
         */
        public static work_order_status getExamType(String index) {
            int i = Integer.parseInt(index);
            work_order_status[] values = work_order_status.values();
            for (work_order_status value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }

        /**
         * Takes the code as an int, so nothing is parsed and nothing throws; returns the matching
         * constant's label, e.g. 2 gives the FINISH label, or null when no id matches.
         */
        public static String getName(int index) {
            for (work_order_status c : work_order_status.values()) {
                if (c.getId() == index) {
                    // Reads the field directly; the result is the same as calling getValue on that
                    // constant.
                    return c.value;
                }
            }
            return null;
        }
    }

    /*工单类型*/
    enum workOrderType {

        /**
         * Codes 0 to 5, each with a label; the id lookup maps "3" to COMPLAINT_WORK_ORDER.
         */
        HANDLE_WORK_ORDER(0,"处理单"),
        PRICE_WORK_ORDER(1,"报价单"),
        FINISH_WORK_ORDER(2,"完成单"),
        COMPLAINT_WORK_ORDER(3,"投诉单"),
        CLAIM_INDEMNITY_WORK_ORDER(4,"索赔单"),
        APPEAL_WORK_ORDER(5,"申诉单");


        final int id;
        final String value;

        workOrderType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }


        /**
         * Parses index, then returns the first constant with that id; codes outside 0 to 5 return
         * null.
         */
        public static workOrderType getExamType(String index) {
            int i = Integer.parseInt(index);
            workOrderType[] values = workOrderType.values();
            for (workOrderType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }

    /*报价单详情类型*/
    enum repoDetailsType {

        /**
         * Codes 0 to 3; the label is exposed through getValue, but no method here looks constants
         * up by it.
         */
        UN_IT_PRICE(0,"单价"),
        INDIVIDUAL_PRICE(1,"单项价格"),
        ORIGINAL_PRICE(2,"原来价格"),
        IOTAL_PRICE(3,"总价");


        final int id;
        final String value;

        repoDetailsType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }


        /**
         * Code text to constant, e.g. "1" gives INDIVIDUAL_PRICE; unparseable text throws
         * NumberFormatException.
         */
        public static repoDetailsType getExamType(String index) {
            int i = Integer.parseInt(index);
            repoDetailsType[] values = repoDetailsType.values();
            for (repoDetailsType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }


    /*来源 (0前台,1CC)*/
    enum sourceType {

        /**
         * Codes 0 and 1; looking up any other number returns null.
         */
        RECEPTION(0,"前台"),
        CC(1,"CC");


        final int id;
        final String value;

        sourceType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }



        /**
         * Resolves code text only; a caller holding the label has to compare getValue itself, as
         * this enum has no label lookup.
         */
        public static sourceType getExamType(String index) {
            int i = Integer.parseInt(index);
            sourceType[] values = sourceType.values();
            for (sourceType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }

    /*是否加急*/
    enum IsUrgent{

        /**
         * Each constant pairs a code with a Boolean: code 0 carries false and code 1 carries true,
         * so "0" and "1" text resolves to a flag through getExamType and then getValue.
         */
        hour(0,false),
        individual(1,true);


        final int id;
        /**
         * A boxed Boolean; both constants pass a non-null literal, so getValue never returns null
         * for a constant.
         */
        final Boolean value;

        IsUrgent(int _id, Boolean value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public Boolean  getValue() {
            return value;
        }

        /**
         * Returns null for codes other than 0 and 1, so the result must be null-checked before
         * getValue is called on it.
         */
        public static IsUrgent getExamType(String index) {
            int i = Integer.parseInt(index);
            IsUrgent[] values = IsUrgent.values();
            for (IsUrgent value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }

    /*单位*/
    enum Company{

        /**
         * Codes 0 and 1 map to the two unit labels returned by getValue.
         */
        hour(0,"小时"),
        individual(1,"个");


        final int id;
        final String value;

        Company(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        /**
         * Parses the code text and returns the unit constant, or null for any code other than 0
         * and 1.
         */
        public static Company getExamType(String index) {
            int i = Integer.parseInt(index);
            Company[] values = Company.values();
            for (Company value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }

    /*是否提醒 (0否,1是)*/
    enum IsPush{

        /**
         * Code 0 carries false and code 1 carries true, the Boolean that getValue returns.
         */
        not(0,false),
        yes(1,true);

        final int id;
        final Boolean value;

        IsPush(int _id, Boolean value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public Boolean  getValue() {
            return value;
        }

        /**
         * Same parse-and-scan lookup: "1" gives yes, "2" gives null, and empty text throws
         * NumberFormatException.
         */
        public static IsPush getExamType(String index) {
            int i = Integer.parseInt(index);
            IsPush[] values = IsPush.values();
            for (IsPush value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }

    /*客户类型*/
    enum CustomerType {

        /**
         * Codes 0 to 3; getExamType("2") returns VIP_CUSTOMER.
         */
        KEY_CUSTOMER(0, "重点客户"),
        SPECIAL_CUSTOMER(1, "特殊客户"),
        VIP_CUSTOMER(2, "vip客户"),
        ERROR_CUSTOMER(3,"");

        final int id;
        final String value;

        CustomerType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }


        /**
         * There is no emptiness check, so empty or null text throws rather than returning null.
         */
        public static CustomerType getExamType(String index) {
            int i = Integer.parseInt(index);
            CustomerType[] values = CustomerType.values();
            for (CustomerType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }
    }


    /*启用状态*/
    enum stateType {

        /**
         * ENABLE is code 0 and DISABLE is code 1; a constant can be found by code through
         * getExamType or by label through getExamTypeValue.
         */
        ENABLE(0,"启用"),
        DISABLE(1,"停用");


        final int id;
        final String value;

        stateType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }



        /**
         * Null or empty text returns null before parsing, but the literal text "null" is not
         * filtered here and reaches parseInt, which throws NumberFormatException.
         */
        public static stateType getExamType(String index) {
            if (ObjectUtils.isEmpty(index)) {
                return null;
            }
            int i = Integer.parseInt(index);
            stateType[] values = stateType.values();
            for (stateType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }


        /**
         * Reverse lookup by label: null, empty or the literal "null" return null; otherwise the
         * text must equal a constant's getValue exactly, so the ENABLE label yields ENABLE and
         * anything else yields null.
         */
        public static stateType getExamTypeValue(String value) {
            if (ObjectUtils.isEmpty(value) || value.equals("null")) {
                return null;
            }
            stateType[] values = stateType.values();
            for (stateType item : values) {
                // ObjectUtils.equals tolerates null and then uses String.equals, so the match is
                // case- and whitespace-sensitive; a label with a trailing space matches nothing.
                if (ObjectUtils.equals(value, item.getValue())) {
                    return item;
                }
            }
            return null;
        }
    }


    /*等级表类型*/
    enum levelMeterType {

        /**
         * Codes 1 to 4, then 13 for TERMINAL; codes 0 and 5 to 12 have no constant and resolve to
         * null.
         */
        ONE_LEVEL(1, "一级表"),
        TWO_LEVEL(2, "二级表"),
        THREE_LEVEL(3, "三级表"),
        FOUR_LEVEL(4, "四级表"),
        TERMINAL(13,"终端表");


        final int id;
        final String value;

        levelMeterType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }



        /**
         * Null, empty and the literal "null" return null before parsing; any other non-numeric
         * text still throws. For example, "13" yields TERMINAL.
         */
        public static levelMeterType getExamType(String index) {
            if (ObjectUtils.isEmpty(index) || index.equals("null")) {
                return null;
            }
            int i = Integer.parseInt(index);
            levelMeterType[] values = levelMeterType.values();
            for (levelMeterType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }


        /**
         * Exact label match against each constant's getValue, taking the first match in
         * declaration order, or null when none matches.
         */
        public static levelMeterType getExamTypeValue(String value) {
            if (ObjectUtils.isEmpty(value) || value.equals("null")) {
                return null;
            }
            levelMeterType[] values = levelMeterType.values();
            for (levelMeterType item : values) {
                if (ObjectUtils.equals(value, item.getValue())) {
                    return item;
                }
            }
            return null;
        }
    }





    /*用途性质*/
    enum natureOfUseType {

        /**
         * Codes 0 to 2, each with a distinct label usable by getExamTypeValue.
         */
        COMMERCIAL(0, "商用"),
        RESIDENT(1, "居民"),
        ADMINISTRATIVE_OFFICE(2, "管理处");

        final int id;
        final String value;

        natureOfUseType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }


        /**
         * Null, empty and "null" return null; "2" yields ADMINISTRATIVE_OFFICE and "5" falls
         * through to null.
         */
        public static natureOfUseType getExamType(String index) {
            if (ObjectUtils.isEmpty(index) || index.equals("null")) {
                return null;
            }
            int i = Integer.parseInt(index);
            natureOfUseType[] values = natureOfUseType.values();
            for (natureOfUseType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }


        /**
         * The labels are distinct, so at most one constant can match the given text.
         */
        public static natureOfUseType getExamTypeValue(String value) {
            if (ObjectUtils.isEmpty(value) || value.equals("null")) {
                return null;
            }
            natureOfUseType[] values = natureOfUseType.values();
            for (natureOfUseType item : values) {
                if (ObjectUtils.equals(value, item.getValue())) {
                    return item;
                }
            }
            return null;
        }
    }


    /*是否类型*/
    enum isYesType {

        /**
         * YES is code 0 and NO is code 1, so a stored 0 means yes; code-based callers cannot
         * assume 1 stands for true.
         */
        YES(0, "是"),
        NO(1, "否");

        final int id;
        final String value;

        isYesType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }


        /**
         * Same guarded lookup as natureOfUseType.getExamType; "1" gives NO and "0" gives YES.
         */
        public static isYesType getExamType(String index) {
            if (ObjectUtils.isEmpty(index) || index.equals("null")) {
                return null;
            }
            int i = Integer.parseInt(index);
            isYesType[] values = isYesType.values();
            for (isYesType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }


        /**
         * Returns YES or NO only for an exact label match, and null otherwise.
         */
        public static isYesType getExamTypeValue(String value) {
            if (ObjectUtils.isEmpty(value) || value.equals("null")) {
                return null;
            }
            isYesType[] values = isYesType.values();
            for (isYesType item : values) {
                if (ObjectUtils.equals(value, item.getValue())) {
                    return item;
                }
            }
            return null;
        }
    }


    /*抄表方式 0:室内,1:室外/远程*/
    enum readingMeterType {

        /**
         * OUTDOOR and LONG_RANGE both carry code 1, so the code alone does not tell them apart;
         * only their labels differ.
         */
        INDOOR(0, "室内"),
        OUTDOOR(1, "室外"),
        LONG_RANGE(1, "远程");

        final int id;
        final String value;

        readingMeterType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }


        /**
         * Stops at the first id match in declaration order, so "1" always returns OUTDOOR and
         * never LONG_RANGE; "0" returns INDOOR.
         */
        public static readingMeterType getExamType(String index) {
            if (ObjectUtils.isEmpty(index) || index.equals("null")) {
                return null;
            }
            int i = Integer.parseInt(index);
            readingMeterType[] values = readingMeterType.values();
            for (readingMeterType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }


        /**
         * The only way to reach LONG_RANGE from text, since its label differs from OUTDOOR's while
         * its code does not.
         */
        public static readingMeterType getExamTypeValue(String value) {
            if (ObjectUtils.isEmpty(value) || value.equals("null")) {
                return null;
            }
            readingMeterType[] values = readingMeterType.values();
            for (readingMeterType item : values) {
                if (ObjectUtils.equals(value, item.getValue())) {
                    return item;
                }
            }
            return null;
        }
    }

    /*表计类型  0普通表 1，分时表*/
    enum meterType {

        /**
         * Codes 0 and 1, each with a label for the reverse lookup.
         */
        GeneralTables(0, "普通表"),
        TIMESHARINGTABLES(1, "分时表");

        final int id;
        final String value;

        meterType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }


        /**
         * Null or empty text returns null, but the literal "null" is not filtered as it is in
         * getExamTypeValue, so parseInt throws NumberFormatException for it.
         */
        public static meterType getExamType(String index) {
            if (ObjectUtils.isEmpty(index)) {
                return null;
            }
            int i = Integer.parseInt(index);
            meterType[] values = meterType.values();
            for (meterType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }


        public static meterType getExamTypeValue(String value) {
            if (ObjectUtils.isEmpty(value) || value.equals("null")) {
                return null;
            }
            meterType[] values = meterType.values();
            for (meterType item : values) {
                if (ObjectUtils.equals(value, item.getValue())) {
                    return item;
                }
            }
            return null;
        }
    }

    /*搜索类型*/
    enum searchType {

        /**
         * Codes 0 to 15, then 17 and 18; no constant has 16, so getExamType("16") returns null.
         */
        SEARCH_OTHER(0, "其他"),
        SEARCH_MY_WORK_ORDER(1, "工单搜索"),
        SEARCH_GATE_PROJECT_LIST(2, "门口机搜索"),
        SEARCH_MY_GATE_PROJECT_LIST(3, "我的门口机搜索"),
        SEARCH_USE_WATER_UN_SUMMONED(4, "用水未召测搜索"),
        SEARCH_USE_WATER_UN_SYCHRONIZED(5, "用水未同步搜索"),
        SEARCH_HISTORICAL_TASK(6, "用水历史任务搜索"),
        SEARCH_USE_METER_UN_SUMMONED(7, "用电未召测搜索"),
        SEARCH_USE_METER_UN_SYCHRONIZED(8, "用电未同步搜索"),
        SEARCH_USE_METER_HISTORICAL_TASK(9, "用电历史任务搜索"),
        SEARCH_MY_MAJOR_CUSTOMER(10, "重要客户搜索"),
        SEARCH_TRACK_LOG(11, "轨迹日志搜索"),
        SEARCH_PARENT_METERCODE_METER(12, "通过父表Code获取下一级表的数据"),
        SEARCH_GET_BUILDING_ID_PROPERTY(13, "获取建筑id下的资产"),
        SEARCH_METER_DATE_LIST(14, "获取房产下的水表"),
        SEARCH_SELECT_PARENT_METERCODE_METER(15, "选择搜索"),
        SEARCH_SERVICES_REQUEST(17, "服务请求搜索"),
        SEARCH_PROJECT(18, "项目搜索");


        final int id;
        final String value;

        searchType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }


        /**
         * Guards only null and empty text; "null" or other non-numeric text throws. The scan
         * covers the eighteen constants in declaration order.
         */
        public static searchType getExamType(String index) {
            if (ObjectUtils.isEmpty(index)) {
                return null;
            }
            int i = Integer.parseInt(index);
            searchType[] values = searchType.values();
            for (searchType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }


        /**
         * Label lookup; each constant has its own label, so a match is unique.
         */
        public static searchType getExamTypeValue(String value) {
            if (ObjectUtils.isEmpty(value) || value.equals("null")) {
                return null;
            }
            searchType[] values = searchType.values();
            for (searchType item : values) {
                if (ObjectUtils.equals(value, item.getValue())) {
                    return item;
                }
            }
            return null;
        }
    }


    /*
     * 访客类型
     * */
    enum VisitorType {

        /**
         * Codes 0 to 2, each with a label used by getExamTypeValue.
         */
        WEIXIN(0,"微信"),
        LINYIN(1,"邻音"),
        SMS(2,"短信");
        final int id;
        final String value;

        VisitorType(int _id, String value) {
            this.id = _id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }


        /**
         * Null or empty text returns null; any other text must be a decimal int, or parseInt
         * throws NumberFormatException.
         */
        public static VisitorType getExamType(String index) {
            if (ObjectUtils.isEmpty(index)) {
                return null;
            }
            int i = Integer.parseInt(index);
            VisitorType[] values = VisitorType.values();
            for (VisitorType value : values) {
                int type = value.getId();
                if (i == type) {
                    return value;
                }

            }
            return null;
        }


        /**
         * Exact label match after filtering null, empty and "null"; the SMS label returns SMS and
         * unknown text returns null.
         */
        public static VisitorType getExamTypeValue(String value) {
            if (ObjectUtils.isEmpty(value) || value.equals("null")) {
                return null;
            }
            VisitorType[] values = VisitorType.values();
            for (VisitorType item : values) {
                if (ObjectUtils.equals(value, item.getValue())) {
                    return item;
                }
            }
            return null;
        }
    }

}
