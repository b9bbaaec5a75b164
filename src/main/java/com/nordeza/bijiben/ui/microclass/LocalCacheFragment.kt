/*
 * Lists the .mp4 recordings found in one local folder as a two-column grid and lets the user play,
 * delete, share as a QR code, or upload each one. initData registers observers on the
 * activity-shared MicroViewModel, builds the adapter, then scans the folder. getVideoFile needs
 * the adapter to exist before it can fill it. For uploads, selection fields on the view model
 * (position, group id, name, filename) are copied onto the adapter item when a token arrives. That
 * item's progress is then updated by position, and a success result is matched back to it by key.
 * MicroLessonListActivity.isUploading is set true on every progress event and false on every
 * upload result.
 */
package com.nordeza.bijiben.ui.microclass

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.nordeza.bijiben.PathUtils
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.LocalCacheAdapter
import com.nordeza.bijiben.bean.MediaBean
import com.nordeza.bijiben.databinding.FragmentLocalCache2Binding
import com.nordeza.bijiben.popup.CreateGroupPopup
import com.nordeza.bijiben.popup.DeletePopup
import com.nordeza.bijiben.popup.MicroClassPopup
import com.nordeza.bijiben.popup.ShareQRCodePopup
import com.nordeza.bijiben.viewmodel.MicroViewModel
import com.nordeza.common.base.BaseFragment
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.scheme.SchemeConstant
import com.nordeza.common.utils.scheme.SchemeUtils
import com.cytaren.base.utils.QRCodeUtil
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File
import java.io.FileFilter
import java.text.SimpleDateFormat
import java.util.Date

class LocalCacheFragment : BaseFragment<FragmentLocalCache2Binding>() {
    /**
     * Filled by the filter in getVideoFile. Items are appended without clearing, then reversed and
     * handed to the adapter.
     */
    private val files: MutableList<MediaBean> = ArrayList()
    private lateinit var adapter: LocalCacheAdapter
    private var createGroupPopup: CreateGroupPopup? = null
    /**
     * Scoped to the host activity, so selection state such as nowSelectPos set from this
     * fragment's callbacks lives beyond this fragment's view.
     */
    private val mViewModel: MicroViewModel by sharedViewModel()
    private var microClassPopup:MicroClassPopup? = null
    /**
     * Order matters: adapter is lateinit, and getVideoFile calls adapter.addAllDevice, so
     * initAdapter must run before it.
     */
    override fun initData() {
        registerObserve()
        initAdapter()
        getVideoFile()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_cache2
    }
    private fun dataInit() {
    }


    private fun registerObserve() {
        // Acts only on a non-null token. It stamps group id, name and key onto the entry at
        // nowSelectPos before uploading, so the success observer can later find that entry by key.
        mViewModel.getQiniuTokenData.observe(this, {
            if (it.result?.token != null) {
                adapter.list[mViewModel.nowSelectPos].groupId = mViewModel.nowSelectGroupId
                adapter.list[mViewModel.nowSelectPos].saveName = mViewModel.nowSelectVideoName
                adapter.list[mViewModel.nowSelectPos].key = mViewModel.filename
                mViewModel.qiniuUpload(
                    it.result?.token ?: "",
                    mViewModel.filename,
                    mViewModel.nowSelectPos,
                    mViewModel.nowSelectGroupId,
                    mViewModel.nowSelectVideoName
                )
            }
        })
        // On success, items are scanned in order and items with a null key are skipped. The first
        // item whose key is a substring of the returned saveUrl is matched; for example, key "k1"
        // matches ".../k1". That item is marked uploaded, redrawn, announced through PlayVideoEnd
        // and CloudRefresh, and its local file is deleted.
        mViewModel.uploadData.observe(this, {
            if (it?.result?.success == true) {
                MicroLessonListActivity.isUploading = false
                adapter.list?.forEachIndexed { index, mediaBean ->
                    mediaBean.key?.let { key ->
                        if (it.result?.recVideo?.saveUrl!!.contains(
                                key
                            )
                        ) {
                            mediaBean.isUploadSuccess = true
                            mediaBean.recVideo = it.result?.recVideo
                            adapter.notifyItemChanged(index)
                            ToastUtil.show("已上传成功！请在”云端“查看哦")
                            EventBus.getDefault().post(Event.PlayVideoEnd(index, it.result?.recVideo?.saveUrl!!))
                            EventBusUtils.postEvent(Event.CloudRefresh())
                            val videoPath = adapter.list[index].absPath
                            //删除本地文件
                            val deleteFile = File(videoPath!!)
                            if (deleteFile.exists()) {
                                deleteFile.delete()
                            }
                            // Leaves the whole observer lambda, so only the first matching item is
                            // updated even if a later key also occurs in the URL.
                            return@observe
                        }
                    }
                }
            }else{
                // Failure also clears the flag; a toast appears only when an error object is
                // present.
                MicroLessonListActivity.isUploading = false
                it.err?.let { err -> ToastUtil.show(err.message) }
            }

        })
        // The item redraw is skipped while the fragment is hidden, but the uploading flag is still
        // set.
        mViewModel.progress.observe(this, {
            if (!isHidden) {
                adapter.list[it.pos].progress = it.progress
                adapter.notifyItemChanged(it.pos)
            }
            MicroLessonListActivity.isUploading = true
        })


        // The loading dialog is dismissed in both branches, pairing with showLoading in
        // onCreateName.
        mViewModel.createGroupData.observe(this,{
            if (it?.result?.isCreated == true) {
                if (microClassPopup?.isShowing == true) {
                    createGroupPopup?.dismiss()
                }
            }else{
                it.err?.let { err -> ToastUtil.show(err.message) }
            }
            dismissLoading()
        })
    }


    /**
     * Returns early when there is no binding, which leaves adapter uninitialized.
     */
    fun initAdapter() {
        val binding = mBinding ?: return
        binding.recyclerRecord.layoutManager = GridLayoutManager(activity, 2)
        adapter = LocalCacheAdapter(activity)
        binding.recyclerRecord.adapter = adapter
        (binding.recyclerRecord.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations =
            false
        adapter.setOnItemClickListener(object : LocalCacheAdapter.OnItemClickListener {
            override fun onJumpClick(key: String?, pos: Int) {
                Log.e("hjq","key"+key)
                // Uploaded items (recVideo set) play their remote saveUrl with flag false. Others
                // play their key with flag true and their position.
                if(adapter.list[pos].recVideo!=null){
                    EventBus.getDefault().post(Event.PlayVideoEvent(adapter.list[pos].recVideo?.saveUrl!!, false))
                }else{
                    EventBus.getDefault().post(Event.PlayVideoEvent(key!!, true,pos))
                }

            }

            override fun onDel(filePath: String, pos: Int) {
                // Negative positions are ignored. File deletion and list removal happen only when
                // DeletePopup confirms.
                if (pos >= 0) {
                    activity?.let {
                        DeletePopup(it)
                            .setDelete {
                                //删除本地文件
                                val deleteFile = File(filePath)
                                if (deleteFile.exists()) {
                                    deleteFile.delete()
                                }
                                adapter.list.removeAt(pos)
                                adapter.notifyDataSetChanged()
                            }
                            .showPopupWindow()
                    }
                }
            }

            // A null path does nothing. Otherwise the position is stored on the view model, and
            // the screen-record page is opened through a scheme URL carrying tag and videoPath.
            override fun onUpload(filePath: String?, pos: Int) {
                filePath?.let {
                    mViewModel.nowSelectPos = pos
                    val action = SchemeConstant.GK_SHORT_VIDEO + SchemeConstant.SHORT_VIDEO_SCREEN_RECORD +
                            "?tag=micro_course&videoPath=" + it
                    activity?.let {
                        SchemeUtils.jumpToPage(action, it)
                    }
                }
            }
            override fun onShare(filePath: String?, fileName: String?, pos: Int) {
                // The QR bitmap encodes the raw filePath string.
                val bitmap = QRCodeUtil.createQRCodeBitmap(filePath)
                ShareQRCodePopup(activity,bitmap,fileName).showPopupWindow()
            }
        })
    }

    /**
     * Scans <external storage>/nanchen. The filter is used to collect beans as a side effect, and
     * the array listFiles returns is not used.
     */
    fun getVideoFile() {
        val parentFile = File(PathUtils.getExternalStoragePath() + "/nanchen")
        parentFile.listFiles(object : FileFilter {
            override fun accept(pathname: File): Boolean {
                var videoPath = pathname.name
                LogUtil.w("当前播放地址（孝威克）：${pathname.absoluteFile}")
                // The extension is everything from the first dot. "a.mp4" gives ".mp4" and is
                // kept, "A.MP4" is kept because the match ignores case, and "a.v2.mp4" gives
                // ".v2.mp4" and is dropped. Names without a dot are dropped.
                val index = videoPath.indexOf('.')
                if (index != -1) {
                    videoPath = videoPath.substring(index)
                    //过滤文件
                    if (videoPath.equals(".mp4", ignoreCase = true)) {
                        // The display time comes from lastModified, formatted with the device
                        // default locale and time zone.
                        val date = Date(pathname.lastModified())
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
                        val videoBean = MediaBean(
                            pathname.name,
                            Uri.fromFile(pathname.absoluteFile).toString(),
                            pathname.absoluteFile.absolutePath,
                            format
                        )
                        files.add(videoBean)
                        return true
                    }
                }
                return false
            }
        })

        // Reverses whatever order listFiles returned. File.listFiles guarantees no particular
        // order.
        files.reverse()

        // Without a binding, files stay collected but nothing is shown.
        val binding = mBinding ?: return
        // With no videos the empty view is shown and the grid hidden; otherwise the reverse.
        if (files.size > 0) {
            binding.linearEmpty.visibility = View.GONE
            binding.recyclerRecord.visibility = View.VISIBLE
            adapter.addAllDevice(files)
        } else {
            binding.linearEmpty.visibility = View.VISIBLE
            binding.recyclerRecord.visibility = View.GONE
        }
    }

    /**
     * The popup is given the view model's allGroupData. Picking a group stores path, group id and
     * name, then requests a token, whose reply is handled by the getQiniuTokenData observer.
     */
    private fun showUploadPopup(filePath:String){
        activity?.let {
            microClassPopup = MicroClassPopup(it,filePath,mViewModel.allGroupData).setOnClick(object :MicroClassPopup.OnClick{
                override fun onClickCreate() {
                    showCreateGroupPopup(filePath)

                }

                override fun onClickUpload(groupId: Int, name: String) {
                    mViewModel.nowSelectPath = filePath
                    // Stores the id as text, e.g. 7 becomes "7".
                    mViewModel.nowSelectGroupId = groupId.toString()+ ""
                    mViewModel.nowSelectVideoName = name
                    mViewModel.getQiniuToken()
                }
            })
            microClassPopup?.showPopupWindow()
        }
    }
    /**
     * Opens with an empty initial string. The entered name is sent together with the stored
     * user_id, and the outcome arrives in the createGroupData observer.
     */
    private fun showCreateGroupPopup(filePath: String){
        activity?.let {
            createGroupPopup =
                CreateGroupPopup(it,"").setOnClick(object : CreateGroupPopup.OnClick {
                    override fun onCreateName(name: String) {
                        showLoading()
                        mViewModel.createGroup(SpUtils.getString("user_id"), name)

                    }
                })
            createGroupPopup?.showPopupWindow()
        }
    }

}
