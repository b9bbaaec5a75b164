/*
 * Helpers for scanned paper pages: they pick local or remote paths for a PaperCollect, decide
 * whether sharing is offered, write the base64 image from RtrData to a file, and split a two-page
 * sheet into left and right entries. dealA3 duplicates the current entry in both lists, halves the
 * decoded rtr image and the original image, then calls dealPaperDataEntity once per half to sort
 * question regions by side and shift right-side x coordinates. Background work runs on the RxJava
 * io scheduler and callbacks arrive on the main thread, through runBack or rtrImage's own chain.
 * glideBitmap loads a bitmap through Glide.
 */
package com.nordeza.gkwxhd.paperanalysis.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.camera360.api.ResultConfig
import com.example.camera360.api.TakeRectangleHelper
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.model.AddPaperData
import com.nordeza.gkwxhd.paperanalysis.model.ImageSize
import com.nordeza.gkwxhd.paperanalysis.model.PaperCollect
import com.nordeza.gkwxhd.paperanalysis.model.PaperData
import com.nordeza.gkwxhd.paperanalysis.model.PaperDataEntity
import com.nordeza.gkwxhd.paperanalysis.model.PaperTopic
import com.nordeza.gkwxhd.paperanalysis.model.QuestionsInfo
import com.nordeza.gkwxhd.paperanalysis.model.RtrData
import com.cytaren.base.utils.GsonUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

object PaperUtil {

    /**
     * Prefers the local file when url is non-empty and exists on disk, otherwise falls back to
     * imgQiniu, returning an empty string rather than null when that is missing too.
     */
    fun urlSource(mData: PaperCollect): String {
        return if (!mData.url.isNullOrEmpty() && File(mData.url).exists()) {
            mData.url
        } else {
            mData.imgQiniu ?: ""
        }
    }

    /**
     * Same local-first rule as urlSource, but the remote fallback may be null.
     */
    fun urlRtr(mData: PaperCollect): String? {
        return if (!mData.urlRtr.isNullOrEmpty() && File(mData.urlRtr).exists()) {
            mData.urlRtr
        } else {
            mData.urlRtrQiniu
        }
    }

    fun urlWord(mData: PaperCollect): String? {
        return if (!mData.urlWord.isNullOrEmpty() && File(mData.urlWord).exists()) {
            mData.urlWord
        } else {
            mData.urlWordQiniu
        }
    }

    /**
     * Sharing needs Constant.showRtr() and at least one of the three remote fields to be
     * non-empty; local files alone never enable it.
     */
    fun isShowShare(mData: PaperCollect): Boolean {
        if (!Constant.showRtr()) return false
        if (mData.imgQiniu.isNullOrEmpty() && mData.urlRtrQiniu.isNullOrEmpty() && mData.urlWordQiniu.isNullOrEmpty()) {
            return false
        }
        return true
    }

    fun rtrImage(sourcePath: String, erase: RtrData?, listener: ((String) -> Unit)? = null) {
        // On an empty source path or missing RtrData the listener gets an empty string at once. A
        // null media_id passes this check, because null?.isEmpty() is not true.
        if (sourcePath.isEmpty() || erase == null || erase.media_id?.isEmpty() == true) {
            listener?.invoke("")
            return
        }
        // The decoded file sits beside sourcePath with an "_rtr" suffix. If writing fails, onError
        // only logs and the listener is never called.
        Observable.create<String> { emitter ->
            val originPath = ResultConfig.getOriginPath(sourcePath, "_rtr")
            FileUtils.base64ToFile(erase?.media_id, originPath)
            emitter.onNext(originPath)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {
                    LogUtil.d("rtrImage : $t")
                    listener?.invoke(t)
                }

                override fun onError(e: Throwable) {
                    LogUtil.d("rtrImage : $e")
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * true:有题目且没有题目跨越中线,可按中线切分的A3
     * false:没有题目或有题目跨越中线
     */
    fun isCutA3(item: List<PaperDataEntity>?): Boolean {
        if (item.isNullOrEmpty()) return false
        // position stays true only while no entity has questions, so the result is false for a
        // page without any questions.
        var position = true
        item.forEach {
            if (!it.questions.isNullOrEmpty()) {
                position = false
            }
            // Half of each entity's original width is its midline; for example, width 2000 gives
            // 1000.
            val formatWidth = it.original_width / 2f
            it.questions?.forEach { questions ->
                questions.info?.forEach { info ->
                    val minPos = info.position?.minOf { point -> point.x } ?: 0f
                    val maxPos = info.position?.maxOf { point -> point.x } ?: 0f
                    // A region whose x range spans the midline, such as 900 to 1100 against 1000,
                    // makes the whole list uncuttable at once. A region with no points reads as 0
                    // to 0 and never spans it.
                    if (minPos < formatWidth && maxPos > formatWidth) {
                        return false
                    }
                }
            }
        }
        return !position
    }

    /**
     * 处理A3的宽高切割,并且在PaperList中添加右侧图片
     */
    fun dealA3(
        paperData: PaperData,
        paperList: MutableList<PaperCollect>,
        submitList: MutableList<AddPaperData>,
        currentPosition: Int,
        call: () -> Unit
    ) {
        // The body runs on the io thread and call runs on the main thread afterwards. If the body
        // throws, the lists are restored to their previous state and call still runs.
        runBack({
            // Sizes and a JSON snapshot of the current entry are taken first, so the catch can
            // undo the insertions and restore the entry.
            val paperSize = paperList.size
            val submitSize = submitList.size
            val backupPaper = GsonUtils.toJson(paperList[currentPosition])
            try {
            //增加一份A3试卷的数据
            var addPaperCollect =
                GsonUtils.fromJson(
                    GsonUtils.toJson(paperList[currentPosition]),
                    PaperCollect::class.java
                )
            addPaperCollect.localSplitType = 1
            addPaperCollect.paperStatus = 0
            // The copy goes directly after the current entry. Both lists are kept aligned by
            // index.
            paperList.add(currentPosition + 1, addPaperCollect)
            //手动增加右侧list的数据
            submitList.add(
                currentPosition + 1, GsonUtils.fromJson(
                    GsonUtils.toJson(submitList[currentPosition]),
                    AddPaperData::class.java
                )
            )
            //base64 转 path
            val originPath = ResultConfig.getOriginPath(paperList[currentPosition].url, "_rtr")
            // Writes the base64 rtr image to a file derived from the current entry's url with an
            // "_rtr" suffix.
            FileUtils.base64ToFile(paperData?.erase?.media_id, originPath)
            //反扫图片等分
            val rtrBitmap = BitmapFactory.decodeFile(originPath)
            val rtrLeftPath = ResultConfig.getOriginPath(originPath, "_1")
            val rtrRightPath = ResultConfig.getOriginPath(originPath, "_2")
            splitBitmap(rtrBitmap, rtrLeftPath, rtrRightPath)
            //替换 左右的url 这里做和反扫保持一致，只替换urlRtr
            paperList[currentPosition].urlRtr = rtrLeftPath
            paperList[currentPosition + 1].urlRtr = rtrRightPath
            //原图等分
            val sourceBitmap = BitmapFactory.decodeFile(paperList[currentPosition].url)
            val sourceLeftPath = ResultConfig.getOriginPath(paperList[currentPosition].url, "_1")
            val sourceRightPath = ResultConfig.getOriginPath(paperList[currentPosition].url, "_2")
            splitBitmap(sourceBitmap, sourceLeftPath, sourceRightPath)
            //替换 左右的url
            paperList[currentPosition].url = sourceLeftPath
            paperList[currentPosition + 1].url = sourceRightPath
            paperList[currentPosition + 1].localSplitType = 1
            //分离左右侧List
            val otherPaperData = GsonUtils.fromJson(
                GsonUtils.toJson(
                    paperData
                ), PaperData::class.java
            )
            dealPaperDataEntity(paperData.data, paperList, currentPosition, 1)
            dealPaperDataEntity(otherPaperData.data, paperList, currentPosition + 1, 2)
            } catch (e: Throwable) {
                Log.d("dealA3", e.toString())
                if (paperList.size > paperSize) paperList.removeAt(currentPosition + 1)
                if (submitList.size > submitSize) submitList.removeAt(currentPosition + 1)
                paperList[currentPosition] = GsonUtils.fromJson(backupPaper, PaperCollect::class.java)
            }
        }, {
            call.invoke()
        })
    }

    /**
     * Integer halving drops the last column on odd widths; for example, width 1001 gives a left
     * half of 500 at x 0 and a right half of 500 at x 500.
     */
    fun splitBitmap(bitmap: Bitmap, leftPath: String, rightPath: String) {
        val leftBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width / 2, bitmap.height)
        TakeRectangleHelper.saveBitmap(leftBitmap, leftPath)
        val rightBitmap =
            Bitmap.createBitmap(bitmap, bitmap.width / 2, 0, bitmap.width / 2, bitmap.height)
        TakeRectangleHelper.saveBitmap(rightBitmap, rightPath)
    }

    /**
     * 处理一份试卷由,以点为中分处理成两张
     * 0:表示使用通用的所有数据
     * 1:原有数据,右侧置空
     * 2:右侧的数据,左侧置空
     */
    fun dealPaperDataEntity(
        data: List<PaperDataEntity>?,
        paperList: MutableList<PaperCollect>,
        currentPosition: Int,
        type: Int
    ) {
        val newQuestions = arrayListOf<PaperDataEntity>()
        data?.forEach { d ->//一份试卷
            val maxWidth = if (type == 0) 0 else {
                d.original_width / 2f
            }.toInt()
            // formatWidth is the x offset subtracted from right-side points and is nonzero only
            // for type 2.
            val formatWidth = if (type == 2) {
                (d.original_width / 2f).toInt()
            } else 0
            // Each entity with a known width overwrites the page size, so the last one wins. Width
            // 2000 with type 1 or 2 stores 1000.
            if (d.original_width > 0) {//宽度可能不存在
                paperList[currentPosition].original_height = d.original_height
                paperList[currentPosition].original_width = d.original_width - maxWidth
            }
            if (!d.questions.isNullOrEmpty()) {//存在题目
                d.questions?.forEachIndexed { _, questions ->//题目
                    if (type != 0) {
                        //构建类型需要的二次过滤题目
                        val newInfo = arrayListOf<QuestionsInfo>()
                        questions.info?.forEach { info ->
                            val endPos = info.position?.maxOf { point -> point.x } ?: 0f
                            // Regions ending exactly on the midline go to the left. With maxWidth
                            // 1000, a region whose max x is 1000 stays on side 1 and one reaching
                            // 1001 goes to side 2.
                            if (endPos <= maxWidth && type == 1) {
                                newInfo.add(info)
                            }
                            if (endPos > maxWidth && type == 2) {
                                newInfo.add(info)
                            }
                        }
                        // Replacing info mutates the caller's data, which is why dealA3 passes a
                        // JSON copy for the right side.
                        questions.info = newInfo
                    }

                    if (!questions.info.isNullOrEmpty()) {//type为2时,右侧的坐标偏移
                        if (type == 2) {//对右侧这份试卷的坐标进行偏移处理
                            questions.info?.forEach {
                                it.position?.forEach {
                                    // Shifts right-side points into the right image's own
                                    // coordinates; for example, x 1500 with offset 1000 becomes
                                    // 500.
                                    it.x = it.x - formatWidth
                                }
                            }
                        }
                        // Questions left with no regions are skipped. Each added topic takes the
                        // current list size as both indexes, so appended topics are numbered in
                        // order.
                        paperList[currentPosition].list.add(
                            PaperTopic(
                                "", "",
                                paperList[currentPosition].list.size,
                                paperList[currentPosition].list.size,
                                arrayListOf(),
                                0, questions
                            ).apply {
                                original_width = d.original_width - maxWidth
                                original_height = d.original_height
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * 通过Glide去获取图片bitmap
     */
    fun glideBitmap(
        mContext: Context,
        imageSize: ImageSize?,
        url: String,
        result: (Bitmap) -> Unit
    ) {
        // imageSize must be non-null, since its width and height size the target. The result
        // callback runs only on a successful load, and a failure shows only the error drawable.
        Glide.with(mContext)
            .asBitmap()
            .load(url)
            .error(R.mipmap.nordeza)
            .placeholder(R.mipmap.nordeza)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>(imageSize!!.width, imageSize.height) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    Log.d("glideBitmap", "onResourceReady ")
                    result.invoke(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    Log.d("glideBitmap", "onLoadCleared")
                }

            })
    }

    /**
     * call runs on the io thread, then the fixed string "1" is passed as receiver to result on the
     * main thread. If call throws, onError only logs and result never runs, which is why dealA3
     * catches inside its body.
     */
    fun runBack(call: () -> Unit, result: String.() -> Unit) {
        Observable.create<String> { emitter ->
            call.invoke()
            emitter.onNext("1")
        }
            .subscribeOn(Schedulers.io()) //io 线程处理耗时操作
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onError(e: Throwable) {
                    //处理失败
                    Log.d("----", e.toString())
                }

                override fun onComplete() {
                    //处理完成
                    Log.d("----", "onComplete")
                }

                override fun onNext(str: String) {
                    //处理成功
                    Log.d("----", "onNext " + str)
                    result.invoke(str)
                }

                override fun onSubscribe(d: Disposable) {
                    //开始处理
                    Log.d("----", "onSubscribe")
                }
            })

    }
}
