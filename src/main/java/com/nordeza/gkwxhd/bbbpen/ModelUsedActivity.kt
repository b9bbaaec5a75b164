/*
 * Screen shown for a device session. It lets the user finish every activity, open a removal popup
 * with the machine code and remaining time, or open a scan popup. initData reads the code, the
 * time and the exchange flag from the intent extras, wires the three buttons and registers a
 * broadcast receiver. When a device message of type refreshEntrance names this machine code and
 * the stored user id, the receiver sends a heartbeat request. The screen finishes once the reply's
 * remain is not -1. The receiver is unregistered in onDestroy.
 */
package com.nordeza.gkwxhd.bbbpen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.clickhelper.clicks
import com.nordeza.common.liteapp.RxLiteVM
import com.nordeza.common.liteapp.bean.BaseLiteBean
import com.nordeza.common.liteapp.bean.LiteHeardBean
import com.nordeza.common.liteapp.bean.LpBroadcastBean
import com.nordeza.common.liteapp.popup.LiteRemovePopup
import com.nordeza.common.liteapp.popup.LiteScanPopup
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.utils.SpUtils
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.databinding.ActivityLiteUsedBinding

class ModelUsedActivity : BaseVmActivity<ActivityLiteUsedBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_lite_used
    }

    /**
     * Stays 0 if the intent has no extras at all. It becomes 300 if extras exist without a "time"
     * key. The value is passed to the removal popup.
     */
    private var time = 0 //机器剩余时间

    private var mCode = ""

    /**
     *  是否可以兑换
     */
    private var isCanExchanged = true


    override fun initData() {

        if (null != intent && null != intent.extras) {
            val intent = intent.extras
            if (null != intent) {
                mCode = intent.getString("mCode", "")
                isCanExchanged = intent.getBoolean("isCanExchanged", true)
                time = intent.getInt("time", 300)
            }
        }

        mBinding?.apply {
            textClose.clicks {
                ActivityUtils.finishAllActivities()
            }

            textLengthen.clicks {
                // This check blocks the popup even if the click helper still delivers a click
                // after the button is marked not clickable below.
                if (!isCanExchanged) return@clicks
                showRemove()
            }

            textRemove.clicks {
                showScan()
            }

            if (!isCanExchanged) {
                textLengthen.text = "今日兑换次数已达上限"
                textLengthen.setTextColor(resources.getColor(R.color.color_666666))
                textLengthen.isClickable = false
            }
        }

        val filter = IntentFilter()
        filter.addAction("com.linspirer.child_common_devicemsg")
        // Registered here and unregistered in onDestroy. onReceive checks the same action again.
        registerReceiver(plbReceiver, filter)
    }


    private fun showRemove() {
        LiteRemovePopup(this, mCode, time).setBtnClick {
            // The popup's button callback finishes this screen.
            finish()
        }.showPopupWindow()
    }


    private fun showScan() {
        LiteScanPopup(this).showPopupWindow()
    }

    private val plbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && "com.linspirer.child_common_devicemsg" == intent.action) {
                val json: String? = intent.getStringExtra("msg_content")
                val bean: LpBroadcastBean? = GsonUtils.fromJson(json, LpBroadcastBean::class.java)
                // Only refreshEntrance messages that carry a module field are handled, and all
                // others are ignored.
                if (null != bean && null != bean.type && bean.type == "refreshEntrance" && null != bean.module) {
                    var b = bean.module

                    // module 格式为 "机器码-用户id"
                    if (b.contains("-")) {
                        // The contains check guarantees at least two parts. For example, "M01-77"
                        // gives ["M01", "77"], and with "M01-77-x" the third part is not compared.
                        val list = bean.module.split("-")

                        if (list[0] == mCode && list[1] == SpUtils.getString("user_id")) {

                            heartBeat()
                        }
                    }
                }
            }
        }
    }

    private fun heartBeat() {
        RxLiteVM.heartBeat(
            mCode,
            true,
            object : DesCallBack<BaseLiteBean<LiteHeardBean>> {
                override fun success(any: BaseLiteBean<LiteHeardBean>) {
                    // A remain of -1 keeps the screen open, and any other value, including 0,
                    // closes it.
                    if (any.result.remain != -1) {
                        finish()
                    }
                }

                override fun failed(e: Throwable) {

                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(plbReceiver)
    }
}
