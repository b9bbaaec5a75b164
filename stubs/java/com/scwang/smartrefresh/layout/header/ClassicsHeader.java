// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout.header): a line of text
// saying that the list is refreshing, with the time of the last refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends TextView implements RefreshHeader {

    private DateFormat mTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private Date mLastUpdate;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Text changes only when a refresh starts; the library's header also shows pull and release
     * prompts while dragging.
     */
    @Override
    public void onRefreshing(boolean refreshing) {
        if (!refreshing) {
            mLastUpdate = new Date();
            return;
        }
        String text = "Refreshing...";
        if (mLastUpdate != null) {
            text += "\n" + mTimeFormat.format(mLastUpdate);
        }
        setText(text);
    }
}
