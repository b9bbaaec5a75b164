/*
 * Horizontal label showing text next to an indicator view. When checked, the indicator is visible
 * and the title uses one colour. When unchecked, the indicator is hidden but keeps its space
 * (INVISIBLE) and the title uses a second colour. Both the checked state and the text can come
 * from XML attributes or be set in code.
 */
package com.nordeza.gkwxhd.recite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.roundview.XRoundView;

public class IndexTextView extends LinearLayout {
    private TextView mTvTitle;
    private XRoundView mViewIndicator;
    private boolean isChecked = false;
    private String text;
    public IndexTextView(Context context) {
        this(context, null);
    }

    public IndexTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated and its views looked up before the attributes are applied,
        // because initData writes to those views.
        inflate(context, R.layout.layout_index_textview,this);
        initViews();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndexTextView, defStyleAttr, 0);
        // Reads the checked flag (default false) and android:text; the text is null when the
        // attribute is absent.
        isChecked = ta.getBoolean(R.styleable.IndexTextView_index_tv_isChecked, false);
        text = ta.getString(R.styleable.IndexTextView_android_text);
        ta.recycle();
        initData();
    }

    private void initData() {
        if (isChecked) {
            mViewIndicator.setVisibility(VISIBLE);
            mTvTitle.setTextColor(Color.parseColor("#704728"));
        }else{
            mViewIndicator.setVisibility(INVISIBLE);
            mTvTitle.setTextColor(Color.parseColor("#965C30"));
        }
        mTvTitle.setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        this.mTvTitle.setText(text);
    }


    public void setChecked(boolean checked) {
        // Returns early when the state is unchanged, so repeated calls do not restyle the views;
        // the text is never touched here.
        if (checked == isChecked) {
            return;
        }
        isChecked = checked;
        if (isChecked) {
            mViewIndicator.setVisibility(VISIBLE);
            mTvTitle.setTextColor(Color.parseColor("#704728"));
        }else{
            mViewIndicator.setVisibility(INVISIBLE);
            mTvTitle.setTextColor(Color.parseColor("#965C30"));
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    private void initViews() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mViewIndicator = (XRoundView) findViewById(R.id.view_indicator);
    }
}
