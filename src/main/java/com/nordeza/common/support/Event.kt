/*
 * Declares message types as plain classes nested in Event. Each class only holds values passed to
 * its constructor and has no behaviour of its own. None is a data class, so two instances with
 * equal fields are still not equal under equals(). The classes without fields carry meaning only
 * through their type. Some fields use var and can be changed after construction, while others use
 * val.
 */
package com.nordeza.common.support

import android.graphics.RectF
import com.dalrilor.bpen.model.BleDevice
import com.dalrilor.bpen.model.PointData
import com.nordeza.common.entity.AudioInputBean

/**
 * Event has no members of its own. Its nested classes are not inner, so they can be created
 * without an Event instance, as in Event.UploadAll().
 */
class Event {

    /**
     * This class and the four below it have no fields, so a receiver can only tell them apart by
     * type.
     */
    class UploadAll
    class CloseCheckPop
    class ShufaUnSync
    class RefreshSubmitButton
    class ShufaInit

    class CheckMacBean(var mac: String)
    class SendDevices(var device: BleDevice)
    class DidConnect(var device: BleDevice)
    class DidDisconnect

    class LightTouch(var bean: PointData)
    class CloseVideo
    /**
     * If type is omitted it defaults to 0, so StrokeDrawBean(3, 4) has type 0.
     */
    class StrokeDrawBean(var x: Int, var y: Int, var type: Int = 0)
    class PointBean(var bean: PointData, var bookType: Int, var isNewPage: Boolean)
    class HandPointBean(var type: Int)
    class CheckBookBean(var bean: PointData, var bookType: Int)
    /**
     * Unlike PointBean, bean may be null here, so readers must check it. isFlip is false unless it
     * is given.
     */
    class UseMindMapOrRulerBean(
        var bean: PointData?,
        var bookType: Int,
        var isFlip: Boolean = false
    )

    class CardClickBean(var x: Float, var y: Float)
    class DoCardBean(var command: String, var value: String)
    class UseShufaBean(var bean: PointData, var bookType: Int)
    class FunctionBean(var command: String, var value: String)
    class AudioFunctionBean(val command: String, val value: String, val rect: RectF)
    class FunctionOtherBean(var command: String, var value: String)

    class CloseBean(var str: String)
    /**
     * Every field has a default, so RecordBean() gives three empty strings and a null
     * post_record_f.
     */
    class RecordBean(var record_error: String = "", var post_record_f: AudioInputBean? = null, var error: String = "", var post_hash: String = "")

    class CheckPopup
    class JiucuoArea(var areaId: String, var command: String, var value: String)

    class PressLong(val type: Int)
    // 显示ocr结果
    class ShowOcrResult(
        val rect: RectF,
        val result: String? = null,
        val hotspotId: String,
        val isOcrViewShow: Boolean
    )
    // 裁剪图片区域
    class ClipBitmap(val rect: RectF, val hotspotId: String)

    // 提交状态
        class SubmitBean(val submitStatus: Int)
    // 启动状态
        class LauncherBean(val value: String)

    class NotifyBattery
    // 错题本check
    class WrongBook(var subjectId: String)
    // 网页跳转
    class WebBean(var type: String, val url: String)
    // 事件类型相关
    class EventBean(var type:String)

    // 截屏
    class ScreenshotBean(var uri:String?, var pageId:Long)

    //播放进度条
    class ProgressBarBean(val type: Int = 0)
    //播放录音
    class AudioGuideBean(val type: Int = 0)
    // 切换图书
    class SwitchBookBean(val bookType:Int = 0)
    // 开始播放
    class PlayVideoEvent(var path:String, var local:Boolean, var pos: Int = -1)
    // 播放结束
    class PlayVideoEnd(var pos: Int, var path: String)

    // 云端资源刷新
    class CloudRefresh

    class GlobalFloat(var isShow:Boolean)
}
