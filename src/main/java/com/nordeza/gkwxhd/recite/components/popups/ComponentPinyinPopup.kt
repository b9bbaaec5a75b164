/*
 * Shows a transparent popup above an anchor view with the pinyin of one word from a list of recite
 * items. When the content view is created, a coroutine on the activity's lifecycle scope fills the
 * text. Offline, it shows tone-marked pinyin computed locally. Online, getRelationWords joins
 * neighbouring items into a context string, the remote API returns pinyin for that string, and the
 * entry at the current item's position is shown. A null result, a null spell list or a thrown
 * exception falls back to local pinyin, and every path relies on a delayed dismiss to close the
 * popup.
 */
package com.nordeza.gkwxhd.recite.components.popups

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.PinyinUtils
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean
import com.nordeza.gkwxhd.recite.components.api.ComponentReciteApi
import com.nordeza.gkwxhd.recite.components.bean.ComponentResponseBaseBean
import com.nordeza.gkwxhd.recite.components.bean.WordsPinYinData
import com.nordeza.gkwxhd.recite.components.utils.WordsPinyinUtils
import com.nordeza.gkwxhd.recite.databinding.PopupCptPinyinLayoutBinding
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ComponentPinyinPopup(
    var context: AppCompatActivity,
    var dataList: List<ReciteWordsBean>,
    var word: String? = null,
    var currentIndex: Int
) : BasePopupWindow(context) {

    /**
     * Bound in onViewCreated, so it must not be read before the content view exists.
     */
    lateinit var binding : PopupCptPinyinLayoutBinding

    init {
        setContentView(R.layout.popup_cpt_pinyin_layout)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupCptPinyinLayoutBinding.bind(contentView)
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        setBackgroundColor(Color.TRANSPARENT)
        // Outside touches reach the activity but do not close the popup, so closing depends on the
        // timed dismiss calls.
        setOutSideDismiss(false)
        setOutSideTouchable(true)

        if (word.isNullOrEmpty()){
            dismiss()
        }
        context.lifecycleScope.launch{
            // A null word ends the coroutine without setting text; the dismiss above has already
            // been requested.
            word?:return@launch
            try {
                if(!NetWorkUtils.isOnline(context)){
                    binding.tvPinyin.text = PinyinUtils.getPinyinWithToneMark(word)
                    ThreadUtils.postDelay(3000){
                        dismiss()
                    }
                    return@launch
                }
                val relation = getRelationWords(dataList,currentIndex)

                // The joined string is sent together with a signature computed from that same
                // string.
                val wordsPinYin: ComponentResponseBaseBean<WordsPinYinData>? = ComponentReciteApi.api.getWordsPinyin(relation.words, WordsPinyinUtils.sign(relation.words))
                val data: WordsPinYinData? = wordsPinYin?.result
                data?.let {
                    it.spell?.let {
                        // wordsIndex is the current item's offset in the joined string. An
                        // out-of-range index throws and is handled by the catch block below.
                        binding.tvPinyin.text = it[relation.wordsIndex]

                    }
                    if(it.spell == null){
                        binding.tvPinyin.text = PinyinUtils.getPinyinWithToneMark(word)
                        ThreadUtils.postDelay(3000){
                            dismiss()
                        }

                    }


                }
                if (data == null){
                    binding.tvPinyin.text = PinyinUtils.getPinyinWithToneMark(word)
                    ThreadUtils.postDelay(3000){
                        dismiss()
                    }

                }
            }catch (e: Exception){
                binding.tvPinyin.text = PinyinUtils.getPinyinWithToneMark(word)
                ThreadUtils.postDelay(3000){
                    dismiss()
                }

            }
        }



    }

    /**
     * Joins the contents around the current item into one string and records
     * the position of the current item inside it.
     */
    private fun getRelationWords(
        dataList: List<ReciteWordsBean>,
        curIndex: Int
    ): WordsRelation {
        // The initial word value is a placeholder; every branch resets words before building.
        val relation = WordsRelation(word ?: "",0)
        // The first item starts the string, so the index stays 0. Items are appended until the
        // length reaches 7, for example lengths 2, 3 and 4 stop at 9.
        if (curIndex == 0){
            relation.words = ""
            relation.wordsIndex = 0
            var i =0
            while (i < dataList.size){
                relation.words+= dataList[i].content
                if (relation.words!!.length >=7){
                    return relation
                }

                i++
            }
        }else if(curIndex == dataList.size -1){
            relation.words = ""
            var i = dataList.size -1
            while (i >= 0){
                relation.words = dataList[i].content +relation.words
                if (relation.words!!.length >=7){
                    break
                }

                i--
            }
            relation.wordsIndex = relation.words!!.length-1
        }else{
            relation.words = ""
            relation.wordsIndex = 0

            // The current item and the items after it are appended until the length reaches 4.
            var i = curIndex
            while (i < dataList.size){
                relation.words+= dataList[i].content

                if (relation.words!!.length >=4){
                    break
                }
                i++
            }

            // If the forward part is already 7 or longer, nothing is prepended and the index stays
            // 0.
            if (relation.words!!.length <7){
                val l = relation.words!!.length
                i = curIndex -1
                while (i in 0..<dataList.size){
                    relation.words = dataList[i].content + relation.words
                    if (relation.words!!.length >=7){
                        break
                    }
                    i--
                }
                // Points at the first character of the current item. For contents ab, cd, e, fgh
                // with curIndex 2, the forward part efgh gives l=4, prepending gives abcdefgh, and
                // the index is 8-4=4, which is e.
                relation.wordsIndex= relation.words!!.length -l

            }
            return relation
        }
        return relation
    }

    override fun showPopupWindow(anchorView: View?) {
        super.showPopupWindow(anchorView)
        // Every show schedules a dismiss 3000 ms later, whether or not the pinyin has loaded.
        ThreadUtils.postDelay(3000){
            dismiss()
        }

    }


    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }


}
