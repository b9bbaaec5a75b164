/*
 * Turns a pen or touch point on a printed page into either ink or an action, using the page's
 * rectangular areas and the hotspots inside them. The two checkIsDraw overloads and
 * checkNonWrittenFunc decide whether a point should be drawn. The four-argument path posts a
 * function event for a hit hotspot, or passes the command to isNonFunc. clickFunc and checkFunc
 * pull a value string out of a hit hotspot's bussinessProps and hand it to executeFunc, which maps
 * each command name to an event bus post, a toast or a screen launch. The shared fields carry
 * state between calls: isZuowenDrawHot is set while hit-testing, isGKVideoPage is read by
 * PlayPause, and lastLoadUri decides whether a card page is reused or launched again.
 */
package com.nordeza.common.manager

import android.graphics.RectF
import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import com.dalrilor.bpen.model.PointData
import com.nordeza.common.base.BaseApp
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.support.Event
import com.nordeza.common.support.RulerEvents
import com.nordeza.common.utils.AppUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.ToastUtil
import com.hjq.toast.ToastUtils
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.utils.SPUtils
import org.greenrobot.eventbus.EventBus

object DrawViewManager {
    /**
     * Read only by the PlayPause branch of executeFunc. While it is false and a saved section
     * exists, PlayPause opens that saved course instead of posting the play/pause video event.
     */
    var isGKVideoPage = false
    /**
     * 真人作文本页面如果是作文点击热区，替换点击结果
     */
    var isZuowenDrawHot = false
    /**
     * URL of the last card page opened by jumpCardWebUrl. The JumpUrl paths clear it, so the next
     * card command launches the page again instead of posting to the page already open.
     */
    var lastLoadUri = ""

    /**
     * Hit-tests (x, y) against the page's areas and the hotspots in each area, and uses only the
     * first hotspot that contains the point. When isNonFrom is false it posts events and returns
     * true for Input hotspots and for the SetQSource, SetQReason, qFx and PlayVoice commands. It
     * returns false for other commands, for a hit hotspot with no command, and when nothing is
     * hit. When isNonFrom is true no events are posted, and the result comes from isNonFunc.
     */
    fun checkIsDraw(
        x: Float,
        y: Float,
        info: PageInfo.MyGetPagePointInfoBean.PageBean?,
        bookType: Int,
        isNonFrom: Boolean = false
    ):Boolean{
        // A null page returns false without testing anything.
        info?.let {
            // An area that contains the point but has no hotspot containing it does not end the
            // search; the loop moves on to the next area.
            for (areasBean in it.areas) {
                val areaF = RectF(
                    areasBean.x1.toFloat(),
                    areasBean.y1.toFloat(),
                    areasBean.x2.toFloat(),
                    areasBean.y2.toFloat(),
                )
                //寻找属于某个区域内的坐标(x,y)
                if (areaF.contains(x, y)) {
                    // forEach is inline, so each return inside this lambda leaves checkIsDraw
                    // itself. The first hotspot that contains the point settles the result.
                    areasBean?.hotSpots?.forEach { hotSpotsBean ->
                        val hitF = RectF(
                            hotSpotsBean.x1.toFloat(),
                            hotSpotsBean.y1.toFloat(),
                            hotSpotsBean.x2.toFloat(),
                            hotSpotsBean.y2.toFloat()
                        )
                        if (hitF.contains(x, y)) {
                            // With isNonFrom true, an Input hotspot does not return early. It
                            // falls through to the command handling below.
                            if (!isNonFrom && hotSpotsBean.h_type == "Input") {
                                // isZuowenDrawHot is written only for bookType 10 or 13. For any
                                // other book type it keeps the value from an earlier call.
                                if (bookType == 10 || bookType == 13) {
                                    //作文本
                                    isZuowenDrawHot =
                                        hotSpotsBean.mapClassField?.toString() == "Composition"
                                }
                                // An Input hotspot returns true without posting any event.
                                return true
                            }
                            // A hit hotspot without a command ends the whole check with false at
                            // the else branch below.
                            if (hotSpotsBean.command != null) {
                                val command = hotSpotsBean.command.toString()
                                // Stays "" when the hotspot has no bussinessProps, so every
                                // command then gets an empty value.
                                var bus: String? = ""
                                if (hotSpotsBean.bussinessProps != null) {
                                    // Converts the props object to a fastjson JSONObject so it can
                                    // be read by key, whatever type the bean holds.
                                    val businessProps = JSONObject.toJSON(hotSpotsBean.bussinessProps) as JSONObject
                                    bus = when {
                                        // The checks use contains, not equality, and run in this
                                        // order. A command whose name contains several of these
                                        // keys takes the first branch that matches.
                                        command.contains("SetQSource") -> {
                                            "\"qSource\":\"" + businessProps.getString("qSource") + "\""
                                        }
                                        command.contains("SetQReason") -> {
                                            "\"qReason\":\"" + businessProps.getString("qReason") + "\""
                                        }
                                        command.contains("qFx") -> {
                                            "\"qFx\":\"" + businessProps.getString("qFx") + "\""
                                        }
                                        // Each of these branches reads its own fixed key and falls
                                        // back to "" when the key is absent.
                                        command.contains("JumpUrl") -> {
                                            if (businessProps.containsKey("url"))
                                                businessProps.getString("url")
                                            else
                                                ""
                                        }
                                        command.contains("JumpScheme") -> {
                                            if (businessProps.containsKey("scheme"))
                                                businessProps.getString("scheme")
                                            else
                                                ""
                                        }
                                        command.contains("SelectOption") -> {
                                            if (businessProps.containsKey("value"))
                                                businessProps.getString("value")
                                            else
                                                ""
                                        }
                                        command.contains("ErrorsReview") -> {
                                            if (businessProps.containsKey("status"))
                                                businessProps.getString("status")
                                            else
                                                ""
                                        }
                                        command.contains("PlayVoice") -> {
                                            if (businessProps.containsKey("voiceUrl"))
                                                businessProps.getString("voiceUrl")
                                            else
                                                ""
                                        }
                                        else -> {
                                            // For these exact names the whole props object is
                                            // passed on as a JSON string. executeFunc later
                                            // forwards that string to jumpCardWebUrl as the card
                                            // value.
                                            if (command == "ShowPTOE" || command == "ShowIdiom" || command == "IdiomTest"
                                                || command == "ShowLetterInfo" || command == "ShowPhoneticInfo" || command == "PrimaryTest" || command == "AdvancedTest"
                                                || command == "FreeTest2" || command == "FreeTest3" || command == "onPinyinCode" || command == "PinYinTest" || command == "onPinYinDianDu"
                                            )
                                                businessProps.toString()
                                            else {
                                                // For any other command the value is read from the
                                                // key named after the command itself. For example,
                                                // command CompositionStudy reads
                                                // props["CompositionStudy"], which isNonFunc then
                                                // opens.
                                                if (businessProps.containsKey(command)) {
                                                    businessProps.getString(command)
                                                } else {
                                                    ""
                                                }
                                            }
                                        }
                                    }
                                }
                                // bookType 8 appends the area id to the value posted as FunctionBean
                                val returnValue = if (bookType == 8) bus + areasBean.id else bus
                                // SetQSource, SetQReason and qFx post a JiucuoArea carrying the
                                // area id and a "key":"value" fragment. With isNonFrom true they
                                // post nothing and end in return false below.
                                if (command.contains("SetQSource") || command.contains("SetQReason")
                                    || command.contains("qFx")
                                ) {
                                    //批改写作，添加写作标记
                                    if (!isNonFrom) {
                                        // Uses bus here, not returnValue, so the bookType 8
                                        // area-id suffix never reaches this event.
                                        EventBusUtils.postEvent(
                                            Event.JiucuoArea(
                                                areasBean.id,
                                                command,
                                                bus!!
                                            )
                                        )
                                        // Returning true here marks the point as handled by this
                                        // hotspot.
                                        return true
                                    }
                                } else {
                                    if (!isNonFrom) {
                                        // PlayVoice also carries the hotspot rectangle hitF, and
                                        // it returns true. Every other command posts FunctionBean
                                        // and continues on to return false.
                                        if (command.contains("PlayVoice")) {
                                            EventBusUtils.postEvent(
                                                Event.AudioFunctionBean(
                                                    command,
                                                    bus!!,
                                                    hitF
                                                )
                                            )
                                            // This return true covers only PlayVoice. After a
                                            // FunctionBean post the method returns false.
                                            return true
                                        } else
                                            EventBusUtils.postEvent(
                                                Event.FunctionBean(
                                                    command,
                                                    returnValue!!
                                                )
                                            )
                                    }
                                    // Only reached with isNonFrom true. That path posts no events,
                                    // and isNonFunc decides both the navigation and the result.
                                    if (isNonFrom) {
                                        return isNonFunc(command, bus!!)
                                    }
                                }
                                // Reached after a FunctionBean post, or after a SetQ/qFx command
                                // when isNonFrom is true.
                                return false
                            } else {
                                // A hit hotspot with a null command returns false, so no later
                                // hotspot or area is tested.
                                return false
                            }
                        }
                    }
                }
            }
        }
        // Also reached when the page has no area or hotspot containing the point.
        return false
    }

    /**
     * Returns false only when the first hotspot containing the point has a command and is not of
     * type Input. It returns true in every other case, including a null page or a miss, and it
     * posts nothing.
     */
    fun checkIsDraw(
        x: Float,
        y: Float,
        info: PageInfo.MyGetPagePointInfoBean.PageBean?
    ):Boolean{
        info?.let {
            for (areasBean in it.areas) {
                val areaF = RectF(
                    areasBean.x1.toFloat(),
                    areasBean.y1.toFloat(),
                    areasBean.x2.toFloat(),
                    areasBean.y2.toFloat(),
                )
                //寻找属于某个区域内的坐标(x,y)
                if (areaF.contains(x, y)) {
                    areasBean?.hotSpots?.forEach { hotSpotsBean ->
                        val hitF = RectF(
                            hotSpotsBean.x1.toFloat(),
                            hotSpotsBean.y1.toFloat(),
                            hotSpotsBean.x2.toFloat(),
                            hotSpotsBean.y2.toFloat()
                        )
                        // Only the first containing hotspot counts, because the return inside the
                        // inline forEach leaves the method.
                        if (hitF.contains(x, y)) {
                            if (hotSpotsBean.h_type == "Input") {
                                return true
                            }
                            // true when the hit hotspot has no command, false when it has one.
                            return hotSpotsBean.command == null
                        }
                    }
                }
            }
        }
        // The default differs from the other overload: a null page or a miss gives true here, but
        // false there.
        return true
    }

    /**
     * Runs the four-argument checkIsDraw with isNonFrom = true. No events are posted, and only the
     * commands that isNonFunc handles can give true.
     */
    fun checkNonWrittenFunc(
        x: Float,
        y: Float,
        info: PageInfo.MyGetPagePointInfoBean.PageBean?,
        bookType: Int
    ) :Boolean {
        info?.let {
            return checkIsDraw(x, y, it, bookType, true)
        }
        // Only reached when info is null.
        return false
    }

    /**
     * Handles JumpUrl, CompositionStudy and CompositionDemo by exact name and returns true for
     * them, even when it only shows a toast. Any other command returns false. A command that
     * merely contains JumpUrl still had its value taken from the url key, but it falls to false
     * here.
     */
    private fun isNonFunc(command: String, value: String): Boolean {
        LogUtil.d("command:$command  value:$value")
        var bus = value
        when (command) {
            "JumpUrl" -> {
                // An empty value shows a toast and still returns true.
                if (bus.isNotEmpty()){
                    // Everything after the first "course/" is used; 7 is the length of "course/".
                    // Example: "a/course/12/34" gives "12/34".
                    if (bus.contains("course/")){
                        bus = bus.substring(bus.indexOf("course/") + 7)
                        // "a/course/" with nothing after it leaves an empty string, so only a
                        // toast is shown.
                        if (bus == "") {
                            ToastUtils.show("当前课程正在加紧录入...")
                            return true
                        }
                        // Example: "5|6" opens the mind-map course list with courselist = "5|6".
                        if (bus.contains("|")){
                            val bundle = Bundle()
                            bundle.putString("courselist", bus)
                            jumpMindMap(bundle)
                            return true
                        }
                        // The path is split as courseId/sectionId. Example: "12/34" opens course
                        // 12 at section 34. "12/0" or "12/x" opens course 12 with no section,
                        // because the section is sent only when it parses to an Int greater than
                        // 0.
                        val ids =  bus.split("/")
                        if (ids.size > 1) {
                            if ((ids[1].toIntOrNull() ?: 0) > 0) {
                                val bundle = Bundle()
                                bundle.putString("courseid", ids[0])
                                bundle.putString("sectionId", ids[1])
                                jumpCourse(bundle)
                            } else {
                                val bundle = Bundle()
                                bundle.putString("courseid", ids[0])
                                jumpCourse(bundle)
                            }
                        } else {
                            val bundle = Bundle()
                            bundle.putString("courseid", ids[0])
                            jumpCourse(bundle)
                        }
                        return true
                    }
                    // A value with no "course/" in it is opened as a web page.
                    val bundle = Bundle()
                    // Cleared so a later card command relaunches its page instead of reusing this
                    // one.
                    lastLoadUri = ""
                    bundle.putString("url", bus)
                    jumpUrl(bundle)
                }else{
                    ToastUtil.show("暂无内容哦")
                }
                return true
            }
            "CompositionStudy", "CompositionDemo" -> {
                // The value comes from the bussinessProps key named after the command, as set in
                // checkIsDraw.
                if (bus.isNotEmpty()) {
                    jumpWeb(bus)
                } else {
                    ToastUtil.show("暂无内容哦")
                }
                return true
            }
            else -> return false
        }

    }

    /**
     * Opens either the tag aggregate page or the generic web page. It uses BaseApp.application as
     * the context, so it works without a current activity, and unlike jumpCourse it does not reset
     * the BBBPenHelper book state.
     */
    private fun jumpWeb(url: String) {
        // Any URL that contains "tag/" takes this branch, even when another path follows it.
        if (url.contains("tag/")) {
            var tag = ""
            // The tag is taken from the last path segment. Example: "x/tag/abc?y=1" gives tagStr
            // "abc?y=1" and tag "abc".
            val tagStr = url.substring(url.lastIndexOf("/") + 1)
            // When the last segment has no "?", nothing is launched.
            if (tagStr.contains("?")) {
                tag = tagStr.substring(0, tagStr.indexOf("?"))
                val bundle = Bundle()
                bundle.putString("tag", tag)
                JumpUtil.jumpActivity(
                    BaseApp.application,
                    "com.nordeza.gkwx.aggregatepages",
                    bundle
                )
            }
        } else {
            //跳至网页
            val bundle = Bundle()
            // The URL is passed unchanged under the "url" key.
            bundle.putString("url", url)
            JumpUtil.jumpActivity(
                BaseApp.application,
                "com.nordeza.gkwx.webviewurl",
                bundle
            )
        }
    }

    /**
     * Maps the pen thickness setting to a stroke width: 1 gives 1.0, 2 gives 1.5, 3 gives 2.0, and
     * any other value gives 1.5. lineIntWidth maps these back, so a thickness of 1 to 3 survives
     * the round trip, and any other value comes back as 2.
     */
    fun lineDoubleWidth(): Double {
        return if (BBBPenHelper.thickness == 1) 1.0
        else if (BBBPenHelper.thickness == 2) 1.5
        else if (BBBPenHelper.thickness == 3) 2.0
        else 1.5
    }

    /**
     * Unpacks a pen point's coordinates and delegates to the Float overload.
     */
    fun clickFunc(data: PointData, myGetPagePointInfo: PageInfo.MyGetPagePointInfoBean) {
        clickFunc(data.get_x(), data.get_y(), myGetPagePointInfo)
    }

    /**
     * Tap handler: runs checkFunc on the first hotspot containing the point and posts "hot_false"
     * only when no hotspot contains it. The !! calls throw when an area or hotspot coordinate is
     * null.
     */
    fun clickFunc(x: Float, y: Float, myGetPagePointInfo: PageInfo.MyGetPagePointInfoBean) {
        // The areas are taken from myGetPagePointInfo.page with no null check on the page.
        myGetPagePointInfo.page.areas.forEach { areasBean: PageInfo.MyGetPagePointInfoBean.PageBean.AreasBean? ->
            val area = RectF(areasBean?.x1!!.toFloat(), areasBean.y1!!.toFloat(),
                areasBean.x2!!.toFloat(), areasBean.y2!!.toFloat())
            //寻找属于某个区域内的坐标(x,y)
            if (area.contains(x, y)) {
                // A point inside an area but outside all of its hotspots goes on to the next area.
                areasBean.hotSpots.forEach {
                    val hot = RectF(it.x1!!.toFloat(), it.y1!!.toFloat(),
                        it.x2!!.toFloat(), it.y2!!.toFloat())
                    if (hot.contains(x, y)) {
                        checkFunc(it)
                        // Non-local return from clickFunc, so "hot_false" below is skipped even
                        // when checkFunc returns early on a null command.
                        return
                    }
                }
            }
        }
        // Only reached when no hotspot in any area contains the point.
        LogUtil.e("点击非热区：x=$x , y=$y")
        //未点中热区
        EventBusUtils.postEvent(Event.EventBean("hot_false"))
    }

    /**
     * Posts "hot_true", builds the value string in the same way as checkIsDraw, then runs
     * executeFunc. A null command returns before any event, so a tap on such a hotspot posts
     * neither hot_true nor hot_false.
     */
    private fun checkFunc(hotSpotsBean: PageInfo.MyGetPagePointInfoBean.PageBean.AreasBean.HotSpotsBean) {
        if (hotSpotsBean.command == null) return
        // Posted before the value is built or the command is run, so listeners hear of the hit
        // even if the command is unknown.
        EventBusUtils.postEvent(Event.EventBean("hot_true"))
        val command = hotSpotsBean.command
        LogUtil.e("点击热区：command=$command")
        val commander = hotSpotsBean.command.toString()
        var bus: String? = ""
        // With no bussinessProps, executeFunc receives "".
        if (hotSpotsBean.bussinessProps != null) {
            val businessProps = JSONObject.toJSON(hotSpotsBean.bussinessProps) as JSONObject
            // Same key rules as in checkIsDraw, except that no branch reads voiceUrl for
            // PlayVoice. A command containing PlayVoice therefore reads its value from the key
            // named after the whole command.
            bus = when {
                commander.contains("SetQSource") -> {
                    "\"qSource\":\"" + businessProps.getString("qSource") + "\""
                }
                commander.contains("SetQReason") -> {
                    "\"qReason\":\"" + businessProps.getString("qReason") + "\""
                }
                commander.contains("qFx") -> {
                    "\"qFx\":\"" + businessProps.getString("qFx") + "\""
                }
                commander.contains("JumpUrl") -> {
                    if (businessProps.containsKey("url"))
                        businessProps.getString("url")
                    else
                        ""
                }
                commander.contains("JumpScheme") -> {
                    if (businessProps.containsKey("scheme"))
                        businessProps.getString("scheme")
                    else
                        ""
                }
                commander.contains("SelectOption") -> {
                    if (businessProps.containsKey("value"))
                        businessProps.getString("value")
                    else
                        ""
                }
                commander.contains("ErrorsReview") -> {
                    if (businessProps.containsKey("status"))
                        businessProps.getString("status")
                    else
                        ""
                }
                else -> {
                    // The card commands receive the whole props JSON string, which jumpCardWebUrl
                    // forwards as the "value" extra or as DoCardBean data.
                    if (commander == "ShowPTOE" || commander == "ShowIdiom" || commander == "IdiomTest"
                        || commander == "ShowLetterInfo" || commander == "ShowPhoneticInfo" || commander == "PrimaryTest" || commander == "AdvancedTest"
                        || commander == "FreeTest2" || commander == "FreeTest3" || commander == "onPinyinCode" || commander == "PinYinTest" || commander == "onPinYinDianDu"
                    )
                        businessProps.toString()
                    else {
                        if (businessProps.containsKey(commander)) {
                            businessProps.getString(commander)
                        } else {
                            ""
                        }
                    }
                }
            }
        }
        // bus is non-null whenever the branch chosen above returns a string.
        executeFunc(commander, bus!!)
    }

    /**
     * Dispatches on the exact command name. Video commands post VideoControlBean codes, question
     * commands post DoQuestionsBean or ReviewQuestionsBean codes after an activity-name check, and
     * navigation commands open screens. JUMP does nothing, and any unlisted name shows a toast.
     */
    fun executeFunc(command: String, value: String) {
        LogUtil.i("----当前点击的command:$command, 当前点击的value:$value-----")
        // Equality matching: a command that only contains a listed name falls to the else toast.
        // checkFunc, by contrast, uses contains.
        when (command) {
            "JUMP" -> {}
            "NoteOnCapture" -> {
                EventBus.getDefault().post(RulerEvents.VideoControlBean(6))
            }
            "PlayPause" -> {
                // When no activity is current, the saved-course check is skipped and the
                // play/pause event is posted.
                val activity = AppUtil.activity
                if (activity != null) {
                    // Needs a saved lastSectionIdV2 while isGKVideoPage is false. The course id is
                    // then read from lastCourseIdV2, and that key is not checked first.
                    if (!isGKVideoPage && SPUtils.getInstance(activity.applicationContext)
                            .contains("lastSectionIdV2")
                    ) {
                        val bundle = Bundle()
                        bundle.putString(
                            "courseid",
                            SPUtils.getInstance(activity.applicationContext)
                                .getString("lastCourseIdV2")
                        )
                        bundle.putString(
                            "sectionId", SPUtils.getInstance(activity.applicationContext)
                                .getString("lastSectionIdV2")
                        )
                        jumpCourse(bundle)
                        return
                    }
                }
                // Reached when the video page is showing, when no section is saved, or when there
                // is no activity.
                EventBus.getDefault().post(RulerEvents.VideoControlBean(1))
            }
            "StopPlay" -> {
                EventBus.getDefault().post(RulerEvents.VideoControlBean(2))
            }
            "SetFullScreen" -> {
                EventBus.getDefault().post(RulerEvents.VideoControlBean(3))
            }
            "JumpUrl" -> {
                // Same course parsing as isNonFunc. Example: value "a/course/7" opens course 7
                // with no section.
                if (value.contains("course/")){
                    val bus = value.substring(value.indexOf("course/") + 7)
                    if (bus == "") {
                        ToastUtils.show("当前课程正在加紧录入...")
                        return
                    }
                    if (bus.contains("|")){
                        val bundle = Bundle()
                        bundle.putString("courselist", bus)
                        jumpMindMap(bundle)
                        return
                    }
                    val ids =  bus.split("/")
                    if (ids.size > 1) {
                        if ((ids[1].toIntOrNull() ?: 0) > 0) {
                            val bundle = Bundle()
                            bundle.putString("courseid", ids[0])
                            bundle.putString("sectionId", ids[1])
                            jumpCourse(bundle)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("courseid", ids[0])
                            jumpCourse(bundle)
                        }
                    } else {
                        val bundle = Bundle()
                        bundle.putString("courseid", ids[0])
                        jumpCourse(bundle)
                    }
                    return
                }
                val bundle = Bundle()
                // Cleared before opening the page, so a later card command launches again instead
                // of reusing the page.
                lastLoadUri = ""
                bundle.putString("url", value)
                jumpUrl(bundle)
            }
            "JumpScheme" -> {
                // Any value containing "robot" is rejected with a toast. All other values are
                // posted to a launcher as LauncherBean.
                if(value.contains("robot")){
                    ToastUtils.show("不支持机器人页面跳转哦")
                    return
                }
                EventBusUtils.postEvent(Event.LauncherBean(value)) }
            "PlayText" -> {
                // PlayText values are bare course paths with no "course/" prefix. An empty value
                // only shows a toast.
                if (value == "") {
                    ToastUtils.show("当前知识点课程还在录入中哦")
                } else {
                    // Same split as the JumpUrl course path. Example: "3/9" opens course 3 at
                    // section 9, and "3|4" opens the mind-map list.
                    if (value.contains("|")){
                        val bundle = Bundle()
                        bundle.putString("courselist", value)
                        jumpMindMap(bundle)
                    }else {
                        val ids = value.split("/")
                        if (ids.size > 1) {
                            if ((ids[1].toIntOrNull() ?: 0) > 0) {
                                val bundle = Bundle()
                                bundle.putString("courseid", ids[0])
                                bundle.putString("sectionId", ids[1])
                                jumpCourse(bundle)
                            } else {
                                val bundle = Bundle()
                                bundle.putString("courseid", ids[0])
                                jumpCourse(bundle)
                            }
                        } else {
                            val bundle = Bundle()
                            bundle.putString("courseid", ids[0])
                            jumpCourse(bundle)
                        }
                    }
                }
            }
            "PreQuestion" -> {
                // The page check is only made when an activity is current. When AppUtil.activity
                // is null, the event is posted without it. The same pattern applies to each
                // question and review command below.
                val activity = AppUtil.activity
                activity?.let {
                    // The current screen is matched by a substring of its localClassName. Only
                    // WebUrlActivity, HomeSingle or WebNew screens accept question navigation.
                    if (!it.localClassName.contains("WebUrlActivity")
                        && !it.localClassName.contains("HomeSingle") && !it.localClassName.contains("WebNew")
                    ) {
                        ToastUtils.show("请在【做题页面】中使用")
                        return
                    }
                }
                // Codes 5, 6 and 7 go to previous, next and submit. SelectOption uses 1 to 4, and
                // the wrong-question commands use 8 and 9.
                EventBus.getDefault().post(RulerEvents.DoQuestionsBean(5))
            }
            "NextQuestion" -> {
                val activity = AppUtil.activity
                activity?.let {
                    if (!it.localClassName.contains("WebUrlActivity")
                        && !it.localClassName.contains("HomeSingle") && !it.localClassName.contains("WebNew")
                    ) {
                        ToastUtils.show("请在【做题页面】中使用")
                        return
                    }
                }
                EventBus.getDefault().post(RulerEvents.DoQuestionsBean(6))
            }
            "SubmitExercise" -> {
                val activity = AppUtil.activity
                activity?.let {
                    if (!it.localClassName.contains("WebUrlActivity")
                        && !it.localClassName.contains("HomeSingle") && !it.localClassName.contains("WebNew")
                    ) {
                        ToastUtils.show("请在【做题页面】中使用")
                        return
                    }
                }
                EventBus.getDefault().post(RulerEvents.DoQuestionsBean(7))
            }
            "PreWrongQuestion" -> {
                // The wrong-question commands also accept WrongTopicReviewListActivity, and they
                // require the longer HomeSingleActivity name.
                val activity = AppUtil.activity
                activity?.let {
                    if (!it.localClassName.contains("WrongTopicReviewListActivity")
                        && !it.localClassName.contains("HomeSingleActivity")
                        && !it.localClassName.contains("WebNew")&& !it.localClassName.contains("WebUrlActivity")
                    ){
                        ToastUtils.show("请在【错题复习和错题详情】中使用")
                        return
                    }
                }
                EventBus.getDefault().post(RulerEvents.DoQuestionsBean(8))
            }
            "NextWrongQuestion" -> {
                val activity = AppUtil.activity
                activity?.let {
                    if (!it.localClassName.contains("WrongTopicReviewListActivity")
                        && !it.localClassName.contains("HomeSingleActivity")
                        && !it.localClassName.contains("WebNew")&& !it.localClassName.contains("WebUrlActivity")
                    ){
                        ToastUtils.show("请在【错题复习和错题详情】中使用")
                        return
                    }
                }
                EventBus.getDefault().post(RulerEvents.DoQuestionsBean(9))
            }
            "SelectOption" -> {
                val activity = AppUtil.activity
                activity?.let {
                    if (!it.localClassName.contains("WebUrlActivity")
                        && !it.localClassName.contains("HomeSingle") && !it.localClassName.contains("WebNew")
                    ) {
                        ToastUtils.show("请在【做题页面】中使用")
                        return
                    }
                }
                // Only the exact values A to D post an event. Any other value, including "", does
                // nothing.
                when (value) {
                    "A" ->
                        EventBus.getDefault().post(RulerEvents.DoQuestionsBean(1))
                    "B" ->
                        EventBus.getDefault().post(RulerEvents.DoQuestionsBean(2))
                    "C" ->
                        EventBus.getDefault().post(RulerEvents.DoQuestionsBean(3))
                    "D" ->
                        EventBus.getDefault().post(RulerEvents.DoQuestionsBean(4))
                }
            }
            "ErrorsReview" -> {
                val activity = AppUtil.activity
                activity?.let {
                    if (!it.localClassName.contains("WrongTopicReviewListActivity")
                        && !it.localClassName.contains("HomeSingleActivity")
                        && !it.localClassName.contains("WebUrlActivity") && !it.localClassName.contains("WebNew")
                    ) {
                        ToastUtils.show("请在【错题复习和AI背单词】中使用")
                        return
                    }
                }
                // Only "able" and "unable" have their own codes. Every other value, including "",
                // posts code 3, the same event that CollectWrong posts.
                when (value) {
                    "able" -> EventBus.getDefault().post(RulerEvents.ReviewQuestionsBean(1))
                    "unable" -> EventBus.getDefault().post(RulerEvents.ReviewQuestionsBean(2))
                    else -> EventBus.getDefault().post(RulerEvents.ReviewQuestionsBean(3))
                }
            }
            "ShowPTOE" -> {
                // Each card command pairs with a fixed page URL under an ApiConfig base. Reusing
                // that page depends on lastLoadUri matching the same string exactly.
                jumpCardWebUrl(
                    ApiConfig.API_WEB + "p-aienglish/elements",
                    command, value
                )
            }
            "ShowIdiom", "IdiomTest" -> {
                jumpCardWebUrl(
                    ApiConfig.AIPEN + "chengyu", command, value
                )
            }
            "ShowLetterInfo", "ShowPhoneticInfo", "PrimaryTest", "AdvancedTest" -> {
                jumpCardWebUrl(ApiConfig.KOUYU + "alpha", command, value)
            }
            "onPinyinCode", "PinYinTest","onPinYinDianDu", "FreeTest2", "FreeTest3" -> {
                jumpCardWebUrl(ApiConfig.KOUYU + "pinyin", command, value)
            }
            "CollectWrong" ->{
                val activity = AppUtil.activity
                activity?.let {
                    if (!it.localClassName.contains("WrongTopicReviewListActivity")
                        && !it.localClassName.contains("HomeSingleActivity")
                        && !it.localClassName.contains("WebUrlActivity") && !it.localClassName.contains("WebNew")
                    ) {
                        ToastUtils.show("请在【错题复习和AI背单词】中使用")
                        return
                    }
                }
                // Same check and the same code 3 as the fallback of ErrorsReview.
                EventBus.getDefault().post(RulerEvents.ReviewQuestionsBean(3))
            }
            else -> ToastUtils.show("智能尺暂未接入")
        }
    }

    /**
     * If the current screen is WebUrlActivity and it last loaded this URL, the command is posted
     * to it as DoCardBean. Otherwise the URL is recorded and the page is launched with url,
     * command and value extras. With no current activity nothing happens, and lastLoadUri is left
     * unchanged.
     */
    private fun jumpCardWebUrl(url: String, command: String, value: String) {
        val activity = AppUtil.activity
        activity?.let {
            // Example: two ShowIdiom taps in a row launch the chengyu page once, then post
            // DoCardBean to it. A ShowPTOE tap in between changes lastLoadUri and forces a
            // relaunch.
            if (it.localClassName.contains("WebUrlActivity") && lastLoadUri == url) {
                EventBusUtils.postEvent(
                    RulerEvents.DoCardBean(
                        command, value
                    )
                )
            } else {
                // Set before the launch, so the next matching command is sent to the new page.
                lastLoadUri = url
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putString("command", command)
                bundle.putString("value", value)
                JumpUtil.jumpActivity(
                    it,
                    "com.nordeza.gkwx.webviewurl", bundle
                )
            }
        }
    }

    /**
     * Resets the pen's book type to 0 and the module type to NULL, then opens course detail. The
     * reset happens even when there is no current activity and no screen is opened.
     */
    private fun jumpCourse(bundle: Bundle) {
        BBBPenHelper.bookType = 0
        BBBPenHelper.moduleType = ModuleType.NULL
        val activity = AppUtil.activity
        activity?.let {
            JumpUtil.jumpActivity(
                it,
                "com.nordeza.gkwx.coursedetail", bundle
            )
        }
    }

    /**
     * Same reset as jumpCourse, then opens the course list with the "courselist" bundle built from
     * a "|"-separated value.
     */
    private fun jumpMindMap(bundle: Bundle) {
        //跳转至思维导图上课
        BBBPenHelper.bookType = 0
        BBBPenHelper.moduleType = ModuleType.NULL
        val activity = AppUtil.activity
        activity?.let {
            JumpUtil.jumpActivity(
                it,
                "com.nordeza.gkwx.courselist",
                bundle
            )
        }
    }

    /**
     * Same reset as jumpCourse, then opens the web view with the bundle's "url".
     */
    private fun jumpUrl(bundle: Bundle) {
        BBBPenHelper.bookType = 0
        BBBPenHelper.moduleType = ModuleType.NULL
        val activity = AppUtil.activity
        activity?.let {
            JumpUtil.jumpActivity(
                it, "com.nordeza.gkwx.webviewurl", bundle
            )
        }
    }

    /**
     * Inverse of lineDoubleWidth: 1.0 gives 1, 1.5 gives 2, 2.0 gives 3, and any other width gives
     * 2. Exact double comparison works here because these three literals are exactly
     * representable.
     */
    fun lineIntWidth(width:Double):Int{
        return if (width == 1.0) 1
        else if (width == 1.5) 2
        else if (width == 2.0) 3
        else 2
    }
}
