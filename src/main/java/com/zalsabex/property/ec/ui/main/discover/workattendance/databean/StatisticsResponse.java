/*
 * One person's attendance figures for a month: total punches, the exception counts, the appeal
 * counts per kind, overtime per kind of day, leave taken per leave name and no-schedule punches.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import java.util.List;

/**
 * The month's figures sit under data, which is null until set.
 */
public class StatisticsResponse {
    private StatisticsData data;

    public StatisticsData getData() {
        return data;
    }

    public void setData(StatisticsData data) {
        this.data = data;
    }

    /**
     * punchTotal reads 0 when unset. Every nested group, and the holidays list, is null when
     * unset, so each one needs a null check before its counts are read.
     */
    public static class StatisticsData {
        /**
         * The total number of punches in the month. It reads 0 when never set.
         */
        private int punchTotal;
        private PunchExpStats punchExp;
        private AppealStats appeal;
        private WorkOvertimeStats workOvertime;
        /**
         * One entry per leave name; null rather than empty when never set.
         */
        private List<HolidayStats> holidays;
        private NoSchedulingStats noScheduling;

        public int getPunchTotal() {
            return punchTotal;
        }

        public void setPunchTotal(int punchTotal) {
            this.punchTotal = punchTotal;
        }

        public PunchExpStats getPunchExp() {
            return punchExp;
        }

        public void setPunchExp(PunchExpStats punchExp) {
            this.punchExp = punchExp;
        }

        public AppealStats getAppeal() {
            return appeal;
        }

        public void setAppeal(AppealStats appeal) {
            this.appeal = appeal;
        }

        public WorkOvertimeStats getWorkOvertime() {
            return workOvertime;
        }

        public void setWorkOvertime(WorkOvertimeStats workOvertime) {
            this.workOvertime = workOvertime;
        }

        public List<HolidayStats> getHolidays() {
            return holidays;
        }

        public void setHolidays(List<HolidayStats> holidays) {
            this.holidays = holidays;
        }

        public NoSchedulingStats getNoScheduling() {
            return noScheduling;
        }

        public void setNoScheduling(NoSchedulingStats noScheduling) {
            this.noScheduling = noScheduling;
        }

        /**
         * beLate, leaveEarly and position are int counts, but absenteeism is a double. Absence can
         * therefore be fractional, for example 0.5, and should not be shown as a whole number.
         */
        public static class PunchExpStats {
            private int beLate;
            private int leaveEarly;
            /**
             * A double here, while the day view in AttendanceStatBean keeps absenteeism as a long.
             * Moving the value between the two needs a cast, and a cast to long drops any
             * fraction.
             */
            private double absenteeism;
            /**
             * The position exception count; positionAppeal counts the appeals of the same kind.
             */
            private int position;

            public int getBeLate() {
                return beLate;
            }

            public void setBeLate(int beLate) {
                this.beLate = beLate;
            }

            public int getLeaveEarly() {
                return leaveEarly;
            }

            public void setLeaveEarly(int leaveEarly) {
                this.leaveEarly = leaveEarly;
            }

            public double getAbsenteeism() {
                return absenteeism;
            }

            public void setAbsenteeism(double absenteeism) {
                this.absenteeism = absenteeism;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        /**
         * Holds one appeal count for each exception kind in PunchExpStats: absenteeism, late,
         * early leave and position. A screen can pair each exception with its appeals this way.
         */
        public static class AppealStats {
            private int absenteeismAppeal;
            private int beLateAppeal;
            private int leaveEarlyAppeal;
            private int positionAppeal;

            public int getAbsenteeismAppeal() {
                return absenteeismAppeal;
            }

            public void setAbsenteeismAppeal(int absenteeismAppeal) {
                this.absenteeismAppeal = absenteeismAppeal;
            }

            public int getBeLateAppeal() {
                return beLateAppeal;
            }

            public void setBeLateAppeal(int beLateAppeal) {
                this.beLateAppeal = beLateAppeal;
            }

            public int getLeaveEarlyAppeal() {
                return leaveEarlyAppeal;
            }

            public void setLeaveEarlyAppeal(int leaveEarlyAppeal) {
                this.leaveEarlyAppeal = leaveEarlyAppeal;
            }

            public int getPositionAppeal() {
                return positionAppeal;
            }

            public void setPositionAppeal(int positionAppeal) {
                this.positionAppeal = positionAppeal;
            }
        }

        /**
         * Overtime split by working day, off day and holiday. The values are doubles, so part
         * amounts such as 1.5 are kept.
         */
        public static class WorkOvertimeStats {
            private double workDay;
            private double offDay;
            private double holiday;

            public double getWorkDay() {
                return workDay;
            }

            public void setWorkDay(double workDay) {
                this.workDay = workDay;
            }

            public double getOffDay() {
                return offDay;
            }

            public void setOffDay(double offDay) {
                this.offDay = offDay;
            }

            public double getHoliday() {
                return holiday;
            }

            public void setHoliday(double holiday) {
                this.holiday = holiday;
            }
        }

        /**
         * One leave name with the amount taken.
         */
        public static class HolidayStats {
            private String holidayName;
            /**
             * The amount is a String, not a number. Adding totals together needs parsing, and the
             * code must handle text that is not numeric.
             */
            private String holidayTotal;

            public String getHolidayName() {
                return holidayName;
            }

            public void setHolidayName(String holidayName) {
                this.holidayName = holidayName;
            }

            public String getHolidayTotal() {
                return holidayTotal;
            }

            public void setHolidayTotal(String holidayTotal) {
                this.holidayTotal = holidayTotal;
            }
        }

        /**
         * The month's count of punches without a schedule. It reads 0 when unset.
         */
        public static class NoSchedulingStats {
            private int normal;

            public int getNormal() {
                return normal;
            }

            public void setNormal(int normal) {
                this.normal = normal;
            }
        }
    }
}
