/*
 * Holds an err string and a result listing search history entries, each with id, user_id, an image
 * URL and created and updated times in raw and display form.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;
import java.util.List;

public class PhotoSearchRecordBean implements Serializable {
    public String err;
    public Result result;

    public class Result implements Serializable {
        public List<SearchHistorys> searchHistorys;

        /**
         * Nested as inner classes two levels deep, so other code names this type as
         * PhotoSearchRecordBean.Result.SearchHistorys.
         */
        public class SearchHistorys implements Serializable {
            public int user_id;
            public String imgUrl;
            public String created_at;
            public String created_at_display;
            public String update_at_display;
            public int id;
        }
    }
}
