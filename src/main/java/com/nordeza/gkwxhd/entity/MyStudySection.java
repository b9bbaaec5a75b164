/*
 * Wraps a course record for a multi-type list, where level doubles as the item type. An instance
 * is either a header row or a row holding one RecordsBean, depending on which constructor built
 * it.
 */
package com.nordeza.gkwxhd.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cytaren.base.entity.CourseRecordBean;

public class MyStudySection implements MultiItemEntity {
    public int level;
    public String header;
    public CourseRecordBean.DataBean.RecordsBean bean;

    public MyStudySection(int level, String header) {
        this.level = level;
        this.header = header;
    }

    /**
     * header stays null here, as bean does in the header constructor, so a row must read only the
     * field its type sets.
     */
    public MyStudySection(int level, CourseRecordBean.DataBean.RecordsBean recordsBean) {
        this.level = level;
        this.bean=recordsBean;
    }
    @Override
    public int getItemType() {
        return level;
    }
}
