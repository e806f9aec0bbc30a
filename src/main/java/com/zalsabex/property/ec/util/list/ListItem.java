/*
 * Extends ListBean so that a row can carry its own target screen. The delegate goes to the base
 * constructor and is also kept here, and getDelegate answers from this copy, so setmDelegate can
 * change the target after the row is built. The nested builder holds the commonly set fields and
 * fills the remaining ListBean arguments with fixed defaults. Builder is the same builder under a
 * shorter name.
 */
package com.zalsabex.property.ec.util.list;

import android.widget.CompoundButton;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListAdapter row as the newer screens build it (ListItem.ListItemBuilder, or its other name
 * ListItem.Builder); the same row as ListBean, and the row's target screen can be changed later.
 */
public class ListItem extends ListBean {

    /**
     * This copy of the target screen is what getDelegate returns. A later setmDelegate therefore
     * takes effect even though ListBean still holds the constructor's value.
     */
    private TyjDelegate mDelegate = null;

    public ListItem(int mItemType, Object mImageUrl, String mText, String mValue, int mId, TyjDelegate mDelegate,
                    int type, boolean isTop, CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener,
                    MultipleItemEntity itemType_data, int mLines, boolean IsBadge, ArrayList<Object> mImageUrlList,
                    int mValueColor, String mHint, boolean IsRequestFocus, boolean required, int inputType,
                    int inputLength, List<FiltrateBean.Children> children) {
        super(mItemType, mImageUrl, mText, mValue, mId, mDelegate, type, isTop, mOnCheckedChangeListener, itemType_data,
                mLines, IsBadge, mImageUrlList, mValueColor, mHint, IsRequestFocus, required, inputType, inputLength,
                children);
        this.mDelegate = mDelegate;
    }

    @Override
    public TyjDelegate getDelegate() {
        return mDelegate;
    }

    /**
     * Accepts null. It replaces only this class's copy; the delegate handed to ListBean at
     * construction is left unchanged.
     */
    public void setmDelegate(TyjDelegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * The fields start at zero, null or false, and inputType starts at InputType.NONE. A row built
     * without calling any setter therefore has item type 0, no text and no pictures.
     */
    public static class ListItemBuilder {
        private int id = 0;
        private int itemType = 0;
        private int type = 0;
        private Object imageUrl = null;
        private String text = null;
        private String value = null;
        private TyjDelegate delegate = null;
        private int valueColor = 0;
        private ArrayList<Object> imgList = null;
        private String hint = null;
        private boolean required = false;
        private int inputType = InputType.NONE;
        private int inputLength = 0;
        private List<FiltrateBean.Children> children;

        public ListItemBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public ListItemBuilder setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public ListItemBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public ListItemBuilder setImageUrl(Object imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ListItemBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public ListItemBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public ListItemBuilder setDelegate(TyjDelegate delegate) {
            this.delegate = delegate;
            return this;
        }

        public ListItemBuilder setValueColor(int valueColor) {
            this.valueColor = valueColor;
            return this;
        }

        /**
         * The pictures of an image row (item type 35).
         */
        public ListItemBuilder setImgList(List<?> imgList) {
            // The pictures are copied into a new ArrayList<Object>, so later changes to the
            // caller's list do not reach the row. Null stays null.
            this.imgList = imgList == null ? null : new ArrayList<Object>(imgList);
            return this;
        }

        public ListItemBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * The value is unboxed into a primitive field, so the argument must not be null.
         */
        public ListItemBuilder setRequired(Boolean required) {
            this.required = required;
            return this;
        }

        public ListItemBuilder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public ListItemBuilder setInputLength(int inputLength) {
            this.inputLength = inputLength;
            return this;
        }

        public ListItemBuilder setChilren(List<? extends FiltrateBean.Children> children) {
            // The list is copied, so the argument must not be null. If this setter is never
            // called, children stays null.
            this.children = new ArrayList<>(children);
            return this;
        }

        public ListItem build() {
            // isTop, IsBadge and IsRequestFocus are always false, the check listener and
            // itemType_data are always null, and mLines is always 0. Only the fields the builder
            // holds can vary.
            return new ListItem(itemType, imageUrl, text, value, id, delegate, type, false, null, null, 0, false,
                    imgList, valueColor, hint, false, required, inputType, inputLength, children);
        }
    }

    /**
     * Adds nothing of its own. Its setters return ListItemBuilder, so a chain begun with new
     * Builder() still ends in build().
     */
    public static class Builder extends ListItemBuilder {
    }
}
