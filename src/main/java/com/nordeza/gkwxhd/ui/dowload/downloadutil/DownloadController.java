/*
 * Keeps the app-wide download queue in static lists that init rebuilds from DataSet; insert,
 * delete, pause and resume calls then change those lists and write each changed DownloadInfo back
 * through DataSet. downloadAllList holds one DownloaderWrapper per known record, downloadingList
 * holds the unfinished ones, and list holds the raw records sorted by section id. update acts as
 * the scheduler: it drops finished entries, starts the first waiting entry while fewer than three
 * are downloading, and then calls every attached Observer. Status 100 means waiting, 200
 * downloading, 300 paused and 400 finished, matching what DownloaderWrapper sets.
 */
package com.nordeza.gkwxhd.ui.dowload.downloadutil;

import android.widget.Toast;

import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.ui.dowload.DataSet;
import com.nordeza.gkwxhd.ui.dowload.DownloadInfo;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DownloadController {
    /**
     * Wrappers that are not yet finished; update, pauseAll and most of the bulk pause/resume
     * methods also synchronize on this list.
     */
    public static ArrayList<DownloaderWrapper> downloadingList = new ArrayList<>();
    /**
     * Records that were waiting in status 100 when init ran; only init fills this list.
     */
    public static ArrayList<DownloadInfo> downloadedWaitList = new ArrayList<>();
    /**
     * Raw records from DataSet, sorted by section id; each init run assigns a new list here.
     */
    public static List<DownloadInfo> list = new ArrayList<DownloadInfo>();
    /**
     * One wrapper per known record, finished or not; the lookups and deletes work on this list.
     */
    public static ArrayList<DownloaderWrapper> downloadAllList = new ArrayList<>();
    /**
     * While true, init returns at once and the lists built earlier are kept.
     */
    private static boolean isBackDownload = false;
    /**
     * 存放观察者列表
     */
    public static List<Observer> observers = new ArrayList<Observer>();

    /**
     * Rebuilds every list from DataSet and also clears observers, so screens must call attach
     * again after init.
     */
    public static void init() {
        if (isBackDownload)
            return;
        list.clear();
        list = DataSet.getDownloadInfos();
        downloadingList.clear();
        observers.clear();
        downloadAllList.clear();
        downloadedWaitList.clear();

        // Section ids are compared as strings, so the order is lexicographic: "10" sorts before
        // "9".
        Comparator<DownloadInfo> o = new Comparator<DownloadInfo>() {
            @Override
            public int compare(DownloadInfo dstart, DownloadInfo dend) {
                return dstart.getSection_id().compareTo(dend.getSection_id());
            }
        };

        Collections.sort(list, o);

        for (DownloadInfo info : list) {
            // A finished record is kept only while its file exists, named title-videoId.pcm under
            // GKHDDownload (title "Intro", id "v1" gives /GKHDDownload/Intro-v1.pcm); otherwise
            // the record is removed from DataSet and gets no wrapper.
            if (info.getStatus() == 400) {
                if (DeviceUtils.fileIsExists(DeviceUtils.getSDCardPath() + "/GKHDDownload/" + info.getTitle() + "-" + info.getVideoId() + ".pcm")) {
                    downloadAllList.add(new DownloaderWrapper(info));
                } else {
                    DataSet.removeDownloadInfo(info.getTitle(), info.getVideoId());
                }
            } else {
                // Unfinished records always get a wrapper, and its constructor restarts the
                // download if the saved status is 200.
                downloadAllList.add(new DownloaderWrapper(info));
            }
        }

        // Second pass: every wrapper not in status 400 goes to downloadingList, and those waiting
        // in 100 are also noted in downloadedWaitList.
        for (DownloaderWrapper downloader : downloadAllList) {
            if (downloader.getStatus() != 400) {
                downloadingList.add(downloader);
                if (downloader.getStatus() == 100) {
                    downloadedWaitList.add(downloader.getDownloadInfo());
                }
            }
        }

    }

    /**
     * Adds a new record to both lists and persists it; its wrapper starts at once only if the
     * status is already 200, while one in status 100 is started later by update when a slot is
     * free.
     */
    public static void insertDownloadInfo(DownloadInfo downloadInfo) {

        DownloaderWrapper downloader = new DownloaderWrapper(downloadInfo);
        if (downloadingList != null)
            downloadingList.add(downloader);
        downloadAllList.add(downloader);

        DataSet.addDownloadInfo(downloadInfo);
    }

    /**
     * Returns the wrappers of one course whose .pcm file exists; a finished record whose file is
     * gone is deleted along the way, while an unfinished record without a file is only left out of
     * the result.
     */
    public static List<DownloaderWrapper> getDownloadInfoByCourseId(String courseid) {
        List<DownloaderWrapper> downloadinfos = new ArrayList<>();
        if (downloadAllList == null) {
            init();
        }

        // 遍历副本，因为 deleteDownloadedInfo 会修改 downloadAllList
        for (DownloaderWrapper downloader : new ArrayList<>(downloadAllList)) {

            if (courseid.equals(downloader.getDownloadInfo().getCourse_id())) {
                if (DeviceUtils.fileIsExists(DeviceUtils.getSDCardPath() + "/GKHDDownload/" + downloader.getDownloadInfo().getTitle() + "-" + downloader.getDownloadInfo().getVideoId() + ".pcm")) {
                    downloadinfos.add(downloader);
                } else {
                    if (downloader.getDownloadInfo().getStatus() == 400) {
                        deleteDownloadedInfo(downloader.getDownloadInfo().getVideoId());
                    }
                }
            }

        }

        return downloadinfos;
    }

    /**
     * Linear scan of list by section id; returns null when nothing matches.
     */
    public static DownloadInfo getDownloadInfoById(String sid) {
        if (list == null) {
            init();
        }
        if (list == null) {
            return null;
        }
        for (DownloadInfo downloadInfo : list) {
            if (sid.equals(downloadInfo.getSection_id())) {
                return downloadInfo;
            }
        }
        return null;
    }


    /**
     * Removes every wrapper with this video id from downloadAllList, cancels it and removes its
     * record from DataSet.
     */
    public static void deleteDownloadedInfo(String videoId) {
        Iterator<DownloaderWrapper> iterator = downloadAllList.iterator();
        while (iterator.hasNext()) {
            DownloaderWrapper downloader = iterator.next();
            if (videoId.equals(downloader.getDownloadInfo().getVideoId())) {
                // Removing through the iterator keeps this loop from throwing
                // ConcurrentModificationException.
                iterator.remove();
                downloader.cancel();
                DataSet.removeDownloadInfo(downloader.getDownloadInfo().getTitle(), downloader.getDownloadInfo().getVideoId());

                LogUtilH.e("delete===title==" + downloader.getDownloadInfo().getTitle());
            }
        }

    }

    /**
     * Same removal by video id: cancels each match and removes it from DataSet.
     */
    public static void deleteDownloadAllInfoByVideoId(String videoId) {
        Iterator<DownloaderWrapper> iterator = downloadAllList.iterator();
        while (iterator.hasNext()) {
            DownloaderWrapper downloader = iterator.next();
            if (videoId.equals(downloader.getDownloadInfo().getVideoId())) {
                downloadAllList.remove(downloader.downloadInfo);
                iterator.remove();
                downloader.cancel();
                DataSet.removeDownloadInfo(downloader.getDownloadInfo().getTitle(), downloader.getDownloadInfo().getVideoId());

            }
        }
    }

    /**
     * Deletes every wrapper of the course in one pass, cancelling each download and removing its
     * record from DataSet.
     */
    public static void deleteDownloadAllInfoByCourseId(String courseid) {
        Iterator<DownloaderWrapper> iterator = downloadAllList.iterator();
        while (iterator.hasNext()) {
            DownloaderWrapper downloader = iterator.next();
            if (courseid.equals(downloader.getDownloadInfo().getCourse_id())) {
                iterator.remove();
                downloader.cancel();
                DataSet.removeDownloadInfo(downloader.getDownloadInfo().getTitle(), downloader.getDownloadInfo().getVideoId());

            }
        }
    }

    /**
     * One scheduler step: it does nothing while offline, and any exception inside it is only
     * logged.
     */
    public static void update() {
        synchronized (downloadingList) {
            try {
                if (!DeviceUtils.netIsConnected(UiUtils.getContext())) {
                    return;
                }
                long rest = DeviceUtils.readSDCard();
                // Above the 200000000 free-space threshold the queue advances; at or below it,
                // pauseAll runs and a toast is shown.
                if (rest > 200000000) {
                    Iterator<DownloaderWrapper> iterator = downloadingList.iterator();
                    int downloading = 0;
                    while (iterator.hasNext()) {
                        DownloaderWrapper downloadWrapper = iterator.next();
                        // Finished wrappers leave downloadingList here, and their video id is
                        // passed on under the key "download".
                        if (downloadWrapper.getStatus() == 400) {
                            iterator.remove();
                            downloadingList.remove(downloadWrapper);
                            //下载完成
                            UiUtils.pass("download",downloadWrapper.getDownloadInfo().getVideoId());

                        } else if (downloadWrapper.getStatus() == 200) {
                            ++downloading;
                        }

                    }
                    // At most one waiting wrapper starts per call, the first one in list order;
                    // with 1 active download it takes two calls to reach 3.
                    if (downloading < 3) {
                        Iterator<DownloaderWrapper> iterator2 = downloadingList.iterator();
                        while (iterator2.hasNext()) {
                            DownloaderWrapper downloadWrapper = iterator2.next();
                            if (downloadWrapper.getStatus() == 100) {
                                downloadWrapper.start();
                                DataSet.updateDownloadInfo(downloadWrapper.getDownloadInfo());
                                break;
                            }
                        }
                    }

                    // Observers are told only when the storage check passed.
                    notifyUpdate();
                } else {
                    pauseAll();
                    UiUtils.makeText("存储空间不足！无法继续下载", Toast.LENGTH_SHORT);
                }

            } catch (Exception e) {
                LogUtils.debugInfo(e.getMessage());
            }

        }
    }

    /**
     * Toggles the first wrapper with this video id: a download in progress is paused, and a paused
     * one resumes if fewer than three are active or else goes to waiting; waiting and finished
     * entries stay as they are.
     */
    public static void resumeOrPauseItemClick(String videoId) {
        for (DownloaderWrapper downloadinfo : downloadingList) {
            if (downloadinfo.getDownloadInfo().getVideoId().equals(videoId)) {
                if (downloadinfo.getStatus() == 200) {
                    downloadinfo.pause();
                    DataSet.updateDownloadInfo(downloadinfo.getDownloadInfo());
                } else if (downloadinfo.getStatus() == 300) {
                    if (getDownloadingCount() < 3) {
                        downloadinfo.resume();
                        DataSet.updateDownloadInfo(downloadinfo.getDownloadInfo());
                    } else {
                        downloadinfo.setToWait();
                        DataSet.updateDownloadInfo(downloadinfo.getDownloadInfo());
                    }
                }

                break;
            }
        }
    }

/**
 * 继续对应课程的全部下载
 *
 */
    public static void resumeAllDownload(String courseid) {
        synchronized (downloadingList) {
            for (DownloaderWrapper downloadinfo : downloadingList) {
                if(downloadinfo.getDownloadInfo().getCourse_id().equals(courseid)) {
                    // Waiting or paused entries resume while fewer than three are active, and the
                    // count is taken again for each item; with 1 active and 4 paused, two resume
                    // and two go to waiting.
                    if (downloadinfo.getStatus() != 400 && downloadinfo.getStatus() != 200) {
                        if (getDownloadingCount() < 3) {
                            downloadinfo.resume();
                            DataSet.updateDownloadInfo(downloadinfo.getDownloadInfo());
                        } else {
                            downloadinfo.setToWait();
                            DataSet.updateDownloadInfo(downloadinfo.getDownloadInfo());
                        }
                    }
                }

            }
        }
    }

/*
* 暂停对应课程的下载任务
* */
    public static void pauseAllDownload(String courseid) {
        // Pauses every wrapper of the course, so waiting ones also end up in 300.
        synchronized (downloadingList) {
            for (DownloaderWrapper downloadinfo : downloadingList) {
                if (downloadinfo.getDownloadInfo().getCourse_id().equals(courseid)) {
                    downloadinfo.pause();
                    DataSet.updateDownloadInfo(downloadinfo.getDownloadInfo());
                }
            }
        }
    }
    /**
     * Uses the same three-slot rule across all courses, but walks downloadAllList and persists
     * every record, finished ones included.
     */
    public static void resumeAllDownload() {
        synchronized (downloadAllList) {
            for (DownloaderWrapper downloadinfo : downloadAllList) {
                if (downloadinfo.getStatus() != 400 && downloadinfo.getStatus() != 200) {
                    if (getDownloadingCount() < 3) {
                        downloadinfo.resume();
                    } else {
                        downloadinfo.setToWait();
                    }

                }
                DataSet.updateDownloadInfo(downloadinfo.getDownloadInfo());
            }
        }
    }
    /**
     * Pauses every unfinished wrapper whatever its status.
     */
    public static void pauseAllDownload() {
        synchronized (downloadingList) {
            for (DownloaderWrapper downloadinfo : downloadingList) {
                downloadinfo.pause();
                DataSet.updateDownloadInfo(downloadinfo.getDownloadInfo());
            }
        }
    }

    /**
     * Like pauseAllDownload, but skips wrappers already paused; update calls it when storage runs
     * low.
     */
    public static void pauseAll() {
        synchronized (downloadingList) {
            for (DownloaderWrapper downloadinfo : downloadingList) {
                if (downloadinfo.getStatus() == 300) {
                    continue;
                }
                downloadinfo.pause();
                DataSet.updateDownloadInfo(downloadinfo.getDownloadInfo());
            }
        }
    }

    /**
     * Counts status 200 in downloadingList only; the three-download limit used above rests on this
     * count.
     */
    public static int  getDownloadingCount() {
        int count = 0;
        for (DownloaderWrapper downloadWrapper : downloadingList) {
            if (downloadWrapper.getStatus() == 200) {
                ++count;
            }
        }
        return count;
    }


    public static void setBackDownload(boolean backDownload) {
        isBackDownload = backDownload;
    }

    /**
     * 添加观察者
     */
    public static void attach(Observer observer) {
        observers.add(observer);
    }

    /**
     * 移除观察者
     */
    public static void detach(Observer observer) {
        observers.remove(observer);
    }

    /**
     * 通知观察者更新
     */
    public static void notifyUpdate() {
        if (observers.size() > 0) {
            for (Observer observer : observers) {
                observer.update();
            }
        }
    }

    /**
     * Checks section ids across downloadAllList; the string concatenation means a null section id
     * is compared as text rather than dereferenced.
     */
    public static boolean isExist(String sid) {
        for (DownloaderWrapper downloadinfo : downloadAllList) {
            if (sid.equals("" + downloadinfo.getDownloadInfo().getSection_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 观察者接口
     */
    public interface Observer {
        public void update();
    }

}
