/*
 * Captures the full generic type BaseKouyuJson<EngSentanceBean>, so Gson can deserialize it
 * despite type erasure.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngSentanceBean
import com.google.gson.reflect.TypeToken

class NowTextBookType : TypeToken<BaseKouyuJson<EngSentanceBean>>()
