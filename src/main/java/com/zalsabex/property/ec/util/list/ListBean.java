/*
 * Holds the display and behaviour settings for one row of a multi-type list, reporting its row
 * kind through getItemType. Rows are normally assembled with the nested Builder, whose setters
 * store values and return the builder so calls chain; build() passes every value into the
 * twenty-argument constructor in a fixed order. Only some fields have setters afterwards: item
 * type, text, id, delegate, top flag, lines, value colour, image list and switch listener can
 * change only by building a new instance. The text and value getters turn null into an empty
 * string, while every other getter returns the stored value as is.
 */
package com.zalsabex.property.ec.util.list;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ui.adapter.FiltrateBean;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置listBean项属性
 */

public class ListBean implements MultiItemEntity {
    /**
     * Row kind returned by getItemType, which a multi-type BaseQuickAdapter uses to choose the row
     * layout; it stays 0 unless set through the constructor or builder.
     */
    private int mItemType = 0;
    /**
     * Typed as Object so the builder can store any image source, though setImageUrl below accepts
     * only a String.
     */
    private Object mImageUrl = null;//头像
    private String mText = null;//内容
    private String mValue = null;//数值
    private String mHint = null;//输入框提示信息
    private int mId = 0;//进入跳转id
    private TyjDelegate mDelegate = null;
    private int type = 0;//类型
    private boolean mIsTop = false;//是否显示在头部
    private MultipleItemEntity mMultipleItemEntity = null;//多项item
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = null;//开关监听

    private ArrayList<Object> mImageUrlList = null;//多张图片
    private int mLines = 0;//行数
    private boolean mIsBadge = false; //是否显示红点
    private int mValueColor = 0;  //是否设置value颜色
    private boolean mIsRequestFocus = false;   //是否获取焦点并且弹出输入框
    private boolean required = false;  //是否必填
    private int inputType = com.zalsabex.property.ec.util.list.InputType.NONE;
    private int inputLength = 0;

    /**
     * Has no initializer, so getChildren returns null until children are supplied.
     */
    private List<FiltrateBean.Children> children;

    public List<FiltrateBean.Children> getChildren() {
        return children;
    }

    public void setChildren(List<FiltrateBean.Children> children) {
        this.children = children;
    }

    /**
     * get set
     */

    public int getInputLength() {
        return inputLength;
    }

    public void setInputLength(int inputLength) {
        this.inputLength = inputLength;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public MultipleItemEntity getMultipleItemEntity() {
        return mMultipleItemEntity;
    }

    public void setMultipleItemEntity(MultipleItemEntity multipleItemEntity) {
        mMultipleItemEntity = multipleItemEntity;
    }

    public int getType() {
        return type;
    }

    public int getLines() {
        return mLines;
    }

    public ArrayList<Object> getImageUrlList() {
        return mImageUrlList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getImageUrl() {
        return mImageUrl;
    }

    /**
     * Takes a String even though the field and Builder.setImageUrl accept any Object, so other
     * image types can only be set through the builder.
     */
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public boolean ismIsTop() {
        return mIsTop;
    }

    public boolean isRequestFocus() {
        return mIsRequestFocus;
    }

    /**
     * Getter for the badge flag; it may share the field's name because Java keeps method and field
     * names in separate namespaces.
     */
    public boolean mIsBadge() {
        return mIsBadge;
    }

    public void setIsBadge(boolean isBadge) {
        mIsBadge = isBadge;
    }

    public int getValueColor() {
        return mValueColor;
    }

    /**
     * A null text comes back as "", so callers can bind or compare it without a null check;
     * getmHint below has no such guard and may return null.
     */
    public String getText() {
        return mText == null ? "" : mText;
    }

    public String getValue() {
        return mValue == null ? "" : mValue;
    }

    public String getmHint() {
        return mHint;
    }

    public void setmHint(String mHint) {
        this.mHint = mHint;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public void setIsRequestFocus(boolean isRequestFocus) {
        mIsRequestFocus = isRequestFocus;
    }

    public int getId() {
        return mId;
    }

    public TyjDelegate getDelegate() {
        return mDelegate;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * 多项item显示
     */


    @Override
    public int getItemType() {
        return mItemType;
    }

    /**
     * Leaves every field at its declared default, e.g. inputType NONE and all flags false.
     */
    public ListBean() {
    }

    /**
     * Parameter order must match the argument list in Builder.build exactly; many neighbouring
     * parameters share a type (int mId then int type, boolean flags side by side), so swapping two
     * still compiles and silently stores values in the wrong fields.
     */
    public ListBean(int mItemType,
                    Object mImageUrl,
                    String mText,
                    String mValue,
                    int mId,
                    TyjDelegate mDelegate,
                    int type,
                    boolean isTop,
                    CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener,
                    MultipleItemEntity itemType_data,
                    int mLines,
                    boolean IsBadge,
                    ArrayList<Object> mImageUrlList,
                    int mValueColor,
                    String mHint,
                    boolean IsRequestFocus,
                    boolean required,
                    int inputType,
                    int inputLength,
                    List<FiltrateBean.Children> children) {
        this.mItemType = mItemType;
        this.mImageUrl = mImageUrl;
        this.mText = mText;
        this.mValue = mValue;
        this.mId = mId;
        this.mDelegate = mDelegate;
        this.type = type;
        this.mIsTop = isTop;
        this.mIsRequestFocus = IsRequestFocus;
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
        this.mMultipleItemEntity = itemType_data;
        this.mLines = mLines;
        this.mIsBadge = IsBadge;
        this.mImageUrlList = mImageUrlList;
        this.mValueColor = mValueColor;
        this.mHint = mHint;
        this.required =required;
        this.inputType = inputType;
        this.inputLength = inputLength;
        this.children = children;
    }


    /**
     * Mirrors ListBean's fields with the same defaults; e.g. new
     * Builder().setItemType(ListItemType.ITEM_NORMAL).setText("Name").build() gives a row whose
     * getItemType is 20, whose getText is "Name" and whose getValue is "" because value stayed
     * null.
     */
    public static final class Builder {
        private int id = 0;
        private int itemType = 0;
        private int type = 0;
        private Object imageUrl = null;
        private String text = null;
        private String value = null;
        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = null;
        private TyjDelegate delegate = null;
        private boolean isTop = false;
        private MultipleItemEntity multipleItemEntity = null;
        private int lines = 0;
        private boolean mIsBadge = false;
        private int mValueColor = 0;
        private ArrayList<Object> mImageUrlList = null;
        private String mHint = null;
        private boolean mIsRequestFocus = false;
        private boolean required = false;
        private int inputType = com.zalsabex.property.ec.util.list.InputType.NONE;
        private int inputLength = 0;

        private List<FiltrateBean.Children> children;

        /**
         * Accepts null, which leaves getChildren on the built row returning null.
         */
        public Builder setChilren(List<FiltrateBean.Children> chilren) {
            this.children = chilren;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMultipleItemEntity(MultipleItemEntity multipleItemEntity) {
            this.multipleItemEntity = multipleItemEntity;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setLines(int lines) {
            this.lines = lines;
            return this;
        }

        public Builder setIsBadge(boolean isBadge) {
            this.mIsBadge = isBadge;
            return this;
        }

        public Builder setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder setImageUrl(Object imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setValueColor(int valueColor) {
            this.mValueColor = valueColor;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            this.onCheckedChangeListener = onCheckedChangeListener;
            return this;
        }

        public Builder setDelegate(TyjDelegate delegate) {
            this.delegate = delegate;
            return this;
        }

        /**
         * The Boolean argument is auto-unboxed into a boolean field, so passing null throws
         * NullPointerException; setIsRequestFocus and setRequired behave the same way.
         */
        public Builder setIsTop(Boolean top) {
            isTop = top;
            return this;
        }

        public Builder setIsRequestFocus(Boolean requestFocus) {
            mIsRequestFocus = requestFocus;
            return this;
        }

        public Builder setImageUrlList(ArrayList<Object> imageUrlList) {
            this.mImageUrlList = imageUrlList;
            return this;
        }

        public Builder setHint(String hint) {
            this.mHint = hint;
            return this;
        }

        public Builder setRequired(Boolean require) {
            this.required = require;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setInputLength(int inputLength) {
            this.inputLength = inputLength;
            return this;
        }


        /**
         * Each call creates a new ListBean from the builder's current values, and the builder
         * keeps them, so repeated builds share the same image list, children list, listener and
         * delegate references.
         */
        public ListBean build() {
            return new ListBean(itemType, imageUrl, text, value, id, delegate, type, isTop, onCheckedChangeListener,
                    multipleItemEntity, lines, mIsBadge, mImageUrlList, mValueColor, mHint, mIsRequestFocus, required, inputType, inputLength, children);
        }
    }
}
