// Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout): the look of one sub-adapter's
// section in a DelegateAdapter list: margins and padding around its rows, and the background colour
// drawn behind the rows and the padding.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    int bgColor;
    /** left, top, right, bottom */
    final int[] margin = new int[4];
    final int[] padding = new int[4];

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        margin[0] = leftMargin;
        margin[1] = topMargin;
        margin[2] = rightMargin;
        margin[3] = bottomMargin;
    }

    public void setPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        padding[0] = leftPadding;
        padding[1] = topPadding;
        padding[2] = rightPadding;
        padding[3] = bottomPadding;
    }
}
