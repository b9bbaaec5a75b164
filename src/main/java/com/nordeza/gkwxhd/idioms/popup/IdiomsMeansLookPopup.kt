/*
 * Shows the idiom meanings of one game level in a popup, one idiom per page, with left and right
 * arrows, a close button and a speech button. onViewCreated binds the layout and builds the pager
 * adapter over the shared dataList. It then wires the page and click handlers, observes the view
 * model and only then requests data for gameId. Loaded items are appended to dataList, and the
 * adapter is refreshed. play speaks the current page and swaps between the loading and playing
 * drawables through the speech callbacks, while stopPlay and onDismiss close the audio and restore
 * the idle icon.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.refreshlayout.ViewPager2Utils
import com.nordeza.common.ttshelper.TTSHelper
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomMeansWord
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsMeansLookBinding
import com.nordeza.gkwxhd.idioms.drawable.AudioLoadingDrawable
import com.nordeza.gkwxhd.idioms.drawable.AudioPlayingDrawable
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.nordeza.gkwxhd.idioms.viewmodel.IdiomsViewModel
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class IdiomsMeansLookPopup(
    var context: AppCompatActivity,
    var gameId: Int
) : BasePopupWindow(context) {

    /**
     * Backing list of the pager adapter. The observer appends to it rather than replacing it, so
     * each non-empty emission adds more pages.
     */
    private val dataList = arrayListOf<IdiomMeansWord>()
    private val viewModel = IdiomsViewModel()
    private var pageScrollAudioPlayer: AudioIjkPlayer? = null
    private lateinit var audioPlayingDrawable: AudioPlayingDrawable
    private lateinit var audioLoadingDrawable: AudioLoadingDrawable

    /**
     * Set when speech starts and cleared by the completion callback, stopPlay and onDismiss. The
     * play button uses it to choose between starting and stopping.
     */
    private var isPlaying = false
    /**
     * Stays false until the first onPageSelected call, so the page-turn sound is skipped for that
     * first selection.
     */
    private var isInit = false
    private lateinit var binding: PopupIdiomsMeansLookBinding

    init {
        // The content view is set here so that BasePopupWindow can later hand the inflated view to
        // onViewCreated.
        setContentView(R.layout.popup_idioms_means_look)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        setBackgroundColor(Color.parseColor("#A9000000"))
        binding = PopupIdiomsMeansLookBinding.bind(contentView)
        // The pager starts on page 0, so there is never a previous page to go back to at first.
        binding.ivLeft.visibility = View.GONE

        pageScrollAudioPlayer = AudioIjkPlayer(context)

        ViewPager2Utils.neverOverScrollMode(binding.viewPager)
        binding.viewPager.adapter = object :
            BaseQuickAdapter<IdiomMeansWord, BaseViewHolder>(
                R.layout.item_idioms_popup_means_look,
                dataList
            ) {
            // Fills one page with the item's pinyin, name and meaning.
            override fun convert(holder: BaseViewHolder, item: IdiomMeansWord) {
                val tvPinyin = holder.getView<TextView>(R.id.tv_title_pinyin)
                val tvIdiom = holder.getView<TextView>(R.id.tv_title)
                val tvMessage = holder.getView<TextView>(R.id.tv_message)
                tvPinyin.text = item.pinyin
                tvIdiom.text = item.name
                tvMessage.text = item.meaning
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The first selection comes from the initial layout, not from a swipe
                if (isInit) {
                    pageScrollAudioPlayer?.openAssetsMusic("idioms/scroll_page.mp3")
                }
                isInit = true
                // Stops any speech for the page being left, so audio never runs over a different
                // idiom.
                stopPlay()

                // Arrows follow the position. With 3 items, page 0 shows only the right arrow,
                // page 1 shows both, and page 2 shows only the left.
                if (dataList.size == 1) {
                    binding.ivLeft.visibility = View.GONE
                    binding.ivRight.visibility = View.GONE
                } else {
                    if (position == 0) {
                        binding.ivLeft.visibility = View.GONE
                        binding.ivRight.visibility = View.VISIBLE
                    } else if (position == dataList.size - 1) {
                        binding.ivLeft.visibility = View.VISIBLE
                        binding.ivRight.visibility = View.GONE
                    } else {
                        binding.ivLeft.visibility = View.VISIBLE
                        binding.ivRight.visibility = View.VISIBLE
                    }
                }
            }
        })

        audioPlayingDrawable =
            AudioPlayingDrawable(context)
        audioLoadingDrawable =
            AudioLoadingDrawable(context)


        IdiomsMusicHelper.clicks(binding.ivLeft) {
            // These bounds checks mirror the arrow visibility, so a tap at either end does
            // nothing.
            if (binding.viewPager.currentItem == 0) {
                return@clicks
            }
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
        IdiomsMusicHelper.clicks(binding.ivRight) {
            if (binding.viewPager.currentItem >= dataList.size - 1) {
                return@clicks
            }
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        IdiomsMusicHelper.clicks(binding.ivClose) {
            dismiss()
        }
        IdiomsMusicHelper.clicks(binding.ivPlayAudio) {
            if (isPlaying) {
                stopPlay()
            } else {
                play()
            }
        }

        // Both arrows stay hidden until the observer knows how many items there are.
        binding.ivLeft.visibility = View.GONE
        binding.ivRight.visibility = View.GONE

        // The observer is tied to the activity's lifecycle. A null or empty list shows the no-data
        // views and leaves the pager untouched.
        viewModel.idiomsMeansOfLevelLiveData.observe(context) {
            if (it.isNullOrEmpty()) {
                binding.ivNoData.visibility = View.VISIBLE
                binding.tvNoData.visibility = View.VISIBLE
            } else {
                binding.ivNoData.visibility = View.GONE
                binding.tvNoData.visibility = View.GONE
                dataList.addAll(it)
                binding.viewPager.adapter?.notifyDataSetChanged()

                if (dataList.size == 1) {
                    binding.ivLeft.visibility = View.GONE
                    binding.ivRight.visibility = View.GONE
                } else {
                    // After loading, the pager is still on page 0, so only the right arrow is
                    // shown when there is more than one item.
                    binding.ivLeft.visibility = View.GONE
                    binding.ivRight.visibility = View.VISIBLE
                }
            }
        }

        // The request is made after the observer is registered, so the result is not missed.
        viewModel.getIdiomsMeansOfLevel(gameId)
    }

    private fun play() {
        if (dataList.isEmpty()) return
        binding.ivPlayAudio.setImageDrawable(audioLoadingDrawable)
        audioLoadingDrawable.start()
        isPlaying = true

        // The empty check above guarantees at least one item, and currentItem indexes dataList
        // directly.
        val meaningWord = dataList[binding.viewPager.currentItem]

        // Speaks the idiom name and its meaning joined by a comma. The first callback resets the
        // state and icon to idle. The second replaces the loading animation with the playing
        // animation.
        TTSHelper.playTextOnTTSGuozi(
            context,
            "${meaningWord.name},${meaningWord.meaning}".trim(),
            {
                isPlaying = false
                audioPlayingDrawable.stop()
                binding.ivPlayAudio.setImageResource(R.drawable.idioms_chinese_audio_icon_anim_2)
            },
            {
                audioLoadingDrawable.stop()
                binding.ivPlayAudio.setImageDrawable(audioPlayingDrawable)
                audioPlayingDrawable.start()
            }
        )
    }

    /**
     * Called both by the play button toggle and on every page change.
     */
    fun stopPlay() {
        TTSHelper.closeMusic()
        audioPlayingDrawable.stop()
        binding.ivPlayAudio.setImageResource(R.drawable.idioms_chinese_audio_icon_anim_2)
        isPlaying = false
    }

    /**
     * Runs the same audio reset as stopPlay before the base class finishes dismissing, so speech
     * does not outlive the popup.
     */
    override fun onDismiss() {
        TTSHelper.closeMusic()
        isPlaying = false
        audioPlayingDrawable.stop()
        binding.ivPlayAudio.setImageResource(R.drawable.idioms_chinese_audio_icon_anim_2)
        super.onDismiss()
    }

    /**
     * Both the show and dismiss animations scale about the popup's center.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }
}
