/*
 * Shows the user's cloud-stored micro-class videos in a two-column grid, filtered by one group or
 * by all groups, with pull-to-refresh and 20-row paging. Each user action (rename, delete, move to
 * another group, create, rename or remove a group) goes through a popup and then to the shared
 * MicroViewModel. The result comes back through the LiveData observers set up in registerObserve.
 * Fields such as nowSelectPos, nowType, nowSelectItemName, nowSelectGroupName and page are set
 * before a request is sent and read when its result arrives, so a popup callback has to set them
 * before it calls the ViewModel.
 */
package com.nordeza.bijiben.ui.microclass

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.CloudFragmentAdapter
import com.nordeza.bijiben.bean.CreateGroupBean
import com.nordeza.bijiben.bean.DeleteBean
import com.nordeza.bijiben.bean.QueryVideosBean
import com.nordeza.bijiben.bean.RecVideo
import com.nordeza.bijiben.bean.RemoveGroupBean
import com.nordeza.bijiben.bean.UpdateBean
import com.nordeza.bijiben.bean.UpdateGroupBean
import com.nordeza.bijiben.databinding.FragmentCloudBinding
import com.nordeza.bijiben.popup.ChangeListPopup
import com.nordeza.bijiben.popup.DeletePopup
import com.nordeza.bijiben.popup.GroupPopup
import com.nordeza.bijiben.popup.MangePopup
import com.nordeza.bijiben.popup.MoreXiaoweikePopup
import com.nordeza.bijiben.popup.ShareQRCodePopup
import com.nordeza.bijiben.popup.UpdateNamePopup
import com.nordeza.bijiben.viewmodel.MicroViewModel
import com.nordeza.common.base.BaseFragment
import com.nordeza.common.clickhelper.FastClickHelper.clicks
import com.nordeza.common.refreshlayout.RefreshUtils
import com.nordeza.common.support.Event
import com.nordeza.common.utils.RxTimerUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.cytaren.base.utils.QRCodeUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.BasePopupWindow.GravityMode

/**
 * 小微课云盘
 */
class CloudFragment : BaseFragment<FragmentCloudBinding>(){
    /**
     * Koin's sharedViewModel scopes this to the host activity, so allGroupData and
     * nowSelectGroupId are the activity-wide values that cloudRefresh compares against.
     */
    private val mViewModel: MicroViewModel by sharedViewModel()
    /**
     * Backing list passed to the adapter; the observers change it in place and then notify the
     * adapter.
     */
    private val videosListData = ArrayList<RecVideo>()
    private var adapter: CloudFragmentAdapter? = null
    /**
     * Kept so the group observers can report createSuccess, deletedSuccess or updateSuccess back
     * to the popup that sent the request.
     */
    private var mangePopup: MangePopup? = null
    private var isClickCours = false
    private var titleRecord = false
    private var updateGroupPosition = 0
    private var updateNamePosition = ""
    /**
     * One-based page sent to queryVideos; the list observer treats page 1 as a replacement and any
     * later page as an append.
     */
    private var page = 1
    /**
     * -1 means all groups and is sent as an empty string; any other value is sent as its decimal
     * text.
     */
    private var nowSelectGroupId = -1
    /**
     * Either "重命名" or "修改分组"; the updateDate observer picks its branch from this value.
     */
    private var nowType = ""
    /**
     * Holds the new name given in the manage popup's onUpdate; the updateGroupData observer writes
     * it into the matching group.
     */
    private var nowSelectGroupName = ""
    private var nowSelectItemName = ""
    /**
     * Adapter position of the row being deleted, renamed or moved; -1 until the first such action.
     */
    private var nowSelectPos = -1
    private var isUpdateGroup = false
    override fun getLayoutId(): Int = R.layout.fragment_cloud

    /**
     * Observers are attached before the first query is sent, and the adapter exists before any
     * result can be applied to it.
     */
    override fun initData() {
        registerObserve()
        initAdapter()
        initView()
        mBinding?.let {
            page = 1
            // The first load runs only when the shared ViewModel already holds groups, and it asks
            // for page 1 of all groups ("").
            if (mViewModel!!.allGroupData.size > 0) {
                it.tvDescribe.text = "全部"
                showLoading()
                mViewModel?.queryVideos("", page)
            }
        }
    }

    private fun initAdapter() {
        mBinding?.let {
            // Two columns per row.
            it.recyclerView.layoutManager = GridLayoutManager(activity, 2)
            // With no activity the adapter stays null, and every later adapter?. call does
            // nothing.
            adapter = if (activity != null) CloudFragmentAdapter(videosListData) else null
            it.recyclerView.adapter = adapter
            adapter?.setEmptyView(R.layout.layout_empty)
            // One listener handles every child view; the view id chooses among more, share and
            // play.
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.XCardTextView -> { //更多
                        showMorePopup(position, view)
                    }
                    R.id.tv_fx -> { //分享
                        // Sharing needs a playurl; without one the user gets a toast and no popup
                        // opens.
                        if (videosListData[position].playurl == null) {
                            ToastUtil.show("暂无分享链接哦！")
                            return@setOnItemChildClickListener
                        }
                        // The QR code encodes the playurl and is shown together with the video
                        // name.
                        val qrBitmap = QRCodeUtil.createQRCodeBitmap(videosListData[position].playurl)
                        ShareQRCodePopup(activity!!, qrBitmap, videosListData[position].name).showPopupWindow()
                    }
                    R.id.iv_cover -> {  //播放视频
                        // Playback is requested over EventBus with the row's saveUrl; the false
                        // flag is passed through unchanged.
                        EventBus.getDefault().post(Event.PlayVideoEvent(videosListData[position].saveUrl!!, false))
                    }
                }
            }
        }
    }

    private fun initView() {
        mBinding?.let {
            //添加下拉刷新
            RefreshUtils.classic(it.refreshlayout, Color.BLACK)
            //刷新
            it.refreshlayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
                page =1
                // A short or empty page turns load-more off, so a refresh has to turn it back on.
                it.refreshlayout.setEnableLoadMore(true)
                // Example: with nowSelectGroupId 7 this sends "7" and page 1; with -1 it sends ""
                // and page 1.
                mViewModel?.queryVideos("" + if (nowSelectGroupId != -1) nowSelectGroupId else "", page)
            }
            // The page is raised before the request, so the observer sees page > 1 and appends
            // rather than replaces.
            it.refreshlayout.setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
                page++
                mViewModel?.queryVideos("" + if (nowSelectGroupId != -1) nowSelectGroupId else "", page)
            }
            it.clExplain.clicks({
                //选择组,展示分组信息
                showGroupPopup()
            })
            it.tvMange.clicks({
                //管理分组
               showMangePopup()
            })
        }
    }

    private fun registerObserve() {
        mViewModel?.let { it ->
            //创建组的回调
            it.createGroupData.observe(this) { it1 ->
                if (it1.result != null && (it1.result as CreateGroupBean).isCreated) {
                    if (mangePopup != null && mangePopup!!.isShowing) {
                        mangePopup!!.createSuccess(it1.result!!.recVideoGroup)
                    }
                } else if (it1.err != null) {
                    ToastUtil.show(it1.err!!.message)
                }
                dismissLoading()
            }
            //删除回调
            it.deleteDate.observe(this) { it1 ->
                if (it1.result != null && (it1.result as DeleteBean).isSuccess) {
                    if (nowSelectPos >= 0) {
                        adapter?.let { adapter ->
                            if (adapter!!!!.listData.size==1){
                                adapter!!.removeAt(nowSelectPos)
                                adapter!!.notifyDataSetChanged()
                            }else{
                                adapter!!.removeAt(nowSelectPos)
                            }

                        }
                    }
                } else if (it1.err != null) {
                    ToastUtil.show(it1.err!!.message)
                }
                dismissLoading()
            }
            //重命名
            it.updateDate.observe(this) { it1 ->
                if (it1.result != null && (it1.result as UpdateBean).isSuccess) {
                    if (nowType == "重命名") {
                        // nowSelectItemName was stored in showUpdateNamePopup just before the
                        // request.
                        videosListData[nowSelectPos].name = nowSelectItemName
                        adapter?.notifyItemChanged(nowSelectPos)
                        //刷新
                    } else if (nowType == "修改分组") {
                        if (nowSelectPos >= 0) {
                            // The row only leaves the list when a specific group is being viewed;
                            // in the all-groups view the list is reloaded instead.
                            if (nowSelectGroupId != -1 && !nowSelectGroupName.equals("全部")) {
                                adapter?.removeAt(nowSelectPos)
                            } else {
                                //点击全部的时候，修改分组后刷新
                                page = 1
                                mViewModel?.queryVideos("", page)
                            }
                        }
                    }
                } else if (it1.err != null) {
                    ToastUtil.show(it1.err!!.message)
                }
                dismissLoading()
            }
            //分组删除
            it.removeGroupData.observe(this) { it1 ->
                if (it1.result != null && (it1.result as RemoveGroupBean).isSuccess) {
                    // The loop finds the index of the group the manage popup marked (nowGroupId).
                    // The removal happens after the loop, so the list is not changed while
                    // forEachIndexed walks it.
                    mangePopup?.let { mangePopup ->
                       var position: Int = -1
                        it!!.allGroupData.forEachIndexed { index, recVideoGroup ->
                            if (recVideoGroup.id==mangePopup!!.nowGroupId){
                                position=index
                            }
                            // If the fragment's selected group id is found in the list, the view
                            // switches to all groups, reloads page 1 and resets nowSelectGroupId
                            // to -1.
                            if (nowSelectGroupId == recVideoGroup.id){
                                mBinding?.let {
                                    page = 1
                                    mViewModel!!.queryVideos("", page)
                                    it.tvDescribe.text = "全部"
                                    nowSelectGroupId = -1
                                }
                            }

                        }
                        if (position>=0){
                            it!!.allGroupData.removeAt(position)
                        }
                        mangePopup!!.deletedSuccess()
                    }
                } else if (it1.err != null) {
                    ToastUtil.show(it1.err!!.message)
                }
                dismissLoading()
            }
            //分组更新
            it.updateGroupData.observe(this) { it1 ->
                if (it1?.result != null && (it1.result as UpdateGroupBean).isSuccess) {
                    mangePopup?.let { mangePopup ->
                        it.allGroupData.forEachIndexed { index, recVideoGroup ->
                            if (recVideoGroup.id==mangePopup!!.nowGroupId){
                                it.allGroupData[index].name=nowSelectGroupName
                            }

                            if (nowSelectGroupId == recVideoGroup.id){
                                mBinding?.let {
                                    page = 1
                                    mViewModel!!.queryVideos(""+nowSelectGroupId, page)
                                    // The rename above runs earlier in the same iteration, so when
                                    // the selected group is the renamed one, the title already
                                    // shows its new name.
                                    it.tvDescribe.text = recVideoGroup.name
                                }
                            }
                        }
                        mangePopup!!.updateSuccess()

                    }
                } else if (it1.err != null) {
                    ToastUtil.show(it1.err!!.message)
                }
                dismissLoading()
            }
            //视频列表
            it.queryVideosData.observe(this){ it1 ->
                dismissLoading()
                mBinding?.refreshlayout?.finishRefresh()
                mBinding?.refreshlayout?.finishLoadMore()
                // With no error and a null or empty result, paging stops. On page 1 the list is
                // also emptied; on a later page the existing rows stay.
                if (it1.err == null && (it1.result ==null || (it1.result as QueryVideosBean).recVideos==null || (it1.result as QueryVideosBean).recVideos.isEmpty())){
                    mBinding?.let {
                        //没更多的数据设置没更多加载
                        it.refreshlayout.setEnableLoadMore(false)
                        if (page==1){
                            videosListData.clear()
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    return@observe
                }
                // On error a toast is shown and the current rows are kept unchanged.
                if (it1.err!=null){
                    ToastUtil.show(it1.err!!.message)
                    return@observe
                }
                var recVideos = (it1.result as QueryVideosBean).recVideos
                //是否关闭加载功能(默认是20,如果不够20,关闭加载)
                if (recVideos.size<20){
                    mBinding?.let {
                        it.refreshlayout.setEnableLoadMore(false)
                    }

                }
                if (page==1){
                    videosListData.clear()
                }
                //缓冲
                videosListData.addAll(recVideos)
                // The adapter is told as soon as the backing list holds the new rows.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 选择组,展示分组信息
     */
    private fun showGroupPopup() {
        // The arrow is turned 180° while the popup is open; the dismiss listener turns it back.
        mBinding?.let {  binding ->
            //选择组,展示分组信息
            binding!!.ivArrowDown.rotation = 180f
            activity?.let {
                // The popup gets the current selection and the shared group list.
                GroupPopup(activity!!,nowSelectGroupId,mViewModel!!.allGroupData)
                    .seOnGroupClickListener {
                        // Picking a group resets paging and turns load-more back on before page 1
                        // of that group is requested; the id -1 is sent as "".
                        titleRecord = false
                        nowSelectGroupId = it.id
                        page = 1
                        binding.tvDescribe.text = it.name
                        binding.refreshlayout.setEnableLoadMore(true)
                        showLoading()
                        mViewModel?.let{ viewModel->
                            viewModel!!.queryVideos(""+if (it.id != -1) it.id else "", page)
                        }
                    }.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            mBinding?.let {
                                it.ivArrowDown.rotation = 0f
                            }
                        }
                    }).setBackgroundColor(Color.TRANSPARENT).showPopupWindow(binding.clExplain)
            }
        }
    }

    /**
     * 管理分组
     */
    private fun showMangePopup() {
        // Each popup callback shows loading and forwards to the ViewModel. Its result reaches the
        // matching observer in registerObserve through the mangePopup reference stored below.
        activity?.let {
            MangePopup(activity!!, mViewModel!!.allGroupData).setRemoveGroupListener(object :
                MangePopup.onRemoveGroupListener {
                override fun onUpdate(position: Int, groupId: String, name: String) {
                    showLoading()
                    // Stored before the request because the updateGroupData observer reads it when
                    // the result arrives.
                    nowSelectGroupName = name
                    mViewModel!!.updateGroup(groupId, name)
                }

                override fun onDelete(position: Int, groupId: String) {
                    showLoading()
                    mViewModel!!.removeGroup(groupId)
                }

                override fun onCreate(name: String) {
                    showLoading()
                    // The new group's creator is the user_id read from SpUtils.
                    mViewModel!!.createGroup(SpUtils.getString("user_id"), name)
                }
            }).also { mangePopup = it }.showPopupWindow()
        }
    }

    /**
     * 更多功能
     */
    private fun showMorePopup(position: Int, view: View) {
        activity?.let {
            // The popup reports which action was chosen as a string key. It is anchored to the
            // tapped view's top-end corner.
            MoreXiaoweikePopup(activity!!)
                .setOnNeverTipsDismissListener {
                    when (it) {
                        "tvUpdateName" -> showUpdateNamePopup(position)
                        "tvDelete" -> showDeletePopup(position)
                        "updateGroup" -> showChangeListPopup(position)
                    }
                }.setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravityMode(
                    GravityMode.ALIGN_TO_ANCHOR_SIDE,
                    GravityMode.RELATIVE_TO_ANCHOR
                )
                .setPopupGravity(Gravity.TOP or Gravity.END)
                .showPopupWindow(view)
        }
    }

    /**
     * 删除
     */
    private fun showDeletePopup(position: Int) {
        activity?.let {
            DeletePopup(activity!!)
                .setDelete {
                    showLoading()
                    // Position is recorded only when the delete is confirmed, and before the
                    // request, because the delete observer removes that row.
                    nowSelectPos = position
                    // Both ids are turned into strings by concatenation with "".
                    mViewModel!!.delete("" + videosListData[position].rec_video_id, "" + videosListData[position].creator_uid)
                }.showPopupWindow()
        }
    }

    /**
     * 修改分组
     */
    private fun showChangeListPopup(position: Int) {
        isUpdateGroup = true
        activity?.let {
            // The popup gets the item's current group id so it can tell it apart from the others;
            // the item is read from adapter.listData here, and from videosListData in the
            // callback.
            ChangeListPopup(activity!!,  adapter!!.listData[position].groupId!!,mViewModel!!.allGroupData)
                .seOnGroupClickListener {
                    showLoading()
                    // nowSelectPos and nowType are set before update so the updateDate observer
                    // takes the move branch.
                    nowSelectPos = position
                    nowType = "修改分组"
                    mViewModel?.run {
                        // The item's current name is sent again, so only the group changes; the
                        // target group id is sent as a string.
                        this!!.update(
                            videosListData[position].rec_video_id!!,
                            videosListData[position].creator_uid!!,
                            videosListData[position].name!!,
                            "" + it.id
                        )
                    }
                }.showPopupWindow()
        }
    }

    /**
     * 重命名
     */
    private fun showUpdateNamePopup(position: Int) {
        // A rename sends the item's current group id, so only the name changes.
        isUpdateGroup = false
        updateNamePosition = "" + videosListData[position].groupId
        activity?.let {
            // The popup is prefilled with the current name.
            UpdateNamePopup(activity!!, videosListData[position].name, "")
                .setOnCreateDismissListener {
                    showLoading()
                    nowSelectPos = position
                    nowType = "重命名"
                    // The new name is kept so the observer can apply it to the row without
                    // reloading.
                    nowSelectItemName = it
                    mViewModel!!.update(
                        videosListData[position].rec_video_id!!,
                        videosListData[position].creator_uid!!,
                        it,
                        "" + videosListData[position].groupId
                    )
                }.showPopupWindow()
        }

    }

    /**
     * 刷新
     */
    fun cloudRefresh() {
        // Runs only while the fragment is attached. It reloads page 1 when viewing all groups, or
        // when the selected id's text equals the ViewModel's nowSelectGroupId. Example: 5 against
        // "5" reloads; 5 against "3" does nothing.
        if (isAdded) {
            if (nowSelectGroupId == -1 || "" + nowSelectGroupId == mViewModel!!.nowSelectGroupId) {
                page = 1
                mViewModel!!.queryVideos("" + if (nowSelectGroupId != -1) nowSelectGroupId else "", page)
            }
        }
    }
}
