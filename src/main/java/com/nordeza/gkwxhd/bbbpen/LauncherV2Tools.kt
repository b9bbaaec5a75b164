/*
 * Singleton that listens on the event bus and turns launcher events into navigation. Registration
 * happens in the object's initializer, so the first access, for example start(), subscribes it,
 * and end() removes it. A launcher event carries a URL-like string. jump checks it for a scheme
 * marker, and toNordeza strips that marker and matches the rest against keywords in a fixed order.
 * A match starts an in-app activity, starts an external module through JumpUtil, or shows a toast.
 * A home-button event clears the pen helper's book and module state. All handlers run on the main
 * thread.
 */
package com.nordeza.gkwxhd.bbbpen

import android.content.Intent
import android.os.Bundle

import com.nordeza.common.base.BaseApp
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.WeApplication
import com.nordeza.gkwxhd.dotread.DotReadActivity
import com.nordeza.gkwxhd.ui.activity.EnglishHearActivity
import com.nordeza.gkwxhd.ui.activity.EvaluationActivity
import com.nordeza.gkwxhd.ui.activity.HomeActivity
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity
import com.hjq.toast.ToastUtils
import com.cytaren.base.mvp.base.HomeButton
import com.cytaren.base.utils.SPUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jzvd.jzvideo.STOPFM

object LauncherV2Tools {

    /**
     * Runs once, on the first use of the object, so calling start() is enough to trigger
     * registration.
     */
    init {
        EventBusUtils.register(this)
    }

    fun start() {
       LogUtil.d("ShufaEventBus 初始化完毕")
    }

    /**
     * After this the object receives no more events, and start() will not register it again
     * because the initializer does not rerun.
     */
    fun end() {
        EventBusUtils.unRegister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(bean: Event.LauncherBean) {
        LauncherV2Tools.jump(bean.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(pressLong: HomeButton) {
        // The reset comes first, then book type 0 and no active module are set explicitly.
        BBBPenHelper.reset()
        BBBPenHelper.bookType = 0
        BBBPenHelper.moduleType = ModuleType.NULL
    }

    /**
     * Strings containing neither marker are ignored. The check uses contains, so the marker may
     * appear anywhere in the string.
     */
    private fun jump(url: String) {
        if (url.contains("nordeza://")) {
            toNordeza(url)
        } else if (url.contains("app://")) {
            toNordeza(url)
        }
    }

    private fun toNordeza(url: String) {
        var body = if (url.contains("nordeza://")) url.replace("nordeza://", "") else url.replace(
            "app://",
            ""
        )
        val intent: Intent

        // Branches are tested in order and the first keyword found wins. For example, a body
        // containing both "shufa" and "notebook" opens the shufa module.
        if (body.contains("shufa")) {
            val bundle = Bundle()
            // This branch launches through the application context with an empty bundle, unlike
            // the activity-context branches below.
            JumpUtil.jumpActivity(BaseApp.Companion.getApplication(), "com.bbbpen.shufamain", bundle)
        } else if (body.contains("cidian")) {
            intent = Intent(WeApplication.getActivity(), WebUrlActivity::class.java)
            intent.putExtra("url", "https://aipad.edu.example/p-aienglish/dict")
            intent.putExtra("type", 0)
            WeApplication.getActivity().startActivity(intent)
        } else if (body.contains("courseList")) {
            intent = Intent(WeApplication.getActivity(), HomeActivity::class.java)
            // The value "2" is stored in preferences under schemeItem and is also passed as the
            // type extra.
            SPUtils.getInstance(WeApplication.getActivity()).put("schemeItem", "2")
            intent.putExtra("type", "2")
            WeApplication.getActivity().startActivity(intent)
        } else if (body.contains("wrongQuestion")) {
            intent = Intent(WeApplication.getActivity(), HomeActivity::class.java)
            intent.putExtra("type", "16")
            WeApplication.getActivity().startActivity(intent)
        } else if (body.contains("evaluation")) {
            intent = Intent(WeApplication.getActivity(), EvaluationActivity::class.java)
            WeApplication.getActivity().startActivity(intent)
        } else if (body.contains("dotRead")) {
            intent = Intent(WeApplication.getActivity(), DotReadActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("tag", 42)
            intent.putExtras(bundle)
            WeApplication.getActivity().startActivity(intent)
        } else if (body.contains("notebook")) {
            val bundle = Bundle()
            bundle.putString("bookType", "4")
            // The notebook module receives bookType as the string "4", not as an int.
            JumpUtil.jumpActivity(BaseApp.Companion.getApplication(), "com.bbbpen.notebook", bundle)
        } else if (body.contains("aiKouyu")) {
            intent = Intent(WeApplication.getActivity(), EnglishHearActivity::class.java)
            WeApplication.getActivity().startActivity(intent)
        } else if (body.contains("feiman")) {
            // This branch only shows a toast and opens no screen.
            ToastUtils.show("暂无费曼功能")
        } else if (body.contains("aiWords")) {
            // Web pages open in WebUrlActivity with type 0, the same way as the dictionary branch.
            intent = Intent(WeApplication.getActivity(), WebUrlActivity::class.java)
            intent.putExtra("url", "https://words.edu.example/")
            intent.putExtra("type", 0)
            WeApplication.getActivity().startActivity(intent)
        } else if (body.contains("onlineExercise")) {
            intent = Intent(WeApplication.getActivity(), WebUrlActivity::class.java)
            intent.putExtra("url", "https://work.edu.example/students/selfexercise")
            intent.putExtra("type", 0)
            WeApplication.getActivity().startActivity(intent)
        }
    }

    private fun close() {
        BBBPenHelper.unBind3Bang()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(bean: STOPFM) {
    }

}
