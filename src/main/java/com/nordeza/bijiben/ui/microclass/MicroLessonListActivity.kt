/*
 * Shows a two-tab screen (local cache and cloud fragments in a pager) with a floating video player
 * overlaid on top, and keeps a shared list of video groups in the view model. Network results
 * arrive through LiveData observers, which rebuild or extend `allGroupData`. Playback is driven by
 * EventBus events: they open the overlay, restart a local video, or refresh the cloud tab. The
 * back button and the system back key both check the companion `isUploading` flag and ask before
 * stopping an upload. The system back key first closes an open overlay instead.
 */
package com.nordeza.bijiben.ui.microclass

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.nordeza.bijiben.R
import com.nordeza.bijiben.bean.CreateGroupBean
import com.nordeza.bijiben.bean.MediaBean
import com.nordeza.bijiben.bean.MicroGroupBean
import com.nordeza.bijiben.bean.RecVideoGroup
import com.nordeza.bijiben.databinding.ActivityRecordListBinding
import com.nordeza.bijiben.popup.WeikeBackPopup
import com.nordeza.bijiben.viewmodel.MicroViewModel
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.ktx.JZMediaIjk
import com.nordeza.common.support.Event
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.widget.ViewPagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

var recVideoGroups = ArrayList<RecVideoGroup>()

class MicroLessonListActivity : BaseVmActivity<ActivityRecordListBinding>() {
    companion object {
        /**
         * Lives in the companion, so every instance reads the same value. Both back paths consult
         * it before finishing.
         */
        var isUploading = false
    }

    // Kept as the exact instance placed in the pager, so `CloudRefresh` events reach the fragment
    // the user actually sees.
    private var cloudFragment: CloudFragment? = null

    private val mViewModel: MicroViewModel by viewModel()
    private val files = mutableListOf<MediaBean>()
    // Pager position of the local video now playing, or -1 for a cloud video. `PlayVideoEnd` is
    // acted on only when its pos equals this value.
    private var nowPos: Int = -1

    override fun getLayoutId(): Int = R.layout.activity_record_list

    override fun initData() {

        mBinding?.jzDrawVideo?.isLocalVideo = true

        mViewModel.queryVideos("", 1)
        registerObserve()
        mViewModel.queryAllGroups(false)

        mBinding?.apply {
            val adapter = ViewPagerAdapter(supportFragmentManager)
            vpContent.isScroll = true
            val list = mutableListOf<Fragment>()
            val titles = mutableListOf<String>()
            // Titles and fragments are added in pairs, so index 0 is local cache and index 1 is
            // cloud. The tab click handlers below depend on these indices.
            titles.add("本地缓存")

            list.add(LocalCacheFragment())
            titles.add("云端")
            cloudFragment = CloudFragment()
            list.add(cloudFragment!!)

            adapter.setItems(list, titles)
            vpContent.adapter = adapter
            vpContent.currentItem = 0

            // Checks only the upload flag and finishes, without first closing an open video
            // overlay the way `onBackPressed` does.
            back.setOnClickListener {
                if(isUploading) {
                    WeikeBackPopup(this@MicroLessonListActivity)
                            .setDelete {
                                mViewModel.stopUpload()
                                finish()
                            }
                            .showPopupWindow()
                }else {
                    finish()
                }
            }
            mBinding?.apply {
                ivLocalCache.setOnClickListener {
                    // Swapping the two colours marks the selected tab. Both tabs reload the groups
                    // on every click.
                    ivLocalCache.setBackgroundColor(resources.getColor(R.color.local_cache))
                    ivCloud.setBackgroundColor(resources.getColor(R.color.cloud))
                    vpContent.currentItem = 0
                    mViewModel.queryAllGroups(false)
                }
                ivCloud.setOnClickListener {
                    ivLocalCache.setBackgroundColor(resources.getColor(R.color.cloud))
                    ivCloud.setBackgroundColor(resources.getColor(R.color.local_cache))
                    vpContent.currentItem = 1
                    mViewModel.queryAllGroups(false)
                }

                penBack.setOnClickListener {
                    closeVideo()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every sticky event on the default bus, not only those posted for this screen.
        EventBus.getDefault().removeAllStickyEvents()
    }



    /**
     * 观察网络请求返回
     */
    private fun registerObserve() {
        mViewModel.groupApiOtherLiveData.observe(this, Observer {
            if (it.result != null) {
                mViewModel.allGroupData.clear()
                // A non-null result replaces the whole list, then a synthetic "全部" entry with -1
                // ids is inserted at index 0, so real groups start at index 1. A null result
                // leaves the list unchanged.
                mViewModel.allGroupData.addAll((it.result as MicroGroupBean).recVideoGroups)
                mViewModel.allGroupData.add(0, RecVideoGroup("", "", -1, "全部", "", -1))
            }
        })

        mViewModel.createGroupData.observe(this, Observer {
            if (it.result !=null && (it.result as CreateGroupBean).isCreated) {
                // A newly created group is appended at the end, after the "全部" entry and existing
                // groups.
                mViewModel.allGroupData.add((it.result as CreateGroupBean).recVideoGroup)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: Event.PlayVideoEvent) {
        if(messageEvent.local) {
            // Example: a local event with pos 3 stores 3, so a later `PlayVideoEnd` with pos 3
            // restarts playback, while pos 2 is ignored.
            nowPos = messageEvent.pos
            playVideo(messageEvent.path, true)
        }else {
            nowPos = -1
            playVideo(messageEvent.path, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: Event.PlayVideoEnd) {
        if(mBinding!=null && nowPos == messageEvent.pos) {
            // The current playback position is read before `setUp` reloads the source, then
            // restored through `seekToInAdvance`, so playback resumes where it was instead of from
            // zero.
            val temp = mBinding?.jzDrawVideo?.nowVideoPlayDuration
            mBinding?.jzDrawVideo?.setUp(messageEvent.path, "", 0, JZMediaIjk::class.java)
            mBinding?.jzDrawVideo?.seekToInAdvance = temp!!
            mBinding?.jzDrawVideo?.startVideo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: Event.CloudRefresh) {
        if(cloudFragment != null) {
            cloudFragment!!.cloudRefresh()
        }
    }

    private fun playVideo(mp4: String, isLocal: Boolean) {
        mBinding?.apply {
            floatView.visibility = View.VISIBLE
            // Local files use the player's default media engine. Other paths are set up with
            // `JZMediaIjk`.
            if (isLocal) {
                jzDrawVideo.setUp(mp4, "", 0)
            } else {
                jzDrawVideo.setUp(mp4, "", 0, JZMediaIjk::class.java)
            }
            jzDrawVideo.startVideo()
        }

    }

    private fun closeVideo() {
        mBinding?.apply {
            floatView.visibility = View.GONE
            jzDrawVideo.onStatePause()
            // Pauses the player and clears its saved progress after hiding the overlay.
            Jzvd.goOnPlayOnPause()
            JZUtils.clearSavedProgress(applicationContext, null)
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding?.apply {
            if (jzDrawVideo.state == 5) jzDrawVideo.startButton.performClick()
            // The `screen == 1` case is the full-screen state, as the log says. Clicking the back
            // button leaves it before all players are released.
            if (jzDrawVideo.screen == 1) {
                LogUtil.d("当前处在全屏状态")
                jzDrawVideo.backButton.performClick()
            }
            Jzvd.releaseAllVideos()
        }
    }

    override fun onBackPressed() {
        // An open overlay takes priority: back only closes the video. The upload confirmation
        // applies only once the overlay is hidden.
        if(mBinding == null || mBinding?.floatView?.visibility != View.VISIBLE) {
            if(isUploading) {
                WeikeBackPopup(this)
                        .setDelete {
                            mViewModel.stopUpload()
                            finish()
                        }
                        .showPopupWindow()
            }else {
                super.onBackPressed()
            }
        }else {
            closeVideo()
        }
    }

}
