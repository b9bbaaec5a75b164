/*
 * Request on shufa/page1Word, keyed by course id, section id and user id. The reply gives wordID
 * and a list of written cells. ShufaOneDrawAdapter reads each RecordBean: it parses every
 * Base_COORDINATE point and hands it, with UNIT_X0 and UNIT_Y0, to the draw view, then shows STAR
 * stars.
 */
package com.nordeza.aishufa.request;

import android.app.Activity;

import com.nordeza.aishufa.request.core.BaseData;
import com.nordeza.aishufa.request.core.BaseRequest;
import com.nordeza.aishufa.request.core.BaseResponse;

import java.util.List;

/**
 * 一字一练：取一个字已写过的记录
 */
public class ReqPage1Word extends BaseRequest<ReqPage1Word.Params, ReqPage1Word.Data> {

    public ReqPage1Word(Params params, BaseResponse<? super Data> response, Activity currPage) {
        super(params, response, currPage);
    }

    @Override
    protected String getPath() {
        return "shufa/page1Word";
    }

    @Override
    protected Class<Data> getDataClass() {
        return Data.class;
    }

    public static class Params {
        public String course_id;
        public String section_id;
        public int user_id;

        public Params(String courseId, String sectionId, int userId) {
            this.course_id = courseId;
            this.section_id = sectionId;
            this.user_id = userId;
        }
    }

    public static class Data extends BaseData {
        public int wordID;
        public List<RecordBean> recordList;

        /**
         * 一个写过的田字格：笔迹（每笔一串 "x,y,力度"）、格子位置与星级
         */
        public static class RecordBean {
            /**
             * Starts as an empty string rather than null.
             */
            public String hwrScoreID = "";
            /**
             * May be null; the adapter then draws nothing. Each inner list is one stroke: x and y
             * are parsed as floats and the third field as an int force.
             */
            public List<List<String>> Base_COORDINATE;
            public int FORM_RANGE_ID;
            public float UNIT_X0, UNIT_X1, UNIT_Y0, UNIT_Y1;
            /**
             * Shown as that many ★; zero gives an empty label.
             */
            public int STAR;
        }
    }
}
