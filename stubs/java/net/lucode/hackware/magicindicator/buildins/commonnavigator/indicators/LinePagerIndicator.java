// Stand-in for MagicIndicator (not served by any registry): a rounded line drawn under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float tabLeft;
    private float tabRight;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setColors(Integer... colors) {
        // Only the first colour is kept here; the library picks a colour per tab position.
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    public int getMode() { return mode; }

    public void setMode(int mode) { this.mode = mode; }

    public float getLineHeight() { return lineHeight; }

    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    public float getRoundRadius() { return roundRadius; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }

    @Override
    public void onSelected(View tab) {
        tabLeft = tab.getLeft() + ((View) tab.getParent()).getLeft();
        tabRight = tabLeft + tab.getWidth();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = tabLeft;
        float right = tabRight;
        // MODE_WRAP_CONTENT is drawn like MODE_MATCH_EDGE in this stub; the library fits the line
        // to the title's content.
        if (mode == MODE_EXACTLY) {
            float center = (tabLeft + tabRight) / 2;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        canvas.drawRoundRect(left, getHeight() - lineHeight, right, getHeight(), roundRadius, roundRadius, paint);
    }
}
