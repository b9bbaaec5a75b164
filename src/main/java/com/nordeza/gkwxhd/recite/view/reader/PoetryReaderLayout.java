/*
 * Lays out a poem as one text view per character: the title first, then the author, then the
 * content, wrapping characters into lines much like a flow layout. Setters store text, colours,
 * margins and gravity; render() turns them into children whose child index equals the character's
 * position in title+author+content. onMeasure sizes the group. onLayout groups the children into
 * rows, records each row's views, width and height, and places them by gravity. Line queries such
 * as getChildLine and getChildBottom read those records, so they are only meaningful after a
 * layout pass; the update methods restyle single characters by that same index.
 */
package com.nordeza.gkwxhd.recite.view.reader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordeza.common.clickhelper.ClickHelper;
import com.nordeza.common.popup.actions.PopActions;
import com.nordeza.gkwxhd.recite.R;
import com.nordeza.gkwxhd.recite.utils.DifferUtils;
import com.pichs.common.widget.utils.XDisplayHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoetryReaderLayout extends ViewGroup {

    /**
     * Gravity values read by onLayout; the title switch handles only LEFT and CENTER, while the
     * content switch also handles RIGHT.
     */
    public static final int CENTER = 0;
    public static final int LEFT = -1;
    public static final int RIGHT = 1;

    /**
     * Rows built by each onLayout pass: the views in each row, with that row's height and width
     * kept at the same position in the two lists below.
     */
    protected List<List<View>> mAllViews = new ArrayList<>();
    protected List<Integer> mLineHeight = new ArrayList<>();
    protected List<Integer> mLineWidth = new ArrayList<>();

    /**
     * Fill colour for the per-row rectangles drawn by onDrawableBackground; it follows the text
     * background colour.
     */
    protected Paint paint = new Paint();

    protected int mGravity = CENTER;


    protected int mTitleGravity = CENTER;

    protected int defaultTextColor = Color.GRAY;
    protected int defaultBackgroundColor = Color.TRANSPARENT;
    protected int markColor = Color.GRAY;

    protected int contentTextMarginBottom = 0;
    protected int titleTextMarginBottom = 0;
    protected int authorTextMarginBottom = 0;

    /**
     * Working list for the row being filled during layout; onLayout replaces it with a new list
     * after each row break, so finished rows keep their own lists.
     */
    protected List<View> lineViews = new ArrayList<>();

    protected OnTextClickListener onTextClickListener;

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    public PoetryReaderLayout(Context context) {
        this(context, null);
    }

    public PoetryReaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructors chain down to this one, which syncs the paint with the initial background
     * colour.
     */
    public PoetryReaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(defaultBackgroundColor);
    }

    /**
     * Maps a child index to its row by summing row sizes until the index fits. With rows of 5, 3
     * and 7 views, index 6 fails at count 5 (6 <= 4 is false) and matches at count 8, so it
     * returns row 1. Index 15 or higher, or any call before layout, gives -1.
     */
    public int getChildLine(int charIndex) {
        int index = -1;

        int count = 0;
        for (int i = 0; i < mAllViews.size(); i++) {
            count += mAllViews.get(i).size();
            if (charIndex <= count - 1) {
                return i;
            }
        }

        return index;
    }

    // ==================================================== init
    protected String title = "";
    protected String author = "";
    protected String content = "";


    /**
     * The text setters ignore null and keep the previous value; changes show only after render()
     * or resetRender().
     */
    public PoetryReaderLayout setTitle(String title) {
        if (null != title) {
            this.title = title;
        }
        return this;
    }

    public PoetryReaderLayout setAuthor(String author) {
        if (null != author) {
            this.author = author;
        }
        return this;
    }

    public PoetryReaderLayout setContent(String content) {
        if (null != content) {
            this.content = content;
        }
        return this;
    }

    /**
     * Source-only marker for gravity ints; it names no allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentGravity {

    }

    public PoetryReaderLayout setContentGravity(@ContentGravity int gravity) {
        this.mGravity = gravity;
        return this;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleGravity {

    }

    /**
     * 非中文字符的颜色（默认灰色）
     */
    public PoetryReaderLayout setMarkColor(int markColor) {
        this.markColor = markColor;
        return this;
    }

    public PoetryReaderLayout setTitleGravity(@TitleGravity int titleGravity) {
        this.mTitleGravity = titleGravity;
        return this;
    }

    protected boolean isRender = false;

    /**
     * Builds the children once; later calls do nothing until resetRender() clears the flag. Each
     * character becomes its own view with the clicked position passed to the listener, and
     * non-Chinese characters take markColor. Title and author must not change afterwards without a
     * rebuild, because measure and layout compare child indices with their current lengths.
     */
    public synchronized void render() {
        if (isRender) return;
        isRender = true;
        char[] titleCharArray = title.toCharArray();
        for (int i = 0; i < titleCharArray.length; i++) {
            int finalI = i;
            LineFeedTextView view = new LineFeedTextView(getContext());
            String tempStr = String.valueOf(titleCharArray[i]);
            view.setText(tempStr);
            // Title glyphs are size 25 and get a 16 dp top margin; author glyphs use 14 and
            // content glyphs 18.
            view.setTextSize(25);
            if (DifferUtils.INSTANCE.isNotChinese(tempStr)) {
                view.setTextColor(markColor);
            } else {
                view.setTextColor(defaultTextColor);
            }
            view.setBackgroundColor(defaultBackgroundColor);
            view.setPadding(XDisplayHelper.dp2px(getContext(), 2), XDisplayHelper.dp2px(getContext(), 2), XDisplayHelper.dp2px(getContext(), 2), XDisplayHelper.dp2px(getContext(), 2));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = titleTextMarginBottom;
            layoutParams.topMargin = XDisplayHelper.dp2px(getContext(), 16);
            ClickHelper.clicks(view, v -> {
                if (null != onTextClickListener) {
                    onTextClickListener.onClicked(finalI, view);
                }
            });
            addView(view, layoutParams);
        }
        char[] authorCharArray = author.toCharArray();
        for (int i = 0; i < authorCharArray.length; i++) {
            // Author positions follow the title, so the listener index matches the child index.
            int finalI = titleCharArray.length + i;
            LineFeedTextView view = new LineFeedTextView(getContext());
            String tempStr = String.valueOf(authorCharArray[i]);
            view.setText(tempStr);
            view.setTextSize(14);
            if (DifferUtils.INSTANCE.isNotChinese(tempStr)) {
                view.setTextColor(markColor);
            } else {
                view.setTextColor(defaultTextColor);
            }
            view.setBackgroundColor(defaultBackgroundColor);
            view.setPadding(XDisplayHelper.dp2px(getContext(), 2), XDisplayHelper.dp2px(getContext(), 2), XDisplayHelper.dp2px(getContext(), 2), XDisplayHelper.dp2px(getContext(), 2));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = authorTextMarginBottom;
            ClickHelper.clicks(view, v -> {
                if (null != onTextClickListener) {
                    onTextClickListener.onClicked(finalI, view);
                }
            });
            addView(view, layoutParams);
        }

        char[] contentCharArray = content.toCharArray();
        for (int i = 0; i < contentCharArray.length; i++) {
            // Content positions are offset by the title and author lengths, keeping one global
            // index across all three parts.
            int finalI = titleCharArray.length + i + authorCharArray.length;
            LineFeedTextView view = new LineFeedTextView(getContext());
            String tempStr = String.valueOf(contentCharArray[i]);
            view.setText(tempStr);
            view.setTextSize(18);
            if (DifferUtils.INSTANCE.isNotChinese(tempStr)) {
                view.setTextColor(markColor);
            } else {
                view.setTextColor(defaultTextColor);
            }
            view.setBackgroundColor(defaultBackgroundColor);
            // Content glyphs get 5 dp vertical padding instead of 2, which spaces their rows more
            // widely.
            view.setPadding(XDisplayHelper.dp2px(getContext(), 2), XDisplayHelper.dp2px(getContext(), 5), XDisplayHelper.dp2px(getContext(), 2), XDisplayHelper.dp2px(getContext(), 5));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = contentTextMarginBottom;
            ClickHelper.clicks(view, v -> {
                if (null != onTextClickListener) {
                    onTextClickListener.onClicked(finalI, view);
                }
            });
            addView(view, layoutParams);
        }

    }

    /**
     * Removes every child and rebuilds from the current text and style settings, so setter changes
     * made after the first render take effect.
     */
    public void resetRender() {
        isRender = false;
        removeAllViews();
        render();
    }

    public PoetryReaderLayout setTextColor(int textColor) {
        this.defaultTextColor = textColor;
        return this;
    }

    public PoetryReaderLayout setTextBackgroundColor(int textBackgroundColor) {
        this.defaultBackgroundColor = textBackgroundColor;
        paint.setColor(defaultBackgroundColor);
        return this;
    }

    public PoetryReaderLayout setContentTextMarginBottom(int bottom) {
        this.contentTextMarginBottom = bottom;
        return this;
    }

    public PoetryReaderLayout setTitleTextMarginBottom(int bottom) {
        this.titleTextMarginBottom = bottom;
        return this;
    }

    public PoetryReaderLayout setAuthorTextMarginBottom(int bottom) {
        this.authorTextMarginBottom = bottom;
        return this;
    }

    /**
     * These read positions from the last layout, relative to this group, and fail if the index has
     * no child.
     */
    public int getChildBottomY(int index) {
        return getChildAt(index).getBottom();
    }

    public int getChildTopY(int index) {
        return getChildAt(index).getTop();
    }


    /**
     * Returns 0 when the index maps to no row, including before the first layout.
     */
    public int getLineHeightOfIndex(int index) {
        int line = getChildLine(index);
        if (line == -1) {
            return 0;
        }
        return mLineHeight.get(line);
    }

    /**
     * Sums row heights from the first row through the index's row, giving that row's bottom
     * measured from the top padding. With heights 60, 40 and 50, any index in row 1 yields 100.
     */
    public int getChildBottom(int index) {
        int line = getChildLine(index);
        if (line == -1) {
            return 0;
        }
        if (line > mLineHeight.size() - 1) {
            return 0;
        }

        int bottom = 0;
        for (int i = 0; i <= line; i++) {
            bottom += mLineHeight.get(i);
        }

        return bottom;
    }

    /**
     * Stops any shine on the character and recolours its text. With needTrans the background fades
     * from dark grey to fully transparent (0) over one second. Otherwise the background is
     * cleared, unless the new text colour is itself transparent.
     */
    public void updateChild(int index, int textColor, boolean needTrans) {
        View child = getChildAt(index);
        if (child instanceof LineFeedTextView) {
            LineFeedTextView view = (LineFeedTextView) child;
            view.dismissShineAnimation();
            view.setTextColor(textColor);
            if (needTrans) {
                int bgColor = 0;
                ValueAnimator valueAnimator = ValueAnimator.ofArgb(0xFF444444, bgColor);
                valueAnimator.setDuration(1000);
                valueAnimator.start();
                valueAnimator.addUpdateListener(it -> {
                    Integer value = (Integer) it.getAnimatedValue();
                    view.setBackgroundColor(value);
                });
            } else {
                if (textColor != Color.TRANSPARENT) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

    }

    /**
     * Recolours a character and either restores the default text background or makes it
     * transparent.
     */
    public void updateChildWithBgShow(int index, int textColor, boolean bgShow) {
        View child = getChildAt(index);
        if (child instanceof LineFeedTextView) {
            LineFeedTextView view = (LineFeedTextView) child;
            view.dismissShineAnimation();
            view.setTextColor(textColor);
            if (bgShow) {
                view.setBackgroundColor(defaultBackgroundColor);
            } else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Shows a 22x25 dp thumbs icon in a transparent, undimmed popup anchored to the character, and
     * dismisses it one second later via this view's handler.
     */
    public void showReadPerfectIcon(int index) {
        Log.w("TAG", "showReadGoodIcon: position = " + index);
        View anchor = getChildAt(index);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.chinese_read_perfect_thumbs);
        imageView.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(XDisplayHelper.dp2px(getContext(), 22), XDisplayHelper.dp2px(getContext(), 25));
        imageView.setLayoutParams(layoutParams);
        PopActions pop = new PopActions.Builder(getContext())
                .setAnchor(anchor)
                .setBackgroundColor(Color.TRANSPARENT)
                .setContentView(imageView)
                .setDimAmountEnable(false)
                .setContentWidth(XDisplayHelper.dp2px(getContext(), 22))
                .setContentHeight(XDisplayHelper.dp2px(getContext(), 25))
                .build();
        pop.show();
        postDelayed(pop::dismiss, 1000);
    }

    /**
     * Estimates the size with the same row rules as onLayout. Margins are counted in each child's
     * width and height; a row's height is its tallest child, and total height is the sum of the
     * rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int resultWidth = 0;
        int resultHeight = 0;

        // 当前行的总高度
        int lineHeight = 0;
        // y方向的总高度
        int heightSpec = 0;
        // 当前行的总宽度
        int lineWidth = 0;
        // x方向的总宽度
        int widthSpec = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {

            View child = getChildAt(i);
            // Only LineFeedTextView children are allowed, since the row logic reads isChangeLine
            // from each one.
            if (!(child instanceof LineFeedTextView)) {
                throw new ClassCastException("PoetryReadLayout--> ClassCastException, child must be LineFeedTextView");
            }

            boolean isChangeLine = ((LineFeedTextView) child).isChangeLine();
            // A forced break falls on the first author child (index = title length) and the first
            // content child (index = title+author length), so each part starts on its own row.
            boolean isTitleAuthorChangeLine = (i == title.length());
            isTitleAuthorChangeLine = (i == title.concat(author).length()) || isTitleAuthorChangeLine;
            Log.e("PoetryReaderLayout", "onMeasure: isTitleAuthorChangeLine:" + isTitleAuthorChangeLine + " , isChaneLine: " + isChangeLine + "==> index: " + i);
            // 测量view
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            // 获取view的横纵参数
            int childW = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childH = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;

            // A line-break view adds no width in this pass, though its height still opens the new
            // row.
            if (isChangeLine) {
                childW = 0;
            }

            // 开始处理宽高
            if (!isTitleAuthorChangeLine && !isChangeLine && childW + lineWidth <= widthSize - getPaddingLeft() - getPaddingRight()) {
                // 放到当前行
                lineWidth += childW;
                lineHeight = Math.max(lineHeight, childH);
            } else {
                // 另起一行
                widthSpec = Math.max(widthSpec, lineWidth);
                heightSpec += lineHeight;
                lineWidth = childW;
                lineHeight = childH;
            }

            // The last row is never closed by a break, so it is added here; with no children the
            // content size stays 0.
            if (i == childCount - 1) {
                widthSpec = Math.max(lineWidth, widthSpec);
                heightSpec += lineHeight;
            }
        }
        // An EXACTLY spec is used as given; otherwise the content size plus padding is used, and
        // the height never goes below the minimum height.
        resultWidth = (widthMode == MeasureSpec.EXACTLY) ? widthSize : widthSpec + getPaddingLeft() + getPaddingRight();
        resultHeight = (heightMode == MeasureSpec.EXACTLY) ? heightSize : heightSpec + getPaddingTop() + getPaddingBottom();
        resultHeight = Math.max(resultHeight, getMinimumHeight());
        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row records are rebuilt from scratch on every pass, so line queries always reflect
        // the latest layout.
        mAllViews.clear();
        mLineHeight.clear();
        mLineWidth.clear();
        lineViews.clear();
        int width = getWidth();
        int lineHeight = 0;
        int lineWidth = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (!(child instanceof LineFeedTextView)) {
                throw new ClassCastException("PoetryReadLayout--> ClassCastException, child must be LineFeedTextView");
            }

            boolean isChangeLine = ((LineFeedTextView) child).isChangeLine();

            boolean isTitleAuthorChangeLine = (i == title.length());
            isTitleAuthorChangeLine = (i == title.concat(author).length()) || isTitleAuthorChangeLine;

            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();


            // A break commits the current row and starts a new one with this child. If the title
            // is empty, child 0 triggers a break at once, so an empty row of height 0 is recorded
            // first.
            if (isTitleAuthorChangeLine || isChangeLine || childW + lineWidth + layoutParams.leftMargin + layoutParams.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 需要换行，另起一行
                mLineHeight.add(lineHeight);
                mAllViews.add(lineViews);
                mLineWidth.add(lineWidth);

                lineWidth = 0;
                lineHeight = childH + layoutParams.topMargin + layoutParams.bottomMargin;
                lineViews = new ArrayList<>();
            }
            lineWidth += childW + layoutParams.leftMargin + layoutParams.rightMargin;
            lineHeight = Math.max(lineHeight, childH + layoutParams.topMargin + layoutParams.bottomMargin);
            lineViews.add(child);
        }
        // Commits the final row, which no break closes.
        mLineHeight.add(lineHeight);
        mLineWidth.add(lineWidth);
        mAllViews.add(lineViews);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = mAllViews.size();


        for (int i = 0; i < lineNum; i++) {

            lineViews = mAllViews.get(i);
            lineHeight = mLineHeight.get(i);
            lineWidth = mLineWidth.get(i);
            // 根据对齐方式设置每行的起始位置（前两行用标题的对齐方式）
            if (i == 0 || i == 1) {
                switch (mTitleGravity) {
                    case LEFT:
                        left = getPaddingLeft();
                        break;
                    case CENTER:
                        // Centering uses the full view width. For width 400, row width 200 and
                        // left padding 10, left = 110.
                        left = (width - lineWidth) / 2 + getPaddingLeft();
                        break;
                }
            } else {
                switch (mGravity) {
                    case LEFT:
                        left = getPaddingLeft();
                        break;
                    case CENTER:
                        left = (width - lineWidth) / 2 + getPaddingLeft();
                        break;
                    case RIGHT:
                        // For width 400, row width 200 and 10 px padding on each side, left = 180.
                        // The row's view list is then reversed so the last character is placed
                        // leftmost.
                        left = width - (lineWidth + getPaddingLeft()) - getPaddingRight();
                        Collections.reverse(lineViews);
                        break;
                }
            }

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits inside its margins; left then advances by the child's width plus
                // both margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;


            }
            // Rows stack by their recorded height, which already includes the child margins.
            top += lineHeight;


        }

    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Draws one rectangle per recorded row in the paint colour, using the same start-x rules as
     * onLayout, so it relies on the row records from the last layout.
     */
    private void onDrawableBackground(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth();

        int lineHeight = 0;
        int lineWidth = 0;

        int lineNum = mAllViews.size();
        for (int i = 0; i < lineNum; i++) {
            lineViews = mAllViews.get(i);
            lineHeight = mLineHeight.get(i);
            lineWidth = mLineWidth.get(i);
            if (i == 0 || i == 1) {
                switch (mTitleGravity) {
                    case LEFT:
                        left = getPaddingLeft();
                        break;
                    case CENTER:
                        left = (width - lineWidth) / 2 + getPaddingLeft();
                        break;
                }
            } else {
                switch (mGravity) {
                    case LEFT:
                        left = getPaddingLeft();
                        break;
                    case CENTER:
                        left = (width - lineWidth) / 2 + getPaddingLeft();
                        break;
                    case RIGHT:
                        left = width - getPaddingLeft() - lineWidth - getPaddingRight();
                        Collections.reverse(lineViews);
                        break;
                }
            }
            float startX = left;
            float startY = top;
            float endX = left + lineWidth;
            float endY = top + lineHeight;
            canvas.drawRect(startX, startY, endX, endY, paint);
            top += lineHeight;
        }
    }

    /**
     * Resets the character's background to the default colour and starts its shine effect in the
     * given tip colour.
     */
    public void updateChildWithTips(int index, int tipColor, boolean isTips) {
        View child = getChildAt(index);
        if (child instanceof LineFeedTextView) {
            LineFeedTextView view = (LineFeedTextView) child;

            view.setBackgroundColor(defaultBackgroundColor);
            view.showShineAnimation(tipColor);
        }
    }

    /**
     * These overrides make children always carry MarginLayoutParams, which the casts in measure
     * and layout depend on.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }
}
