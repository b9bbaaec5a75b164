package com.nordeza.gkwxhd.util.actresult

import android.app.Activity
import android.content.Intent
import com.cytaren.base.entity.PhotoDoc
import com.cytaren.base.entity.SendEvent
import com.example.camera360.api.TakeDocActivity
import com.google.gson.reflect.TypeToken
import com.nordeza.gkwxhd.download.Utils.GsonUtils
import com.nordeza.gkwxhd.paperanalysis.wrong_upload.WrongUpActivity
import org.greenrobot.eventbus.EventBus

/**
 * Results that the homes receive for the screens their tabs open with the home as the caller:
 * the wrong book's document camera and its wrong-question upload.
 */
object ActivityResultUtil {

    /** A page photographed for the wrong book goes on to the wrong-question upload. */
    fun resultCamera360(act: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != TakeDocActivity.REQUEST_CODE) return
        val list = data?.getStringExtra("list")
        if (list.isNullOrEmpty()) return
        val docs: List<PhotoDoc>? = GsonUtils.toObject(list, object : TypeToken<List<PhotoDoc>>() {}.type)
        if (docs.isNullOrEmpty()) return
        WrongUpActivity.newInstance(act, docs[0].filepath)
    }

    /** After an upload the wrong book shows the subject the questions went to. */
    fun resultWrongUp(act: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != WrongUpActivity.WRONG_UP_CODE || resultCode != Activity.RESULT_OK || data == null) return
        val event = SendEvent(193)
        event.setSubjectId(data.getIntExtra("subjectId", 0).toString())
        EventBus.getDefault().post(event)
    }
}
