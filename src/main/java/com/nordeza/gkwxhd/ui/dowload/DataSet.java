package com.nordeza.gkwxhd.ui.dowload;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored download records, kept in memory and saved as JSON in the app's preferences after each change.
 */
public class DataSet {
    private static final String KEY = "download_infos";
    private static SharedPreferences preferences;
    private static List<DownloadInfo> infos = new ArrayList<>();

    public static synchronized void init(Context context) {
        preferences = context.getSharedPreferences("download", Context.MODE_PRIVATE);
        List<DownloadInfo> saved = new Gson().fromJson(preferences.getString(KEY, "[]"),
                new TypeToken<List<DownloadInfo>>() {}.getType());
        infos = saved != null ? saved : new ArrayList<>();
    }

    /** A copy of every record, in the order they were added. */
    public static synchronized List<DownloadInfo> getDownloadInfos() {
        return new ArrayList<>(infos);
    }

    /** The record of a video id, or of a section id followed by the section title. */
    public static synchronized DownloadInfo getDownloadInfo(String id) {
        for (DownloadInfo info : infos) {
            if (id.equals(info.getVideoId()) || id.equals(info.getSection_id() + info.getTitle())) {
                return info;
            }
        }
        return null;
    }

    public static synchronized List<DownloadInfo> getDownloadInfoByCourseId(String courseId) {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : infos) {
            if (courseId.equals(info.getCourse_id())) {
                list.add(info);
            }
        }
        return list;
    }

    public static synchronized void addDownloadInfo(DownloadInfo info) {
        infos.add(info);
        save();
    }

    /** Saves a record's changes; one that is not stored (or was removed) stays out. */
    public static synchronized void updateDownloadInfo(DownloadInfo info) {
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i) == info || info.getVideoId().equals(infos.get(i).getVideoId())) {
                infos.set(i, info);
                save();
                return;
            }
        }
    }

    public static synchronized void removeDownloadInfo(String title, String videoId) {
        for (int i = infos.size() - 1; i >= 0; i--) {
            if (videoId != null && videoId.equals(infos.get(i).getVideoId())) {
                infos.remove(i);
            }
        }
        new File(DeviceUtils.getSDCardPath() + "/GKHDDownload/" + title + "-" + videoId + ".pcm").delete();
        save();
    }

    private static void save() {
        if (preferences != null) {
            preferences.edit().putString(KEY, new Gson().toJson(infos)).apply();
        }
    }
}
