/*
 * Schedules of some people (per person the days asked for, each with its shifts and its
 * temporary periods) and every shift that can be given. enabled and checked are the state of a
 * shift in the choice list; the server does not send them.
 */
package com.zalsabex.property.ec.ui.main.discover.scheduling.databean;

import java.util.List;

/**
 * Every level starts null and no setter checks its argument, so code walking
 * getData().getSchedulings() down to a day's shifts has to allow for a missing object or list at
 * each step.
 */
public class SchedulingResponse {
    private SchedulingData data;

    public SchedulingData getData() {
        return data;
    }

    public void setData(SchedulingData data) {
        this.data = data;
    }

    public static class SchedulingData {
        private List<SchedulingItem> schedulings;
        /**
         * The full set of choices, kept apart from the shifts already given per day; shiftId is
         * the one field that both kinds of entry carry.
         */
        private List<SelectableShift> allShift;

        public List<SchedulingItem> getSchedulings() {
            return schedulings;
        }

        public void setSchedulings(List<SchedulingItem> schedulings) {
            this.schedulings = schedulings;
        }

        public List<SelectableShift> getAllShift() {
            return allShift;
        }

        public void setAllShift(List<SelectableShift> allShift) {
            this.allShift = allShift;
        }

        /**
         * One person's rows: name, number, and one ShiftDayBean for each day in the answer.
         */
        public static class SchedulingItem {
            private String staffName;
            private String staffNumber;
            private List<ShiftDayBean> shiftList;

            public String getStaffName() {
                return staffName;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public String getStaffNumber() {
                return staffNumber;
            }

            public void setStaffNumber(String staffNumber) {
                this.staffNumber = staffNumber;
            }

            public List<ShiftDayBean> getShiftList() {
                return shiftList;
            }

            public void setShiftList(List<ShiftDayBean> shiftList) {
                this.shiftList = shiftList;
            }

            /**
             * Holds the given shifts and the temporary periods of one date side by side, as two
             * separate lists that are each set on their own.
             */
            public static class ShiftDayBean {
                private String date;
                /**
                 * A list, so one day can hold several shifts, one, or none.
                 */
                private List<ShiftDetail> shift;
                /**
                 * Temporary periods arrive as plain strings, not as SetTimeBean, so splitting one
                 * into a begin and an end time is up to the code that reads it.
                 */
                private List<String> tempShift;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public List<ShiftDetail> getShift() {
                    return shift;
                }

                public void setShift(List<ShiftDetail> shift) {
                    this.shift = shift;
                }

                public List<String> getTempShift() {
                    return tempShift;
                }

                public void setTempShift(List<String> tempShift) {
                    this.tempShift = tempShift;
                }

                public static class ShiftDetail {
                    private String shiftId;
                    /**
                     * Called name here but shiftName in SelectableShift, so code copying a shift
                     * between the two classes has to map one field to the other.
                     */
                    private String name;

                    public String getShiftId() {
                        return shiftId;
                    }

                    public void setShiftId(String shiftId) {
                        this.shiftId = shiftId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }

        public static class SelectableShift {
            private String shiftId;
            private String shiftName;
            /**
             * Stored beside shiftName with no link between them; nothing here derives one from the
             * other.
             */
            private String abbreviation;
            /**
             * Primitive flags default to false, so every choice starts neither enabled nor checked
             * until the choice list sets them.
             */
            private boolean enabled;
            private boolean checked;

            public String getShiftId() {
                return shiftId;
            }

            public void setShiftId(String shiftId) {
                this.shiftId = shiftId;
            }

            public String getShiftName() {
                return shiftName;
            }

            public void setShiftName(String shiftName) {
                this.shiftName = shiftName;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
