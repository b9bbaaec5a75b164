/*
 * Shows a popup with a title and a WebView. The caller passes the title and content in the
 * constructor. Once the layout is inflated, onViewCreated binds the views, sorts the content into
 * one of five kinds and loads it with the matching WebView call.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingTaskDescBinding
import com.nordeza.gkwxhd.trainingcamp.utils.FileUtils
import com.nordeza.gkwxhd.trainingcamp.utils.RegexUtils
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow

class TrainingTaskDescription(var context: AppCompatActivity,
                              var title: String? = null,
                              var mContent: String? = null):
    BasePopupWindow(context) {

    private lateinit var binding: PopupTrainingTaskDescBinding

    //内容类型: 0 url 1 htmlText 2 file:///android_asset 3 file: 4 字符串
    private var mContentType = 0

    init {
        // binding is assigned only in onViewCreated, so it must not be read before the content
        // view exists.
        setContentView(R.layout.popup_training_task_desc)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingTaskDescBinding.bind(contentView)

        binding.tvTitle.text = title ?: "活动说明"

        // throttleFirst keeps the first tap and drops further taps for one second, so a double tap
        // dismisses once.
        RxView.clicks(binding.ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe{
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        // 根据内容判定类型
        mContent = mContent ?: ""
        // Checks run in order, so content that passes both the URL and HTML tests is loaded as a
        // URL, and an asset path is never tested as a file.
        if (TextUtils.isEmpty(mContent)) {
            mContent = ""
            mContentType = 0
        } else if (RegexUtils.isUrl(mContent!!)) {
            mContentType = 0
            if (!mContent!!.startsWith("http://")
                && !mContent!!.startsWith("https://")
                && !mContent!!.startsWith("ftp://")
                && !mContent!!.startsWith("sftp://")
            ) mContent =
                "https://${RegexUtils.findUrl(mContent!!)}"
        } else if (RegexUtils.isHtmlText(mContent)) {
            // 是否为网页内容
            mContentType = 1
        } else if (!TextUtils.isEmpty(mContent) && mContent!!.startsWith("file:///android_asset/")) {
            mContentType = 2
        } else if (FileUtils.isFileExist(mContent)) {
            mContentType = 3
        } else {
            mContentType = 4
        }

        when (mContentType) {
            //加载Url
            0, 2 -> {
                binding.webView.loadUrl(mContent!!)
            }
            //source
            4 -> {
                binding.webView.loadDataWithBaseURL(null, mContent!!,"text/plain", "utf-8", null)
            }
            // html文本
            1 -> {
                binding.webView.loadDataWithBaseURL(null, mContent!!,"text/html", "utf-8", null)
            }
            //file
            3 -> {
                // The file's text is tested again for HTML; an empty read loads nothing and leaves
                // the WebView blank.
                val content = FileUtils.readFile(mContent)
                if (!TextUtils.isEmpty(content)) {
                    if (RegexUtils.isHtmlText(content)) {
                        binding.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                    } else {
                        binding.webView.loadDataWithBaseURL(null, content, "text/plain", "utf-8", null)
                    }
                }
            }
        }
    }

}
