/*
 * Wraps a photo correction record for a multi-type list, where level doubles as the item type.
 * Each instance is either a header row, built by the first constructor, or a record row holding
 * one SearchHistorys entry, built by the second.
 */
package com.nordeza.gkwxhd.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nordeza.gkwxhd.dotread.entity.PhotoCorrectRecordBean;

public class MyPhotoCorrectRecordSection implements MultiItemEntity {
    public int level;
    public String header;
    public PhotoCorrectRecordBean.Result.SearchHistorys bean;

    public MyPhotoCorrectRecordSection(int level, String header) {
        this.level = level;
        this.header = header;
    }

    /**
     * header stays null here, as bean does in the header constructor, so a view must read only the
     * field its type sets.
     */
    public MyPhotoCorrectRecordSection(int level, PhotoCorrectRecordBean.Result.SearchHistorys recordsBean) {
        this.level = level;
        this.bean=recordsBean;
    }
    @Override
    public int getItemType() {
        return level;
    }
}
