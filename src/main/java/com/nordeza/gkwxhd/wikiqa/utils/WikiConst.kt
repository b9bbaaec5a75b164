/*
 * Shared helpers for the wiki quiz. They build avatar URLs, reformat 8-character date strings,
 * turn second counts into clock text, map exam ids to drawables by name through reflection, and
 * read a one-time rule flag. The object also holds preference keys for auto-reading questions and
 * for background music. Only firstRule writes state, through SPUtils.
 */
package com.nordeza.gkwxhd.wikiqa.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.nordeza.gkwxhd.wikiqa.R
import com.cytaren.base.utils.SPUtils

object WikiConst {

    fun uidAvator(uid: Int): String {
        return "https://www.avatars.example/avater/$uid"
    }

    /**
     * Splits an 8-character string as 4/2/2, e.g. "12345678" → "1234/56/78"; any other length is
     * returned unchanged.
     */
    fun dateStr(str: String): String {
        var s1: String = str
        if (str.length == 8) {
            val y: String = str.substring(0, 4)
            val m: String = str.substring(4, 6)
            val d: String = str.substring(6, 8)
            s1 = "$y/$m/$d"
        }
        return s1
    }

    /**
     * Drops the first four characters of an 8-character string, e.g. "12345678" → "5678"; any
     * other length is returned unchanged.
     */
    fun dateMonth(str: String): String {
        var s1: String = str
        if (str.length == 8) {
            s1 = str.substring(4)
        }
        return s1
    }


    /**
     * Formats seconds as [HH:]MM:SS, with hours only when nonzero: 3725 → "01:02:05", 65 →
     * "01:05", 0 → "00:00", 36000 → "10:00:00".
     */
    fun timeToString(timeSecond: Long): String {
        var s0 = ""
        var s1 = ""
        var s2 = ""

        val time0 = timeSecond / 3600L
        val time1 = timeSecond % 3600L / 60L
        val time2 = timeSecond % 60L

        if (time0 > 9) {
            s0 = "" + time0 + ":"
        } else if (time0 > 0) {
            s0 = "" + 0 + time0 + ":"
        }

        // Minutes are always present and padded to two digits, even when hours are omitted.
        if (time1 > 9) {
            s1 = "" + time1 + ":"
        } else if (time1 > 0) {
            s1 = "" + 0 + time1 + ":"
        } else {
            s1 = "00" + ":"
        }

        if (time2 < 10) {
            s2 = "" + 0 + time2
        } else {
            s2 = "" + time2
        }
        return s0 + s1 + s2
    }

    /**
     * An id with no matching bg_exam_item_<id> drawable gives 0 from getResource, and
     * Resources.getDrawable(0) throws Resources.NotFoundException.
     */
    fun eidToRes(mContext: Context, id: Int) : Drawable {
        val res = getResource("bg_exam_item_$id")
        return mContext.resources.getDrawable(res)
    }

    private fun getResource(imageName: String): Int {
        var resId = 0
        try {
            // The name is read as a static int field of the generated R.drawable class, so getInt
            // ignores its argument; a missing name leaves resId at 0.
            resId =  R.drawable::class.java.getField(imageName).getInt(imageName)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
        return resId
    }

    /**
     * Returns the stored flag and, once it is true, writes false, so only the first call after the
     * flag is set sees true.
     */
    fun firstRule(mContext: Context): Boolean {
        val firstRule = SPUtils.getInstance(mContext).getBoolean("wiki_exam_rule")
        if (firstRule) {
            SPUtils.getInstance(mContext).put("wiki_exam_rule", false)
        }
        return firstRule
    }

    /**
     * Preference key for automatically reading questions aloud.
     */
    const val WIKI_AUTO_READ = "gk_wikiqa_study_auto_read_question"


    // 背景音乐
    const val MUSIC_PLAY_ENABLE = "gk_wikiqa_music_play_enable"

    /**
     * 维基问答-背景音乐 播放/停止 切换
     */
    const val EVENT_MUSIC_CONTROLLER = "gk_wikiqa_music_play_controller"
}
