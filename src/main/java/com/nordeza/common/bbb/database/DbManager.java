/*
 * Singleton over DbHelper that stores pen strokes, hotspot JSON scoped to the current user, and
 * per-video viewed duration and update time. Strokes are saved as Gson JSON of the dot list with a
 * formatted timestamp and read back in insertion order, for one page or all at once. Hotspot rows
 * are matched by hotspot id and the user_id read from SpUtils on every call, so switching user
 * changes which rows are seen; updateHotspot and saveQueryHotspots are built from the get, delete
 * and save methods. Most methods are synchronized on the one instance, so a read-delete-save
 * sequence like updateHotspot runs without another synchronized call interleaving.
 */
package com.nordeza.common.bbb.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.nordeza.common.base.BaseApp;
import com.nordeza.common.bbb.bean.VideoViewed;
import com.nordeza.common.draw.bean.BrotherPageBean;
import com.nordeza.common.draw.bean.HotSpot;
import com.nordeza.common.draw.bean.MyQueryCurPageInputHotSpot;
import com.nordeza.common.utils.LogUtil;
import com.nordeza.common.utils.SpUtils;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DbManager {
    private static DbManager instance;
    private DbHelper helper;
    private SimpleDateFormat format;

    /**
     * Synchronized and static so two threads cannot each create an instance.
     */
    public synchronized static DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    private DbManager() {
        DbManager.instance = this;
        helper = new DbHelper(BaseApp.application);
        // SimpleDateFormat is not thread-safe; it is shared but only used inside the synchronized
        // addStroke.
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public synchronized void addStroke(int PageType, int PageID, ArrayList<Object> dots) {
        // A null or empty dot list writes no row.
        if (dots == null || 0 == dots.size()) return;
        ContentValues values = new ContentValues();
        values.put("page_type", PageType);
        values.put("page_id", PageID);
        values.put("json", GsonUtils.toJson(dots));
        // Local time text in year-month-day hour:minute:second form, built with the default
        // locale.
        values.put("time", format.format(System.currentTimeMillis()));
        helper.getWritableDatabase().insert("STROKES", null, values);
    }

    /**
     * Returns the number of rows removed, 0 when no row has that id.
     */
    public synchronized int delStroke(int id) {
        int i = helper.getWritableDatabase().delete("STROKES", "_id = ?", new String[]{String.valueOf(id)});
        LogUtil.w("my_uploadHwr 清除成功" + id);
        return i;
    }

    public synchronized ArrayList<Stroke> getStrokes(int PageType, int PageID) {
        String whereClause = null;
        // Filtering needs both values non-negative; if either is negative every stroke is
        // returned, so getStrokes(3, -1) gives all rows, not those of page type 3.
        if (PageType >= 0 && PageID >= 0) {
            whereClause = "page_type = ? AND page_id = ?";
        }
        String[] whereArgs = null;
        if (PageType >= 0 && PageID >= 0) {
            whereArgs = new String[]{String.valueOf(PageType), String.valueOf(PageID)};
        }
        Cursor cursor = helper.getReadableDatabase().query(
                "STROKES", null, whereClause, whereArgs, null, null, "_id ASC", null);
        ArrayList<Stroke> strokes = new ArrayList<Stroke>();
        try {
            while (cursor.moveToNext()) {
                Stroke stroke = new Stroke();
                stroke._id = cursor.getInt(cursor.getColumnIndex("_id"));
                stroke.PageID = cursor.getInt(cursor.getColumnIndex("page_id"));
                stroke.PageType = cursor.getInt(cursor.getColumnIndex("page_type"));
                stroke.time = cursor.getString(cursor.getColumnIndex("time"));
                // Read back as List<Object>, so Gson turns JSON numbers into Double and objects
                // into maps rather than the types that were saved.
                stroke.dots = GsonUtils.fromJson(
                        cursor.getString(cursor.getColumnIndex("json")),
                        new TypeToken<List<Object>>() {
                        }.getType());
                strokes.add(stroke);
            }
        } catch (RuntimeException r) {
            r.printStackTrace();
        } finally {
            cursor.close();
        }
        return strokes;
    }

    public synchronized ArrayList<Stroke> getStrokes() {
        if (helper == null) {
            return null;
        }
        return getStrokes(-1, -1);
    }

    public synchronized void saveHotspot(String id, String json) {
        // A null id or json writes nothing; duplicates are not checked, so saving the same id
        // twice leaves two rows and both are returned later.
        if (id == null || json == null) return;
        ContentValues values = new ContentValues();
        values.put("hotspotId", id);
        values.put("json", json);
        // The user id is taken at save time, empty text when none is stored.
        values.put("userId", SpUtils.INSTANCE.getString("user_id", ""));
        helper.getWritableDatabase().insert("HOT_SPOTS", null, values);
    }

    /**
     * 根据hotSpots查询本地存储trueOCR
     *
     * @param hotSpots 划词数据
     */
    public ArrayList<HotSpot> getHotspots(List<HotSpot> hotSpots, boolean insertNoOCR) {
        // One query per hotspot id; an id listed twice adds its stored rows twice to the result.
        ArrayList<HotSpot> hotspots = new ArrayList<>();
        if (hotSpots != null && hotSpots.size() > 0) {
            for (HotSpot hotSpot : hotSpots) {
                ArrayList<HotSpot> storedHotspots = getHotspots(hotSpot.getHotspotId(), insertNoOCR);
                if (!storedHotspots.isEmpty()) {
                    hotspots.addAll(storedHotspots);
                }
            }
        }
        return hotspots;
    }

    public synchronized ArrayList<HotSpot> getHotspots(String id) {
        // Keeps rows whether or not they have an OCR result.
        return getHotspots(id, true);
    }

    public synchronized ArrayList<HotSpot> getHotspots(String id, boolean insertNoOCR) {
        String whereClause = "hotspotId = ? AND userId = ?";
        String[] whereArgs = {id, SpUtils.INSTANCE.getString("user_id", "")};
        Cursor cursor = helper.getReadableDatabase().query(
                "HOT_SPOTS", null, whereClause, whereArgs, null, null, "_id ASC", null);
        ArrayList<HotSpot> hotSpots = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                HotSpot hotSpot = GsonUtils.fromJson(cursor.getString(cursor.getColumnIndex("json")),
                        HotSpot.class);
                // With insertNoOCR false a row is kept only when its OCR result is non-empty; with
                // true every row for the id and user is kept.
                if (insertNoOCR) {
                    hotSpots.add(hotSpot);
                } else if (!TextUtils.isEmpty(hotSpot.getOcrResult())) {
                    hotSpots.add(hotSpot);
                }

            }
        } finally {
            cursor.close();
        }
        return hotSpots;
    }


    /**
     * Writes a recognised answer into the stored hotspot (the row is replaced); a hotspot not
     * stored yet is saved from newJson when one is given.
     */
    public synchronized void updateHotspot(String hotspotId, String answer, String newJson) {
        if (TextUtils.isEmpty(hotspotId)) return;
        // Uses the lookup that keeps unanswered rows, so a stored hotspot without an answer is
        // still updated rather than saved again.
        ArrayList<HotSpot> stored = getHotspots(hotspotId);
        if (!stored.isEmpty()) {
            HotSpot spot = stored.get(0);
            // A null answer is stored as empty text.
            spot.setOcrResult(answer == null ? "" : answer);
            // Deleting removes every row for this id and user, so saving afterwards leaves exactly
            // one row even if duplicates existed.
            deleteHotspot(hotspotId);
            saveHotspot(hotspotId, GsonUtils.toJson(spot));
        } else if (!TextUtils.isEmpty(newJson)) {
            saveHotspot(hotspotId, newJson);
        }
    }

    /**
     * Stores the hotspots of the page and of its brother pages that are not stored yet, so answers
     * written earlier are kept.
     */
    public synchronized void saveQueryHotspots(MyQueryCurPageInputHotSpot query) {
        if (query == null) return;
        // Merges the page's own hotspots with those of every brother page; null lists are skipped.
        List<HotSpot> all = new ArrayList<>();
        if (query.getHotSpots() != null) all.addAll(query.getHotSpots());
        if (query.getBrotherPages() != null) {
            for (BrotherPageBean page : query.getBrotherPages()) {
                if (page.getDetails() != null) all.addAll(page.getDetails());
            }
        }
        for (HotSpot hotSpot : all) {
            // An id already stored keeps its row, so an answer written earlier survives; an id
            // listed twice is saved once, as the second pass finds the first row.
            if (getHotspots(hotSpot.getHotspotId()).isEmpty()) {
                saveHotspot(hotSpot.getHotspotId(), GsonUtils.toJson(hotSpot));
            }
        }
    }

    /**
     * The stored state of the given hotspots; with includeOcrEmpty false only answered ones.
     */
    public ArrayList<HotSpot> getHistoryHotspots(List<HotSpot> hotSpots, boolean includeOcrEmpty) {
        // includeOcrEmpty true returns every stored row for the given ids; false returns only rows
        // with an OCR result.
        return getHotspots(hotSpots, includeOcrEmpty);
    }

    /**
     * Forgets the stored answers of the brother pages.
     */
    public synchronized void clearHistoryHotspots(List<BrotherPageBean> brotherPages) {
        // A null list, or a page with null details, removes nothing.
        if (brotherPages == null) return;
        for (BrotherPageBean page : brotherPages) {
            if (page.getDetails() == null) continue;
            for (HotSpot hotSpot : page.getDetails()) {
                // Removes rows only for the current user.
                deleteHotspot(hotSpot.getHotspotId());
            }
        }
    }

    public void deleteHotspot(List<String> dotsId) {
        // A null list throws NullPointerException at the loop; each id is deleted in its own
        // synchronized call.
        for (String s : dotsId) {
            deleteHotspot(s);
        }
    }

    public synchronized void deleteHotspot(String id) {
        String whereClause = "hotspotId = ? AND userId = ?";
        String[] whereArgs = {id, SpUtils.INSTANCE.getString("user_id", "")};
        // The logged number is the count of rows removed, not a row id.
        int i = helper.getWritableDatabase().delete("HOT_SPOTS", whereClause, whereArgs);
        LogUtil.w("deleteHotspot 删除成功 id: " + i + ",hotspotId: " + id);
    }

    // viewd
    public synchronized void saveVideoViewed(String video, String duration, String updateTime) {
        LogUtil.e("保存到数据库 saveVideoViewed:  " + video + "  dur:" + duration + "  time:" + updateTime);
        ContentValues values = new ContentValues();
        values.put("video", video);
        values.put("duration", duration);
        values.put("updateTime", updateTime);
        // Rows for the video are updated first and a row is inserted only when none matched, so
        // this acts as insert-or-update also on a table from version 5, whose video is not UNIQUE.
        long type = video == null ? 0 : helper.getWritableDatabase().update("COURSE_VIEWED", values, "video = ?", new String[]{video});
        // When video is null the update is skipped and a row is inserted; insert returns the new
        // row id, or -1 on failure, which is what gets logged.
        if (type == 0) type = helper.getWritableDatabase().insert("COURSE_VIEWED", null, values);
        LogUtil.e("保存到数据库 type:" + type);
    }

    /**
     * Changes only existing rows for the video; unlike saveVideoViewed it never inserts, so an
     * unknown video is left without a row.
     */
    public synchronized void updateVideoInfo(String video, String duration, String updateTime) {
        ContentValues values = new ContentValues();
        values.put("duration", duration);
        values.put("updateTime", updateTime);
        String[] whereArgs = {video};
        helper.getWritableDatabase().update("COURSE_VIEWED", values, "video = ?", whereArgs);
    }

    public synchronized ArrayList<VideoViewed> getVideoViewedList() {
        if (helper == null) return null;
        // A null id means no where clause, so every viewed row is returned.
        return getVideoViewedList(null);
    }

    public synchronized ArrayList<VideoViewed> getVideoViewedList(String id) {
        LogUtil.e("保存到数据库 video:" + id);
        String whereClause = null;
        if (id != null) {
            whereClause = "video = ?";
        }
        String[] whereArgs = null;
        if (id != null) {
            whereArgs = new String[]{id};
        }
        // No order is given, so rows come back in whatever order SQLite returns them.
        Cursor cursor = helper.getReadableDatabase().query(
                "COURSE_VIEWED", null, whereClause, whereArgs, null, null, null, null);
        ArrayList<VideoViewed> videoVieweds = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                VideoViewed viewed = new VideoViewed();
                viewed.setVideo(cursor.getString(cursor.getColumnIndex("video")));
                viewed.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                viewed.setUpdateTime(cursor.getString(cursor.getColumnIndex("updateTime")));
                videoVieweds.add(viewed);
            }
        } finally {
            cursor.close();
        }
        LogUtil.w("getVideoViewedList  id: " + GsonUtils.toJson(videoVieweds));
        return videoVieweds;
    }
}
