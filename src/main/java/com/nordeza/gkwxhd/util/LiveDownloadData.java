/*
 * Keeps a static in-memory list of live download records, mirrored to device storage through
 * DataHelper under the key live_download. The list loads lazily: each lookup, add and remove first
 * calls getList when the list is null. add and remove change the list while holding a lock on the
 * list object, then write the whole list back with saveList.
 */
package com.nordeza.gkwxhd.util;

import com.nordeza.gkwxhd.entity.LiveDownloadBean;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveDownloadData {
    private static List<LiveDownloadBean> list;
    private static final String TAG = "nordeza-LiveDownloadData";
    private static final String LIVE="live_download";

    /**
     * Reloads from storage and replaces the cached list reference. When nothing is stored, a new
     * empty list is used, so the list is non-null afterwards.
     */
    public static void getList(){
            list = (List<LiveDownloadBean>) DataHelper.getDeviceData(UiUtils.getContext(), LIVE);
            if (list != null) {
                LogUtils.debugInfo(TAG,"LiveDownloadData！");
            }else {
                list = new ArrayList<>();
            }

    }
    public static boolean saveList(){
        try {
            DataHelper.saveDeviceData(UiUtils.getContext(), LIVE, list);
            LogUtils.debugInfo(TAG,"saveList成功");
            return true;
        }catch (Exception e){
            LogUtils.debugInfo(TAG,"saveList失败:"+e.getMessage());
            return false;
        }
    }

    /**
     * Removes the stored entry and empties the cached list in place, so later lookups find no
     * records without reloading.
     */
    public static boolean clear(){
        try {
            DataHelper.removeSF(UiUtils.getContext(),LIVE);
            if (list != null)
                list.clear();
            LogUtils.debugInfo(TAG,"clear成功");
            return true;
        }catch (Exception e){
            LogUtils.debugInfo(TAG,"clear失败:"+e.getMessage());
            return false;
        }
    }

    /**
     * Matches by number, not by download id; number must be non-null.
     */
    public static boolean hasDownloadInfo(String number){
        if (list==null)
            getList();
        for (LiveDownloadBean downloadBean:list) {
            if (number.equals(downloadBean.getNumber()))
                return true;
        }
        return false;
    }

    /**
     * Returns the image of the first record with this download id, or an empty string when none
     * matches.
     */
    public static String getDownLoadIdImg(String downLoadId){
        if (list==null)
            getList();
        for (LiveDownloadBean downloadBean:list) {
            if (downLoadId.equals(downloadBean.getDownLoadId()))
                return downloadBean.getImg();
        }
        return "";
    }

    public static void addDownloadInfo(LiveDownloadBean downloadInfo) {
        if (list==null)
            getList();

        // A record whose download id is already present is ignored, and in that case nothing is
        // saved.
        synchronized (list){
            for (LiveDownloadBean downloadBean:list) {
                if (downloadInfo.getDownLoadId().equals(downloadBean.getDownLoadId()))
                    return ;
            }
            list.add(downloadInfo);
            LogUtils.debugInfo(TAG,"添加成功！");

        }
        saveList();
    }


    public static void removeDownloadInfo(String downLoadId) {
        if (list==null)
            getList();

        synchronized (list){
            for (int i=0;i<list.size();i++){
                    if (downLoadId.equals(list.get(i).getDownLoadId())) {
                        list.remove(i);
                        // Steps back after a removal so the element shifted into slot i is checked
                        // too. Removing A from [A, A, B] deletes index 0 twice and leaves [B].
                        i--;
                    }
            }

        }
        saveList();
    }

}
