/*
 * The server's answer to a conflict check: per member, the tasks that overlap the new one.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * getData returns null when no list was set; each DataBean is tied to a member only through its
 * userCode string.
 */
public class ConflictJobBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String userCode;
        private List<ConflictTaskBean> conflictTask;

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public List<ConflictTaskBean> getConflictTask() {
            return conflictTask;
        }

        public void setConflictTask(List<ConflictTaskBean> conflictTask) {
            this.conflictTask = conflictTask;
        }

        /**
         * Parcelable, so tasks can be written to and rebuilt from a Parcel; the constructor below
         * reads fields in exactly the order writeToParcel writes them (taskName, taskAddress,
         * taskClassify, leader), and changing one order without the other corrupts the data.
         */
        public static class ConflictTaskBean implements Parcelable {
            private String taskName;
            private String taskAddress;
            /**
             * Boxed Integer so it can be null; writeValue and readValue carry the null through a
             * Parcel, which writeInt could not.
             */
            private Integer taskClassify;
            private List<String> leader;

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getTaskAddress() {
                return taskAddress;
            }

            public void setTaskAddress(String taskAddress) {
                this.taskAddress = taskAddress;
            }

            public Integer getTaskClassify() {
                return taskClassify;
            }

            public void setTaskClassify(Integer taskClassify) {
                this.taskClassify = taskClassify;
            }

            public List<String> getLeader() {
                return leader;
            }

            public void setLeader(List<String> leader) {
                this.leader = leader;
            }

            /**
             * Empty constructor, leaving all fields null.
             */
            public ConflictTaskBean() {
            }

            protected ConflictTaskBean(Parcel in) {
                taskName = in.readString();
                taskAddress = in.readString();
                // readValue returns Object, so the cast is needed; the Integer class loader lets
                // it rebuild the boxed value.
                taskClassify = (Integer) in.readValue(Integer.class.getClassLoader());
                // Builds a new ArrayList, or returns null if a null list was written by
                // writeStringList.
                leader = in.createStringArrayList();
            }

            /**
             * Required by the Parcelable contract; newArray returns an array of the given size
             * filled with nulls.
             */
            public static final Creator<ConflictTaskBean> CREATOR = new Creator<ConflictTaskBean>() {
                @Override
                public ConflictTaskBean createFromParcel(Parcel in) {
                    return new ConflictTaskBean(in);
                }

                @Override
                public ConflictTaskBean[] newArray(int size) {
                    return new ConflictTaskBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(taskName);
                dest.writeString(taskAddress);
                dest.writeValue(taskClassify);
                dest.writeStringList(leader);
            }
        }
    }
}
