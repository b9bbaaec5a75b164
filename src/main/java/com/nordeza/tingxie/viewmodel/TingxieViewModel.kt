/*
 * Holds the state of one dictation session and moves handwriting from the screen to the server.
 * download() turns dataBeanList into submitBeans, with one entry per item and, when subjectId is
 * "1", one SingleBean per character; draw(), upload() and rewrite() then change those entries.
 * Each written image is saved as a PNG, a token is requested, and once qiniuUpload puts the file,
 * setPinyinImg records the returned URL and reports it through upAction. After every slot holds a
 * URL, submit() or engSubmit() draws a summary grid into dataBitmap; once that grid is uploaded
 * with the -1/-1 pair, requestSubmit sends the mutation.
 */
package com.nordeza.tingxie.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.common.player.jianke.JiankeFactory
import com.nordeza.common.player.jianke.bean.CnDictation
import com.nordeza.common.player.jianke.bean.CnDictationList
import com.nordeza.common.player.jianke.bean.EnDictation
import com.nordeza.common.player.jianke.bean.EnDictationList
import com.nordeza.common.utils.BitmapUtil
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.UiUtils
import com.nordeza.tingxie.R
import com.nordeza.tingxie.bean.QiniuBean
import com.nordeza.tingxie.bean.ShurufaBean
import com.nordeza.tingxie.bean.ShurufaResult
import com.nordeza.tingxie.bean.TingxieBean
import com.nordeza.tingxie.bean.TingxieEngUploadBean
import com.nordeza.tingxie.bean.TingxieSubmitBean
import com.nordeza.tingxie.bean.TingxieSuccess
import com.nordeza.tingxie.bean.TingxieUploadBean
import com.nordeza.tingxie.bean.TxEvents
import com.nordeza.tingxie.repo.TingxieRepo
import com.nordeza.tingxie.ui.TxConfig
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException

/**
 * Every field is shared state between the UI calls and the coroutine and upload callbacks, so its
 * value depends on the order in which they run.
 */
class TingxieViewModel : BaseViewModel() {

    /**
     * Built on first use, so a ViewModel that never makes a request never creates the repository.
     */
    private val repo: TingxieRepo by lazy { TingxieRepo() }

    var courseId = ""
    var sectionId = ""
    var subjectId = ""
    var sectionName = ""
    /**
     * Set by upload(); while true, each finished image upload in setPinyinImg also tries a full
     * submit.
     */
    var isEnd = false
    /**
     * Index of the current item for setIsPlayList, rewrite and draw; upload and setPinyinImg take
     * their index as a parameter instead.
     */
    var position = 0
    /**
     * Sent unchanged as the mutation's time variable.
     */
    var time = 0

    /**
     * Assigned once from init; if it is null, qiniuUpload only logs and no callback ever runs.
     */
    var uploadManager: UploadManager? = null
    /**
     * Only assigned inside qiniuToken's coroutine, so reading it before the first token request
     * throws UninitializedPropertyAccessException.
     */
    lateinit var file: File
    /**
     * Both are set by requestShurufaData just before its request, so the result can be tied back
     * to the item and character.
     */
    var currentParentPos = 0
    var currentChildPos = 0

    /**
     * Filled by download in dataBeanList order, so index k in each list refers to the same item.
     */
    val playList: MutableList<String> = ArrayList()
    val pinyinList: MutableList<String> = ArrayList()
    val hanziList: MutableList<String> = ArrayList()
    val dataBeanList: MutableList<TingxieBean.QueryTingXieListBean> = ArrayList()

    /**
     * One entry per dataBeanList item; the index here is the parentPos and position used
     * everywhere else.
     */
    val submitBeans: MutableList<TingxieSubmitBean> = ArrayList()
    var tingxieUploadBeans: MutableList<TingxieUploadBean> = ArrayList()   // 上传
    var tingxieEngUploadBeans: MutableList<TingxieEngUploadBean> = ArrayList()   // 上传

    val penStateLiveData: PenStateLiveData<TingxieSuccess> = PenStateLiveData()            // 提交记录
    val infoStateLiveData: PenStateLiveData<TingxieBean> = PenStateLiveData()            // 听写数据
    val dataBitmap = CommonLiveData<Bitmap>() // 提交数据
    val tipsStateLiveData = CommonLiveData<String>()   // 自定义错误提示
    val qiniuBeanLiveData = CommonLiveData<QiniuBean>()
    val shurufaResultLiveData = CommonLiveData<ShurufaResult>()
    val showLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Parallel to submitBeans; for subject "1" each inner list holds one string per character,
     * otherwise it stays empty.
     */
    val ocrWordLines: MutableList<MutableList<String>> = ArrayList()
    /**
     * Insertion-ordered sets with no duplicates; rewrite removes an entry by building a fresh
     * instance, so removal depends on how these beans define equality.
     */
    val uaEnList: MutableSet<EnDictationList> = LinkedHashSet()
    val uaCnList: MutableSet<CnDictationList> = LinkedHashSet()
    var actionIDCn = ""
    var actionIDEn = ""
    /**
     * child, parentPos, type and fileKey start at -1, -1, -1 and empty, and are overwritten by
     * each qiniuToken run.
     */
    var child = -1
    var parentPos = -1
    var type = -1
    var fileKey = ""
    /**
     * Latest token coroutine; each new one joins the previous one first.
     */
    private var tokenJob: Job? = null

    /**
     * Resolves to the private Configuration() below, not the Qiniu constructor, because a member
     * function takes priority over an imported class name.
     */
    init {
        Configuration()
    }

    fun resume() {
        // Type 1 rebuilds every list except playList, so audio already queued is kept.
        download(1)
    }

    /**
     * An empty submitBeans returns true, because no entry has isPlay still false.
     */
    fun isAllReadEnd(): Boolean {  // 所有item都播放结束
        val list: List<TingxieSubmitBean> = this.submitBeans
        for (bean in list) {
            if (!bean.isPlay) {
                return false
            }
        }
        return true
    }

    fun setIsPlayList() {
        if (submitBeans.size > 0) {
            // position must be a valid index; the size check only guards against an empty list.
            val currentBean: TingxieSubmitBean = submitBeans[position]
            currentBean.isPlay = true
            submitBeans[position] = currentBean
        }
    }

    /**
     * 提交拼音图片
     *
     * @param childPos item
     * @param imgUri   图片uri
     */
    fun setPinyinImg(childPos: Int, parentPos: Int, imgUri: String) {
        // Subject "1" stores the URL on one character; other subjects store it on the whole item,
        // so childPos is not used for them.
        val currentBean: TingxieSubmitBean = submitBeans[parentPos]
        //      拼音图片
        if (subjectId == "1") {
            val bean0: TingxieSubmitBean.SingleBean = currentBean.singleBeans.get(childPos)
            bean0.imgUri = imgUri
            currentBean.singleBeans[childPos] = bean0
            uaCnList.add(CnDictationList(currentBean.tingxieId, currentBean.hanzi, imgUri))
        } else {
            currentBean.img = imgUri
            uaEnList.add(EnDictationList(currentBean.tingxieId, currentBean.pinyin, imgUri))
        }
        submitBeans[parentPos] = currentBean
        // Each finished upload after isEnd tries a full submit; the check functions stop it until
        // no slot is blank, so only the last upload to finish goes on to build the grid.
        if (isEnd) if (subjectId == "1") chEnforceSubmit() else engEnforceSubmit()
        // Sends the whole current set for the subject on every image, not only the new one.
        upAction()
    }

    /**
     * 重写某个汉字
     *
     * @param childPos
     */
    fun rewrite(childPos: Int) {
        // Works on position, not on a parameter, so position must already point at the item being
        // rewritten.
        val currentBean: TingxieSubmitBean = submitBeans[position]
        if (subjectId == "1") {
            val bean0: TingxieSubmitBean.SingleBean = currentBean.singleBeans.get(childPos)
            // The entry was added with the old URL, so it is removed before imgUri is cleared;
            // doing it after would build an instance that does not match.
            uaCnList.remove(CnDictationList(currentBean.tingxieId, currentBean.hanzi, bean0.imgUri))
            bean0.imgUri = ""
            bean0.isDraw = false
            bean0.isUpload = false
            bean0.bitmap = null
            currentBean.singleBeans.set(childPos, bean0)
            // Clears the matching OCR slot so requestSubmit does not reuse the old word.
            ocrWordLines[position][childPos] = ""
        } else {
            // Same ordering as the character case: remove using the current img, then reset it.
            uaEnList.remove(EnDictationList(currentBean.tingxieId, currentBean.pinyin, currentBean.img))
            currentBean.img = ""
            currentBean.isDraw = false
            currentBean.maxX = 0f
            currentBean.bitmap = null
            currentBean.isUpload = false
            currentBean.bigBitmap = null
        }
        submitBeans[position] = currentBean
    }

    /**
     * 提交数据
     *
     * @param childPos
     * @param parentPos
     * @param bitmap
     * @param bigBitmap
     * @param isEnd
     */
    fun upload(childPos: Int, parentPos: Int, bitmap: Bitmap, bigBitmap: Bitmap?, maxX: Float, isEnd: Boolean) {
        // Stored before the asynchronous upload so that setPinyinImg sees it when the URL comes
        // back.
        this.isEnd = isEnd
        val currentBean = submitBeans[parentPos]
        //      拼音图片
        if (subjectId == "1") {
            // The character is marked uploaded in either case, but a token is requested only if
            // draw() set isDraw, so an empty slot sends no file.
            val bean0 = currentBean.singleBeans[childPos]!!
            bean0.isUpload = true
            currentBean.singleBeans[childPos] = bean0
            submitBeans[parentPos] = currentBean
            if (submitBeans[parentPos].singleBeans[childPos].isDraw) {
                getQiniuToken(bitmap, childPos, parentPos)
            }
        } else {
            // maxX, the bitmaps and their width are kept on the item; engSubmit later uses
            // bitmapWidth and bitmap to lay out the grid.
            currentBean.maxX = maxX
            currentBean.bitmap = bitmap
            currentBean.bigBitmap = bigBitmap
            currentBean.bitmapWidth = bitmap.width
            currentBean.isUpload = true // 本地
            getQiniuToken(bitmap, childPos, parentPos)
        }
    }

    // 七牛获取照片token
    fun getPhotoQiniuToken(bitmap: Bitmap, child: Int, parentPos: Int) {
        // The -1/-1 pair writes the shared whole-page file and any other pair writes that item's
        // own file; type 2 later makes requestSubmit leave out recordItems.
        val file: File = if (child == -1 && parentPos == -1) nowAllBitmapFile(bitmap) else nowPageBitmapFile(bitmap, child, parentPos)
        qiniuToken(file, child, parentPos, 2)
    }
    // 七牛上传图片
    fun qiniuUpload(token: String, file: File, flieKey: String, child: Int, parentPos: Int, type: Int) {
        //上传接口
        if (uploadManager == null) {
            Log.w("qiniuUpload", "uploadManager = null")
        }
        if (uploadManager != null) {
            // Any pair other than -1/-1 is a single image and goes to setPinyinImg; only -1/-1
            // counts as the whole page and goes to requestSubmit with the stored type.
            uploadManager!!.put(file, flieKey, token, { key, info, jsonObject ->
                try {
                    if (info.isOK) {
                        Log.w("qiniuUpload", jsonObject.toString())
                        if (jsonObject.has("key")) {
                            val fileKeyIn = "https://files.example/" + jsonObject.getString("key")
                            if (child != -1 || parentPos != -1) {
                                Log.w("qiniuUpload", "child:${child} parentPos:${parentPos}")
                                setPinyinImg(child, parentPos, fileKeyIn)
                            } else {
                                requestSubmit(fileKeyIn, type)
                            }
                        }
                    } else {
                        Log.w("qiniuUpload", info.toString())
                        // Failure only posts a tip; the slot keeps its empty URL, so the check
                        // functions will still stop a submit.
                        tipsStateLiveData.value = "图片上传失败，请重试"
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Log.w("qiniuUpload", e.message.toString() + "")
                }
            }, null)
        }
    }

    // 中文提交
    fun submit() {
        // Builds one upload bean per item, with an image URL per character in order; unwritten
        // characters add an empty string.
        tingxieUploadBeans.clear()
        val size = submitBeans.size

        var maxSingleWordNumber = 0
        for (i in 0 until size) {
            val submitBean = submitBeans[i]
            val tingxieUploadBean = TingxieUploadBean(submitBean.tingxieId)
            val uris: MutableList<String> = ArrayList()
            for (j in 0 until submitBean.singleBeans.size) {
                uris.add(submitBean.singleBeans[j]!!.imgUri)
            }
            tingxieUploadBean.hwrPic = uris
            tingxieUploadBeans.add(tingxieUploadBean)
            if (maxSingleWordNumber < submitBean.singleBeans.size) {
                maxSingleWordNumber = submitBean.singleBeans.size
            }
        }
        // Tile side in pixels; at density 3, 78dp gives 234.
        val SIZE_50 = SizeUtils.dp2px(78f) // 改图片大小，改RecyclerView大小
        // Three items per row, rounded up: 7 items give 3 rows.
        val row = ceil(size * 1.0 / 3).toInt()

        var bitmapCanvas: Bitmap? = null
        var c: Canvas? = null
        //  高宽 888->111:Size_50+30
        val b888 = BitmapFactory.decodeResource(BaseApp.getApplication().getResources(),
                R.drawable.icon_888)
        val b444 = BitmapFactory.decodeResource(BaseApp.getApplication().getResources(),
                R.drawable.icon_444)
        val b300 = BitmapUtil.scaleImage(b888, (SIZE_50 + 30), SIZE_50) // 888 图片大小
        val b440 = BitmapUtil.scaleImage(b444, SIZE_50, SIZE_50) // 444 宽高
        var singleWidth = 0 // 每个单独的拼音宽度
        var imgW888 = 0 // 888左上坐标
        // Column width is the longest item's characters plus one wider end tile; with 4 characters
        // at 234px that is 4*234+264=1200, so the canvas is 3600 wide.
        singleWidth = SIZE_50 * maxSingleWordNumber + (SIZE_50 + 30)
        bitmapCanvas = Bitmap.createBitmap(singleWidth * 3, (SIZE_50 + 30) * row, Bitmap.Config.ARGB_8888)

        // x of the end tile for the longest item, measured from the left of its column.
        imgW888 = SIZE_50 * maxSingleWordNumber
//      背景
        c = Canvas(bitmapCanvas)
        val bgPaint = Paint()
        bgPaint.color = Color.WHITE
        c.drawRect(0f, 0f, (singleWidth * 3).toFloat(), ((SIZE_50 + 30) * row).toFloat(), bgPaint)
        for (i in 0 until size) {
            val submitBean = submitBeans[i]
            val maxSingleWordNumberI = submitBean.singleBeans.size
            //          算坐标
            val start_x = imgW888 - (maxSingleWordNumber - maxSingleWordNumberI) * SIZE_50 + (if (i < 3) i else i % 3) * singleWidth
            // Rows are placed SIZE_50 apart after a 30px top margin: row 2 starts at 30+2*234=498.
            val start_y = 30 + Math.floor(i / 3.0).toInt() * SIZE_50
            c.drawBitmap(b300, start_x.toFloat(), start_y.toFloat(), null)

            for (j in 0 until submitBean.singleBeans.size) {
                val bean0 = submitBean.singleBeans.get(j)
                val singleX = start_x - (maxSingleWordNumberI - j) * SIZE_50
                // A character with no URL gets the blank tile instead of its bitmap.
                if ("" == bean0.imgUri) {
                    //                  没有写画空白图片
                    c.drawBitmap(b440, singleX.toFloat(), start_y.toFloat(), null)
                    // The grid is posted only at the last character of the last item; if that item
                    // has no characters, nothing is posted.
                    if (i == size - 1) {
                        if (j == submitBean.singleBeans.size - 1 && bitmapCanvas != null) {
                            dataBitmap.value = bitmapCanvas
                            return
                        }
                    }
                } else {
                    val scaledBitmap = BitmapUtil.scaleImage(bean0.bitmap, SIZE_50, SIZE_50)
                    if (scaledBitmap != null) {
                        c.drawBitmap(scaledBitmap, singleX.toFloat(), start_y.toFloat(), null)
                    }
                    if (i == size - 1) {
                        if (j == submitBean.singleBeans.size - 1 && bitmapCanvas != null) {
                            dataBitmap.value = bitmapCanvas
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * 检测是否有未填写的汉字，如果未填写则告诉用户，不请求接口
     *
     * @return
     */
    private fun checkCn(): Boolean {
        // Scans items and characters in order and stops at the first blank one: item 2, character
        // 3 gives the tip for 第2个词语的第3个字 and a jump event for index 1.
        val size = submitBeans.size
        for (i in 0 until size) {
            val submitBean = submitBeans[i]
            for (j in submitBean.singleBeans.indices) {
                val bean0 = submitBean.singleBeans.get(j)
                if ("" == bean0.imgUri) {
                    val tips = "第" + (i + 1) + "个词语的第" + (j + 1) + "个字没有书写哦"
                    EventBus.getDefault().post(TxEvents.JumpPosBean(i))
                    tipsStateLiveData.value = tips
                    return false
                }
            }
        }
        return true
    }

    // 中文提交
    fun chEnforceSubmit() {
        if (!checkCn()) {
            return
        }
        // Loading is shown only after the check passes; engEnforceSubmit sets no loading flag.
        showLoading.value = true
        submit()
    }

    /**
     * 检测是否有未填写的英文单词，如果没有添加则告诉用户，不请求接口
     *
     * @return
     */
    private fun checkEn(): Boolean {
        // Stops at the first item with no image URL, posting a jump to its index and a 1-based
        // tip.
        val size = submitBeans.size
        for (i in 0 until size) {
            val submitBean = submitBeans[i]
            if ("" == submitBean.img) {
                val tips = "第" + (i + 1) + "个单词没有书写哦"
                EventBus.getDefault().post(TxEvents.JumpPosBean(i))
                tipsStateLiveData.value = tips
                return false
            }
        }
        return true
    }

    // 英文
    fun engEnforceSubmit() {
        if (!checkEn()) {
            return
        }
        engSubmit()
    }

    // 英文提交
    fun engSubmit() {
        // One upload bean per item with its URL, while tracking the widest recorded bitmap for the
        // column width.
        tingxieEngUploadBeans.clear()
        val size = submitBeans.size
        var maxBitmapWidth = 0
        for (i in 0 until size) {
            val submitBean = submitBeans[i]
            if (maxBitmapWidth < submitBean.bitmapWidth) {
                maxBitmapWidth = submitBean.bitmapWidth
            }
            val TingxieEngUploadBean = TingxieEngUploadBean(submitBean.tingxieId, submitBean.img)
            tingxieEngUploadBeans.add(TingxieEngUploadBean)
        }
        val SIZE_50 = SizeUtils.dp2px(70f)
        val row = ceil(size * 1.0 / 3).toInt()
        //  高宽 888->111:Size_50+30
        val b888 = BitmapFactory.decodeResource(BaseApp.getApplication().getResources(),
                R.drawable.icon_888)
        val b444 = BitmapFactory.decodeResource(BaseApp.getApplication().getResources(),
                R.drawable.icon_444)
        val b300 = BitmapUtil.scaleImage(b888, (SIZE_50 + 30), SIZE_50) // 888 宽高
        val b440 = BitmapUtil.scaleImage(b444, SIZE_50, SIZE_50) // 444 宽高
        // Column width is the widest word plus one end tile and 100px of spacing; at 210px tiles
        // with a 500px word that is 500+240+100=840.
        val singleWidth = maxBitmapWidth + (SIZE_50 + 30) + 100
        // Each row is SIZE_50+50 tall, while rows are placed SIZE_50 apart after a 50px top
        // margin.
        val bitmapCanvas = Bitmap.createBitmap(singleWidth * 3, (SIZE_50+50) * row, Bitmap.Config.ARGB_8888)

        //      背景
        val c = Canvas(bitmapCanvas)
        val bgPaint = Paint()
        bgPaint.color = Color.WHITE
        c.drawRect(0f, 0f, (singleWidth * 3).toFloat(), ((SIZE_50+50) * row).toFloat(), bgPaint)
        var i = 0
        while ( i < size ) {
            val submitBean = submitBeans[i]
            val logJson: String = GsonUtils.toJson(submitBean)
            LogUtil.w("json:" + logJson)
            val jb = if (i < 3) i else i % 3
            val bitmapWidth = submitBean.bitmapWidth
            val singleX = singleWidth * jb
            val singleY = 50 + Math.floor(i / 3.0).toInt() * SIZE_50
            LogUtil.w("888位置： singleX:" + singleX + " y:" + singleY)

            // An unwritten word draws the blank tile with the end tile right after it.
            if ("" == submitBean.img) {
                c.drawBitmap(b440, singleX.toFloat(), singleY.toFloat(), null)
                c.drawBitmap(b300, (singleX + b440.width).toFloat(), singleY.toFloat(), null)
                if (i == size - 1 && bitmapCanvas != null) {
                    dataBitmap.value = bitmapCanvas
                    return
                }

            } else {
                // Each word is scaled to its own recorded width and the tile height, so shorter
                // words leave space before the next column.
                val scaledBitmap = BitmapUtil.scaleImage(submitBean.bitmap, bitmapWidth, SIZE_50)
                c.drawBitmap(scaledBitmap, singleX.toFloat(), singleY.toFloat(), null)
                // 画888
                c.drawBitmap(b300, (singleX + scaledBitmap.width).toFloat(), singleY.toFloat(), null)
                // Posts the grid once the last item is drawn, then returns.
                if (i == size - 1) {
                    if ( bitmapCanvas != null) {
                        dataBitmap.value = bitmapCanvas
                        return
                    }
                }
            }
            i++
        }
    }

    fun draw(childPos: Int) {
        // Marks both the character and its item as drawn; upload() relies on the character flag
        // before requesting a token.
        val currentBean: TingxieSubmitBean = submitBeans[position]
        if (subjectId == "1") {
            val bean0: TingxieSubmitBean.SingleBean = currentBean.singleBeans.get(childPos)
            bean0.isDraw = true
            currentBean.singleBeans[childPos] = bean0
            currentBean.isDraw = true
        } else {
            currentBean.isDraw = true
        }
        submitBeans[position] = currentBean
    }

    /**
     * 从听写数据构造上传的对象
     *
     * @param type 1：不清空播放列表
     */
    fun download(type: Int) {
        // Any type other than 1 also rebuilds playList from the item audio.
        if (type != 1) {
            playList.clear()
        }
        ocrWordLines.clear()
        pinyinList.clear()
        hanziList.clear()
        submitBeans.clear()
        val size1 = dataBeanList.size
        for (k in 0 until size1) {
            val singleWords: MutableList<String> = ArrayList()
            val queryTingXieListBean = dataBeanList[k]

            if (type != 1) {
                playList.add(queryTingXieListBean.audio)
            }
            pinyinList.add(queryTingXieListBean._pinyin)
            val pinyin = StringBuilder()
            // The first element of each hanzi_pinyin entry is joined into hanziList for subject
            // "1"; the second becomes that character's pinyinS.
            for (list in queryTingXieListBean.hanzi_pinyin) {
                pinyin.append(list[0])
            }
            val submitBean = TingxieSubmitBean()
            if (subjectId == "1") {
                hanziList.add(pinyin.toString())
                val singleBeans: MutableList<TingxieSubmitBean.SingleBean?> = ArrayList()

                //                  汉字拼音
                for (list in queryTingXieListBean.hanzi_pinyin) {
                    val singleBean = TingxieSubmitBean.SingleBean()
                    singleBean.isDraw = false
                    singleBean.imgUri = ""
                    singleBean.pinyinS = list[1]
                    singleBean.isUpload = false
                    singleBean.bitmap = null
                    singleBeans.add(singleBean)

                    // One empty OCR slot per character, in step with singleBeans.
                    singleWords.add("")
                }
                submitBean.singleBeans = singleBeans
            } else {
                hanziList.add(queryTingXieListBean._hanzi)
            }
            submitBean.pos = k
            submitBean.hanzi = queryTingXieListBean._hanzi //中文
            submitBean.isPlay = false
            submitBean.isDraw = false
            submitBean.isUpload = false
            submitBean.bigBitmap = null
            submitBean.bitmap = null
            submitBean.img = ""
            submitBean.bitmapWidth = 0
            submitBean.tingxieId = queryTingXieListBean.tingxieId
            submitBean.pinyin = queryTingXieListBean._pinyin
            submitBeans.add(submitBean)
            ocrWordLines.add(singleWords)
        }
        LogUtil.e("ocrWordLines   :" + GsonUtils.toJson(ocrWordLines))
        // Whole rows of three, truncated: 7 items give 2.
        TxConfig.maxCount = (pinyinList.size / 3.0f).toInt()
        TxConfig.nowCount = 0
        // Posted after the counters are reset so that listeners read the new values.
        EventBus.getDefault().post(TxEvents.TxCount())
    }

    /**
     * 将bitmap保存为png文件
     *
     * @param bitmap 图片
     */
    fun nowPageBitmapFile(bitmap: Bitmap, child: Int, parentPos: Int): File {
        var bos: BufferedOutputStream? = null
        val path = BaseApp.getApplication().getFilesDir().getPath()
        // Each character has a file of its own, so a save does not overwrite another character's
        // file still waiting for its upload. On IOException the file is still returned, though it
        // may be missing or partial.
        val file = File("$path/filetx_${parentPos}_$child.png")
        // PNG is lossless, so the quality value of 100 has no effect; an IOException is only
        // printed.
        try {
            bos = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            bos.flush()
            bos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        LogUtil.w("nowPageBitmapFile:" + file.exists())
        return file
    }

    /**
     * 将bitmap保存为png文件
     *
     * @param bitmap 图片
     */
    fun nowAllBitmapFile(bitmap: Bitmap): File {
        var fos: FileOutputStream? = null
        val path = BaseApp.getApplication().getFilesDir().getPath()
        // This is a separate name from the per-item files, so a whole-page save does not overwrite
        // a per-item file still waiting for its token.
        val file = File("$path/filetx1.png")
        // Written the same way as the per-item file but to one fixed name, so each whole-page save
        // replaces the last one.
        try {
            fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        LogUtil.w("nowPageBitmapFile:" + file.exists())
        return file
    }

    // 七牛获取token
    fun getQiniuToken(bitmap: Bitmap?, child: Int, parentPos: Int) {
        // A null bitmap throws here. A -1/-1 pair writes filetx1.png, and anything else writes
        // that character's own file.
        val file: File = if (child == -1 && parentPos == -1) nowAllBitmapFile(bitmap!!) else nowPageBitmapFile(bitmap!!, child, parentPos)
        // Type 0 marks an upload that did not come from a photo.
        qiniuToken(file, child, parentPos, 0)
    }

    private fun qiniuToken(file: File, child: Int, parentPos: Int, type: Int) {
        // Token requests run one after another. The fields that the token's observer reads, and
        // fileKey, are set only once this request's token is posted and before it is delivered,
        // so a second request made before the first token arrives waits and keeps its own target.
        val previous = tokenJob
        tokenJob = viewModelScope.launch {
            previous?.join()
            // The key is the stored user id and the current time in milliseconds; it is recorded
            // as fileKey once the token is requested.
            val key = SpUtils.getString("user_id", "") + "/" + System.currentTimeMillis() + ".jpeg"
            // 加密file
            UiUtils.encryption("zhinengbi-" + key + "-SALT_PLACEHOLDER")

            // The token is posted to qiniuBeanLiveData, not returned.
            repo.getQiNiuToken(key, qiniuBeanLiveData)
            this@TingxieViewModel.file = file
            this@TingxieViewModel.child = child
            this@TingxieViewModel.parentPos = parentPos
            this@TingxieViewModel.type = type
            fileKey = key
        }
    }

    private fun Configuration() {
        // Chunks are 262144 bytes; the connect and response timeouts are 10 and 60 seconds.
        val config = Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .connectTimeout(10)           //链接超时
                .responseTimeout(60)          //服务器响应超时
                .build()
        // 重用uploadManager
        uploadManager = UploadManager(config)
    }

    /**
     * 获取听写课数据
     */
    fun queryTingXieList() {
        // sectionId must parse as an Int, or toInt() throws NumberFormatException inside the
        // coroutine; the result goes to infoStateLiveData.
        viewModelScope.launch {
            val body: Any = GsonUtils.fromJson(
                    "{\n" +
                            "\"query\":\"query queryTingXieList(\$sectionID:Int!){queryTingXieList(sectionID:\$sectionID)}\",\n" +
                            "\"variables\":{\"sectionID\":" + sectionId.toInt() + "}\n" +
                            "}", Any::class.java)
            repo.queryTingXieList(SpUtils.getString("auth_token"), "YOUR_CLIENT_ID", body, infoStateLiveData)
        }
    }

    fun requestShurufaData(shuru: ShurufaBean, cpp: Int, ccp: Int) {
        viewModelScope.launch {
            // Positions are set inside the coroutine before the request starts, so they always
            // match this request.
            currentChildPos = ccp
            currentParentPos = cpp
            repo.requestShurufaData(shuru, shurufaResultLiveData)
        }
    }

    private fun requestSubmit(imgUrl: String, type: Int) {
        viewModelScope.launch {
            var recordItemsJson = ""
            var lan = ""
            // Subject "1" sends the Chinese upload beans and CHN_ENG; any other value sends the
            // English beans and ENG.
            if (subjectId == "1") {
                recordItemsJson = GsonUtils.toJson(tingxieUploadBeans)
                val ocrWordLinesJson = GsonUtils.toJson(ocrWordLines)
                lan = "CHN_ENG"
            } else {
                recordItemsJson = GsonUtils.toJson(tingxieEngUploadBeans)
                lan = "ENG"
            }
            // Type 2 leaves out recordItems; sectionName goes through Gson so its quotes are
            // escaped, and sectionId must parse as a Long.
            val bodyJson: String = "{\n" +
                    "\"query\":\"mutation createDictateRecord2(\$sectionID:Int!, \$sectionName:String!, \$time:Int, \$recordItems:Json,\$_ocrWordLines:Json,\$ocrImageUrl:String,\$dType:Int,\$language_type:String){createDictateRecord2(sectionID:\$sectionID,sectionName:\$sectionName,time:\$time,recordItems:\$recordItems,_ocrWordLines:\$_ocrWordLines,ocrImageUrl:\$ocrImageUrl,dType:\$dType,language_type:\$language_type)}\",\n" +
                    "\"variables\":{\"sectionID\":" + sectionId.toLong() + ",\"time\":" + time + "," +
                    (if (type==2) ("") else ("\"recordItems\":" + recordItemsJson + ",")) +
            "\"ocrImageUrl\":\""+imgUrl+"\",\"language_type\":\""+lan+"\",\"dType\":" + type + ",\"sectionName\":" + GsonUtils.toJson(sectionName) + "}\n" +
                    "}";
            val body = GsonUtils.fromJson(bodyJson, Any::class.java)
            LogUtil.w( "这里调用了")
            // The server's reply is delivered through penStateLiveData.
            repo.requestSubmit(SpUtils.getString("auth_token"), "YOUR_CLIENT_ID", body, penStateLiveData)
        }
    }

    //请求jianke
    fun upAction() {
        var actionId: String
        var params: Any
        var paramsClass: String
        // The action id and parameter class follow the same subject split as the rest of the
        // class.
        if (subjectId == "1") {
            actionId = actionIDCn
            params = CnDictation(sectionName,"",uaCnList)
            paramsClass = "CnDictation"
        } else {
            actionId = actionIDEn
            params = EnDictation(sectionName,"",uaEnList)
            paramsClass = "EnDictation"
        }
        JiankeFactory.upAction(actionId, paramsClass, params)
    }

    fun completeNext(mContext: Context) {
    }
}
