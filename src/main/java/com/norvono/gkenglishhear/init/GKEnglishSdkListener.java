package com.norvono.gkenglishhear.init;

/**
 * 英语听说 SDK 对宿主的事件回调（如 "PAY VIP"：需开通会员）
 */
public interface GKEnglishSdkListener {
    void onSdkPayEvent(String phase);
}
