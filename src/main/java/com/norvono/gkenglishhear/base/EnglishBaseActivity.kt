/*
 * Provides a shared base for the app's screens: it registers each activity with
 * GKEnglishActivityManager, forces a fullscreen immersive window, restores login fields into
 * EnglishHearBase from SPUtils when they are empty, and finishes all tracked activities when a
 * home-key broadcast arrives. Two loading dialogs are created lazily, and a private isShow flag
 * ties them to a delayed show that goes from a Timer thread through MyHandler. Between onResume
 * and onPause a shared countdown timer runs, and when it finishes it posts a study-time request.
 * The overloads of isFastClick share one timestamp for debouncing clicks.
 */
package com.norvono.gkenglishhear.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.norvono.gkenglishhear.EnglishHearApp
import com.norvono.gkenglishhear.init.GKEnglishActivityManager
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.KouyuMainBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.view.EngLoadingDialog
import com.norvono.gkenglishhear.ui.view.LoadingPgDialog
import com.norvono.gkenglishhear.utls.CountDownStudyTimerUtils
import com.norvono.gkenglishhear.utls.EngStatusBar
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.SPUtils

import java.util.Timer
import java.util.TimerTask

abstract class EnglishBaseActivity : AppCompatActivity() {
    var loadingDialog: EngLoadingDialog?= null;
    var loadingPgDialog: LoadingPgDialog?= null;
    /**
     * Cleared by dismissLoading, so a delayed show that fires later sees false and does nothing.
     */
    private var isShow= false;
    /**
     * Handler() with no Looper argument binds to the thread that constructs the activity, so
     * handleMessage runs there even when the message comes from the Timer thread.
     */
    private var myHandler= MyHandler();

    private var fd: AssetFileDescriptor?=null;
    private var mediaPlayer: MediaPlayer?=null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GKEnglishActivityManager.getInstance().addActivity(this)
        // 设置状态栏
        EngStatusBar().fitSystemBar(this)
        initFullScreen()
        // Login state is only restored while COOKIETOKEN is empty, so a process that already holds
        // a token keeps its in-memory values.
        if (EnglishHearBase.COOKIETOKEN.isEmpty() ){
            EnglishHearBase.COOKIETOKEN = SPUtils.getInstance(this).getString("eng_sdktoken")
            // The stored token must contain a comma, and UID is the text before the first one; for
            // example "123,abc" gives "123".
            EnglishHearBase.UID = EnglishHearBase.COOKIETOKEN.substring(0, EnglishHearBase.COOKIETOKEN.indexOf(","))
            EnglishHearBase.GRADE = SPUtils.getInstance(this).getString("eng_grade")
            EnglishHearBase.SCHOOLSECTION = SPUtils.getInstance(this).getInt("eng_section")
            EnglishHearBase.partnerId = SPUtils.getInstance(this).getString("eng_partnerId")
        }
        //注册广播接受者
        homeReceiver = HomeReceiver()
        //设置接收广播的类型
        val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        //动态注册广播
        registerReceiver(homeReceiver,intentFilter)
    }

    /**
     * Reuses the existing dialog if there is one, and skips show() once the activity is destroyed.
     */
    open fun showLoading() {
        LogUtil.w("Loading 显示弹窗")
        isShow = true
        if (loadingDialog == null) {
            loadingDialog = EngLoadingDialog(this, "加载中...")
        }
        if (!isDestroyed && loadingDialog != null) {
            loadingDialog!!.show()
        }
    }
    open fun showPgLoading() {
        if (loadingPgDialog == null) {
            loadingPgDialog = LoadingPgDialog(this, "加载中...")
        }
        if (!isDestroyed && loadingPgDialog != null) {
            loadingPgDialog!!.show()
        }
    }
    /**
     * Any exception from dismiss is swallowed, and the field is still cleared in finally, so the
     * next show builds a new dialog.
     */
    open fun dismissPgLoading() {
        if (loadingPgDialog != null) {
            try {
                if (loadingPgDialog!!.isShowing) {
                    loadingPgDialog!!.dismiss()
                }
            } catch (e: java.lang.Exception) {
            } finally {
                loadingPgDialog = null;
            }
        }
    }

    /**
     * The dialog is only built here; it appears 300 ms later, and only if no dismissLoading call
     * has come in between.
     */
    open fun showLazyLoading(){
        LogUtil.w("Loading 显示延迟弹窗")
        isShow = true
        if (loadingPgDialog == null) {
            loadingPgDialog = LoadingPgDialog(this, "加载中...")
        }
        // A new Timer is made on each call and cancelled by its own task after the single run.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                myHandler.sendEmptyMessage(99)
                timer.cancel()
            }
        }, 300)
    }

    /**
     * Clears both dialogs and isShow, which also cancels any pending lazy show.
     */
    open fun dismissLoading() {
        LogUtil.w("Loading 关闭弹窗")
        isShow = false
        if (loadingDialog != null) {
            try {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            } catch (e: java.lang.Exception) {
            } finally {
                loadingDialog = null;
            }
        }
        if (loadingPgDialog != null) {
            try {
                if (loadingPgDialog!!.isShowing) {
                    loadingPgDialog!!.dismiss()
                }
            } catch (e: java.lang.Exception) {
            } finally {
                loadingPgDialog = null;
            }
        }
    }

    override fun onDestroy() {
        dismissLoading()
        dismissPgLoading()
        super.onDestroy()
        GKEnglishActivityManager.getInstance().removeActivity(this)
        // Drops a pending message 99 so the lazy dialog cannot be shown after destruction.
        myHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(homeReceiver)
    }

    /**
     * Shows the lazy dialog only if isShow is still true, the dialog still exists and it is not
     * already showing.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {

            if (msg.what == 99){
                if (isShow && loadingPgDialog != null &&!loadingPgDialog!!.isShowing ){
                    loadingPgDialog!!.show()
                }
            }
        }
    }

    /**
     * Each call opens the asset again and builds a new MediaPlayer, which releases itself when
     * playback completes.
     */
    open fun playSound(){
        try {
            mediaPlayer = null
            fd = assets.openFd("photosearch_count_down.mp3")
            mediaPlayer= MediaPlayer()
            mediaPlayer!!.setDataSource(fd!!.fileDescriptor, fd!!.startOffset, fd!!.length)
            fd!!.close()
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()
            //播放完后释放播放器
            mediaPlayer!!.setOnCompletionListener { player ->
                player.release()
            }
        } catch (e: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
            LogUtil.e("mmmmmm",e.message)
            e.printStackTrace()
        } finally {
            try {
                fd?.close()
            } catch (e: Exception) {
            }
            fd = null
        }
    }
    /**
     * One timestamp is shared by both isFastClick overloads, so an 800 ms check and a
     * custom-interval check affect each other.
     */
    private var lastClickTime = 0L
    /**
     * 是否连续快速点击
     */
    open fun isFastClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        // A rejected click does not move lastClickTime: with clicks at 1000, 1500 and 1900 ms, the
        // second returns true and the third returns false, since 900 ≥ 800.
        if ((curClickTime - lastClickTime) < 800) {
            return true
        }
        lastClickTime = curClickTime
        return false
    }

    /**
     * Same debounce as above, with the threshold supplied by the caller.
     */
    open fun isFastClick(interval:Long): Boolean {
        val curClickTime = System.currentTimeMillis()
        if ((curClickTime - lastClickTime) <interval) {
            return true
        }
        lastClickTime = curClickTime
        return false
    }

    // home键拦截相关
    // 注册home键广播接收者
    lateinit var homeReceiver:HomeReceiver

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS, the broadcast whose "reason" extra tells the home
     * key apart from the recent-apps key.
     */
    class HomeReceiver : BroadcastReceiver() {
        val SYSTEM_DIALOG_REASON_KEY = "reason"
        val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
        val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"

        override fun onReceive(context: Context?, intent: Intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent.action) {
                val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)
                if (reason != null) {
                    // Home finishes every activity tracked by the manager; recent apps and any
                    // other reason are ignored.
                    if (reason == SYSTEM_DIALOG_REASON_HOME_KEY) {
                        //按下HOME键动作
                        GKEnglishActivityManager.getInstance().finishAllActivity()
                    } else if (reason == SYSTEM_DIALOG_REASON_RECENT_APPS) {
                        //按下多任务键时不做处理
                    }
                }
            }
        }
    }
    private fun initFullScreen() {
        val params = window.attributes
        // 两个都要加
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = params
        // Combined with FLAG_FULLSCREEN set above, this lets the window draw under the system
        // bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The system can clear these flags while the window loses focus, for example while a
        // dialog is shown, so they are set again each time focus comes back.
        if (hasFocus) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // hide nav bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // hide status bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Sends the study-time report; both callbacks are empty, so the result and any failure are
     * ignored.
     */
    private fun requestMainData() {
        val token = EnglishHearBase.COOKIETOKEN
        val queryParams = KouyuMainRequestBean()
        // The query text holds several named operations, and operationName picks which of them the
        // server runs.
        queryParams.operationName ="operationUpStudyTime"
        // The literal is written with escaped backslash-n pairs, and replace turns each pair into
        // a real newline before sending.
        queryParams.query = "query indexGetGreetings {\\n  indexGetGreetings\\n  indexGetBanner\\n  indexGetClockInRecordInfo\\n  indexGetTodayStudyTime\\n  indexGetTodayStudyStatistics\\n   exerciseCurStudySyncBook { \\n id \\n unit \\n pic \\n unit_id \\n period \\n \\n wordsCount \\n sentenceCount \\n rolePlayCount \\n userHave \\n material { \\n materials \\n } \\n } \\n} mutation operationClockIn {\\n operationClockIn \\n} mutation operationUpStudyTime {\\n operationUpStudyTime \\n} \\n".replace("\\n", "\n")
        queryParams.variables = KouyuMainRequestBean.VariablesBean()
        val s = queryParams

        MainVM.getKouyuMainData(token, s,
            object : DesCallBack<BaseKouyuJson<KouyuMainBean>> {
                override fun failed(e: Throwable) {

                }

                override fun success(any: BaseKouyuJson<KouyuMainBean>) {
                }

            })
    }

    override fun onResume() {
        super.onResume()
        // A new listener is set on the shared timer singleton each time the activity resumes, so
        // only the foreground activity reports time.
        CountDownStudyTimerUtils.getInstance().setTime(object : CountDownStudyTimerUtils.TimerListener{
            override fun timeFinish() {
                //不在跳转的网页中时上报学习时长
                if (EnglishHearApp.isSuccess && !EnglishHearBase.ISWEB){
                    // Reports only when EnglishHearApp.isSuccess is true and the user is not on a
                    // web page.
                    requestMainData()
                }
            }
        }).startTime()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown so an activity that is paused does not report study time.
        CountDownStudyTimerUtils.getInstance().cancelTime()
    }
}
