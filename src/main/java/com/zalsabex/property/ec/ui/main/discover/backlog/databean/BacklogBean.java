/*
 * One page of backlog records: the total count and the records of the page. A record is handed to
 * the detail screens as a Parcelable.
 */
package com.zalsabex.property.ec.ui.main.discover.backlog.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Wrapper of one page; data is null if never set, so check it before reading records.
 */
public class BacklogBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Count across the whole result, not of this page: total 23 with a page of 10 records
         * means more pages remain, while records.size() is 10.
         */
        private int total;
        /**
         * Records of this page only; null if never set.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One to-do item: its id and what was applied for.
         */
        public static class RecordsBean implements Parcelable {
            /**
             * Held as a long here; ApprovalRequest and ApproveRequest take the id as a string.
             */
            private long doListId;
            private ApplicationInfo applicationInfo;

            public RecordsBean() {
            }

            /**
             * Reads in the exact order writeToParcel writes: the long first, then the nested
             * parcelable; swapping either side misreads everything after it.
             */
            protected RecordsBean(Parcel in) {
                doListId = in.readLong();
                // The class loader of ApplicationInfo lets the nested parcelable be found; a null
                // written by writeParcelable comes back as null.
                applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
            }

            /**
             * Android rebuilds records from a Parcel through this public static field named
             * CREATOR; renaming it breaks handing a record to another screen.
             */
            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel in) {
                    return new RecordsBean(in);
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    // Sized array used by Android when it unparcels arrays of records.
                    return new RecordsBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(doListId);
                // flags are passed on so the nested object is written under the same conditions as
                // this one.
                dest.writeParcelable(applicationInfo, flags);
            }

            @Override
            public int describeContents() {
                // 0 because neither object holds a file descriptor.
                return 0;
            }

            public long getDoListId() {
                return doListId;
            }

            public void setDoListId(long doListId) {
                this.doListId = doListId;
            }

            public ApplicationInfo getApplicationInfo() {
                return applicationInfo;
            }

            public void setApplicationInfo(ApplicationInfo applicationInfo) {
                this.applicationInfo = applicationInfo;
            }

            /**
             * typeId: 1 leave, 2 leave cancellation, 4 attendance complaint, 5 skipped job, 6 overdue
             * job; nodeMark: "1" waiting for approval, "2" waiting for review, "3" done; finalResult:
             * "1" agreed, "0" not agreed.
             */
            public static class ApplicationInfo implements Parcelable {
                /**
                 * Backlog kind as an int; BacklogDetailBean's BaseInfo also has a typeId, but
                 * there it is the leave kind.
                 */
                private int typeId;
                private String typeName;
                private String applicant;
                private String departmentName;
                private String applyTime;
                private String reason;
                /**
                 * nodeMark and finalResult are strings, so compare with "1".equals(...) rather
                 * than as numbers; a null value then reads as no match without throwing.
                 */
                private String nodeMark;
                private String finalResult;

                public ApplicationInfo() {
                }

                /**
                 * One int then seven strings, in the same order as writeToParcel; a new field must
                 * go into both at the same position.
                 */
                protected ApplicationInfo(Parcel in) {
                    typeId = in.readInt();
                    typeName = in.readString();
                    applicant = in.readString();
                    departmentName = in.readString();
                    applyTime = in.readString();
                    // readString returns null where null was written, so any of these strings can
                    // be null after the trip.
                    reason = in.readString();
                    nodeMark = in.readString();
                    finalResult = in.readString();
                }

                public static final Creator<ApplicationInfo> CREATOR = new Creator<ApplicationInfo>() {
                    @Override
                    public ApplicationInfo createFromParcel(Parcel in) {
                        return new ApplicationInfo(in);
                    }

                    @Override
                    public ApplicationInfo[] newArray(int size) {
                        return new ApplicationInfo[size];
                    }
                };

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // This order is the wire order that the protected constructor reads back.
                    dest.writeInt(typeId);
                    dest.writeString(typeName);
                    dest.writeString(applicant);
                    dest.writeString(departmentName);
                    dest.writeString(applyTime);
                    dest.writeString(reason);
                    dest.writeString(nodeMark);
                    dest.writeString(finalResult);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public int getTypeId() {
                    return typeId;
                }

                public void setTypeId(int typeId) {
                    this.typeId = typeId;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public String getApplicant() {
                    return applicant;
                }

                public void setApplicant(String applicant) {
                    this.applicant = applicant;
                }

                public String getDepartmentName() {
                    return departmentName;
                }

                public void setDepartmentName(String departmentName) {
                    this.departmentName = departmentName;
                }

                public String getApplyTime() {
                    return applyTime;
                }

                public void setApplyTime(String applyTime) {
                    this.applyTime = applyTime;
                }

                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public String getNodeMark() {
                    return nodeMark;
                }

                public void setNodeMark(String nodeMark) {
                    this.nodeMark = nodeMark;
                }

                public String getFinalResult() {
                    return finalResult;
                }

                public void setFinalResult(String finalResult) {
                    this.finalResult = finalResult;
                }
            }
        }
    }
}
