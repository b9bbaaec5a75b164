/*
 * Logs each ExoPlayer bandwidth estimate with load time, bytes loaded and a scaled speed under the
 * JZVD_EXO_AL tag; JZMediaExo attaches one to every player it builds.
 */
package com.nordeza.common.ktx;

import com.nordeza.common.utils.LogUtil;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Exoplayer的分析监听器(得到播放日志信息)
 */
public class ExoAnalyticsListener implements AnalyticsListener {
    @Override
    public   void onBandwidthEstimate(
            EventTime eventTime,
            int totalLoadTimeMs,
            long totalBytesLoaded,
            long bitrateEstimate){
        AnalyticsListener.super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
        // The estimate is in bits per second and integer division truncates, so 2,048,000 logs as
        // 2000 and anything below 1024 logs as 0.
        long netSpeed = (bitrateEstimate/1024);
        LogUtil.e("JZVD_EXO_AL"  ,"onBandwidthEstimate: 带宽估计"
                +" 总加载时间"+totalLoadTimeMs
                +"   已加载的字节总数"+totalBytesLoaded+"应该是网速"+netSpeed+"kb");
    }
}
