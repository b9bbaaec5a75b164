/*
 * Binds each CoursePackage to one row of the downloaded-courses list: it loads the icon into
 * item_iv and sets the course title, and it writes the lesson count into two text views, the
 * second one also showing getSize passed through DateUtils.getM with argument 1 and followed by
 * "M".
 */
package com.nordeza.gkwxhd.ui.dowload.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.CoursePackage;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class DowloadedViewAdapter extends BaseQuickAdapter<CoursePackage, BaseViewHolder> {


    public DowloadedViewAdapter(List<CoursePackage> data) {
        super(R.layout.item_downloaded, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePackage item) {
        GlideUtils.LoadImage(getContext(), item.getIcon(), (ImageView) helper.getView(R.id.item_iv));
        helper.setText(R.id.item_title, item.getCourseTitle());
        helper.setText(R.id.item_name, "已经下载 " + item.getCount() + " 课时");
        helper.setText(R.id.item_size, "已下载 " + item.getCount() + " 课时  " + DateUtils.getM(item.getSize(), 1) + "M");
    }
}
