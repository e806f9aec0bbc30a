/*
 * Stand-in for SuspensionIndexBar's IndexBar (com.mcxtzhang.indexlib.IndexBar.widget): a vertical
 * strip of index letters beside a list. setmSourceDatas turns each item's target into upper-case
 * pinyin (pinyin4j), tags it with its first letter ("#" when that is no letter A-Z) and sorts the
 * list in place by tag ("#" last) and pinyin. The strip shows A-Z and "#", or with
 * setNeedRealIndex(true) only the tags the list has. Touching a letter shows it in the pressed
 * TextView and scrolls the list to the first item of that tag; letting go hides the TextView.
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Without an onMeasure of its own, wrap_content takes all the space View allows, unlike
 * SuspensionIndexBar, which sizes itself to its letters.
 */
public class IndexBar extends View {

    private static final String OTHER = "#";
    private static final List<String> ALL_INDEX = new ArrayList<>();

    static {
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            ALL_INDEX.add(String.valueOf(letter));
        }
        ALL_INDEX.add(OTHER);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();
    private List<String> mIndexDatas = ALL_INDEX;
    private boolean mNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private List<? extends BaseIndexPinyinBean> mSourceDatas = new ArrayList<>();

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size and color are fixed and the XML attributes are ignored, unlike
        // SuspensionIndexBar, which reads its text size and pressed background from them.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mPaint.setColor(0xFF56585C);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        updateIndex();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            String first = pinyin.isEmpty() ? OTHER : pinyin.substring(0, 1);
            bean.setBaseIndexTag(first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : OTHER);
        }
        Collections.sort(sourceDatas, (a, b) -> {
            boolean aOther = OTHER.equals(a.getBaseIndexTag());
            boolean bOther = OTHER.equals(b.getBaseIndexTag());
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
        updateIndex();
        return this;
    }

    private String toPinyin(String target) {
        StringBuilder pinyin = new StringBuilder();
        if (target != null) {
            for (char c : target.trim().toCharArray()) {
                String[] readings = null;
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // the format above is a valid combination
                }
                pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c).toUpperCase(Locale.ROOT));
            }
        }
        return pinyin.toString();
    }

    private void updateIndex() {
        if (!mNeedRealIndex) {
            mIndexDatas = ALL_INDEX;
        } else {
            List<String> tags = new ArrayList<>();
            for (BaseIndexPinyinBean bean : mSourceDatas) {
                if (bean.getBaseIndexTag() != null && !tags.contains(bean.getBaseIndexTag())) {
                    tags.add(bean.getBaseIndexTag());
                }
            }
            mIndexDatas = tags;
        }
        invalidate();
    }

    private float gapHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(1, mIndexDatas.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = gapHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int n = 0; n < mIndexDatas.size(); n++) {
            float baseline = getPaddingTop() + gap * n + gap / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mIndexDatas.get(n), x, baseline, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike SuspensionIndexBar, a press does not switch the bar to its pressed background
        // color and back when the finger lifts.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) {
                    break;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / gapHeight());
                String tag = mIndexDatas.get(Math.max(0, Math.min(mIndexDatas.size() - 1, index)));
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(tag);
                }
                scrollTo(tag);
                break;
            default:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
        }
        return true;
    }

    private void scrollTo(String tag) {
        if (mLayoutManager == null) {
            return;
        }
        for (int n = 0; n < mSourceDatas.size(); n++) {
            if (tag.equals(mSourceDatas.get(n).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(n, 0);
                return;
            }
        }
    }
}
