/*
 * Stand-in for PictureViewer's PictureConfig (com.SuperKotlin.pictureviewer): the settings of a
 * picture viewer screen (the pictures, the one shown first, whether "n/total" shows, the
 * placeholder image), put together by its Builder.
 */
package com.SuperKotlin.pictureviewer;

import java.util.ArrayList;

public class PictureConfig {

    private final ArrayList<String> mListData;
    private final int mPosition;
    private final boolean mShowNumber;
    private final int mPlaceHolder;

    private PictureConfig(Builder builder) {
        mListData = builder.mListData;
        mPosition = builder.mPosition;
        mShowNumber = builder.mShowNumber;
        mPlaceHolder = builder.mPlaceHolder;
    }

    public static class Builder {

        private ArrayList<String> mListData = new ArrayList<>();
        private int mPosition;
        private boolean mShowNumber;
        private int mPlaceHolder;

        public Builder setListData(ArrayList<String> listData) {
            mListData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            mPosition = position;
            return this;
        }

        public Builder setIsShowNumber(boolean showNumber) {
            mShowNumber = showNumber;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            mPlaceHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
