/*
 * A main-thread Runnable empties the shared pen-point queue every 20 ms into onPoint, which either
 * holds points in tempCache while a page lookup runs or passes them to drawPoint. A stroke start
 * with a new page id starts a two-step lookup: requestSONP, then requestPageInfo. That lookup sets
 * s, o, n, p and pageInfo and then replays the held points. drawPoint picks the cell through
 * checkIsDraw, builds each stroke as "x,y,force" strings and, at stroke end, saves it to DbManager
 * and to the per-cell map. onDraw and onTouchEvent share the scale and offsets from fit(), so
 * drawing and tapping map page coordinates to pixels the same way.
 */
package com.nordeza.aishufa.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrilor.bpen.model.PointData;
import com.nordeza.aishufa.ShufaApp;
import com.nordeza.aishufa.database.DbManager;
import com.nordeza.aishufa.pojo.bbbBean;
import com.nordeza.aishufa.request.ReqPageInfo;
import com.nordeza.aishufa.request.core.BaseRequest;
import com.nordeza.aishufa.request.core.BaseResponse;
import com.nordeza.aishufa.requestNet.DesCallBack;
import com.nordeza.aishufa.requestNet.ShufaVM;
import com.nordeza.aishufa.utils.Events;
import com.nordeza.aishufa.word.App;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The synchronised calligraphy notebook: shows one writing unit (a row of character cells) of the
 * page the pen writes on, with the strokes as they are written and each cell's stars. Pen points
 * come from ShufaApp.pointNowDrawArray; the page is found from the pen's page id (its sonp, then
 * its page info). Each finished stroke is stored for upload under its cell's hwrScoreID. Tapping a
 * written cell asks for its score, tapping a model cell (range_type 2) offers to make it the
 * template, tapping the unit elsewhere opens its lesson video.
 */
public class SFSyncDrawView extends View {

    /**
     * Each callback that takes a position gets the current s, o, n, p as sectionID, ownerID,
     * bookID and pageID.
     */
    public interface OnSFReviewListener {
        /**
         * Given the shown unit's course_address when a tap hits no cell.
         */
        void onCourseClick(String address);

        /**
         * Raised for a tapped cell whose range_type is not 2.
         */
        void onCompareClick(int sectionID, int ownerID, int bookID, int pageID, ReqPageInfo.RangeInfo range);

        void onRangeClick(int sectionID, int ownerID, int bookID, int pageID, ReqPageInfo.RangeInfo range);

        /** The pen moved on from this cell: its score is refreshed without a dialog. */
        void onRangeLastClick(int sectionID, int ownerID, int bookID, int pageID, ReqPageInfo.RangeInfo range);

        /**
         * Called just before the view switches to another unit, while the old unit is still set.
         */
        void onCloseAll();

        void onDownloadBookUrl(int id);

        void onDownloadSingleUrl(String url, int id);
    }

    private OnSFReviewListener listener;
    private ReqPageInfo.Data pageInfo;
    private ReqPageInfo.UnitInfo unitInfo;
    /**
     * The current page's four sonp numbers, -1 until a page info reply succeeds; all four change
     * together, right before pageInfo is set.
     */
    private int s = -1, o = -1, n = -1, p = -1;
    private long pageId = -1;
    /**
     * True while a lookup is in flight; onPoint then holds points in tempCache instead of drawing
     * them.
     */
    private boolean isRequest;
    private final List<PointData> tempCache = new ArrayList<>();
    /** the strokes of each cell (form_range_id), each point "x,y,force" */
    private final Map<Integer, List<List<String>>> strokes = new HashMap<>();
    /**
     * Cell of the current or last accepted stroke; checkIsDraw compares against it to tell when
     * the pen has moved to another cell.
     */
    private ReqPageInfo.RangeInfo nowRange;
    /**
     * Points of the stroke in progress; null between strokes.
     */
    private ArrayList<String> lastStroke;
    /**
     * Set at each stroke start; while false, every point up to the next stroke start is dropped.
     */
    private boolean isCanDraw;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Empties the whole queue on each run, so points are handled in arrival order, then reposts
     * itself 20 ms later until onDetachedFromWindow removes it.
     */
    private final Runnable drain = new Runnable() {
        @Override
        public void run() {
            PointData point;
            while ((point = ShufaApp.INSTANCE.getPointNowDrawArray().poll()) != null) {
                onPoint(point);
            }
            handler.postDelayed(this, 20);
        }
    };

    public SFSyncDrawView(Context context) {
        this(context, null);
    }

    public SFSyncDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.parseColor("#E57373"));
        gridPaint.setStrokeWidth(2f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        starPaint.setColor(Color.parseColor("#FEAC0B"));
        starPaint.setTextSize(28f);
    }

    public void setOnSFReviewListener(OnSFReviewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(drain);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback before detaching ends the repost loop; otherwise the handler would
        // keep polling and keep a reference to the view.
        handler.removeCallbacks(drain);
        super.onDetachedFromWindow();
    }

    public ReqPageInfo.UnitInfo getUnitInfo() {
        return unitInfo;
    }

    public int getS() {
        return s;
    }

    public int getO() {
        return o;
    }

    public int getN() {
        return n;
    }

    public int getP() {
        return p;
    }

    /**
     * Finds the notebook page of the pen's page: its sonp, then its page info. Points that arrive
     * meanwhile are kept and drawn once the page is known. "-1" means no page.
     */
    public void requestSONP(String bbbPageId, int pageType) {
        // "-1" is the no-page marker, so nothing is requested and pageId keeps its old value.
        if ("-1".equals(bbbPageId)) return;
        // pageId is set before the reply arrives, so the next stroke start on this page does not
        // begin a second lookup.
        pageId = Long.parseLong(bbbPageId);
        isRequest = true;
        ShufaVM.INSTANCE.fetchPrtIdByBBBPageId(bbbPageId, pageType, new DesCallBack<bbbBean>() {
            @Override
            public void success(bbbBean any) {
                // A sonp with no '_' cannot be split into its numbers, so the lookup ends as
                // failed and the held points are thrown away.
                if (any.sonp == null || !any.sonp.contains("_")) {
                    ToastUtil.INSTANCE.show("SONP返回为空，pageId为:" + bbbPageId);
                    pageId = -1;
                    tempCache.clear();
                    isRequest = false;
                    return;
                }
                requestPageInfo(any.sonp);
            }

            @Override
            public void failed(Throwable e) {
                // Resetting pageId to -1 makes the next stroke start, whatever its page, try the
                // lookup again.
                pageId = -1;
                tempCache.clear();
                isRequest = false;
            }
        });
    }

    private void requestPageInfo(String sonp) {
        // For example, sonp "3_12_4_7" gives s=3, o=12, n=4, p=7. The user id comes from
        // SP_SHUFA_ID and is -1 when unset.
        String[] parts = sonp.split("_");
        final int newS = Integer.parseInt(parts[0]);
        final int newO = Integer.parseInt(parts[1]);
        final int newN = Integer.parseInt(parts[2]);
        final int newP = Integer.parseInt(parts[3]);
        new ReqPageInfo(new ReqPageInfo.Params(SpUtils.INSTANCE.getInt("SP_SHUFA_ID", -1), newS, newO, newN, newP),
                new BaseResponse<ReqPageInfo.Data>() {
                    @Override
                    public void onResponse(BaseRequest<?, ?> request, ReqPageInfo.Data data) {
                        isRequest = false;
                        // Return code 1052 posts a StudyOverweight event with the server's
                        // message. Unlike the other failures, pageId is kept, so further strokes
                        // on this page start no new lookup.
                        if ("1052".equals(data.return_code)) {
                            EventBusUtils.INSTANCE.postEvent(new Events.StudyOverweight(data.return_msg));
                            tempCache.clear();
                            return;
                        }
                        if (!"success".equals(data.return_code)) {
                            pageId = -1;
                            tempCache.clear();
                            return;
                        }
                        // The new numbers are taken only here, so a failed lookup leaves the
                        // previous page's numbers in place.
                        s = newS;
                        o = newO;
                        n = newN;
                        p = newP;
                        settingPageInfo(data);
                        // Replays from a copy after emptying the cache. Because isRequest is
                        // already false, replayed points are drawn rather than held again.
                        List<PointData> cached = new ArrayList<>(tempCache);
                        tempCache.clear();
                        for (PointData point : cached) drawPoint(point);
                    }

                    @Override
                    public void onResponseError(BaseRequest<?, ?> request) {
                        isRequest = false;
                        pageId = -1;
                        tempCache.clear();
                        ToastUtil.INSTANCE.show("网络不太好，请先检查一下网络吧");
                    }
                }, null).request();
    }

    /**
     * The page's units. A shown unit that is not on this page is dropped.
     */
    public void settingPageInfo(ReqPageInfo.Data data) {
        pageInfo = data;
        // contains() compares by identity, because UnitInfo keeps Object.equals. The shown unit
        // stays only if that same object is in the new list.
        if (unitInfo != null && (data.form_def_list == null || !data.form_def_list.contains(unitInfo))) {
            unitInfo = null;
            nowRange = null;
        }
        invalidate();
    }

    public void settingUnit(ReqPageInfo.UnitInfo unit) {
        unitInfo = unit;
        invalidate();
    }

    private void onPoint(PointData point) {
        // Only a stroke start checks the page id, so a page change is noticed at the next stroke,
        // not in the middle of one.
        if (point.isStroke_start() && point.getPage_id() != pageId) {
            requestSONP(String.valueOf(point.getPage_id()), point.getPaper_type());
        }
        if (isRequest) {
            tempCache.add(point);
            return;
        }
        drawPoint(point);
    }

    private void drawPoint(PointData point) {
        // pen units to the notebook's millimetres, as the one-word grid converts them
        float x = Float.parseFloat(ShufaApp.INSTANCE.formatCoordinate((point.get_x() + 3) / 1.524f));
        float y = Float.parseFloat(ShufaApp.INSTANCE.formatCoordinate((point.get_y() + 3) / 1.524f));
        // Line width times 100, cut to an int.
        int force = (int) (point.getlinewidth() * 100);
        if (point.isStroke_start()) {
            // The cell is chosen once per stroke, from its first point; later points are kept even
            // if they leave the cell.
            isCanDraw = checkIsDraw(x, y);
            lastStroke = new ArrayList<>();
        }
        if (!isCanDraw || lastStroke == null) return;
        if (point.isStroke_end()) {
            // The end point itself adds no coordinate. The stroke is stored with the page numbers
            // under the cell's hwrScoreID, then kept in the map for drawing.
            DbManager.getInstance().addStroke(s, o, n, p, lastStroke, nowRange.hwrScoreID);
            cellStrokes(nowRange.form_range_id).add(lastStroke);
            lastStroke = null;
        } else {
            lastStroke.add(ShufaApp.INSTANCE.formatCoordinate(x, y, force));
        }
        // Repaints after every point, so the stroke in progress shows as it is written.
        invalidate();
    }

    /**
     * True when the stroke starts in a cell of the page. Moving to another unit shows that unit;
     * moving to another cell first has the previous one scored.
     */
    private boolean checkIsDraw(float x, float y) {
        EventBusUtils.INSTANCE.postEvent(new Events.TipsEmpty1());
        if (pageInfo != null && pageInfo.form_def_list != null) {
            for (ReqPageInfo.UnitInfo unit : pageInfo.form_def_list) {
                // Only the first unit that contains the point is searched. If none of its cells
                // contains the point, the stroke is refused without the toast below.
                if (!unit.getRect().contains(x, y) || unit.form_range_list == null) continue;
                for (ReqPageInfo.RangeInfo range : unit.form_range_list) {
                    if (!range.getRect().contains(x, y)) continue;
                    if (unit != unitInfo) {
                        if (listener != null) listener.onCloseAll();
                        settingUnit(unit);
                    }
                    if (range != nowRange) {
                        // The cell being left is reported only if it has an hwrScoreID, which it
                        // gets when a stroke first starts in it.
                        if (nowRange != null && nowRange.hwrScoreID != null && !nowRange.hwrScoreID.isEmpty() && listener != null) {
                            listener.onRangeLastClick(s, o, n, p, nowRange);
                        }
                        nowRange = range;
                    }
                    if (range.hwrScoreID == null || range.hwrScoreID.isEmpty()) {
                        // For example, user 12, unit 5, cell 3 gives "12_5_3_" followed by the
                        // current time in milliseconds. The cell keeps this id for every later
                        // stroke until clearDrawUnit empties it.
                        range.hwrScoreID = SpUtils.INSTANCE.getInt("SP_SHUFA_ID", -1) + "_" + unit.form_def_id + "_"
                                + range.form_range_id + "_" + System.currentTimeMillis();
                    }
                    return true;
                }
                return false;
            }
        }
        // Reached when no unit contains the point, or when there is no page info yet.
        ToastUtil.INSTANCE.show("请在田字格内书写哦");
        EventBusUtils.INSTANCE.postEvent(new Events.TipsEmpty());
        return false;
    }

    /**
     * Creates and stores an empty list on first use, so a stroke can always be appended.
     */
    private List<List<String>> cellStrokes(int rangeId) {
        List<List<String>> list = strokes.get(rangeId);
        if (list == null) {
            list = new ArrayList<>();
            strokes.put(rangeId, list);
        }
        return list;
    }

    /**
     * Shows a cell's new score; null redraws every cell's.
     */
    public void drawScore(ReqPageInfo.RangeInfo range) {
        // onDraw reads star straight from each RangeInfo, so a repaint shows the new value.
        invalidate();
    }

    /** Draws the strokes again, in the thickness now chosen. */
    public void redrawStrokes() {
        // onDraw reads App.getThickness on every draw, so a repaint applies the new width.
        invalidate();
    }

    /** Forgets the unit's strokes and scores. */
    public void clearDrawUnit(ReqPageInfo.UnitInfo unit) {
        // A null unit, or one with no cells, changes nothing and skips the repaint.
        if (unit == null || unit.form_range_list == null) return;
        for (ReqPageInfo.RangeInfo range : unit.form_range_list) {
            strokes.remove(range.form_range_id);
            range.hwrScoreID = null;
            range.coordinate = null;
            range.star = 0;
            range.level = 0;
            range.count_fraction = 0;
            range.min_fraction = 0;
            range.min_fraction_number = 0;
            // After the current cell is cleared, the next stroke there counts as entering a new
            // cell and gets a fresh hwrScoreID.
            if (range == nowRange) nowRange = null;
        }
        invalidate();
    }

    private float scale, offsetX, offsetY;

    private void fit() {
        RectF r = unitInfo.getRect();
        float pad = 24f;
        // Fits the unit into the view less 24 px on each side, keeping its aspect ratio;
        // Math.max(1f, ...) avoids dividing by zero for an empty unit. For example, a 1000×400
        // view and a 100×20 unit give scale = min(952/100, 352/20) = 9.52.
        scale = Math.min((getWidth() - 2 * pad) / Math.max(1f, r.width()), (getHeight() - 2 * pad) / Math.max(1f, r.height()));
        // Centres the scaled unit: with the example above and left = 0, offsetX = (1000 − 952) / 2
        // = 24.
        offsetX = (getWidth() - r.width() * scale) / 2 - r.left * scale;
        offsetY = (getHeight() - r.height() * scale) / 2 - r.top * scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a unit is chosen and the view has been laid out.
        if (unitInfo == null || unitInfo.form_range_list == null || getWidth() == 0) return;
        fit();
        strokePaint.setStrokeWidth(App.getThickness() * 2f);
        for (ReqPageInfo.RangeInfo range : unitInfo.form_range_list) {
            RectF r = range.getRect();
            float l = offsetX + r.left * scale, t = offsetY + r.top * scale;
            float rr = offsetX + r.right * scale, b = offsetY + r.bottom * scale;
            canvas.drawRect(l, t, rr, b, gridPaint);
            // The two centre lines split each cell into four squares.
            canvas.drawLine((l + rr) / 2, t, (l + rr) / 2, b, gridPaint);
            canvas.drawLine(l, (t + b) / 2, rr, (t + b) / 2, gridPaint);
            List<List<String>> list = strokes.get(range.form_range_id);
            if (list != null) for (List<String> stroke : list) drawStroke(canvas, stroke);
            // The stroke in progress is drawn only in the cell where it started.
            if (range == nowRange && lastStroke != null) drawStroke(canvas, lastStroke);
            if (range.star > 0) {
                StringBuilder stars = new StringBuilder();
                // One ★ per star; zero draws nothing.
                for (int i = 0; i < range.star; i++) stars.append('★');
                canvas.drawText(stars.toString(), l + 4, t + starPaint.getTextSize(), starPaint);
            }
        }
    }

    /**
     * Only x and y of each point are used and force is ignored. The first point is drawn as a dot,
     * so a one-point stroke still shows.
     */
    private void drawStroke(Canvas canvas, List<String> stroke) {
        float lastX = 0, lastY = 0;
        for (int i = 0; i < stroke.size(); i++) {
            String[] xyf = stroke.get(i).split(",");
            float x = offsetX + Float.parseFloat(xyf[0]) * scale, y = offsetY + Float.parseFloat(xyf[1]) * scale;
            if (i == 0) canvas.drawPoint(x, y, strokePaint);
            else canvas.drawLine(lastX, lastY, x, y, strokePaint);
            lastX = x;
            lastY = y;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (unitInfo == null || unitInfo.form_range_list == null) return super.onTouchEvent(event);
        // Every non-UP event is consumed so the view keeps receiving the gesture; only the UP
        // position is acted on.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        fit();
        // Reverses the onDraw mapping, turning the touch back into page coordinates for the cell
        // hit test.
        float x = (event.getX() - offsetX) / scale, y = (event.getY() - offsetY) / scale;
        if (listener == null) return true;
        for (ReqPageInfo.RangeInfo range : unitInfo.form_range_list) {
            if (!range.getRect().contains(x, y)) continue;
            if (range.range_type == 2) listener.onRangeClick(s, o, n, p, range);
            else listener.onCompareClick(s, o, n, p, range);
            return true;
        }
        // A tap that hits no cell opens the unit's course.
        listener.onCourseClick(unitInfo.course_address);
        return true;
    }
}
