/*
 * Request on shufa/pageInfo that returns a page's writing units and their cells. Params has two
 * constructors: one fills form_base_page_id, the other fills the four sonp numbers. The ids a
 * constructor leaves unset stay null, because they are boxed Integers. SFSyncDrawView uses the
 * sonp form, then hit-tests strokes and taps against getRect of units and cells.
 */
package com.nordeza.aishufa.request;

import android.app.Activity;
import android.graphics.RectF;

import com.nordeza.aishufa.request.core.BaseData;
import com.nordeza.aishufa.request.core.BaseRequest;
import com.nordeza.aishufa.request.core.BaseResponse;

import java.util.List;

/**
 * 一页书法本的格子：按页 id 或按点阵页的 SONP（学段_书_本_页）取
 */
public class ReqPageInfo extends BaseRequest<ReqPageInfo.Params, ReqPageInfo.Data> {

    public ReqPageInfo(Params params, BaseResponse<? super Data> response, Activity currPage) {
        super(params, response, currPage);
    }

    @Override
    protected String getPath() {
        return "shufa/pageInfo";
    }

    @Override
    protected Class<Data> getDataClass() {
        return Data.class;
    }

    public static class Params {
        public int user_id;
        /** 书法本页的 id（form_base_page_id） */
        public Integer form_base_page_id;
        /** 点阵页的 SONP：学段、书、本、页 */
        public Integer section_id, owner_id, book_id, page_id;

        public Params(int userId, int formBasePageId) {
            this.user_id = userId;
            this.form_base_page_id = formBasePageId;
        }

        /**
         * Takes the four numbers of a sonp split on '_', in the same order.
         */
        public Params(int userId, int sectionId, int ownerId, int bookId, int pageId) {
            this.user_id = userId;
            this.section_id = sectionId;
            this.owner_id = ownerId;
            this.book_id = bookId;
            this.page_id = pageId;
        }
    }

    public static class Data extends BaseData {
        public List<UnitInfo> form_def_list;
    }

    /**
     * 一个书写单元（一组田字格），坐标为点阵的毫米
     */
    public static class UnitInfo {
        public int form_def_id;
        public float unit_x0, unit_y0, unit_x1, unit_y1;
        /** 单元的讲解视频 */
        public String course_address;
        public List<RangeInfo> form_range_list;

        /**
         * Builds a new RectF on every call, so changing the result does not touch the unit.
         * RectF.contains is true for left <= x < right and top <= y < bottom. For a unit spanning
         * x 10 to 40, x = 40 falls outside.
         */
        public RectF getRect() {
            return new RectF(unit_x0, unit_y0, unit_x1, unit_y1);
        }
    }

    /**
     * 一个田字格：range_type 1 为书写格，2 为范字格；已写时带 hwrScoreID 与笔迹，评过分时带分数
     */
    public static class RangeInfo {
        public int form_range_id;
        public int range_type;
        public float unit_x0, unit_y0, unit_x1, unit_y1;
        /**
         * Null until SFSyncDrawView gives the cell an id at its first stroke; clearDrawUnit sets
         * it back to null.
         */
        public String hwrScoreID;
        public String coordinate;
        /**
         * clearDrawUnit resets this and the score fields below to zero, and coordinate to null.
         */
        public int level;
        public int star;
        public float count_fraction;
        public float min_fraction;
        public int min_fraction_number;

        public RectF getRect() {
            return new RectF(unit_x0, unit_y0, unit_x1, unit_y1);
        }
    }
}
