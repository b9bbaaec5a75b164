/*
 * Shows the exercise types available for one lesson and opens the chosen one. onCreate reads the
 * lesson id and title from the intent extras and asks the server for per-type question counts. The
 * counts come back through MainVM.getKouyuData, are parsed with Gson and handed to settingData,
 * which stores them in the three count fields and shows or hides each row. onClick reads those
 * same fields, so a row only starts an activity once the response has set its count above zero.
 */
package com.norvono.gkenglishhear.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.audio.AudioUtils
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.BookLessonsBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.utls.ViewUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

class EnglishHearUnitSelectActivity : EnglishBaseActivity(), View.OnClickListener {

    /**
     * Lesson id sent in the count request and passed on to whichever exercise screen opens.
     */
    private var lessonsId = ""
    /**
     * Per-type question counts, set by settingData. They start at 0, so taps on any row are
     * ignored until a response sets a positive count.
     */
    private var numberWord = 0
    private var numberSentence = 0
    private var numberRole = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_unit_select)

        // Without extras no request is sent, all counts stay 0 and only the back button acts.
        if (intent != null && intent.extras != null) {
            // The template turns a missing "lessonsId" extra into the text "null" rather than a
            // Kotlin null.
            lessonsId = "${intent.extras!!.getString("lessonsId")}"
            findViewById<TextView>(R.id.text_title_first).text =
                    "${intent.extras!!.getString("lessonsTitle")}"
            requestBookLessonsData(lessonsId)
        }

        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_back))
        ViewUtil.onTouchClick(findViewById<RelativeLayout>(R.id.relative_word))
        ViewUtil.onTouchClick(findViewById<RelativeLayout>(R.id.relative_sentence))
        ViewUtil.onTouchClick(findViewById<RelativeLayout>(R.id.relative_role))
    }

    override fun onClick(v: View?) {

        // Taps that isFastClick reports are dropped before any navigation.
        if (isFastClick()) {
            return
        }

        when (v?.id) {
            R.id.image_back -> {
                this.finish()
            }

            R.id.relative_word -> {

                // Zero or negative counts make the tap do nothing, so an empty exercise type never
                // opens.
                if (numberWord <= 0) {
                    return
                }
                val intent = Intent(this, EnglishHearWordActivity::class.java)
                val bundle = Bundle()
                bundle.putString("lessonsId", lessonsId)
                intent.putExtras(bundle)
                startActivity(intent)
                // This screen is finished after launching, so backing out of the exercise skips
                // it.
                finish()
            }

            R.id.relative_sentence -> {

                if (numberSentence <= 0) {
                    return
                }
                val intent = Intent(this, EnglishHearSentenceActivity::class.java)
                val bundle = Bundle()
                bundle.putString("lessonsId", lessonsId)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }

            R.id.relative_role -> {

                if (numberRole <= 0) {
                    return
                }
                // AudioUtils.roleResult is shared state, emptied here so the role screen starts
                // with no entries left from an earlier session.
                AudioUtils.roleResult.clear()
                val intent = Intent(this, EnglishHearRoleActivity::class.java)
                val bundle = Bundle()
                bundle.putString("lessonsId", lessonsId)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * 获取单题型的数量
     */
    private fun requestBookLessonsData(lessonsId: String) {
        showLoading()
        val s = EnglishHearBase.COOKIETOKEN
        val bean = KouyuMainRequestBean()
        bean.operationName = "exerciseGetQuestionType"
        // The lesson id is placed directly inside the quoted query argument, and the variables
        // object stays empty.
        bean.query =
            "query exerciseGetQuestionType {\n" +
                    "exerciseGetQuestionType(lessons_id: \"$lessonsId\")\n" +
                    "}"
        bean.variables = KouyuMainRequestBean.VariablesBean()
        MainVM.getKouyuData(s, bean, object : DesCallBack<ResponseBody> {
            override fun success(any: ResponseBody) {
                // The whole body is read as one string before Gson parses it into the generic
                // wrapper through a TypeToken.
                val rString = any.string()
                val data: BaseKouyuJson<BookLessonsBean>
                        = Gson().fromJson(rString, object :
                    TypeToken<BaseKouyuJson<BookLessonsBean>>() {}.type)
                // Counts are applied before the loading indicator is hidden. On failure only the
                // indicator is hidden and every count keeps its old value.
                settingData(data.data)
                dismissLoading()
            }

            override fun failed(e: Throwable) {
                dismissLoading()
            }
        })
    }

    private fun settingData(data: BookLessonsBean) {
        // Each entry is matched by substring of its name, and entries matching no keyword are
        // ignored. For example, [{name "单词练习", count 12}, {name "句子", count 0}] sets numberWord to
        // 12 and shows "12个" with the word row visible. The sentence row is hidden with
        // numberSentence 0, and the role row keeps its layout visibility. If two entries match the
        // same keyword, the later one wins.
        for (i in 0 until data.exerciseGetQuestionType.size) {
            if (data.exerciseGetQuestionType[i].name.contains("单词")) {
                numberWord = data.exerciseGetQuestionType[i].count
                findViewById<TextView>(R.id.text_word_sum).text =
                    "${data.exerciseGetQuestionType[i].count}个"

                if (numberWord == 0) {
                    findViewById<RelativeLayout>(R.id.relative_word).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.relative_word).visibility = View.VISIBLE
                }
            }

            if (data.exerciseGetQuestionType[i].name.contains("句子")) {
                numberSentence = data.exerciseGetQuestionType[i].count
                findViewById<TextView>(R.id.text_sentence_sum).text =
                        "${data.exerciseGetQuestionType[i].count}个"

                if (numberSentence == 0) {
                    findViewById<RelativeLayout>(R.id.relative_sentence).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.relative_sentence).visibility = View.VISIBLE
                }
            }

            if (data.exerciseGetQuestionType[i].name.contains("角色")) {
                numberRole = data.exerciseGetQuestionType[i].count
                findViewById<TextView>(R.id.text_role_sum).text =
                        "${data.exerciseGetQuestionType[i].count}个"

                if (numberRole == 0) {
                    findViewById<RelativeLayout>(R.id.relative_role).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.relative_role).visibility = View.VISIBLE
                }
            }
        }
    }


}
