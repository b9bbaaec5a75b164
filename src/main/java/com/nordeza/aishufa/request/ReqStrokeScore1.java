/*
 * Request on shufa/strokeScore1 that sends a level, a user id and a cell's hwrScoreID. One
 * constructor takes only params; the other also takes a response callback and page. The reply
 * gives star, level and the fraction scores. It also returns two stroke lists in the same
 * "x,y,force" point strings that SFSyncDrawView stores and draws.
 */
package com.nordeza.aishufa.request;

import android.app.Activity;

import com.nordeza.aishufa.request.core.BaseData;
import com.nordeza.aishufa.request.core.BaseRequest;
import com.nordeza.aishufa.request.core.BaseResponse;

import java.util.List;

/**
 * 给一个写过的田字格（hwrScoreID）按书写等级评分
 */
public class ReqStrokeScore1 extends BaseRequest<ReqStrokeScore1.Params, ReqStrokeScore1.Data> {

    public ReqStrokeScore1(Params params) {
        super(params);
    }

    public ReqStrokeScore1(Params params, BaseResponse<? super Data> response, Activity currPage) {
        super(params, response, currPage);
    }

    @Override
    protected String getPath() {
        return "shufa/strokeScore1";
    }

    @Override
    protected Class<Data> getDataClass() {
        return Data.class;
    }

    public static class Params {
        public int level;
        public int user_id;
        public String hwrScoreID;

        /**
         * The arguments come in the order level, user, id, unlike the user-first order of the
         * other Params in these requests.
         */
        public Params(int level, int userId, String hwrScoreID) {
            this.level = level;
            this.user_id = userId;
            this.hwrScoreID = hwrScoreID;
        }
    }

    /**
     * 分数，以及对比用的学生笔迹（coordinate）与老师范字笔迹（model_coordinate_list），每笔一串 "x,y,力度"
     */
    public static class Data extends BaseData {
        public int star;
        public int level;
        public float count_fraction;
        public float min_fraction;
        public int min_fraction_number;
        /**
         * Each inner list is one stroke; the field is null when the reply leaves it out.
         */
        public List<List<String>> coordinate;
        public List<List<String>> model_coordinate_list;
    }
}
