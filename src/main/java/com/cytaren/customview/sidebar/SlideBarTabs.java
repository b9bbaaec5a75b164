/*
 * Builds one sidebar tab: a vertical, centred inner layout one seventh of the screen height tall,
 * holding a 21dp icon and an optional label below it. Selection set on the tab is mirrored onto
 * the inner layout, and the index SlideBar assigns is stored so the click handler can read it.
 */
package com.cytaren.customview.sidebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaren.customview.R;
import com.cytaren.customview.ScreenUtils;

public class SlideBarTabs extends LinearLayout {

    private Context mContext;
    private LinearLayout TabLayout;
    private TextView TabText;
    private ImageView mIcon;
    /**
     * -1 until SlideBar assigns the child index.
     */
    private int mTabPosition = -1;

    public SlideBarTabs(Context context, AttributeSet attrs, int defStyleAttr, int icon, String label) {
        super(context, attrs, defStyleAttr);
        init(context, icon, label);
    }

    public SlideBarTabs(Context context, int icon, String label) {
        this(context, null, icon, label);
    }

    public SlideBarTabs(Context context, AttributeSet attrs, int icon, String label) {
        this(context, attrs, 0, icon, label);
    }

    private void init(Context context, int icon, String label) {
        this.mContext = context;

        // Uses the theme's borderless selectable background for touch feedback; the array is
        // recycled after reading.
        TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(ta.getDrawable(0));
        ta.recycle();

        // E.g. a 1920 px screen gives 274 px per tab. Converting with COMPLEX_UNIT_PX returns the
        // value unchanged, so seven tabs fill the screen height.
        int tabsHeight = ScreenUtils.getScreenHeight(mContext) / 7;
        int RealheightPX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, tabsHeight, getResources().getDisplayMetrics());

        // Tab
        TabLayout = new LinearLayout(mContext);
        TabLayout.setOrientation(LinearLayout.VERTICAL);
        TabLayout.setGravity(Gravity.CENTER);
        TabLayout.setBackgroundResource(R.drawable.slidebar_bg);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, RealheightPX);
        TabLayout.setLayoutParams(layoutParams);

        // icon
        mIcon = new ImageView(mContext);
        // 21dp in pixels, used for both sides of the square icon.
        int iconHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21F, getResources().getDisplayMetrics());
        LayoutParams iconParams = new LayoutParams(iconHeight, iconHeight);
        // The icon's view id is its drawable resource id.
        mIcon.setId(icon);
        mIcon.setBackgroundResource(icon);
        mIcon.setLayoutParams(iconParams);
        TabLayout.addView(mIcon);

        // A null or empty label leaves an icon-only tab.
        if (label != null && !"".equals(label)) {
            int topMargin = 0;
            View firstChild = TabLayout.getChildAt(0);
            TabText = new TextView(mContext);
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The icon is always the first child at this point, so the label gets a 5dp gap below
            // it.
            if (firstChild != null) {
                topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5F, getResources().getDisplayMetrics());
                labelParams.topMargin = topMargin;
            }
            float labelTextSize = 0;
            // A 1920 px screen gives 27. It is applied in px, so the label is 27 px.
            int textSize = ScreenUtils.getScreenHeight(mContext) / 70;
            labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, getResources().getDisplayMetrics());
            TabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            TabText.setText(label);
            // Colour state list, so the label colour can follow states such as selected.
            ColorStateList csl = getResources().getColorStateList(R.color.side_tab_text_bg);
            TabText.setTextColor(csl);
            TabText.setLayoutParams(labelParams);
            TabLayout.addView(TabText);
        }
        addView(TabLayout);
    }

    @Override
    public void setSelected(boolean selected) {
        // Also marks the inner layout, which holds the background and the label.
        super.setSelected(selected);
        if (selected) {
            TabLayout.setSelected(true);
        } else {
            TabLayout.setSelected(false);
        }
    }

    // 设置默认选中
    public void setTabPosition(int position) {
        this.mTabPosition = position;
        // Position 0 is selected by default, matching SlideBar's starting index.
        if (position == 0)
            this.setSelected(true);
    }

    // 返回侧边栏位置索引
    public int getTabPosition() {
        return mTabPosition;
    }
}
