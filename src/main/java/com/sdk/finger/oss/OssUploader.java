/*
 * Uploads a local file to an OSS bucket with temporary STS credentials, through the OSS Android
 * SDK. getInstance keeps one uploader per process holding the application context. uploadFile
 * checks the token, object name, credential parts and file, then builds a put request. On the
 * first attempt it creates the shared static client; on later ones it only swaps in the new
 * credentials. It then runs a synchronous putObject. Each checked failure and each caught SDK
 * exception returns null instead of throwing.
 */
package com.sdk.finger.oss;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

public class OssUploader {
	private static final String TAG = "AsyncPutImage";

	public static OssUploader instance;
	public Context context;

	/**
	 * Only the first call's context is used; later calls return the same object and ignore their
	 * argument. The public constructor can still create separate instances, and those share the
	 * static ossClient.
	 */
	public static OssUploader getInstance(Context context) {
		if (instance == null) {
			synchronized (OssUploader.class) {
				if (instance == null) {
					instance = new OssUploader(context);
				}
			}
		}
		return instance;
	}

	public OssUploader(Context context) {
		// Keeps the application context rather than the caller's, so the long-lived singleton does
		// not hold on to a shorter-lived context.
		this.context = context.getApplicationContext();
	}

	/**
	 * Static and built from the token of the first successful client creation. Later uploads reuse
	 * it, with its credentials replaced by the given stsToken.
	 */
	public static OSS ossClient;

	/**
	 * Each call builds a fresh client bound to this token's three credential parts. uploadFile
	 * calls it only while ossClient is null, after checking that the token is non-null.
	 */
	public OSS createClient(StsToken stsToken) {
		String endpoint = "https://oss-cn-beijing.aliyuncs.com";

		OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(), stsToken.getSecurityToken());
		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
		conf.setSocketTimeout(15 * 1000); // socket超时15秒
		conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
		conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
		return new OSSClient(context, endpoint, credentialProvider, conf);
	}



	public PutObjectResult uploadFile(String objectName, String localPath, StsToken stsToken) {
		Log.e("uploadFile","localFile:"+localPath);
		if (stsToken==null){
			Log.w(TAG,"token is null");
			return null;
		}
		// objectName must be non-null: equals on null throws instead of returning null.
		if(objectName.equals("")){
			Log.w(TAG,"ObjectNull");
			return null;
		}
		String accessKeyId = stsToken.getAccessKeyId();
		String accessKeySecret = stsToken.getAccessKeySecret();
		String securityToken = stsToken.getSecurityToken();
		// A blank credential part stops the upload with no log line, unlike the other checks.
		if (TextUtils.isEmpty(accessKeyId) || TextUtils.isEmpty(accessKeySecret) || TextUtils.isEmpty(securityToken)) {
			return null;
		}

		File file = new File(localPath);
		if(file.exists()==false){
			Log.w(TAG,"FileNotExist");
			Log.w("LocalFile",localPath);
			return null;
		}
		// 构造上传请求
		PutObjectRequest put = new PutObjectRequest("turing-finger-ocr-log", objectName, localPath);
		try {
			// 首次上传时创建OSSClient实例
			if (ossClient==null){
				ossClient =  createClient(stsToken);
			} else {
				// Reusing the client keeps its timeouts and retry settings; only the credentials
				// change, so a refreshed token takes effect without rebuilding.
				ossClient.updateCredentialProvider(new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
			}

			PutObjectResult putObjectResult = ossClient.putObject(put);

			return putObjectResult;
		} catch (ClientException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		// Reached after a ClientException (local or network failure) or a ServiceException (error
		// returned by the service). The stack trace is printed, and the caller gets the same null
		// as for a validation failure.
		return null;
	}
}
