/*
 * Public-field holder with an error text and a result that lists history entries. Each entry
 * carries an id, a display date, a marked image address and its check data. All levels are
 * Serializable.
 */
package com.nordeza.gkwxhd.dotread.entity;

import java.io.Serializable;
import java.util.List;

/** A page of the oral-arithmetic checking history. */
public class PhotoCorrectRecordBean implements Serializable {

    public String err;
    public Result result;

    public static class Result implements Serializable {

        public List<SearchHistorys> searchHistorys;

        public static class SearchHistorys implements Serializable {
            public int id;
            public String created_at_display;
            public String correctImgUrl;
            public String correctData;
        }
    }
}
