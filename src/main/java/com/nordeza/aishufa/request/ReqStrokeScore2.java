/*
 * Builds the request that POSTs a level, a user id and a form range id as JSON to
 * shufa/strokeScore2 through BaseRequest, and reads the answer as Data. Data holds BaseData's
 * return code and message plus a list of RangeInfo entries. Gson writes and reads the snake_case
 * field names as the JSON keys.
 */
package com.nordeza.aishufa.request;

import com.nordeza.aishufa.request.core.BaseData;
import com.nordeza.aishufa.request.core.BaseRequest;

import java.util.List;

/**
 * 换书写等级后，按范字格重新给一个单元的所有田字格评分
 */
public class ReqStrokeScore2 extends BaseRequest<ReqStrokeScore2.Params, ReqStrokeScore2.Data> {

    /**
     * Only params reach the base class, so the callback and page default to null. request() then
     * reports to no one, and the result can only be had from requestAsync().
     */
    public ReqStrokeScore2(Params params) {
        super(params);
    }

    @Override
    protected String getPath() {
        return "shufa/strokeScore2";
    }

    @Override
    protected Class<Data> getDataClass() {
        return Data.class;
    }

    public static class Params {
        public int level;
        public int user_id;
        public int form_range_id;

        public Params(int level, int userId, int formRangeId) {
            this.level = level;
            this.user_id = userId;
            this.form_range_id = formRangeId;
        }
    }

    public static class Data extends BaseData {
        public List<RangeInfo> form_range_info_list;
    }

    public static class RangeInfo {
        public int form_range_id;
        public int level;
        public int star;
        public float count_fraction;
        public float min_fraction;
        public int min_fraction_number;
    }
}
