/*
 * Drives a paper-analysis screen's network work: it sends cropped photos for question cutting,
 * asks for a question's knowledge points, loads and creates paper-analysis records, uploads images
 * to cloud storage, and saves or deletes wrong-topic entries. Each request is a Retrofit RxJava
 * call, and its callback writes one MutableLiveData that the screen observes. Failures usually
 * post null or false and leave a message in the shared errTip field, so observers should read
 * errTip after a null arrives. Image upload takes two steps: getQiniuToken fetches a token and
 * then calls the matching qiniuUpload overload, which runs on the lazily built uploadManager.
 */
package com.nordeza.gkwxhd.paperanalysis.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.nordeza.gkwxhd.paperanalysis.model.BaseApiV3Data
import com.nordeza.gkwxhd.paperanalysis.model.BaseData
import com.nordeza.gkwxhd.paperanalysis.model.KnowledgeBean
import com.nordeza.gkwxhd.paperanalysis.model.KpData
import com.nordeza.gkwxhd.paperanalysis.model.PaperBody
import com.nordeza.gkwxhd.paperanalysis.model.PaperData
import com.nordeza.gkwxhd.paperanalysis.model.PaperKpBody
import com.nordeza.gkwxhd.paperanalysis.model.PaperMainDetail
import com.nordeza.gkwxhd.paperanalysis.model.PaperSubmit
import com.nordeza.gkwxhd.paperanalysis.model.PaperSubmitPic
import com.nordeza.gkwxhd.paperanalysis.model.QiniuToken
import com.nordeza.gkwxhd.paperanalysis.model.RemoveBean
import com.nordeza.gkwxhd.paperanalysis.model.SaveData
import com.nordeza.gkwxhd.paperanalysis.model.WringInfo
import com.nordeza.gkwxhd.paperanalysis.model.WrongBean
import com.nordeza.gkwxhd.paperanalysis.service.RetrofitAPI
import com.nordeza.gkwxhd.paperanalysis.utils.LogUtil
import com.cytaren.base.http.ApiSubscriberCallBack
import com.cytaren.base.utils.LogUtils
import com.cytaren.base.utils.SPUtils
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import org.json.JSONObject

class PaperInfoViewModel :BaseViewModel(){

    /**
     * Built by configureUploader on the first getQiniuToken call and reused for every later
     * upload; the qiniuUpload overloads do nothing while it is still null.
     */
    var uploadManager: UploadManager? = null

    /**
     * Holds the last error text from any request in this class. Each new failure overwrites it,
     * and a response whose error field is not a String leaves the older text in place.
     */
    var errTip= ""

    val paperData: MutableLiveData<PaperData> by lazy {
        MutableLiveData<PaperData>()
    }
    val kpData: MutableLiveData<KpData> by lazy {
        MutableLiveData<KpData>()
    }
    val mainData: MutableLiveData<PaperMainDetail> by lazy {
        MutableLiveData<PaperMainDetail>()
    }

    /**
     * Carries the created record rather than a flag. A non-200 status or a transport failure posts
     * null, and so does a 200 response that has no data.
     */
    val isSubmit: MutableLiveData<PaperMainDetail> by lazy {
        MutableLiveData<PaperMainDetail>()
    }
    val isUpload: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Receives one WringInfo per successful upload from the five-argument qiniuUpload, tagged with
     * the caller's pos and type.
     */
    val imgQiniu: MutableLiveData<WringInfo> by lazy {
        MutableLiveData<WringInfo>()
    }

    /**
     * This is a plain list, not LiveData, and the six-argument qiniuUpload fills it. Observers of
     * isUpload or imageOnlineUrl should read it once true is posted.
     */
    val imgSQiniu: MutableList<WringInfo> = ArrayList()
    val imageOnlineUrl: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val wrongBean: MutableLiveData<WrongBean> by lazy {
        MutableLiveData<WrongBean>()
    }
    val removePos: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * These settings stay fixed for the lifetime of the UploadManager, so changes here only take
     * effect while uploadManager is still null.
     */
    private fun configureUploader() {
        val config : Configuration = Configuration.Builder()
            .chunkSize(256 * 1024)  // 分片上传时，每片的大小
            .putThreshhold(512 * 1024)  // 启用分片上传阀值
            .connectTimeout(10)  // 链接超时（秒）
            .responseTimeout(60) // 服务器响应超时（秒）
            .build()
        // 重用uploadManager，只创建一个uploadManager对象
        uploadManager = UploadManager(config)
    }

    /**
     * Posts the response data to paperData even when it is null, so a null value means either a
     * failed call or an empty result; in both cases errTip may hold the reason.
     */
    fun getPaperInfo(string: List<String>, subjectId: Int, schoolType: Int, context: Context) {
        val body = PaperBody(schoolType, subjectId, "photocut", false, 1, string)
        // Subscribing on a new thread keeps the call off the main thread. Observing on the main
        // thread lets the callbacks use the LiveData value setter, which must run there.
        RetrofitAPI.getRequestService(null, context).getPhotoCut("https://question-cut.example/question_cut", body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseData<PaperData>>() {

                override fun onSuccess(baseJson: BaseData<PaperData>) {
                    if (baseJson.data == null) {
                        Log.e(TAG,"getPaperInfo null: ${baseJson.err}")
                        if(baseJson.err!=null&& baseJson.err is String){
                            // errTip is written before paperData.value because the setter notifies
                            // observers right away, and they need to see the new message.
                            errTip = baseJson.err.toString()
                        }
                    }
                    paperData.value = baseJson.data
                }

                override fun onFailure(t: Throwable) {
                    Log.e(TAG, "getPaperInfo onFailure:  $t")
                    // A missing or empty exception message is replaced by a fixed fallback text,
                    // so observers always get some message after a failure.
                    errTip = if(t.message.isNullOrEmpty()) "获取试卷信息失败" else t.message ?: ""
                    paperData.value = null
                }
            })
    }

    /**
     * Unlike getPaperInfo, this treats a response whose data is present but whose result is null
     * or empty as a failure. As a result, kpData only receives data with a non-empty result.
     */
    fun getKp(string: String, subjectId: Int, schoolType: Int, uid: String,
              context:Context) {
        val body = PaperKpBody(string, subjectId, schoolType, uid)
        LogUtils.debugInfo("getPaperKp body gradePhase: ${body.gradePhase}, subject: ${body.subject}, uid: " +
                "${body.uid}, gpt: ${body.gpt}")
        RetrofitAPI.getRequestService(null, context).getKp("https://faas.edu-app.example/jy_biaozhu", body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseData<KpData>>() {

                override fun onSuccess(baseJson: BaseData<KpData>) {
                    Log.d(TAG, "getKp onSuccess:  $baseJson")
                    if (baseJson.data == null || baseJson.data.result.isNullOrEmpty() ) {
                        Log.e(TAG,"getKp null: ${baseJson.err}")
                        if(baseJson.err!=null&& baseJson.err is String){
                            errTip = baseJson.err.toString()
                        }
                        kpData.value = null
                    }else{
                        kpData.value = baseJson.data
                    }
                }

                override fun onFailure(t: Throwable) {
                    Log.e(TAG, "getKp onFailure:  $t")
                    errTip = if(t.message.isNullOrEmpty()) "获取试卷关联知识点失败" else t.message ?: ""
                    kpData.value = null
                }
            })
    }

    /**
     * The outcome depends on status, not data. Status 200 posts data as it is, which may be null,
     * and any other status posts null. For example, status 404 with data present still posts null;
     * missing data with a String msg also refreshes errTip.
     */
    fun getMainData(paperId: Int,context:Context) {
        RetrofitAPI.getRequestService(null, context).getMainData("https://apiv3.edu-app.example/paperanalysis/detail?paper_id=$paperId")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseApiV3Data<PaperMainDetail>>() {

                override fun onSuccess(baseJson: BaseApiV3Data<PaperMainDetail>) {
                    if (baseJson.data == null ) {
                        Log.e(TAG,"getMainData null: ${baseJson.msg}")
                        if(baseJson.msg!=null && baseJson.msg is String){
                            errTip = baseJson.msg as String
                        }
                    }
                    if(baseJson.status==200) {
                        mainData.value = baseJson.data
                    }else{
                        mainData.value = null
                    }
                }

                override fun onFailure(t: Throwable) {
                    Log.e(TAG, "getMainData onFailure:  $t")
                    errTip = if(t.message.isNullOrEmpty()) "获取试卷记录信息失败" else t.message ?: ""
                    mainData.value = null
                }
            })
    }

    /**
     * Builds PaperSubmit from the arguments, passing gradeId as gradePhase. Both lists are copied
     * with toMutableList, so later changes to the caller's lists do not reach the request body.
     */
    fun submit(
        type: Int,
        userId:String,
        subjectId: Int,
        gradeId: Int,
        pic_infos: List<PaperSubmitPic>,
        knowpoint_infos: List<KnowledgeBean>,
        context:Context
    ) {
        val param = PaperSubmit(type = type, subject_id = subjectId, gradePhase = gradeId,
            pic_infos = pic_infos.toMutableList(), knowpoint_infos = knowpoint_infos.toMutableList())
        RetrofitAPI.getRequestService(null, context).submit("https://apiv3.edu-app.example/paperanalysis/create", param)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseApiV3Data<PaperMainDetail>>() {

                override fun onSuccess(baseJson: BaseApiV3Data<PaperMainDetail>) {
                    // Logs and records msg when data is missing or status is not 200, but the
                    // value posted below depends on status alone.
                    if (baseJson.data == null ||baseJson.status!=200) {
                        Log.e(TAG,"submit null: ${baseJson.msg}")
                        if(baseJson.msg!=null && baseJson.msg is String){
                            errTip = baseJson.msg as String
                        }
                    }
                    if(baseJson.status==200) {
                        isSubmit.value = baseJson.data
                    }else{
                        isSubmit.value = null
                    }
                }

                override fun onFailure(t: Throwable) {
                    Log.e(TAG, "submit onFailure:  $t")
                    errTip = if(t.message.isNullOrEmpty()) "提交失败" else t.message ?: ""
                    isSubmit.value = null
                }
            })
    }

    /**
     * This token path hands off to the five-argument qiniuUpload when the token is non-empty. An
     * empty token or a failed call posts nothing, so imgQiniu observers get no signal for that
     * image.
     */
    fun getQiniuToken(userId: String, file: String, type: Int, context: Context, pos: Int) {
        if (uploadManager == null) configureUploader()
        RetrofitAPI.getRequestService(null, context).getQiniuToken("https://www.edu-app.example/upload/token4app")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseApiV3Data<QiniuToken>>() {

                override fun onSuccess(baseJson: BaseApiV3Data<QiniuToken>) {
                    val token = baseJson.data?.uptoken
                    if(!token.isNullOrEmpty()){
                        qiniuUpload(userId,token,file,type,pos)
                    }
                }

                override fun onFailure(t: Throwable) {
                    Log.d(TAG, "onFailure:  $t")
                }
            })
    }

    /**
     * This token path is used for page images. It forwards pagePos and position to the
     * six-argument qiniuUpload and, unlike the other overload, posts false to isUpload and
     * imageOnlineUrl when no token arrives or the call fails.
     */
    fun getQiniuToken(userId: String, file: String, pagePos: Int, position: Int,
                      pos: Int,context: Context) {
        if (uploadManager == null) configureUploader()
        RetrofitAPI.getRequestService(null, context).getQiniuToken("https://www.edu-app.example/upload/token4app")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseApiV3Data<QiniuToken>>() {

                override fun onSuccess(baseJson: BaseApiV3Data<QiniuToken>) {
                    val token = baseJson.data?.uptoken
                    if(!token.isNullOrEmpty()){
                        qiniuUpload(userId,token,file,pagePos,position,pos)
                    }else{
                        isUpload.value = false
                        imageOnlineUrl.value = false
                    }
                }

                override fun onFailure(t: Throwable) {
                    Log.d(TAG, "onFailure:  $t")
                    isUpload.value = false
                    imageOnlineUrl.value = false
                }
            })
    }

    /**
     * Puts the local file under a fresh object key. If the upload succeeds and the response
     * contains a key, it appends that key to a fixed image host prefix and posts a WringInfo with
     * pos and type. Any other outcome posts nothing.
     */
    fun qiniuUpload(userId: String,token: String,fileName: String,type: Int,pos: Int) {
        val file = File(fileName)
        // The key is the user id plus the current epoch milliseconds and a random UUID, e.g.
        // "42/<ms>_<uuid>.png", so each upload gets a new object.
        val objectKey = "$userId/${System.currentTimeMillis()}_${UUID.randomUUID()}.png"
        // The safe call means this relies on getQiniuToken having already run configureUploader.
        uploadManager?.put(file, objectKey, token,
            { k: String?, info: ResponseInfo, response: JSONObject ->
                if (info.isOK && response.has("key")) {
                    val key = response.getString("key")
                    val imageUrl = "https://img.images-cdn.example/" + key
                    LogUtil.w("imageUrl:$imageUrl")
                    imgQiniu.value = WringInfo(imageUrl,pos,type)
                }
            }, null)
    }

    fun qiniuUpload(userId: String,token: String,fileName: String,pagePos: Int,
                    position: Int,pos: Int) {
        val file = File(fileName)
        val objectKey = "$userId/${System.currentTimeMillis()}_${UUID.randomUUID()}.png"
        uploadManager?.put(file, objectKey, token,
            { k: String?, info: ResponseInfo, response: JSONObject ->
                if (info.isOK) {
                    if(response.has("key")){
                        val key = response.getString("key")
                        val imageUrl = "https://img.images-cdn.example/" + key
                        LogUtil.w("imageUrl:$imageUrl")
                        // The list grows in completion order, not request order, and is never
                        // cleared here, so each WringInfo carries its page and position for the
                        // observer to match.
                        imgSQiniu.add(WringInfo(imageUrl,position, page = pagePos))
                        // isUpload and imageOnlineUrl always receive the same value in this
                        // handler, so observers may watch either one.
                        isUpload.value = true
                        imageOnlineUrl.value = true
                    }
                }else{
                    isUpload.value = false
                    imageOnlineUrl.value = false
                }
            }, null)
    }

    /**
     * Sends the map with the token and a constant 1 argument to the wrong-topic upload. Status 200
     * posts a WrongBean pairing pos with the server's savedId, any other status posts null, and a
     * failed call posts nothing.
     */
    fun uploadWoring(token: String, map: Map<String, String>,pos: Int,
                     context: Context) {
        RetrofitAPI.getRequestService(null, context).uploadWrongTopic("https://www.edu-app.example/p-videowork/gkcuoti/uploadWorng_sub/",
            token,1,map.toMutableMap())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseApiV3Data<SaveData>>() {

                override fun onSuccess(baseJson: BaseApiV3Data<SaveData>) {
                    if(baseJson.status==200){
                        val bean = WrongBean(pos,baseJson.data.savedId)
                        wrongBean.value = bean
                    }else{
                        wrongBean.value = null
                    }
                }

                override fun onFailure(t: Throwable) {
                    Log.d(TAG, "uploadWoring onFailure:  $t")
                }
            })
    }

    /**
     * Deletes entry id for the stored user, whose id is read from SPUtils and converted with
     * toInt. Only status 200 posts pos to removePos, so callers get no signal on other statuses or
     * on failure.
     */
    fun removeWoring(pos: Int,id:Int,context: Context) {
        RetrofitAPI.getRequestService(null, context).removeWrongTopic("https://api.edu-app.example/api-cuotiben/server/exercise/destroyUserExercise",
            RemoveBean(SPUtils.getInstance(context).userId.toInt(),id))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseApiV3Data<Any>>() {

                override fun onSuccess(baseJson: BaseApiV3Data<Any>) {
                    if(baseJson.status==200){
                        removePos.value = pos
                    }
                }

                override fun onFailure(t: Throwable) {
                    Log.d(TAG, "removeWoring onFailure:  $t")
                }
            })
    }


}
