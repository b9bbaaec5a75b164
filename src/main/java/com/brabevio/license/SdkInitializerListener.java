/*
 * Receives SdkInitializer's outcome: UserData on success, or an error code and message.
 */
package com.brabevio.license;

import com.brabevio.common.bean.UserData;

/**
 * 语音开放平台SDK初始化监听器
 */

public interface SdkInitializerListener {
	 void onSuccess(UserData data);

	void onError(int errorType, String error);
}
