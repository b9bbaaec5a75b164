// Stand-in for the app's bridge to the Udesk customer-service SDK (a vendor cloud chat, not served): it opens no
// chat and says so, after checking that the configuration (ApiConfig.udesk) came with the app's config.
package com.nordeza.gkwxhd.util

import android.app.Activity
import android.widget.Toast
import com.cytaren.base.api.ApiConfig

object UdeskHelper {
    fun callService(activity: Activity?) {
        activity ?: return
        val udesk = ApiConfig.udesk
        val text = if (udesk?.appId.isNullOrEmpty()) "客服暂未开通" else "客服暂不可用"
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
