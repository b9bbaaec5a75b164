/*
 * Shows a pager of idiom levels for one difficulty grade, each page listing that level's idioms
 * with pinyin, characters and meaning. afterOnCreate reads the grade and wires the views. It then
 * observes the view model's level list, requesting it only while online, and a placeholder group
 * stands in for the pager until data arrives. viewPager2init binds the outer adapter to
 * viewPagerDataList, which the observer fills in place before refreshing. A cached flag limits the
 * guide popup to its first showing, and a page-turn sound plays on each page change after the
 * first.
 */
package com.nordeza.gkwxhd.idioms.means

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.refreshlayout.ViewPager2Utils
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomMeansWord
import com.nordeza.gkwxhd.idioms.api.IdiomsMeansData
import com.nordeza.gkwxhd.idioms.databinding.ActivityIdiomsMeanBinding
import com.nordeza.gkwxhd.idioms.popup.IdiomsGameDescriptionPopup
import com.nordeza.gkwxhd.idioms.popup.IdiomsMeanLeadingPopup
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.nordeza.gkwxhd.idioms.viewmodel.IdiomsViewModel
import com.cytaren.base.cache.CacheHelper
import gkpop.util.animation.AnimationHelper
import gkpop.util.animation.ScaleConfig

@Route(path = "/idioms/CyMeanPage")
class IdiomsMeanActivity : BindingActivity<ActivityIdiomsMeanBinding>() {

    /**
     * Backing list shared with the pager adapter; the observer mutates it in place, so the adapter
     * must keep this same instance.
     */
    val viewPagerDataList = ArrayList<IdiomsMeansData>()
    val itemDataList = ArrayList<IdiomMeansWord>()
    val viewModel = IdiomsViewModel()
    /**
     * Grade passed to the view model; falls back to 1 when the launching intent has no
     * "difficultGrade" extra.
     */
    private var difficultGrade = 1
    /**
     * Stays false until the pager reports its first selected page.
     */
    private var isInit = false

    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
    }

    override fun afterOnCreate() {
        difficultGrade = intent.getIntExtra("difficultGrade", 1)

        IdiomsMusicHelper.startMusicIfNotPlaying()
        // Created before viewPager2init registers the page callback, which reads this player
        // through a safe call.
        pageScrollAudioPlayer = AudioIjkPlayer(this)
        IdiomsMusicHelper.clicks(binding.ivBack) { finish() }
        // Start in the loading state: pager hidden, placeholder showing the loading text until the
        // observer or the offline branch replaces it.
        binding.viewpager2.visibility = View.GONE
        binding.groupNoData.visibility = View.VISIBLE
        binding.tvNoData.text = "加载中..."
        viewModel.levelRecordLiveData.observe(this) {
            // A null or empty result keeps the pager hidden and switches the placeholder to its
            // no-data text.
            if (it.isNullOrEmpty()) {
                binding.groupNoData.visibility = View.VISIBLE
                binding.tvNoData.text = "暂无数据"
                binding.viewpager2.visibility = View.GONE
            } else {
                binding.groupNoData.visibility = View.GONE
                binding.viewpager2.visibility = View.VISIBLE

                // Appends, then reverses the whole list, so a first result holding levels 1, 2, 3
                // is paged as 3, 2, 1.
                viewPagerDataList.addAll(it)
                viewPagerDataList.reverse()
                // The adapter is attached by viewPager2init below; the safe call skips the refresh
                // if it is not yet set.
                binding.viewpager2.adapter?.notifyDataSetChanged()
                showLeadingDialog()
            }
        }
        // Offline, no request is made and the placeholder shows the network message; tapping it
        // can retry later.
        if (NetWorkUtils.isOnline(this)) {
            viewModel.getLevelRecordList(difficultGrade = difficultGrade)
        } else {
            binding.groupNoData.visibility = View.VISIBLE
            binding.tvNoData.text = "网络断开了呢~"
        }
        // A tap retries only while online; offline taps leave the current message as it is.
        IdiomsMusicHelper.clicks(binding.ivNoData, binding.tvNoData) {
            if (NetWorkUtils.isOnline(this)) {
                binding.groupNoData.visibility = View.VISIBLE
                binding.tvNoData.text = "加载中..."
                viewModel.getLevelRecordList(difficultGrade = difficultGrade)
            }
        }
        viewPager2init()
        IdiomsMusicHelper.clicks(binding.ivSelectLevel) {
            // Opens the description popup with null arguments; its button dismisses it, and it
            // scales in and out from the centre over a half-transparent black backdrop.
            IdiomsGameDescriptionPopup(this, null, null).setOnButtonClickListener { v -> v.dismiss() }
                .setDismissAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss())
                .setShowAnimation(AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow())
                .setBackgroundColor(Color.parseColor("#80000000"))
                .setPopupGravity(Gravity.CENTER)
                .showPopupWindow()
        }
    }

    private fun viewPager2init() {
        ViewPager2Utils.neverOverScrollMode(binding.viewpager2)
        binding.viewpager2.adapter =
            object : BaseQuickAdapter<IdiomsMeansData, BaseViewHolder>(
                R.layout.idioms_viewpaper2_item,
                viewPagerDataList
            ) {
                // Runs each time a page is bound, giving its RecyclerView a fresh layout manager
                // and, only when idiom_words is non-null, a new inner adapter over that list.
                override fun convert(holder: BaseViewHolder, item: IdiomsMeansData) {
                    val tvLevel = holder.getView<TextView>(R.id.tv_level)
                    val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
                    recyclerView.layoutManager = LinearLayoutManager(mActivity)
                    // For example, level_sort 5 gives "第5关".
                    tvLevel.text = "第" + item.level_sort + "关"
                    item.idiom_level?.idiom_words?.let {
                        recyclerView.adapter = object : BaseQuickAdapter<IdiomMeansWord, BaseViewHolder>(R.layout.item_idioms_mean, it) {
                            override fun convert(holder: BaseViewHolder, item: IdiomMeansWord) {
                                val tvPinyin = holder.getView<TextView>(R.id.tv_pinyin)
                                val tvChineseCharacters = holder.getView<TextView>(R.id.tv_chinese_characters)
                                val tvMean = holder.getView<TextView>(R.id.tv_mean)
                                tvPinyin.text = item.pinyin
                                tvChineseCharacters.text = item.name
                                tvMean.text = item.meaning
                            }

                        }

                    }

                }
            }

        // Registered after the adapter is set; its only effect is the page-turn sound, gated by
        // the shared isInit flag.
        binding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The first selection happens on setup; only play the sound on real page turns
                if (isInit) {
                    pageScrollAudioPlayer?.openAssetsMusic("idioms/scroll_page.mp3")
                }
                isInit = true
            }
        })
    }

    /**
     * 展示新手引导
     */
    private fun showLeadingDialog() {
        // The flag persists through CacheHelper, so although every non-empty result calls this,
        // the popup opens only while the flag is still false.
        val showed = CacheHelper.get().getBool("Idioms_means_leading_dialog_showed", false)
        if (!showed) {
            IdiomsMeanLeadingPopup(this, "").showPopupWindow()
            CacheHelper.get().setBool("Idioms_means_leading_dialog_showed", true)
        }
    }

    /**
     * Assigned in afterOnCreate; nullable so the page callback's safe call tolerates it being
     * unset.
     */
    private var pageScrollAudioPlayer: AudioIjkPlayer? = null

}
