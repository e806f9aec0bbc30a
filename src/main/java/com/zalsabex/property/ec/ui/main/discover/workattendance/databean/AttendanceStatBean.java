/*
 * A department's attendance figures for one day: per detail entry the number of people who
 * should punch, the late, early-leave and absent counts, and the no-schedule punch count.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import java.util.List;

/**
 * Every reference field below stays null until its setter runs, so a reader must check data,
 * details and each nested count object before using them.
 */
public class AttendanceStatBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Holds one entry per detail line. It is null, not empty, when it was never set.
         */
        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }
    }

    public static class DetailsBean {
        /**
         * The number of people who should punch. As an int it reads 0 when never set, so a missing
         * figure looks the same as a real zero.
         */
        private int punchPersonCount;
        private PunchExpPersonCountVO punchExpPersonCountVO;
        private NoSchedulingCount noSchedulingCount;

        public int getPunchPersonCount() {
            return punchPersonCount;
        }

        public void setPunchPersonCount(int punchPersonCount) {
            this.punchPersonCount = punchPersonCount;
        }

        public PunchExpPersonCountVO getPunchExpPersonCountVO() {
            return punchExpPersonCountVO;
        }

        public void setPunchExpPersonCountVO(PunchExpPersonCountVO punchExpPersonCountVO) {
            this.punchExpPersonCountVO = punchExpPersonCountVO;
        }

        public NoSchedulingCount getNoSchedulingCount() {
            return noSchedulingCount;
        }

        public void setNoSchedulingCount(NoSchedulingCount noSchedulingCount) {
            this.noSchedulingCount = noSchedulingCount;
        }
    }

    public static class PunchExpPersonCountVO {
        private int beLate;
        private int leaveEEarly;
        /**
         * absenteeism is a long while beLate and leaveEEarly are int, so a total of all three must
         * be computed as a long.
         */
        private long absenteeism;

        public int getBeLate() {
            return beLate;
        }

        public void setBeLate(int beLate) {
            this.beLate = beLate;
        }

        public int getLeaveEEarly() {
            return leaveEEarly;
        }

        public void setLeaveEEarly(int leaveEEarly) {
            this.leaveEEarly = leaveEEarly;
        }

        public long getAbsenteeism() {
            return absenteeism;
        }

        public void setAbsenteeism(long absenteeism) {
            this.absenteeism = absenteeism;
        }
    }

    public static class NoSchedulingCount {
        /**
         * The count of punches without a schedule. It reads 0 when never set.
         */
        private int normal;

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }
    }
}
