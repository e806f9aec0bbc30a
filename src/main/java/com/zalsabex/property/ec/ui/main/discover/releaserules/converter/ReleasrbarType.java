/*
 * Maps release request status codes to display labels through two enums, one for approval state
 * and one for release state.
 */
package com.zalsabex.property.ec.ui.main.discover.releaserules.converter;

public class ReleasrbarType {

    /**
     * 待审批 0 已审批 1 已失效 2 已拒绝 3 已过期 4
     */
    public enum verifyStatus {
        APPROVAL_PENDING("0", "待审批"),
        APPROVED("1", "已审批"),
        FAILED("2", "已失效"),
        REFUSED("3", "已拒绝"),
        EXPIRED("4", "已过期");

        /**
         * index holds the constructor's code argument and is what getInfo returns; name holds the
         * label that getName returns.
         */
        private String index;
        private String name;


        verifyStatus(String code, String name) {

            this.index = code;
            this.name = name;
        }


        public String getInfo() {
            return index;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * 待放行/已放行
     */

    public enum processStatus {

        TO_BE_RELEASED("0", "待放行"),

        /**
         * The release state has only two values, coded as the strings 0 and 1.
         */
        HAVE_BEEN_RELEASED("1", "已放行");

        private String index;
        private String name;

        processStatus(String code, String name) {

            this.index = code;
            this.name = name;
        }

        public String getInfo() {
            return index;
        }

        public String getName() {
            return name;
        }
    }
}
