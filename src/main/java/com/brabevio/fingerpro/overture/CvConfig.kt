/*
 * Turns app settings into calls on the CV recognition engine and maps its numeric status codes to
 * readable Chinese text. One of the three init methods is called first, depending on the flow. The
 * engine state is process-wide static, so each update method overwrites what an init method or an
 * earlier update set. initModel and initModelV2 enable the server-side path and attach a CVPost.
 * initModelForFinger instead sets up local fingertip tracking: move mode 0, a position threshold
 * and crop ratios.
 */
package com.brabevio.fingerpro.overture

import android.content.Context
import com.allenex.cv.CV
import com.allenex.cv.PBPipeline
import com.allenex.cv.Pipeline
import com.allenex.cv.finger.Finger
import com.allenex.cv.http.HttpManager
import com.allenex.cv.listener.CVListener
import com.allenex.cv.post.CVPost
import com.brabevio.log.Logger2

object CvConfig {

    val TAG = "CvConfig"


    /**
     * 初始化模型
     * @param context Context
     * @param ifPad Boolean
     * @param cVPost CVPost
     * @param saveOrigin Boolean
     */
    fun initModel(context: Context?, ifPad: Boolean = false, cVPost: CVPost, saveOrigin: Boolean) {
        // The engine load and HTTP setup are wrapped so that a failure is only printed and is not
        // thrown to the caller.
        try {
            Logger2.logDebug(TAG, "initModel() called with: context = ${context}, ifPad = ${ifPad}")
            CV.initModel(context)
            CV.setServerSelf(true)
            CV.setSaveOrigin(saveOrigin)
            HttpManager.getInstance().init(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These three calls sit outside the try, so the post handler, device type and correction
        // still get set even when loading the model throws.
        CV.setCVPost(cVPost)
        // The device code is 1 for a phone and 0 for a pad.
        CV.setDevice(if (!ifPad) 1 else 0)
        CV.setCorrect(true)
    }

    /**
     * 初始化指尖模型
     * @param context Context
     * @param ifPad Boolean
     * @param saveOrigin Boolean
     * @param cropRatios List<Double>?
     * @param moveThreshold Int
     */
    fun initModelForFinger(
        context: Context?,
        ifPad: Boolean = false,
        saveOrigin: Boolean,
        cropRatios: List<Double?>?,
        moveThreshold: Int
    ) {
        try {
            CV.initModel(context)
            // Unlike the other two init methods, this one turns off the server-side path and
            // attaches no CVPost.
            CV.setServerSelf(false)
            CV.setDevice(if (!ifPad) 1 else 0)
            CV.setSaveOrigin(saveOrigin)
            // Starts in move mode 0 with a fingertip position threshold of 64.0, the same default
            // that updateMotionSensitivity documents.
            CV.setMoveMode(0)
            Finger.setFingerPosT(64.0)
            // A null list, or one that does not hold exactly four values, leaves the engine's crop
            // ratios unchanged.
            updateCropRatio(cropRatios)
            // Passes the caller's move threshold together with a fixed similarity threshold of
            // 0.99.
            PBPipeline.setConfig(moveThreshold, 0.99)
            Logger2.logDebug(
                TAG,
                "initModelForFinger() called with: ifPad = ${ifPad} moveMode=0 fingerPost=64 moveT=${moveThreshold} simiT=0.99"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化模型原方法
     * @param context Context
     * @param ifPad Boolean
     * @param cVPost CVPost
     */
    fun initModelV2(
        context: Context?,
        ifPad: Boolean = false,
        cVPost: CVPost
    ) {
        try {
            Logger2.logDebug(TAG, "initModelV2() called with: ifPad = $ifPad")
            // Same as initModel except that the engine is loaded with the extra argument 2 and the
            // save-origin flag is not set.
            CV.initModel(context, 2)
            CV.setServerSelf(true)
            HttpManager.getInstance().init(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CV.setCVPost(cVPost)
        CV.setDevice(if (!ifPad) 1 else 0)
        CV.setCorrect(true)
    }

    /**
     * OCR结果监听
     * @param listener CVListener
     */
    fun pipelineListener(listener: CVListener) {
        Pipeline.setTuringListener(listener)
    }

    /**
     * 释放模型
     */
    fun release() {
        try {
            CV.releaseModel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新印刷体和手写体识别结果矫正策略
     * @param correct Boolean
     */
    fun updateCorrect(correct: Boolean) {
        CV.setCorrect(correct)
    }

    /**
     * 更新图片裁图参数
     * 仅在传入4个值时更新，空值按位置取0.0或1.0
     * @param list List<Double>?
     */
    fun updateCropRatio(list: List<Double?>?) {
        // Any size other than four is ignored, so a partial list can never reach the engine.
        if (list.isNullOrEmpty() || list.size != 4) {
            return
        }
        val cropRatios = DoubleArray(list.size)
        // Null slots take defaults by position: slots 0 and 2 get 0.0 and slots 1 and 3 get 1.0.
        // For example, [null, 0.8, 0.1, null] becomes [0.0, 0.8, 0.1, 1.0].
        list.forEachIndexed { index, d ->
            cropRatios[index] = d ?: if (index == 0 || index == 2) 0.0 else 1.0
        }
        Logger2.logInfo(
            TAG,
            "裁切区域值为[${cropRatios[0]},${cropRatios[1]},${cropRatios[2]},${cropRatios[3]}]"
        )
        CV.setCropRatios(cropRatios)
    }

    /**
     * 更新指尖静止灵敏度
     * 默认64.0
     * @param motionSensitivity Double
     */
    fun updateMotionSensitivity(motionSensitivity: Double) {
        Finger.setFingerPosT(motionSensitivity)
        Logger2.logInfo(TAG, "motionSensitivity:$motionSensitivity")
    }


    /**
     * 更新搬动模式
     * 传参错误不更新
     * @param moveMode Int
     * @param moveSimT Double
     * @param motionSensitivity Double
     * @param cropRatios List<Double>?
     */
    fun updateMoveMode(
        moveMode: Int,
        moveSimT: Double,
        motionSensitivity: Double,
        cropRatios: List<Double?>?
    ) {

        Logger2.logDebug(
            TAG,
            "updateMoveMode() called with: moveMode = $moveMode, moveFinger = $moveSimT, motionSensitivity = $motionSensitivity"
        )
        // The mode is applied before any threshold check, so it changes even when the threshold is
        // rejected.
        CV.setMoveMode(moveMode)
        if (moveMode == 1) {
            // Both bounds are inclusive, so 0.0 and 1.0 are accepted while 1.01 is only logged and
            // dropped.
            if (moveSimT in 0.0..1.0) {
                CV.setMoveSimiT(moveSimT)
            } else {
                Logger2.logInfo(TAG, "相似运动阈值不在范围内（0~1）不更新")
            }
        } else {
            // In every mode other than 1, only the fingertip position threshold is updated and
            // moveSimT is ignored.
            Finger.setFingerPosT(motionSensitivity)
        }
        // Uses the same four-value rule and null defaults as updateCropRatio.
        if (cropRatios.isNullOrEmpty() || cropRatios.size != 4) {
            return
        }
        val cropRatiosArr = DoubleArray(cropRatios.size)
        cropRatios.forEachIndexed { index, d ->
            cropRatiosArr[index] = d ?: if (index == 0 || index == 2) 0.0 else 1.0
        }
        Logger2.logInfo(
            TAG,
            "裁切区域值为[${cropRatiosArr[0]},${cropRatiosArr[1]},${cropRatiosArr[2]},${cropRatiosArr[3]}]"
        )
        CV.setCropRatios(cropRatiosArr)
    }

    /**
     * 更新ocr识别模式
     * @param mode Int
     */
    fun updateOcrMode(mode: Int) {
        CV.setOCRMode(mode)
        // Passing 0 and 0.0 resets the minimum width to 320 and the ratio to 0.25. Any custom
        // values must therefore be set again after a mode change.
        updateWordMinW(mode, 0)
        updateWordRatio(mode, 0.0)
    }

    /**
     * 更新 OCR 识别字符的最小宽度，不大于320时用320
     * 目前只有OCR用到
     * @param ocrWordW Int 识别模式
     * @param ocrWordW1 Int 最小宽度
     */
    fun updateWordMinW(ocrWordW: Int, ocrWordW1: Int) {
        // The value is clamped from below: 200 or 320 becomes 320, while 480 is passed through.
        // The mode argument does not affect the result.
        if (ocrWordW1 > 320) {
            Logger2.logInfo(TAG, "setWordMinW:${ocrWordW1}")
            CV.setWordMinW(ocrWordW1)
        } else {
            Logger2.logInfo(TAG, "setWordMinW:320")
            CV.setWordMinW(320)
        }
    }

    /**
     * 更新 OCR 识别的 wordRatio，不大于0.25时用0.25
     * 目前只有OCR用到
     * @param ocrWordW Int 识别模式
     * @param ocrWordW1 Double 比例
     */
    fun updateWordRatio(ocrWordW: Int, ocrWordW1: Double) {
        // Clamped from below in the same way: 0.1 becomes 0.25, while 0.4 is kept.
        if (ocrWordW1 > 0.25) {
            Logger2.logInfo(TAG, "setWordRatio:${ocrWordW1}")
            CV.setWordRatio(ocrWordW1)
        } else {
            Logger2.logInfo(TAG, "setWordRatio:0.25")
            CV.setWordRatio(0.25)
        }
    }

    /**
     * 指尖状态码含义
     *
     */
    fun covertByFingerCode(code: Int): String {
        // -1 is matched before the when. The other fingertip codes (-10 to -12) share their text
        // with covertByFingerResult.
        return if (code == -1) {
            "指尖定位异常"
        } else {
            when (code) {
                -12 -> "相邻指尖移动"
                -11 -> "相对缓存指尖静止"
                -10 -> "未检测到指尖"
                else -> {
                    "指尖状态=$code"
                }
            }
        }
    }

    /**
     * 识别结果状态码含义
     *
     */
    fun covertByFingerResult(code: Int): String {
        // Codes are grouped by stage: -3x for layout, -2x for main area, -1x for fingertip, and -2
        // to 1 for overall outcome. Unknown codes fall back to "状态=" followed by the code.
        return when (code) {
            -32 -> "指尖区域未检测到题目"
            -31 -> "指尖区域无最近段落"
            -30 -> "版面结果为空"

            -23 -> "指尖不在主体内"
            -22 -> "相邻主体变化"
            -21 -> "相对缓存主体静止"
            -20 -> "未检测到主体"

            -12 -> "相邻指尖移动"
            -11 -> "相对缓存指尖静止"
            -10 -> "未检测到指尖"

            -2 -> "模式错误"
            -1 -> "程序异常"
            0 -> "结果为空"
            1 -> "ocr成功"
            else -> {
                "状态=$code"
            }
        }
    }


    /**
     * 主体检测状态码含义
     *
     */
    fun covertByMAreaCode(code: Int): String {
        // Only -23, -20, -1 and 1 have text. Any other code is formatted as "主体状态=" followed by
        // the code.
        return when (code) {
            -23 -> "指尖不在主体内"
            -20 -> "未检测到主体"
            -1 -> "主体检测异常"
            1 -> "主体检测成功"
            else -> {
                "主体状态=$code"
            }
        }
    }
}
