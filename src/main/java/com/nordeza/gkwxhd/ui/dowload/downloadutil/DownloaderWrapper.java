/*
 * Couples one DownloadInfo record with a video Downloader. The constructor builds and configures
 * the Downloader for a file named title-videoId under GKHDDownload. Its listener copies progress
 * and status back into the record and persists them through DataSet. The control methods act on
 * the Downloader and set the record's status at once, without waiting for a callback.
 */
package com.nordeza.gkwxhd.ui.dowload.downloadutil;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.Toast;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.nordeza.gkwxhd.ui.dowload.DataSet;
import com.nordeza.gkwxhd.ui.dowload.DownloadInfo;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.TprUtil;
import com.jess.arms.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;

public class DownloaderWrapper{
	DownloadInfo downloadInfo;
	Downloader downloader;
	long lastStart;

	public DownloaderWrapper(final DownloadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
		// With a null record the wrapper holds no Downloader.
		if(downloadInfo==null)
			return;

		lastStart = downloadInfo.getStart();


		DeviceUtils.createFile(DeviceUtils.getSDCardPath()+"/GKHDDownload/","gkzw");

		String userId = "YOUR_USER_ID_1";
		String apiKey = "YOUR_API_KEY_1";
		// Records whose type is not "1" use the second user id and key pair.
		if(!"1".equals(downloadInfo.getType())){
			userId = "YOUR_USER_ID_2";
			apiKey = "YOUR_API_KEY_2";
		}

		String title = downloadInfo.getTitle()+"-"+downloadInfo.getVideoId();
		String dir = DeviceUtils.getSDCardPath()+"/GKHDDownload/";
		TprUtil.getDir_html(dir);
		downloader = new Downloader(dir,title,downloadInfo.getVideoId(),userId, apiKey, "");

		downloader.setDownloadDefinition(20);
		downloader.setHttps(false); // 不使用https协议
		downloader.setReconnectLimit(3);//设置重连次数极限
		downloader.setTimeOut(20000); //设置下载超时时间
		downloader.setDownloadRetryPeriod(2000); //设置下载重试间隔
		/**
		 * 设置下载监听器
		 */
		downloader.setDownloadListener(new DownloadListener() {

			public void getFormat(String format) {
				LogUtil.e("DownloaderWrapper", "getFormat " + format);
			}

			//下载进度回调，同时检查网络和剩余存储空间
			@Override
			public void handleProcess(long downloadPosition, long videoFilesize, String videoId) {
				// Progress is stored as start and end positions, which the progress, text and
				// speed getters read.
				downloadInfo.setStart(downloadPosition).setEnd(videoFilesize);
				// When offline, the Downloader itself is paused, so the record's status is not set
				// to 300 here.
				if(!DeviceUtils.netIsConnected(UiUtils.getContext())) {
					UiUtils.makeText("无网络连接，视频已经暂停下载",Toast.LENGTH_SHORT);
					downloader.pause();
					return;
				}
				// Free space is checked at most once every 2000 ms, using the time field below,
				// against the same threshold as DownloadController.update.
				if (System.currentTimeMillis()-time>2000){
					time =System.currentTimeMillis();
					if(DeviceUtils.readSDCard()<=200000000){
						UiUtils.makeText("存储空间不足，无法继续下载",Toast.LENGTH_SHORT);
						pause();
					}
				}



			}

			//下载状态变化时回调
			public void handleStatus(String videoId, int vidstatus) {
				LogUtil.e("handleStatus", "videoId " + videoId + "  status" + vidstatus);
				// A repeated report of the same status is ignored, so the record is not rewritten.
				if (vidstatus == downloadInfo.getStatus()) {
					return;
				}

				downloadInfo.setStatus(vidstatus);
				DataSet.updateDownloadInfo(downloadInfo);

			}

			long time = 0;

			/**
			 * 下载失败后的错误回调
			 */
			@Override
			public void handleException(HuodeException e, int vidstatus) {
				LogUtil.e("handleException", "exception " + e.getMessage() + "  status" + vidstatus);
				downloadInfo.setStatus(vidstatus);
				DataSet.updateDownloadInfo(downloadInfo);
			}

			@Override
			public void handleCancel(String videoId) {
				LogUtil.e("DownloaderWrapper", "handleCancel " + videoId);
				DataSet.updateDownloadInfo(downloadInfo);
			}
		});

		// A record saved as downloading starts again as soon as its wrapper is rebuilt.
		if(downloadInfo.getStatus()==200)
			downloader.start();
	}


	public DownloadInfo getDownloadInfo(){
		return downloadInfo;
	}

	public int getStatus() {
		return downloadInfo.getStatus();
	}

	public String getDownloadProgressText(Context context) {
		return String.format("%s/%s", Formatter.formatFileSize(context, downloadInfo.getStart()), Formatter.formatFileSize(context, downloadInfo.getEnd()));
	}

	public long getDownloadProgressBar() {
		// Gives the percent as a whole number, and an unknown size of 0 gives 0 instead of
		// dividing by zero; start 512 and end 2048 give 25.
		if (downloadInfo.getEnd()==0)
			return 0;
		return downloadInfo.getStart() * 100 / downloadInfo.getEnd();
	}

	public String getSpeed(Context context) {
		// Shows the bytes gained since the previous call with a "/s" label, so it is a rate only
		// when called once a second; going from 1000000 to 1300000 formats 300000.
		String speed = Formatter.formatFileSize(context, downloadInfo.getStart() - lastStart) + "/s";
		lastStart = downloadInfo.getStart();
		return speed;
	}


	public void start() {
		downloader.start();
		downloadInfo.setStatus(200);
	}

	public void resume() {
		downloader.resume();
		downloadInfo.setStatus(200);
	}

	public void setToWait(){
		downloader.setToWaitStatus();
		downloadInfo.setStatus(100);
	}


	public void pause() {
		downloader.pause();
		downloadInfo.setStatus(300);
	}

	public void cancel() {
		downloader.cancel();
		// Cancel leaves the record marked paused (300), not in a separate state.
		downloadInfo.setStatus(300);
	}

	public void delete() {
		// Unlike cancel, delete leaves the status unchanged.
		downloader.cancel();
	}
}
