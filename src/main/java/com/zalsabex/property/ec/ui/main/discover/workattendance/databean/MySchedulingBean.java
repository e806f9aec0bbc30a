/*
 * Maps a schedule response made of a code, a message and a list of day entries. Each day has an
 * int date and a list of posts, and each post has a name, an id and its shift strings. The day and
 * post types are Parcelable, and a day's parcel form carries its date and its posts, so both
 * cross a Parcel with it.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The wrapper is a plain holder and is not Parcelable.
 */
public class MySchedulingBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One day of the schedule. date is an int with the default 0 when unset.
     */
    public static class DataBean implements Parcelable {

        private int date;
        private List<PostDateBean> postDate;

        public int getDate() {
            return date;
        }

        public List<PostDateBean> getPostDate() {
            return postDate;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public void setPostDate(List<PostDateBean> postDate) {
            this.postDate = postDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * date is written, then postDate. A null postDate comes back null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.date);
            dest.writeTypedList(this.postDate);
        }

        public DataBean() {
        }

        /**
         * Reads back the int and the post list that writeToParcel wrote.
         */
        protected DataBean(Parcel in) {
            this.date = in.readInt();
            this.postDate = in.createTypedArrayList(PostDateBean.CREATOR);
        }

        /**
         * Android calls this to unparcel single day entries and arrays of them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * 班表 时间 数据
         */
        public static class PostDateBean implements Parcelable {

            /**
             * A post's name, numeric id and shift strings. Like the day entry's fields, all three are
             * written to and read from a Parcel.
             */
            private String postName;
            private long postId;
            private List<String> shift;

            public long getPostId() {
                return postId;
            }

            public String getPostName() {
                return postName;
            }

            public List<String> getShift() {
                return shift;
            }

            public void setPostId(long postId) {
                this.postId = postId;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public void setShift(List<String> shift) {
                this.shift = shift;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order is postName, postId, shift, and the constructor reads in the same order. A
             * null shift list comes back null and an empty one comes back empty.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.postName);
                dest.writeLong(this.postId);
                dest.writeStringList(this.shift);
            }

            public PostDateBean() {
            }

            /**
             * Must match writeToParcel's order one for one, since the Parcel keeps no field names.
             */
            protected PostDateBean(Parcel in) {
                this.postName = in.readString();
                this.postId = in.readLong();
                this.shift = in.createStringArrayList();
            }

            /**
             * Android calls this to unparcel single posts and arrays of posts.
             */
            public static final Creator<PostDateBean> CREATOR = new Creator<PostDateBean>() {
                @Override
                public PostDateBean createFromParcel(Parcel source) {
                    return new PostDateBean(source);
                }

                @Override
                public PostDateBean[] newArray(int size) {
                    return new PostDateBean[size];
                }
            };
        }
    }
}
