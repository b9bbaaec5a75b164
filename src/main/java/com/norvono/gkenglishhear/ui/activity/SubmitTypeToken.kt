/*
 * Captures the full generic type so Gson can parse BaseKouyuJson<EngWrodSubmitBean> despite
 * erasure.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngWrodSubmitBean
import com.google.gson.reflect.TypeToken

class SubmitTypeToken : TypeToken<BaseKouyuJson<EngWrodSubmitBean>>()
