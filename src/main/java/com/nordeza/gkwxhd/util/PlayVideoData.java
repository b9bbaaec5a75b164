/*
 * Keeps an in-memory list of video playback records, loaded lazily from SPUtils under the key
 * "play" and written back whole after each add, update or delete. Records are matched by video id,
 * and every lookup or change first calls init if the list is still null. removePlayData clears
 * both the stored copy and the memory list.
 */
package com.nordeza.gkwxhd.util;

import com.cytaren.base.entity.PlayBean;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoData {
    private static List<PlayBean> playInfoList;
    private static final String TAG = "PlayVideoData";
    private static final String PLAY = "play";
    /**
     * After this the list is not null: the stored list is used if present, otherwise a new empty
     * one, so an empty store behaves like having no records.
     */
    public static void init(){
        playInfoList = SPUtils.getInstance(UiUtils.getContext()).
                getPlayViewList(PLAY);
        if (playInfoList != null) {
            LogUtils.debugInfo(TAG, "初始化本地播放数据成功！");
        } else {
            playInfoList = new ArrayList<>();
        }
    }
    /**
     * 判断是否存在该视频的播放记录
     */
    public static boolean hasPlayBean(String videoId){
        if (playInfoList == null) {
            init();
        }
        for (PlayBean collectBean1 : playInfoList) {
            if (collectBean1.getVideo_id().equals(videoId)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 获取当前播放位置
     */
    public static int getCurrentPlayPosition(String videoId){
        if (playInfoList == null) {
            init();
        }
        for (PlayBean collectBean1 : playInfoList) {
            if (videoId.equals(collectBean1.getVideo_id())) {
                return collectBean1.getCurrentPlayPosition();
            }
        }
        return 0;
    }
    /**
     * 添加播放对象
     */
    public static  void addPlayBean(PlayBean data) {
        if (playInfoList== null)
            init();
        synchronized (playInfoList) {
            for (PlayBean collectBean1 : playInfoList) {
                // A known id is handed to updatePlayBean, which saves on its own, so the record is
                // replaced rather than duplicated. A new id is appended and then saved.
                if (data.getVideo_id().equals(collectBean1.getVideo_id())) {
                    updatePlayBean(data);
                    return;
                }
            }
            playInfoList.add(data);
            LogUtils.debugInfo(TAG, "添加成功！");

            saveData();
        }

    }

    /**
     * 更新播放对象
     */
    public static void updatePlayBean(PlayBean data) {
        if (playInfoList == null) {
            init();
        }
        synchronized (playInfoList) {
            // Every record with a matching id is replaced, and the list is saved even when none
            // matched.
            for (int i = 0; i < playInfoList.size(); i++) {
                if (data.getVideo_id().equals(playInfoList.get(i).getVideo_id())) {
                    playInfoList.set(i, data);

                    LogUtils.debugInfo(TAG, "修改成功！");
                }
            }

            saveData();
        }

    }

    /**
     * 删除该播放记录
     * @param data
     */
    public static void deletePlayBean(PlayBean data){
        if (playInfoList== null)
            init();
        synchronized (playInfoList) {
            for (int i = 0; i < playInfoList.size(); i++) {
                if (data.getVideo_id().equals(playInfoList.get(i).getVideo_id())) {
                    playInfoList.remove(i);

                    LogUtils.debugInfo(TAG, "删除成功！");
                }

            }

            // The store is rewritten even when nothing was removed.
            saveData();
        }
    }
    private static void saveData(){
        SPUtils.getInstance(UiUtils.getContext()).
                putPlayViewList(PLAY,playInfoList);
    }
    /**
     * The stored copy is removed and the in-memory list is emptied as well.
     */
    public static void removePlayData(){
        SPUtils.getInstance(UiUtils.getContext()).
                remove(PLAY);
        if (playInfoList != null) {
            synchronized (playInfoList) {
                playInfoList.clear();
            }
        }
    }

}
