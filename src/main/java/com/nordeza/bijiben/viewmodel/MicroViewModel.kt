/*
 * Handles the recorded-video notebook screens: each query or edit method starts a coroutine on
 * viewModelScope that calls the repository, and the repository delivers the reply into the
 * matching GkApiOtherLiveData field. Uploading runs as a chain: getQiniuToken builds a random
 * object key, stores it in filename and requests a token for it. qiniuUpload then sends the file
 * at nowSelectPath through the Qiniu UploadManager, reports progress through the shared
 * keyValueBean and, on success, hands the resulting URL to uploadVideo. stopUpload sets a volatile
 * flag that the upload's cancellation signal reads.
 */
package com.nordeza.bijiben.viewmodel

import android.net.Uri
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.nordeza.bijiben.bean.CreateGroupBean
import com.nordeza.bijiben.bean.DeleteBean
import com.nordeza.bijiben.bean.GetQiniuTokenBean
import com.nordeza.bijiben.bean.KeyValueBean
import com.nordeza.bijiben.bean.MicroGroupBean
import com.nordeza.bijiben.bean.QueryVideosBean
import com.nordeza.bijiben.bean.RecVideoGroup
import com.nordeza.bijiben.bean.RemoveGroupBean
import com.nordeza.bijiben.bean.UpdateBean
import com.nordeza.bijiben.bean.UpdateGroupBean
import com.nordeza.bijiben.bean.UploadBean
import com.nordeza.bijiben.repo.MicroV1Api
import com.nordeza.bijiben.repo.MicroV1Repo
import com.nordeza.bijiben.ui.microclass.MicroLessonListActivity
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.GkApiOtherLiveData
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.hjq.toast.ToastUtils
import com.cytaren.base.api.ApiConfig
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions

import java.io.File
import java.security.SecureRandom
import java.util.UUID

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class MicroViewModel : BaseViewModel() {
    var allGroupData: ArrayList<RecVideoGroup> = ArrayList()
    val progress = MutableLiveData<KeyValueBean>()
    /**
     * Must be set before qiniuUpload is called, which shows a toast and returns without uploading
     * when this is empty.
     */
    var nowSelectPath: String = ""//当前选中需要上传的视频的path
    var nowSelectGroupId: String = ""
    var nowSelectVideoName: String = ""
    var nowSelectPos: Int = -1
    /**
     * Holds the object key from the latest getQiniuToken call, so a later upload can reuse the
     * same name the token was requested for.
     */
    var filename: String = ""
    /**
     * One instance is changed and sent again on every progress callback, so observers receive the
     * same object each time with its fields overwritten.
     */
    var keyValueBean:KeyValueBean?=KeyValueBean()
    /**
     * Created once and shared by every qiniuUpload call; files go up in chunks of 262,144 bytes
     * (1024 × 256), with a connect timeout of 10 and a response timeout of 60.
     */
    var uploadManager: UploadManager? = UploadManager(
        Configuration.Builder().chunkSize(1024.times(256)).connectTimeout(10)
            .responseTimeout(60).build()
    )

    @Volatile
    var isQiniuCancelled = false; //是否取消

    /**
     * The Retrofit service for the ApiConfig.API_YUNYING base is only built on first access, when
     * the first request method runs.
     */
    private val repo by lazy {
        RetrofitManager.initRetrofit(ApiConfig.API_YUNYING).getService(MicroV1Api::class.java)
            .let {
                MicroV1Repo(it)
            }
    }

    /**
     * 笔记本接口
     */
    //1、 获取录播笔记组接口1
    var groupApiOtherLiveData = GkApiOtherLiveData<MicroGroupBean>()
    fun queryAllGroups(withCount: Boolean) {
        viewModelScope.launch {
            repo.queryAllGroups(SpUtils.getString("user_id"), withCount, groupApiOtherLiveData)
        }
    }

    //2、删除笔记接口
    var deleteDate = GkApiOtherLiveData<DeleteBean>()
    fun delete(rec_video_id: String, creator_uid: String) {
        viewModelScope.launch {
            repo.delete(rec_video_id, creator_uid, deleteDate)
        }
    }

    //3、上传录播视频
    var uploadLiveData = GkApiOtherLiveData<UploadBean>()
    /**
     * Uri.decode turns percent-escapes in both name and saveUrl back into plain characters before
     * they are sent; the reply goes to uploadData, not uploadLiveData.
     */
    fun uploadVideo(saveUrl: String, groupID: String, name: String) {
        viewModelScope.launch {
            val encodeVideoUrl=Uri.decode(name)
            val encodedUrl=Uri.decode(saveUrl)
            repo.upload(
                SpUtils.getString("user_id"),
                "",
                groupID,
                encodeVideoUrl,
                encodedUrl,
                uploadData
            )
        }
    }

    //4、创建笔记组
    var createGroupData = GkApiOtherLiveData<CreateGroupBean>()
    fun createGroup(user_id: String?, name: String) {
        viewModelScope.launch {
            repo.createGroup(user_id, name, createGroupData)
        }
    }

    //5、删除笔记组
    var removeGroupData = GkApiOtherLiveData<RemoveGroupBean>()
    fun removeGroup(groupI: String) {
        viewModelScope.launch {
            repo.removeGroup(SpUtils.getString("user_id"), groupI, removeGroupData)
        }
    }

    //6，更新笔记组名称
    var updateGroupData = GkApiOtherLiveData<UpdateGroupBean>()
    fun updateGroup(groupI: String, nawName: String) {
        viewModelScope.launch {
            repo.updateGroup(
                SpUtils.getString("user_id"),
                groupI,
                nawName,
                updateGroupData
            )
        }
    }

    //7,查询笔记列表
    var queryVideosData = GkApiOtherLiveData<QueryVideosBean>()
    /**
     * Each request asks for a page of 20 items, and page is passed through unchanged.
     */
    fun queryVideos(groupId: String, page: Int) {
        viewModelScope.launch {
            repo.queryVideos(
                SpUtils.getString("user_id"),
                groupId,
                page,
                20,
                queryVideosData
            )
        }
    }

    //第一步，获取七牛云的token
    var getQiniuTokenData = GkApiOtherLiveData<GetQiniuTokenBean>()
    /**
     * The key has the form "lpdata-" + 3 random characters + 32 UUID hex digits + ".mp4", which
     * comes to 7 + 3 + 32 + 4 = 46 characters.
     */
    fun getQiniuToken() {
        viewModelScope.launch {
            var str = "123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
            var rand = SecureRandom()
            var sb = StringBuilder()
            for (cnt in 0 until 3) {
                // str holds 61 characters, so nextInt(61) can pick any of them; a random UUID is
                // appended after the three picks so each name is unique.
                val c = str[rand.nextInt(61)]
                sb.append(c)
            }
            // A UUID string has 36 characters, including 4 dashes; removing the dashes leaves 32
            // hex digits.
            sb.append(UUID.randomUUID().toString().replace("-", ""))
            // filename is stored before the token request, so it is already set when the token
            // reply arrives.
            filename = "lpdata-${sb}.mp4"
            repo.getQiniuToken("lpdata-${sb}.mp4", getQiniuTokenData)
        }
    }

    //上传录播视频的结果
    var uploadData = GkApiOtherLiveData<UploadBean>()

    //第四步，更新录播笔记
    var updateDate = GkApiOtherLiveData<UpdateBean>()
    fun update(rec_video_id: Int, creator_uid: Int, newName: String, groupId: String) {
        viewModelScope.launch {
            repo.update(rec_video_id, creator_uid, newName, groupId, updateDate)
        }
    }

    /**
     * token 七牛云token
     * keyname 上传到七牛云的文件名
     * nowPos 当前上传视频在列表中的位置
     * groupId 视频所属分组id
     * name 视频名称
     */
    fun qiniuUpload(token: String, keyname: String, nowPos: Int, groupId: String, name: String) {

        if (nowSelectPath.isEmpty()) {
            ToastUtil.show("视频来源错误！")
            return
        }
        var file = File(nowSelectPath)
        // Clearing the flag here keeps a cancel from an earlier upload from stopping this new one.
        isQiniuCancelled = false

        // The completion handler, progress handler and cancellation signal all close over nowPos,
        // groupId and name from this call.
        uploadManager?.put(file, keyname, token, object : UpCompletionHandler {
            override fun complete(s: String?, info: ResponseInfo?, response: JSONObject?) {
                //如果结果正确，请求服务器开始更新数据。
                try {
                    // When the upload fails, the only effect is clearing the activity's static
                    // isUploading flag. When it succeeds but the response has no "key", nothing
                    // further happens.
                    if (info!!.isOK) {
                        Log.w("qiniuUpload", "${response}")
                        if (response!!.has("key")) {
                            // 视频地址前缀固定
                            val mp4Url = "https://media.example/${response.getString("key")}"
                            LogUtil.e("当前上传完成的mp4:${mp4Url}")
                            // The uploaded object's key is added after a fixed host prefix to
                            // build the playback URL, which uploadVideo then records on the server
                            // under the given group and name.
                            uploadVideo(mp4Url, groupId, name)
                        }
                    } else {
                        MicroLessonListActivity.isUploading = false
                    }
                } catch (e: JSONException) { //解析返回结果失败，显示失败原因
                    // Only JSONException is handled here, as thrown by getString; the user sees
                    // its message in a toast.
                    e.printStackTrace()
                    Log.w("qiniuUpload", e.message!!)
                    ToastUtils.show("上传失败：${e.message}")
                }
            }

        }, UploadOptions(null, null, false, object : UpProgressHandler {
            // per is a fraction of the upload done; for example, 0.375 becomes 37, because the
            // multiplied value is truncated by toInt.
            override fun progress(key: String?, per: Double) {
                //更新进度条数据
                keyValueBean?.progress=(100 * per).toInt()
                keyValueBean?.pos=nowPos
                // Because the same bean is sent every time, an observer reading it later sees the
                // values from the most recent callback.
                progress.setValue(keyValueBean)
                LogUtil.e("=====上传进度：${(per * 100).toInt()}")
            }
        }, UpCancellationSignal { isQiniuCancelled }))
    }

    //取消上传
    fun stopUpload() {
        // The Qiniu cancellation signal reads this flag while an upload runs, which is why it is
        // volatile; it is cleared again when the next upload starts.
        isQiniuCancelled = true
    }
}
