// Stand-in for XEditText (com.xw.repo.xedittext): an EditText that groups its text with a separator by a pattern
// (e.g. a phone number as 3-4-4), returns the text without separators, can refuse emoji, limits length, and shows
// a tappable marker drawable at its right end while it holds text.
package com.xw.repo.xedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class XEditText extends AppCompatEditText {

    public interface OnMarkerClickListener {
        void onMarkerClick(float x, float y);
    }

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private String mSeparator = "";
    private int[] mPattern;
    private boolean mHasNoSeparator = true;
    private int mMaxLength = -1;
    private boolean mDisableEmoji;
    private Drawable mMarker;
    private OnMarkerClickListener mMarkerClickListener;
    private OnXTextChangeListener mXTextChangeListener;
    private boolean mFormatting;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!mFormatting && mXTextChangeListener != null) {
                    mXTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mFormatting && mXTextChangeListener != null) {
                    mXTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                format(s);
                updateMarker();
                if (mXTextChangeListener != null) {
                    mXTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setSeparator(String separator) {
        mSeparator = separator == null ? "" : separator;
        mHasNoSeparator = mSeparator.isEmpty();
        reformat();
    }

    public void setPattern(int[] pattern) {
        mPattern = pattern;
        reformat();
    }

    public void setHasNoSeparator(boolean hasNoSeparator) {
        mHasNoSeparator = hasNoSeparator;
        reformat();
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        updateFilters();
    }

    public void setDisableEmoji(boolean disableEmoji) {
        mDisableEmoji = disableEmoji;
        updateFilters();
    }

    public void setRightMarkerDrawableRes(int resId) {
        mMarker = ContextCompat.getDrawable(getContext(), resId);
        updateMarker();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        mXTextChangeListener = listener;
    }

    /** The text as typed, without the separators this view inserted. */
    public String getNonSeparatorText() {
        String text = getText() == null ? "" : getText().toString();
        return mSeparator.isEmpty() ? text : text.replace(mSeparator, "");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable marker = getCompoundDrawablesRelative()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && marker != null && mMarkerClickListener != null
                && event.getX() >= getWidth() - getPaddingRight() - marker.getIntrinsicWidth()) {
            mMarkerClickListener.onMarkerClick(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean separating() {
        return !mHasNoSeparator && !mSeparator.isEmpty() && mPattern != null && mPattern.length > 0;
    }

    private void reformat() {
        if (getText() != null) {
            format(getText());
        }
    }

    private void format(Editable s) {
        String raw = mSeparator.isEmpty() ? s.toString() : s.toString().replace(mSeparator, "");
        String formatted = raw;
        if (separating()) {
            StringBuilder sb = new StringBuilder();
            int pos = 0;
            for (int i = 0; pos < raw.length(); i++) {
                int size = mPattern[Math.min(i, mPattern.length - 1)];
                int end = Math.min(raw.length(), pos + Math.max(1, size));
                if (sb.length() > 0) {
                    sb.append(mSeparator);
                }
                sb.append(raw, pos, end);
                pos = end;
            }
            formatted = sb.toString();
        }
        if (mMaxLength >= 0 && formatted.length() > mMaxLength) {
            formatted = formatted.substring(0, mMaxLength);
        }
        if (!formatted.contentEquals(s)) {
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            mFormatting = false;
            setSelection(s.length());
        }
    }

    private void updateFilters() {
        List<InputFilter> filters = new ArrayList<>();
        if (mMaxLength >= 0) {
            filters.add(new InputFilter.LengthFilter(mMaxLength));
        }
        if (mDisableEmoji) {
            filters.add(new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                           int dend) {
                    StringBuilder sb = null;
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);
                        int type = Character.getType(c);
                        boolean emoji = type == Character.SURROGATE || type == Character.OTHER_SYMBOL;
                        if (emoji && sb == null) {
                            sb = new StringBuilder(source.subSequence(start, i));
                        } else if (!emoji && sb != null) {
                            sb.append(c);
                        }
                    }
                    return sb;
                }
            });
        }
        setFilters(filters.toArray(new InputFilter[0]));
    }

    private void updateMarker() {
        Drawable[] d = getCompoundDrawablesRelative();
        Drawable marker = TextUtils.isEmpty(getText()) ? null : mMarker;
        if (d[2] != marker) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], marker, d[3]);
        }
    }
}
