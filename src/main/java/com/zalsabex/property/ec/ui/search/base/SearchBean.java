package com.zalsabex.property.ec.ui.search.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalsabex.property.ec.util.database.type.Dao_Content;

/**
 * What a search screen searches: built by SearchBeanBuilder and handed to the screen as a
 * Parcelable argument.
 */
public class SearchBean implements Parcelable {
    private final int type;
    private final String code;
    private final int level;
    private final Boolean isEvenSearch;
    private final Dao_Content.searchType itemType;
    private final Boolean isButton;
    private final String item;

    public SearchBean(int type, String code, int level, Boolean isEvenSearch,
                      Dao_Content.searchType itemType, Boolean isButton, String item) {
        this.type = type;
        this.code = code;
        this.level = level;
        this.isEvenSearch = isEvenSearch;
        this.itemType = itemType;
        this.isButton = isButton;
        this.item = item;
    }

    protected SearchBean(Parcel in) {
        type = in.readInt();
        code = in.readString();
        level = in.readInt();
        isEvenSearch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        final String name = in.readString();
        itemType = name == null ? null : Dao_Content.searchType.valueOf(name);
        isButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
        item = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(code);
        dest.writeInt(level);
        dest.writeValue(isEvenSearch);
        dest.writeString(itemType == null ? null : itemType.name());
        dest.writeValue(isButton);
        dest.writeString(item);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchBean> CREATOR = new Creator<SearchBean>() {
        @Override
        public SearchBean createFromParcel(Parcel in) {
            return new SearchBean(in);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public Boolean getEvenSearch() {
        return isEvenSearch;
    }

    public Dao_Content.searchType getItemType() {
        return itemType;
    }

    public String getItem() {
        return item;
    }
}
