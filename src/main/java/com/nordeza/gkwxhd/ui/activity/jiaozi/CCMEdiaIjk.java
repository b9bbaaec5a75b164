package com.nordeza.gkwxhd.ui.activity.jiaozi;

import com.cytaren.base.utils.DeviceUtils;
import com.nordeza.gkwxhd.ui.dowload.DataSet;
import com.nordeza.gkwxhd.ui.dowload.DownloadInfo;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The player kernel for a CC lesson video given by its video id: a finished download plays from its file in
 * GKHDDownload; any other id is handed to the system player as it is.
 */
public class CCMEdiaIjk extends JZMediaSystem {

    public CCMEdiaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        Object videoId = jzvd.jzDataSource.getCurrentUrl();
        DownloadInfo info = videoId == null ? null : DataSet.getDownloadInfo(videoId.toString());
        if (info != null && info.getStatus() == 400) {
            String file = DeviceUtils.getSDCardPath() + "/GKHDDownload/" + info.getTitle() + "-" + info.getVideoId() + ".pcm";
            jzvd.jzDataSource.urlsMap.put(jzvd.jzDataSource.getCurrentKey(), file);
        }
        super.prepare();
    }
}
