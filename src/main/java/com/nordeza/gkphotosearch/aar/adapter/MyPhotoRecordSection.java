package com.nordeza.gkphotosearch.aar.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;

/** A row of the record list: a day's heading (a String) or a record. */
public class MyPhotoRecordSection implements SectionEntity {
    private final boolean header;
    private final Object object;

    public MyPhotoRecordSection(boolean header, Object object) {
        this.header = header;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    public Object getObject() {
        return object;
    }
}
