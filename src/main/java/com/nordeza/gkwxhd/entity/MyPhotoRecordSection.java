/*
 * Wraps a photo search record for a multi-type list, where level doubles as the item type. An
 * instance is either a header row or a row holding one SearchHistorys entry, depending on the
 * constructor.
 */
package com.nordeza.gkwxhd.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyPhotoRecordSection implements MultiItemEntity {
    public int level;
    public String header;
    public PhotoSearchRecordBean.Result.SearchHistorys bean;

    public MyPhotoRecordSection(int level, String header) {
        this.level = level;
        this.header = header;
    }

    /**
     * header stays null here, as bean does in the header constructor, so a row must read only the
     * field its type sets.
     */
    public MyPhotoRecordSection(int level, PhotoSearchRecordBean.Result.SearchHistorys recordsBean) {
        this.level = level;
        this.bean=recordsBean;
    }
    @Override
    public int getItemType() {
        return level;
    }
}
