/*
 * Runs a home screen for speaking and listening practice that loads one summary response and shows
 * it as a clock-in button, today's study time, practice counts and the current book card. onCreate
 * leaves at once when EnglishHearBase.partnerId is null or empty; otherwise it sets up the layout,
 * asks for storage and audio permissions, and sends the "indexGetGreetings" request. Every request
 * goes through requestMainData, which sends one shared query document to MainVM and picks an
 * operation by name; the callback hands a summary response to setData or updates the button after
 * a clock-in. setData records the clock-in count in studyDay, which the clock-in success path
 * uses, and sets the global EnglishHearApp.isSuccess flag, which onResume reads to reload and
 * onDestroy clears.
 */
package com.norvono.gkenglishhear.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norvono.gkenglishhear.BluetoothReceiver
import com.norvono.gkenglishhear.EnglishHearApp
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.KouyuMainBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.RoundTransform
import com.norvono.gkenglishhear.ui.view.EngOpenCardPopup
import com.norvono.gkenglishhear.utls.CustomToast
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.SPUtils
import com.norvono.gkenglishhear.utls.ViewUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.squareup.picasso.Picasso

/**
 * Handles taps itself through View.OnClickListener; onClick maps view ids to actions.
 */
class EnglishHearMainActivity : EnglishBaseActivity(), View.OnClickListener {
    companion object {

    }

    /**
     * Clock-in count from the last summary load; a successful clock-in shows studyDay + 1 instead
     * of reloading the summary.
     */
    private var studyDay = 0

    private val GET_RECODE_AUDIO = 101
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1025: request code used by the XXPermissions settings page
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(
                    this,
                    Permission.RECORD_AUDIO
                ) && XXPermissions.isGranted(this, Permission.Group.STORAGE)
            ) {

            }
        }
    }


    //蓝牙状态监听广播
    private val bluetoothReceiver: BluetoothReceiver by lazy {
        BluetoothReceiver()
    }


    private val PERMISSION_AUDIO = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )


    /**
     * The partnerId check runs before setContentView, so a missing partner finishes the activity
     * without inflating the layout or sending any request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.w( "onCreate")


        if (EnglishHearBase.partnerId.isNullOrEmpty()) {
            // A null or empty partnerId shows this toast and finishes; the return stops the rest
            // of onCreate from running on a closing activity.
            CustomToast.makeText(this, "请重新进入哦~", 1, 0, 0, 0, 1).show()
            finish()
            return
        }

        // Stores "userHave" as true only for partnerId "nordezaAiPad", ignoring case; setData
        // overwrites this key when the response includes a current book.
        SPUtils.getInstance(this).put("userHave",
            EnglishHearBase.partnerId.equals("nordezaAiPad",true))
        setContentView(R.layout.activity_english_hear_main)

        // This compare is case-sensitive, so only the exact id "gaotu" hides the mock entry.
        if (EnglishHearBase.partnerId.equals("gaotu")){
            findViewById<LinearLayout>(R.id.english_image_mock).setVisibility(View.GONE)
        }else{
            findViewById<LinearLayout>(R.id.english_image_mock).setVisibility(View.VISIBLE)
        }

        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_back))
        ViewUtil.onTouchClick(findViewById<LinearLayout>(R.id.english_image_mock))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.text_more_book))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.text_open_card))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.text_to_study))

        // The permission request and the data request start together; loading the summary does not
        // wait for the user's answer.
        verifyAudioPermissions()
        requestMainData("indexGetGreetings")
    }

    /**
     * Asks for the storage group and RECORD_AUDIO in one XXPermissions request; a full grant only
     * writes a log line, while a denial explains why and opens the app's permission settings page.
     */
    private fun verifyAudioPermissions() {

        XXPermissions.with(this)
            .permission(Permission.Group.STORAGE)
            .permission(Permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        Log.i("XXPermissions","权限授权正常")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    CustomToast.makeText(
                        this@EnglishHearMainActivity,
                        "为了便于您正常使用口语测评功能，请授予APP录音和读写权限！",
                        1, 0, 0, 0, 1
                    )
                        .show()
                    // Both branches open the settings page with the denied permissions, so the
                    // result is the same whether or not the denial is permanent.
                    if (doNotAskAgain) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@EnglishHearMainActivity,
                            permissions
                        )
                    } else {
                        XXPermissions.startPermissionActivity(
                            this@EnglishHearMainActivity,
                            permissions
                        )
                    }
                }
            })
    }


    /**
     * Reloads the summary only when isSuccess is already true. setData sets it after a load
     * succeeds, so returning from the book, study or mock screens refreshes the counts.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.w("onResume")

        if (EnglishHearApp.isSuccess){
            requestMainData("indexGetGreetings")
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtil.w( "onStart")
    }

    override fun onClick(v: View?) {
        // Drops the tap when the base class's isFastClick() reports true, so a double tap does not
        // open two screens or two popups.
        if (isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.text_open_card -> {
                openCard()
            }

            R.id.linear_word -> {
            }

            R.id.linear_sentence -> {
            }

            R.id.linear_role -> {
            }

            R.id.image_back -> {
                finish()
            }

            R.id.english_image_mock -> {
                startActivity(Intent(this@EnglishHearMainActivity, EnglishHearMockActivity::class.java))
            }

            // Both the select-book and more-book links open the same screen.
            R.id.text_select_book,R.id.text_more_book -> {
                startActivity(Intent(this@EnglishHearMainActivity, EnglishHearSelectBookActivity::class.java))
            }

            R.id.text_to_study -> {
                startActivity(Intent(this@EnglishHearMainActivity, EnglishHearStudyBookActivity::class.java))
            }

            else -> {

            }
        }
    }

    /**
     * Opening the popup sends nothing; the clock-in mutation goes out only when the popup's
     * confirm callback runs.
     */
    private fun openCard() {
        EngOpenCardPopup(this).setEngBtnClick(object : EngOpenCardPopup.EngBtnClick {
            override fun onOpenCardClick() {
                requestMainData("operationClockIn")
            }
        }).showPopupWindow()
    }

    /**
     * Sends one operation by name: "indexGetGreetings" loads the summary, "operationClockIn"
     * records today's clock-in, and "operationUpStudyTime" updates study time. The outcome is
     * shown through toasts and view updates.
     */
    private fun requestMainData(name: String) {
        if (name!="operationUpStudyTime") {
        }
        // The session cookie is read at call time, so each request uses the current value of
        // EnglishHearBase.COOKIETOKEN.
        val cookie = EnglishHearBase.COOKIETOKEN
        val bean = KouyuMainRequestBean()
        bean.operationName = name

        // The document holds all three operations; following GraphQL rules, operationName picks
        // which one runs. The literal stores newlines as the two characters backslash and n, and
        // replace turns them into real line breaks.
        bean.query = "query indexGetGreetings {\\n  indexGetGreetings\\n  indexGetBanner\\n  indexGetClockInRecordInfo\\n  indexGetTodayStudyTime\\n  indexGetTodayStudyStatistics\\n   exerciseCurStudySyncBook { \\n id \\n unit \\n pic \\n unit_id \\n period \\n \\n wordsCount \\n sentenceCount \\n rolePlayCount \\n userHave \\n material { \\n materials \\n } \\n } \\n} mutation operationClockIn {\\n operationClockIn \\n} mutation operationUpStudyTime {\\n operationUpStudyTime \\n} \\n".replace("\\n","\n")
        // None of the three operations takes arguments, so variables is sent as an empty bean.
        bean.variables = KouyuMainRequestBean.VariablesBean()

        MainVM.getKouyuMainData(cookie, bean, object : DesCallBack<BaseKouyuJson<KouyuMainBean>> {
            override fun success(any: BaseKouyuJson<KouyuMainBean>) {
                // A server error list shows only its first message, and the branch below does not
                // run.
                if (any.errors != null) {
                    CustomToast.makeText(
                        this@EnglishHearMainActivity,
                        any.errors!![0].message,
                        0, 0, 0, 0, 2
                    )
                        .show()
                } else {
                    if (any.data != null) {
                        // Only the summary and clock-in names change the screen; the other names
                        // only fall through to the loading check.
                        when (name) {
                            "indexGetGreetings" -> {
                                setData(any.data)
                            }

                            "operationClockIn" -> {
                                // Shows the day count as studyDay + 1, for example 6 after a load
                                // that reported 5, without another request.
                                findViewById<TextView>(R.id.text_study_day).setText((studyDay + 1).toString())
                                findViewById<TextView>(R.id.text_open_card).setTextColor(Color.parseColor("#FFFFFF"))
                                findViewById<TextView>(R.id.text_open_card).setText("已打卡")
                                findViewById<TextView>(R.id.text_open_card).setClickable(false)
                                findViewById<TextView>(R.id.text_open_card).setEnabled(true)
                                findViewById<TextView>(R.id.text_open_card).setBackgroundResource(R.drawable.english_open_card_off)
                                findViewById<TextView>(R.id.text_open_card).setCompoundDrawables(null, null, null, null)
                                CustomToast.makeText(
                                    this@EnglishHearMainActivity,
                                    "打卡成功",
                                    0, 0, 0, 0, 3
                                )
                                    .show()
                            }

                            "operationUpStudyTime" -> {
                            }

                            "indexGetTodayStudyTime" -> {

                            }
                        }
                        // Closes the loading view for every operation except
                        // "operationUpStudyTime".
                        if (name!="operationUpStudyTime"){
                            dismissLoading()
                        }
                    }
                }
            }

            // A transport or parse failure shows the exception message and always closes the
            // loading view.
            override fun failed(e: Throwable) {
                CustomToast.makeText(this@EnglishHearMainActivity,
                    e.message,
                    0, 0, 0, 0, 2)
                    .show()
                dismissLoading()
            }

        })
    }


    /**
     * Expects a non-null bean: the first access uses !!, so a null data object throws here. It
     * also sets isSuccess before any view is filled, so onResume will reload even if a later field
     * throws.
     */
    private fun setData(indexGetTodayStudyTime: KouyuMainBean?) {
        EnglishHearApp.isSuccess = true
        findViewById<TextView>(R.id.text_study_day).setText(
            indexGetTodayStudyTime!!.indexGetClockInRecordInfo.clockInCount.toString()
        )
        studyDay = indexGetTodayStudyTime.indexGetClockInRecordInfo.clockInCount
        findViewById<TextView>(R.id.text_open_card).setTextColor(Color.parseColor("#FFFFFF"))
        // The label says clocked in or not; the button's background and clickability change only
        // in the not-clocked-in branch below.
        if (indexGetTodayStudyTime.indexGetClockInRecordInfo.isTodayIsClockIn) {
            findViewById<TextView>(R.id.text_open_card).setText("已打卡")
        } else {
            findViewById<TextView>(R.id.text_open_card).setText("打卡")
        }

        if (!indexGetTodayStudyTime.indexGetClockInRecordInfo.isTodayIsClockIn) {
            // isIsAlterClockIn decides whether the user may clock in now: true gives the active
            // button, false gives a grey button showing the server's HTML statusText with a
            // leading icon.
            if (indexGetTodayStudyTime.indexGetTodayStudyTime.isIsAlterClockIn) {
                findViewById<TextView>(R.id.text_open_card).setBackgroundResource(R.drawable.english_open_card_on)
                findViewById<TextView>(R.id.text_open_card).setClickable(true)
                findViewById<TextView>(R.id.text_open_card).setEnabled(true)
                findViewById<TextView>(R.id.text_open_card).setText("打卡")
                findViewById<TextView>(R.id.text_open_card).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(R.id.text_open_card).setCompoundDrawables(null, null, null, null)
            } else {
                findViewById<TextView>(R.id.text_open_card).setBackgroundResource(R.drawable.english_bg_fafafa_32)
                findViewById<TextView>(R.id.text_open_card).setTextColor(Color.parseColor("#858B9C"))
                findViewById<TextView>(R.id.text_open_card).setText(
                    Html.fromHtml(indexGetTodayStudyTime.indexGetTodayStudyTime.statusText))
                findViewById<TextView>(R.id.text_open_card).setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(R.mipmap.english_opencard_go), null, null, null
                )
            }
        }
        // The finished badge is only ever made visible here; a later load with the flag false
        // leaves it as it was.
        if (indexGetTodayStudyTime.indexGetTodayStudyTime.isIsAlterToDayFinish) {
            findViewById<ImageView>(R.id.image_study_ok).setVisibility(View.VISIBLE)
        }
        // With 15 minutes done out of 30 the text reads "15/30min", with 15 in blue.
        val min = indexGetTodayStudyTime.indexGetTodayStudyTime.alreadyStudyMinuteNum
        findViewById<TextView>(R.id.text_study_time).setText(
            Html.fromHtml(
                "<font color= '#588DEE'>" + min + "</font>/" + indexGetTodayStudyTime.indexGetTodayStudyTime.totalNeedStudyMinuteNum + "min"
            )
        )
        // Percentage from integer minutes, e.g. 15 of 30 minutes gives 1500 / 30 = 50. Integer
        // division truncates; a day that needs no minutes counts as done (100).
        val progress = indexGetTodayStudyTime.indexGetTodayStudyTime.alreadyStudyMinuteNum * 100
        val total = indexGetTodayStudyTime.indexGetTodayStudyTime.totalNeedStudyMinuteNum
        findViewById<SeekBar>(R.id.pb_study).setProgress(if (total > 0) progress / total else 100)
        // Clicks, focus and drag are switched off, so the SeekBar only displays progress.
        findViewById<SeekBar>(R.id.pb_study).setClickable(false)
        findViewById<SeekBar>(R.id.pb_study).setEnabled(false)
        findViewById<SeekBar>(R.id.pb_study).setFocusable(false)
        findViewById<TextView>(R.id.text_word_sum).setText(indexGetTodayStudyTime.indexGetTodayStudyStatistics.wordsNum.toString())
        findViewById<TextView>(R.id.text_sentence_sum).setText(indexGetTodayStudyTime.indexGetTodayStudyStatistics.sentenceNum.toString())
        findViewById<TextView>(R.id.text_role_sum).setText(indexGetTodayStudyTime.indexGetTodayStudyStatistics.rolePlayNum.toString())

        // A current book replaces the partner-based "userHave" value with the book's own flag,
        // hides the empty-state block and shows the book card and the more-books link.
        if (indexGetTodayStudyTime.exerciseCurStudySyncBook != null) {
            SPUtils.getInstance(this).put("userHave",indexGetTodayStudyTime.exerciseCurStudySyncBook.isUserHave)
            findViewById<LinearLayout>(R.id.linear_not_book).setVisibility(View.GONE)
            findViewById<ConstraintLayout>(R.id.cons_book).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.text_more_book).setVisibility(View.VISIBLE)

            // An empty pic skips the load, so the ImageView keeps the image it already has.
            // Otherwise Picasso loads the cover with a placeholder and a RoundTransform(this, 10)
            // transform.
            if (indexGetTodayStudyTime.exerciseCurStudySyncBook
                    .pic.isNotEmpty()
            ) {
                Picasso.get().load(indexGetTodayStudyTime.exerciseCurStudySyncBook!!.pic)
                    .placeholder(R.mipmap.eng_version_cover)
                    .transform(RoundTransform(this, 10)).into(findViewById<ImageView>(R.id.image_book))
            }
            findViewById<TextView>(R.id.text_book_name).setText(
                indexGetTodayStudyTime.exerciseCurStudySyncBook.unit)
            findViewById<TextView>(R.id.text_book_type).setText(
                indexGetTodayStudyTime.exerciseCurStudySyncBook.material.materials)

            // Each count is placed into its own format string resource.
            findViewById<TextView>(R.id.text_book_word).setText(
                getString(R.string.eng_word_num, indexGetTodayStudyTime.exerciseCurStudySyncBook.wordsCount))
            findViewById<TextView>(R.id.text_book_sentence).setText(
                getString(R.string.eng_word_sentence, indexGetTodayStudyTime.exerciseCurStudySyncBook.sentenceCount))
            findViewById<TextView>(R.id.text_book_role).setText(
                getString(R.string.eng_word_role, indexGetTodayStudyTime.exerciseCurStudySyncBook.rolePlayCount))
        } else {
            // With no current book the empty-state block is shown and the book card and more-books
            // link are hidden; "userHave" keeps its earlier value.
            findViewById<LinearLayout>(R.id.linear_not_book).setVisibility(View.VISIBLE)
            findViewById<ConstraintLayout>(R.id.cons_book).setVisibility(View.GONE)
            findViewById<TextView>(R.id.text_more_book).setVisibility(View.GONE)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        LogUtil.w( "onDestroy")
        // Clears the global flag so that a new instance of this screen does not reload on resume
        // before its own first load succeeds.
        EnglishHearApp.isSuccess = false
        // The name key is removed only together with the logo key, so it stays if the logo key is
        // not present.
        if (SPUtils.getInstance(this).contains("eng_user_logo")) {
            SPUtils.getInstance(this).remove("eng_user_logo")
            SPUtils.getInstance(this).remove("eng_user_name")
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.w( "onPause")

    }
}
