package com.nordeza.gkwxhd.trainingcamp.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import com.nordeza.common.base.BaseApp
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.router.RouterUtils
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.entity.SendEvent
import com.cytaren.base.utils.ColumnListUtils
import org.greenrobot.eventbus.EventBus

object TrainingJumpUtils {

    fun navigation(activity:Activity,action: String?, scheme: String?,typable:String? ="", canMoveFast: Boolean = true) {
        LogUtil.d( "TrainingJumpUtils: scheme:${scheme}")
        LogUtil.d( "TrainingJumpUtils: action:${action}")
        // A null scheme does nothing. Because let is inline, the return below leaves the whole
        // function, so an http or https link never reaches the action handling.
        scheme?.let {
            if (it.startsWith("http://",true) || it.startsWith("https://",true)){
                try {
                    val bundle = Bundle()
                    bundle.putString("url", it)
                    JumpUtil.jumpActivity(BaseApp.application, "com.nordeza.gkwx.webviewurl", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            if (!action.isNullOrEmpty()){
                try {
                    // An action containing wrongQuestion is never started as an Activity; the raw
                    // scheme is posted as a LauncherBean event instead.
                    if (action.contains("wrongQuestion")) {
                        EventBusUtils.postEvent(Event.LauncherBean(it))
                    } else {
                        val uri: Uri = it.toUri()
                        val intent = Intent(action, uri)
                        val bundle = uriQueries2Bundle(uri)
                        LogUtil.d("诗词详情参数传递d：bundle: $bundle")
                        intent.putExtras(bundle)
                        // These three extras are added only when fast seeking is disallowed and
                        // typable is exactly "video". With the default canMoveFast of true they
                        // are never set.
                        if (!canMoveFast && typable =="video"){
                            intent.putExtra("showToupin", false)
                            intent.putExtra("showSpeed", false)
                            intent.putExtra("canDragging", false)
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                    }
                }catch (e: Exception){
                    LogUtil.e("JumpPageUtils", "ex message:${e.message}")
                }
            }else if (it.startsWith("nordeza://aggrega?tag",true)){
                    val uri = it.toUri()
                    val bundle = uriQueries2Bundle(uri)
                    RouterUtils.build("/app/AggregatePages")
                        .bundleBuilder()
                        .putBundle(bundle)
                        .navigation(activity)
            }
        }
    }

    /**
     * 本地处理简单的跳转逻辑
     */
    fun navigationSafely(activity:Activity,mcode: String?, scheme: String?,typable:String? ="", canMoveFast: Boolean = true) {
        // This lookup runs first. When it finds a FunctionBean, the caller's scheme is ignored and
        // the method returns after handling the bean, even if no branch matched.
        LogUtil.d( "TrainingJumpUtils: scheme:${scheme}")
        var fb = ColumnListUtils.getCurrentFunctionBeans( mcode)
        LogUtil.d( "TrainingJumpUtils: fb:${fb}")
        fb?.let {
            if (it.functionScheme.startsWith("http://",true) || it.functionScheme.startsWith("https://",true)){
                try {
                    val bundle = Bundle()
                    bundle.putString("url", it.functionScheme)
                    JumpUtil.jumpActivity(BaseApp.application, "com.nordeza.gkwx.webviewurl", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            if (it.functionAction.isNotEmpty()){
                try {
                    if (it.functionAction.contains("wrongQuestion")) {
                        EventBusUtils.postEvent(Event.LauncherBean(it.functionScheme))
                    } else {
                        // Unlike navigation, this path does not copy the scheme's query parameters
                        // into extras; the receiving Activity gets them only through the intent
                        // data.
                        val uri: Uri = it.functionScheme.toUri()
                        val intent = Intent(it.functionAction, uri)
                        if (!canMoveFast && typable =="video"){
                            intent.putExtra("showToupin", false)
                            intent.putExtra("showSpeed", false)
                            intent.putExtra("canDragging", false)
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                    }
                }catch (e: Exception){
                    LogUtil.e("JumpPageUtils", "ex message:${e.message}")
                }
            }else {
                // With an empty action, only the aggregate prefix is routed and any other
                // functionScheme is dropped.
                if (it.functionScheme?.startsWith("nordeza://aggrega?tag",true) == true){
                    val uri = it.functionScheme.toUri()
                    val bundle = uriQueries2Bundle(uri)
                    RouterUtils.build("/app/AggregatePages")
                        .bundleBuilder()
                        .putBundle(bundle)
                        .navigation(activity)
                }
                if (it.functionScheme==null){
                    LogUtil.e("JumpUtils: fb.scheme 为空 ${it.functionScheme}")
                }
            }
            return  //已经处理了跳转，直接返回
        }
        if (scheme == null) {
            throw RuntimeException(
                "schema:${scheme} and FunctionBean:${fb}"
                        + " 都为空，没法跳转，故抛异常，方便查找问题。"
            )
        }
        if (scheme.startsWith("http://",true) || scheme.startsWith("https://",true)){
            try {
                val bundle = Bundle()
                bundle.putString("url", scheme)
                JumpUtil.jumpActivity(BaseApp.application, "com.nordeza.gkwx.webviewurl", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        if (scheme.startsWith("nordeza://",true)){
            val uri = scheme.toUri()
            val host = uri.host?:""
            val bundle = uriQueries2Bundle(uri)
            if (host.equals("aggrega",true)){
                RouterUtils.build("/app/AggregatePages")
                    .bundleBuilder()
                    .putBundle(bundle)
                    .navigation(activity)
            }else if (host.equals("courseDetail", true)) {
                // Only the URI is attached here; the parsed query bundle is not added and no
                // NEW_TASK flag is set, unlike the home and aggregatePage branches.
                val intent = Intent()
                intent.data = uri
                intent.action = "com.nordeza.gkwx.coursedetail"
                activity.startActivity(intent)
            }else if (host.equals("home", true)) {
                val intent = Intent()
                intent.data = uri
                intent.action = "com.nordeza.gkwx.fmfingle"
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }else if (host.equals("liveCourseList", true)) {//公开课列表
                EventBus.getDefault().post(SendEvent(333))
            }else if (host.equals("chengzhangying", true)) {//成长营
                EventBus.getDefault().post(SendEvent(190))
            }else if (host.equals("wrongQuestion", true)) {//错题本
                EventBus.getDefault().post(SendEvent(SendEvent.WRONGTOPIC))
            }else if (host.equals("photoSearch", true)) {//拍照搜题
                EventBus.getDefault().post(SendEvent(1313))
            }else if (host.equals("aggregatePage", true)) {//聚合内页面
                // This branch starts the Activity by explicit class name in the running app's
                // package, rather than by action or router path.
                val intent = Intent()
                intent.setClassName(activity.packageName,"com.nordeza.gkwxhd.ui.activity.AggregatePagesActivity")
                intent.putExtras(bundle)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }else if (host.equals("kousuanCorrect", true)) {//口算批改 EventId = 1314
                EventBus.getDefault().post(SendEvent(1314))
            }
            return
        }

        throw RuntimeException("非赶考（nordeza://）schema: 暂不支持跳转，故抛异常，方便查找问题。")
    }

    /**
     * 通过uri #queryParameterNames 来获取 Bundle
     */
    fun uriQueries2Bundle(uri: Uri): Bundle {
        // Each query key maps to a String when it appears once and to an ArrayList of String when
        // it repeats. For a=1&b=2&b=3 the bundle holds a = "1" and b = ["2", "3"]. A URI without a
        // query yields an empty Bundle.
        val bundle = Bundle()
        if (uri.queryParameterNames != null && uri.queryParameterNames.isNotEmpty()) {
            for (key in uri.queryParameterNames) {
                val value: List<String> = uri.getQueryParameters(key)
                if (value == null || value.isEmpty()) {
                    continue
                }
                if (value.size == 1) {
                    bundle.putString(key, value[0])
                    continue
                }

                // 如果是有相同key的query ， value 放到 arrayList中
                bundle.putStringArrayList(key, ArrayList(value))
            }
        }
        return bundle
    }

    fun navigation2Expr(activity:Activity,termId: Int = 0,day: Int = 0,grade: Int = 0){
        // The three ints are appended as plain query values, so the defaults give
        // term_id=0&day=0&grade=0, and term_type comes from TrainingCampApi.TASK_TYPE.
        val s = "${ApiConfig.API_WEB}p-miniapp/clockin/attainmentWorld?term_type=${TrainingCampApi.TASK_TYPE}&term_id=${termId}&day=${day}&grade=${grade}"
        // With a null action, navigation handles this URL through its web branch only when
        // ApiConfig.API_WEB starts with http or https.
        navigation(activity,null,s,"")
    }
}
