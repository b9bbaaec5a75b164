/*
 * Serializable model of a search-history response: an err string and a result whose list holds
 * entries with ids, creation and update times, and an image URL.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import java.io.Serializable;
import java.util.List;

public class PhotoSearchRecordBean implements Serializable {

    public String err;
    public Result result;

    public class Result implements Serializable{

        public List<SearchHistorys> searchHistorys;

        public class SearchHistorys implements Serializable {

            public String created_at_display;
            public int user_id;
            public String created_at;
            public int id;
            public String update_at_display;
            public String imgUrl;
        }
    }
}
