/*
 * Shows a full-screen pager of photos read from a JSON PhotoConfig extra, with a tappable dot
 * indicator kept in step with the pager through mPos. initData builds originalData from the config
 * urls and copies it into url, the list handed to both adapters, and only then calls initUI.
 * Deleting through the confirm dialog removes an entry from url, marks its twin in originalData
 * with status 1, and closes the screen once url is empty. Leaving by back or the close button
 * returns originalData as JSON under "list" with RESULT_OK.
 */
package com.cytaren.base.common.photoview

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.cytaren.base.R
import com.cytaren.base.common.dialog.ComDialog
import com.cytaren.base.entity.PhotoBean
import com.cytaren.base.entity.PhotoConfig
import com.cytaren.base.mvp.ui.BaseActivity
import com.cytaren.base.utils.UiUtils
import java.io.File

class PhotoViewActivity : BaseActivity<PhotoViewContract.Presenter>(), PhotoViewContract.View, View.OnClickListener {
    companion object {
        const val PHOTO_VIEW_CODE = 1000
        /**
         * Serializes the config to JSON under the "config" key and starts the screen for a result
         * with PHOTO_VIEW_CODE, so the caller gets the "list" extra back.
         */
        fun newInstance(act: Activity, data: PhotoConfig) {
            val intent = Intent(act, PhotoViewActivity::class.java)
            intent.putExtra("config", Gson().toJson(data))
            act.startActivityForResult(intent, PHOTO_VIEW_CODE)
        }
    }

    override fun initView(): Int {
        return R.layout.activity_photo_view
    }

    override fun beforContentView() {
        super.beforContentView()
        setFullScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-showing delete dialog so it is not left attached to the finished
        // activity.
        dismissDel()
    }

    private lateinit var mViewPager: HackyViewPager
    private lateinit var photo_rotate: ImageView
    private lateinit var photo_delete: ImageView
    private lateinit var photo_cancel: ImageView
    private lateinit var photo_edit: ImageView
    private lateinit var photo_title: TextView
    private lateinit var rv_indicator: RecyclerView
    private lateinit var photoConfig: PhotoConfig
    /**
     * Photos still on screen; passed to both adapters and shrunk by removeItem before they are
     * notified.
     */
    private val url: MutableList<PhotoBean> = mutableListOf()
    /**
     * Every photo from the config, kept even after deletion with status set to 1; this is what
     * goes back to the caller.
     */
    private val originalData:MutableList<PhotoBean> = mutableListOf()

    /**
     * Index into url of the page on screen; rotate and delete both act on it.
     */
    private var mPos: Int = 0
    private var pagerAdapter: SamplePagerAdapter? = null
    private var indicatorAdapter: PhotoIndicatorAdapter? = null
    override fun onBackPressed() {
        val intent = Intent()
        // Sends originalData rather than url, so the caller can also see which photos were
        // deleted.
        intent.putExtra("list", Gson().toJson(originalData))
        setResult(Activity.RESULT_OK, intent)
        Log.d("photoView","onBackPressed:${originalData.size},-1")
        super.onBackPressed()
    }

    override fun initData() {
        this.photoConfig = Gson().fromJson(intent.getStringExtra("config"), PhotoConfig::class.java)
        this.mPos = this.photoConfig.index
        this.photoConfig.urls.forEachIndexed { index, s ->
            originalData.add(PhotoBean((System.currentTimeMillis().toString() + "_" + index), s, s, 0))
        }
        this.url.addAll(originalData)
        initUI()
    }

    private fun initUI() {
        mViewPager = findViewById(R.id.view_pager)
        photo_rotate = findViewById(R.id.photo_rotate)
        photo_delete = findViewById(R.id.photo_delete)
        photo_cancel = findViewById(R.id.photo_cancel)
        photo_edit = findViewById(R.id.photo_edit)
        photo_title = findViewById(R.id.photo_title)
        rv_indicator = findViewById(R.id.rv_indicator)
        photo_rotate.setOnClickListener(this)
        photo_delete.setOnClickListener(this)
        photo_cancel.setOnClickListener(this)
        photo_edit.setOnClickListener(this)
        // Only configs with deleteable set show the delete button.
        photo_delete.visibility = if (photoConfig.deleteable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps mPos in step with swipes and dot taps, since rotate and delete read it.
                this@PhotoViewActivity.mPos = position
                indicatorAdapter?.freshIndex(this@PhotoViewActivity.mPos)
            }

        })
        pagerAdapter = SamplePagerAdapter(url)
        mViewPager.adapter = pagerAdapter
        pagerAdapter?.setVideoClickListener { item, s ->
            val intent = Intent(Intent.ACTION_VIEW)
            // Existing local files are exposed as content URIs through the app's FileProvider, and
            // read permission is granted to the viewer; any other string is parsed directly as a
            // URI.
            intent.setDataAndType(if (File(s).exists()) FileProvider.getUriForFile(this, "$packageName.fileprovider", File(s)) else Uri.parse(s), "video/*") //设置路径和文件类型
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        }
        indicatorAdapter = PhotoIndicatorAdapter(url)
        rv_indicator.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_indicator.adapter = indicatorAdapter
        // Tapping a dot only scrolls the pager; onPageSelected then updates mPos and the dots.
        indicatorAdapter?.setOnItemClickListener { adapter, view, position ->
            mViewPager.setCurrentItem(position, true)
        }
        // Opens at the configured start index, and the dots are refreshed here directly instead of
        // only through onPageSelected.
        mViewPager.setCurrentItem(mPos, true)
        indicatorAdapter?.freshIndex(mPos)

        // With more than one photo the dots show and the close button gets one icon and tint; a
        // single photo hides the dots and uses the other pair.
        if (url.size > 1) {
            rv_indicator.visibility = View.VISIBLE
            photo_cancel.setImageResource(R.mipmap.icon_photo_view_clear)
            photo_cancel.setBackgroundColor(Color.parseColor("#4D53B4F7"))
        } else {
            rv_indicator.visibility = View.GONE
            photo_cancel.setImageResource(R.mipmap.icon_select_green)
            photo_cancel.setBackgroundColor(Color.parseColor("#4D25A36A"))
        }
    }

    /**
     * On API 24 and up an existing file becomes a content Uri from UiUtils, below that a file Uri;
     * any other string is parsed as a Uri.
     */
    private fun getUri(item: String): Uri {
        return if (File(item).exists()) {
            if (Build.VERSION.SDK_INT >= 24) {
                val fileUri = UiUtils.getImageContentUri(this, File(item))
                fileUri
            } else {
                Uri.fromFile(File(item))
            }
        } else {
            Uri.parse(item)

        }
    }

    private fun removeItem(pos: Int) {
        val index = pos
        // A removal before the current page, or of the current page when it is the last, shifts it
        // left, e.g. with mPos 3, removing index 1 leaves mPos 2.
        if (mPos > pos || (mPos == pos && pos == url.size - 1)) mPos--
        // mark the removed photo as deleted in the data returned to the caller
        originalData.forEach {
            // The id is read from url before removeAt, so this loop must run first; matching by id
            // rather than position is needed because originalData keeps deleted entries, e.g. with
            // A, B, C and B deleted, url index 1 is C while C sits at index 2 in originalData.
            if (url[index].id == it.id) {
                it.status = 1
            }
        }
        url.removeAt(index)
        // Deleting the only page drops mPos to -1, so it is clamped back to 0.
        if (mPos < 0) mPos = 0
        // pagerAdapter is non-null here because initUI has already run.
        pagerAdapter!!.notifyDataSetChanged()
        indicatorAdapter?.freshIndex(mPos)
        // When the last photo is removed the screen closes through onBackPressed, so the result is
        // still set.
        if (url.isEmpty()) {
            onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.photo_rotate -> {
                // Passes the pager adapter's bitmap and 90 to PhotoUtil.rotateBitmap2, saves the
                // output over the current photo's url path, then redraws the pages.
                PhotoUtil.saveBitmap(PhotoUtil.rotateBitmap2(pagerAdapter!!.bitmap, 90), url[mPos].url)
                pagerAdapter!!.notifyDataSetChanged()
            }
            R.id.photo_delete -> {
                showDel()
            }
            // The close button returns the same result as the back key.
            R.id.photo_cancel -> {
                onBackPressed()
            }
            R.id.photo_edit -> {

            }
        }
    }

    /**
     * Kept in a field so onDestroy can dismiss it.
     */
    private var commonDialog: ComDialog? = null

    private fun showDel() {
        // A new dialog is built on each delete tap; confirming removes the page at mPos as it
        // stands when confirm is pressed, not when the dialog opened.
        commonDialog = ComDialog(this, object : ComDialog.DialogListener {
            override fun onConfirm() {
                removeItem(mPos)
            }

            override fun onCancel() {

            }

        }).setMsg("确定要删除吗？").setLeft("取消").setRight("确定")
        commonDialog?.apply {
            if (!this.isShowing) {
                this.show()
            }
        }

    }

    private fun dismissDel() {
        commonDialog?.apply {
            if (this.isShowing) {
                this.dismiss()
            }
        }
    }

    override fun showMessage(message: String?) {
        TODO("Not yet implemented")
    }

    override fun launchActivity(activityClass: Class<*>?, bundle: Bundle?, requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun killMyself() {
        TODO("Not yet implemented")
    }

    override fun showLoadingLayout() {
        TODO("Not yet implemented")
    }

    override fun showEmptyLayout() {
        TODO("Not yet implemented")
    }

    override fun showErrorLayout() {
        TODO("Not yet implemented")
    }

    override fun showNoNetworkLayout() {
        TODO("Not yet implemented")
    }

    override fun showSuccessLayout() {
        TODO("Not yet implemented")
    }

    /**
     * Creates the presenter bound to this activity as its view.
     */
    override fun initPresenter(): PhotoViewContract.Presenter {
        return PhotoViewPresenter(this)
    }
}
