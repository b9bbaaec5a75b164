/*
 * Takes three images (slots chosen by the type field: 0, 1, 2) through camera capture or album
 * pick, then the system crop screen, then compression and upload to Qiniu storage, and finally
 * submits the three returned keys. getImageFromCamera and getImageFromAlbum launch activities;
 * onActivityResult routes each result by request code to crop, and a finished crop triggers
 * getQiNiuToken, which passes the slot's crop file to qiniuUpload. The type field is shared by
 * every step, so it must stay unchanged from launching the picker until the upload callback has
 * run. initUri should run first, because only it sets the uris for slots 1 and 2.
 */
package com.nordeza.gkwxhd.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.TeacherUpCardContract;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TeacherUpCardPresenter extends BasePresenterImpl<TeacherUpCardContract.View> implements TeacherUpCardContract.presenter {
	private String gradleId;
	/**
	 * UserToken and UserId are read once at construction and are used both as request headers and
	 * as request parameters.
	 */
	private String UserToken;
	private String UserId;
	private String UserCode;
	private Context mContext;

	/**
	 * Each slot has a raw capture file and uri plus a crop output file and uri; the crop file is
	 * the one that is compressed and uploaded.
	 */
	private File aptitudeCropFile;
	private Uri aptitudeCropUri;
	private File aptitudeFile;
	private Uri aptitudeUri;
	private File idCropFile;
	private Uri idCropUri;
	private File idFile;
	private Uri idUri;
	private File certificateCropFile;
	private Uri certificateCropUri;
	private File certificateFile;
	private Uri certificateUri;
	/**
	 * These request codes tell the three activity results apart in onActivityResult.
	 */
	private static final int REQUEST_CODE_PICK_IMAGE = 102;
	private static final int REQUEST_CODE_CAPTURE_CAMEIA = 101;
	private static final int REQUEST_CODE_CROP = 103;
	/**
	 * 0 and 1 pick their own slot; camera and crop use slot 2 only when type is exactly 2, but the
	 * token and upload steps treat any other value as slot 2.
	 */
	public int type;
	private boolean isInfo;
	/**
	 * Qiniu keys from successful uploads; submit is offered only when all three are non-empty.
	 */
	private String aptitudeString;
	private String idString;
	private String certificateString;
	public UploadManager uploadManager;


	public TeacherUpCardPresenter(TeacherUpCardContract.View rootview) {
		super(rootview);
		init();
		Configuration();
	}

	/**
	 * Files over 512 KB are sent in 256 KB chunks, so a 1 MB file goes up as 4 chunks; the
	 * timeouts are in seconds.
	 */
	private void Configuration() {
		Configuration config = new Configuration.Builder()
				// 分片上传时，每片的大小。 默认256K
				.chunkSize(256 * 1024)
				// 启用分片上传阀值。默认512K
				.putThreshhold(512 * 1024)
				//连接超时时间
				.connectTimeout(10)
				//响应超时时间
				.responseTimeout(60)
				.build();
		uploadManager = new UploadManager(config);
	}

	private void init() {
		//初始化必要的数据
		mContext = WeApplication.getContext();
		gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
		UserToken = SPUtils.getInstance(mContext).getAuth_token();
		UserId = SPUtils.getInstance(mContext).getUserId();
		UserCode = SPUtils.getInstance(mContext).getAuth_code();
	}


	@Override
	public void initUri() {
		aptitudeFile = new File(DeviceUtils.getSDCardPath() + "/aptitudeFile.jpg");
		aptitudeCropFile = new File(DeviceUtils.getSDCardPath() + "/aptitudeCropFile.jpg");

		idFile = new File(DeviceUtils.getSDCardPath() + "/idFile.jpg");
		idCropFile = new File(DeviceUtils.getSDCardPath() + "/idCropFile.jpg");

		certificateFile = new File(DeviceUtils.getSDCardPath() + "/certificateFile.jpg");
		certificateCropFile = new File(DeviceUtils.getSDCardPath() + "/certificateCropFile.jpg");
		if (Build.VERSION.SDK_INT >= 24) {
            aptitudeUri = FileProvider.getUriForFile(mContext, WeApplication.FILEPROVIDER, aptitudeFile);
			aptitudeCropUri = UiUtils.getImageContentUri(mContext, aptitudeCropFile);

            idUri = FileProvider.getUriForFile(mContext, WeApplication.FILEPROVIDER, idFile);
			idCropUri = UiUtils.getImageContentUri(mContext, idCropFile);

            certificateUri = FileProvider.getUriForFile(mContext, WeApplication.FILEPROVIDER, certificateFile);
			certificateCropUri = UiUtils.getImageContentUri(mContext, certificateCropFile);
		} else {
			aptitudeUri = Uri.fromFile(aptitudeFile);
			aptitudeCropUri = Uri.fromFile(aptitudeCropFile);

			idUri = Uri.fromFile(idFile);
			idCropUri = Uri.fromFile(idCropFile);

			certificateUri = Uri.fromFile(certificateFile);
			certificateCropUri = Uri.fromFile(certificateCropFile);
		}
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void getImageFromCamera() {
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		getImageByCamera.putExtra("return-data", false);
		// Only slot 0 rebuilds a missing uri here; slots 1 and 2 use whatever initUri set, and any
		// other type adds no output uri.
		if (type == 0) {
			if (aptitudeUri == null) {
				aptitudeFile = new File(DeviceUtils.getSDCardPath() + "/aptitudeFile.jpg");
				aptitudeUri = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
						? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", aptitudeFile)
						: Uri.fromFile(aptitudeFile);
			}
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, aptitudeUri);
		} else if (type == 1) {
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, idUri);
		} else if (type == 2) {
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, certificateUri);
		}
		getImageByCamera.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		getImageByCamera.putExtra("noFaceDetection", true);
		mRootview.launchActivity(getImageByCamera, REQUEST_CODE_CAPTURE_CAMEIA);
	}

	@Override
	public void getImageFromAlbum() {
		// The picked image's uri comes back in data.getData() and is cropped directly, without
		// copying it into a slot file.
		Intent getAlbum = new Intent(Intent.ACTION_PICK);
		getAlbum.setType("image/*");
		mRootview.launchActivity(getAlbum, REQUEST_CODE_PICK_IMAGE);
	}

	/**
	 * Both URI grants let the crop activity read the source and write into the slot's crop uri.
	 * With return-data false, the result is written to EXTRA_OUTPUT rather than returned as a
	 * bitmap.
	 */
	private void crop(Uri uri) {
		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置可以读取uri
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// 设置可以写入uri
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("return-data", false);
		if (type == 0) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, aptitudeCropUri);
		} else if (type == 1) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, idCropUri);
		} else if (type == 2) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, certificateCropUri);
		}
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		mRootview.launchActivity(intent, REQUEST_CODE_CROP);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picked image needs RESULT_OK and a non-null data uri. A camera result ignores data,
		// because the photo was written to the slot's capture uri.
		if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
			if (data == null) return;
			if (data.getData() == null) return;
			crop(data.getData());
		} else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
			// 在指定位置获取摄像机捕获的图像
			HdConfig.postureRestart(mContext);
			if (resultCode == Activity.RESULT_OK) {
				//裁剪图片
				if (type == 0) {
					if (aptitudeUri == null) return;
					crop(aptitudeUri);
				} else if (type == 1) {
					if (idUri == null) return;
					crop(idUri);
				} else if (type == 2) {
					if (certificateUri == null) return;
					crop(certificateUri);
				}
			}
		} else if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
			if (type == 0) {
				if (aptitudeCropUri == null) return;
			} else if (type == 1) {
				if (idCropUri == null) return;
			} else if (type == 2) {
				if (certificateCropUri == null) return;
			}
			getQiNiuToken();
		}
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void teacherCertificateUpload() {
		// Sends the three stored keys. Only a response with non-null data and status or code 200
		// shows the message, posts SendEvent(200) and closes the view; any other successful
		// response does nothing.
		ApiManager.getInstance(mContext)
				.addHeardToken(WeApplication.isLogin, UserToken, UserId)
				.teacherCertificateUpload(UserToken, UserId, idString, certificateString, aptitudeString)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(new Action() {
					@Override
					public void run() throws Exception {

					}
				}).compose(RxHelper.bindToLifecycle(mRootview))
				.subscribe(new ApiSubscriberCallBack<BaseJson>() {

					@Override
					public void onSuccess(BaseJson teacherCertificateUploadBaseJson) {
						if (checkNull()) return;
						if (teacherCertificateUploadBaseJson.getData() != null) {
							if (teacherCertificateUploadBaseJson.getStatus() == 200 || teacherCertificateUploadBaseJson.getCode() == 200) {
								mRootview.showMessage("提交成功,请耐心等待审核");
								EventBus.getDefault().post(new SendEvent(200));
								mRootview.killMyself();
							}
						}
					}

					@Override
					public void onFailure(Throwable t) {
						mRootview.showErrorLayout();
					}
				});
	}

	@Override
	public void setInfo(boolean isInfo) {
		this.isInfo = isInfo;
	}

	/**
	 * 请求七牛的token
	 */
	private void getQiNiuToken() {
		// Unlike the other calls, this one treats status or code 2 as success. The "uptoken" entry
		// of the returned map is passed on with the crop file chosen by type.
		ApiManager.getInstance(mContext)
				.addHeardToken(WeApplication.isLogin, UserToken, UserId)
				.getQiNiuToken(ApiConfig.API_WEB + "upload/token4app")
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doAfterTerminate(new Action() {
					@Override
					public void run() throws Exception {

					}
				})
				.compose(RxHelper.bindToLifecycle(mRootview))
				.subscribe(new ApiSubscriberCallBack<BaseJson<Map<String, String>>>() {
					@Override
					public void onSuccess(BaseJson<Map<String, String>> createBaseJson) {
						if (checkNull()) return;
						if (createBaseJson.getData() != null) {
							if (createBaseJson.getStatus() == 2 || createBaseJson.getCode() == 2) {
								if (type == 0) {
									qiniuUpload(aptitudeCropFile, createBaseJson.getData().get("uptoken"));
								} else if (type == 1) {
									qiniuUpload(idCropFile, createBaseJson.getData().get("uptoken"));
								} else {
									qiniuUpload(certificateCropFile, createBaseJson.getData().get("uptoken"));
								}
							}
						}
					}

					@Override
					public void onFailure(Throwable t) {
						mRootview.showErrorLayout();
					}
				});
	}

	/**
	 * Luban compresses the file first; the File handed to onSuccess is the compressed copy, which
	 * shadows the parameter and is what gets uploaded and shown.
	 */
	private void qiniuUpload(File file, final String uptoken) {
		//压缩图片上传
		Luban.with(mContext)
				.load(file)
				.setCompressListener(new OnCompressListener() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(int i, File file) {
						// The storage key comes from UiUtils.getUploadUrl with the user id read
						// fresh from preferences; the last argument null means no upload options.
						uploadManager.put(file,
								UiUtils.getUploadUrl(SPUtils.getInstance(mContext).getUserId(), mContext),
								uptoken,
								new UpCompletionHandler() {
									@Override
									public void complete(String key, ResponseInfo info, JSONObject res) {
										try {
											// The finally block runs hideLoading on every path,
											// including this early return and the JSON error.
											if (!info.isOK()) {//完成之后判断是否上传成功
												mRootview.showMessage("上传失败!请重新上传!");
												return;
											}
											if (res != null) {
												if (res.has("key")) {
													if (type == 0) {
														aptitudeString = res.getString("key");
														mRootview.setImage(file.getAbsolutePath());
													} else if (type == 1) {
														idString = res.getString("key");
														mRootview.setImage(file.getAbsolutePath());
													} else {
														certificateString = res.getString("key");
														mRootview.setImage(file.getAbsolutePath());
													}
													// Re-uploading a slot overwrites its key, so submit
													// appears once each slot has succeeded at least
													// once.
													if (!TextUtils.isEmpty(aptitudeString) && !TextUtils.isEmpty(idString) && !TextUtils.isEmpty(certificateString)) {
														mRootview.showSubmit();
													}
													mRootview.showMessage("上传成功");
												} else {
													mRootview.showMessage("上传失败!请重新上传");
												}
											} else {
												mRootview.showMessage("上传失败!请重新上传");
											}
										} catch (JSONException e) {
											mRootview.showMessage("上传失败!请重新上传!");
										} finally {
											mRootview.hideLoading();
										}
									}
								}, null);
					}

					@Override
					public void onError(int i, Throwable throwable) {
						mRootview.hideLoading();
						mRootview.showMessage("上传失败");
					}
				}).launch();
	}
}
