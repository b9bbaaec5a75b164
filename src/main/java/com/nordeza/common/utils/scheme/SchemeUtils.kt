/*
 * Turns deep-link strings into Android intents. An action string is chosen from the scheme prefix
 * and host, put on an Intent with the URI, and the matching activity is started. getActionByHost
 * picks one of three host-to-action maps by prefix. jumpToPage adds two special cases: http links
 * are wrapped into a nordeza web URI, and for the "home" host the action comes from a numeric type
 * query value. supportJump repeats the same branching to report, without starting anything,
 * whether a link resolves. Both methods overwrite the shared action field, so it holds whatever
 * the last call set.
 */
package com.nordeza.common.utils.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

object SchemeUtils  {

    /**
     * Shared mutable state, written by jumpToPage and supportJump and read when jumpToPage builds
     * its intent.
     */
    var action: String = ""
    /**
     * Keyed by host for nordeza links, except WEB_HEAD, which getActionByHost also looks up when
     * the whole scheme starts with it. Two hosts may share an action, as DOTREAD_HEAD and
     * DOTREADWORDS_HEAD do. If two constants were equal, mapOf would keep the later pair.
     */
    var schemeGKActionMaps: Map<String, String> = mapOf(
        Pair(SchemeConstant.WEB_HEAD, ActionConstant.WEBURL_ACTION),
        Pair(SchemeConstant.COURSEDETAIL_HEAD, ActionConstant.COURSEDETAIL_ACTION),
        Pair(SchemeConstant.KNOWLEDGETUPU_HEAD, ActionConstant.KNOWLEDGEGRAPH_ACTION),
        Pair(SchemeConstant.AGGREGA_HEAD, ActionConstant.AGGREGATEPAGES_ACTION),
        Pair(SchemeConstant.AIEVALUATION_HEAD, ActionConstant.EVALUATION_ACTION),
        Pair(SchemeConstant.CHENGYUCHUANGGUAN_HEAD, ActionConstant.CHENGYUCHUANGGUAN_ACTION),
        Pair(SchemeConstant.KNOWLEDGEGRAPH_DETAIL_DETAIL_HEAD, ActionConstant.KNOWLEDGEGRAPH_DETAIL_ACTION),
        Pair(SchemeConstant.DOTREAD_HEAD, ActionConstant.DOTREAD_ACTION),
        Pair(SchemeConstant.DOTREADWORDS_HEAD, ActionConstant.DOTREAD_ACTION),
        Pair(SchemeConstant.PICTUREREAD_HEAD, ActionConstant.PICTRUE_ACTION),
        Pair(SchemeConstant.PAPER_HEAD, ActionConstant.PAPER_ACTION),
        Pair(SchemeConstant.WEBX5_HEAD, ActionConstant.WEBX5_ACTION),
        Pair(SchemeConstant.GUOXUE_HEAD, ActionConstant.GUOXUE_ACTION),
        Pair(SchemeConstant.KOUSUANCORRECT_HEAD, ActionConstant.KOUSUANCORRECT_ACTION),
        Pair(SchemeConstant.GUOXUE_SMALL_HEAD, ActionConstant.GUOXUESMALL_ACTION),
        Pair(SchemeConstant.HOME_HEAD, ActionConstant.HOME_SINGLE_ACTION),
        Pair(SchemeConstant.HAPPY_GARDEN_HEAD, ActionConstant.HAPPY_ACTION),
        Pair(SchemeConstant.CARTOON_HEAD, ActionConstant.CARTOON_ACTION),
        Pair(SchemeConstant.PEN_HEAD, ActionConstant.PEN_ACTION),
        Pair(SchemeConstant.FULLCOURSE_HEAD, ActionConstant.FULL_COURSE_PLAY_ACTION),
        Pair(SchemeConstant.ABILITY_HEAD, ActionConstant.ABILITY_ACTION),
        Pair(SchemeConstant.DOWNLOAD_HEAD, ActionConstant.DOWLOAD_COURSE_ACTION),
        Pair(SchemeConstant.STUDYHISTORY_HEAD, ActionConstant.STUDY_HISTORY_ACTION),
        Pair(SchemeConstant.ENGLISHHEAR_HEAD, ActionConstant.ENGLISH_HEAR_ACTION),
        Pair(SchemeConstant.MINIPRINT_HEAD, ActionConstant.HOME_PRINTER_ACTION),
        Pair(SchemeConstant.MINIPRINTERQUEUE_HEAD, ActionConstant.HOME_PRINTER_QUEUE_ACTION),
        Pair(SchemeConstant.TRAININGCAMP_HEAD, ActionConstant.HOME_SEVEN_DAY_ACTION),
        Pair(SchemeConstant.SHICITIANDI_HEAD, ActionConstant.CHINESE_CULTURE_ACTION),
        Pair(SchemeConstant.OFFLINE_HEAD, ActionConstant.ACTION_OFFLINE_ACTION)
    )

//alauncher://{host}
    //Alaunchermap
    var schemeLCActionMaps: Map<String, String> = mapOf(
            Pair(SchemeConstant.ARTS_HEAD, ActionConstant.ACTION_ARTS_ACTION),
            Pair(SchemeConstant.SECOND_HEAD, ActionConstant.ACTION_SECOND_PAGE_ACTION),
            Pair(SchemeConstant.ENGLISHAREA_HEAD, ActionConstant.ACTION_ENGLISHBEST_COURSE_ACTION),
            Pair(SchemeConstant.HOMEEDU_HEAD, ActionConstant.ACTION_HOMEEDU_ACTION) ,
            Pair(SchemeConstant.COURSE_SMALLSCIENTIS_HEAD, ActionConstant.ACTION_SMALLSCIENTIST_ACTION) ,
            Pair(SchemeConstant.ZIRANXIAOBAIKE_HEAD, ActionConstant.ACTION_ENCYCLOPEDIA_ACTION) ,
            Pair(SchemeConstant.WENZIQIYUAN_HEAD, ActionConstant.ACTION_ORIGINOFHANZI_ACTION) ,
            Pair(SchemeConstant.EYEGAME_HEAD, ActionConstant.ACTION_EYEGAME_ACTION),
            Pair(SchemeConstant.GUOXUE_HEAD, ActionConstant.ACTION_GUOXUES_ACTION),
            Pair(SchemeConstant.TOMATO_HEAD, ActionConstant.ACTION_TOMATO_ACTION)
    )

//gkshortvideo://{host}
//短视频
    var schemeSVActionMaps: Map<String, String> = mapOf(
        Pair(SchemeConstant.SHORT_VIDEO_HOME, ActionConstant.ACTION_YUANYUZHOU),
        Pair(SchemeConstant.SHORT_VIDEO_SCREEN_RECORD, ActionConstant.ACTION_YUANYUZHOU)
    )

    /**
     * The prefix chooses the map. GUOXUE_HEAD is in both the nordeza and the alauncher map with
     * different actions, so the same host can resolve differently.
     */
    fun getActionByHost(host: String?,scheme: String): String? {
        // Branches are tried top to bottom and the first match returns, so reordering them changes
        // which links resolve.
        when {
            scheme.startsWith(SchemeConstant.WEB_HEAD) -> {
                return schemeGKActionMaps[SchemeConstant.WEB_HEAD]
            }
            // This check comes after the web prefix, so a web scheme resolves even with no host.
            // An empty host gives "", not null, which supportJump counts as unsupported.
            host == null || host.isEmpty() -> {
                return ""
            }
            scheme.startsWith("nordeza") -> {
                // An unmapped host yields null here, unlike the "" of the empty-host and
                // unknown-prefix branches. Only null makes jumpToPage's !! throw.
                return schemeGKActionMaps[host]
            }
            scheme.startsWith("alauncher") -> {
                return schemeLCActionMaps[host]
            }
            scheme.startsWith("gkshortvideo") -> {
                return schemeSVActionMaps[host]
            }
            else -> {
                return ""
            }
        }
    }
    /**
     * The URI is parsed once, and its host chooses the branch unless the raw string starts with
     * "http".
     */
    fun jumpToPage(scheme : String,context: Context) {
        val uri: Uri = Uri.parse(scheme)
        val host = uri.host
        val intent = Intent()
        if(scheme.startsWith("http")){//如果是web链接
            action = ActionConstant.WEBURL_ACTION
            val url = "nordeza://web?url=" + Uri.encode(scheme)
            intent.data = Uri.parse(url)
        }else if (host.equals("home")) {
            // getQueryParameter returns the first type value, or null when it is missing.
            val query = uri.getQueryParameter("type") ?: ""
            Log.i("mmmmtrans",query)
            // A missing or non-numeric type falls to the home action.
            when(query.toIntOrNull()){
                1,27 ->{
                    action = ActionConstant.FM_SINGLE_ACTION
                }
                in listOf(2,6,20,21)->{
                    // Types 2, 6, 20 and 21 all select the subject action. supportJump splits the
                    // same four values into two branches.
                    action = ActionConstant.SUBJECT_SINGLE_ACTION
                }
                else ->{
                    action = ActionConstant.HOME_SINGLE_ACTION
                }
            }
            // The original URI is kept as data so the target activity can still read type and any
            // other query values.
            intent.data = uri
        }else {
            // This throws NullPointerException when a nordeza, alauncher or gkshortvideo host is
            // not in its map, so callers check supportJump first.
            action = getActionByHost(host,scheme)!!
            intent.data = uri
        }
        // This can be an empty string when getActionByHost returned "" for an unknown prefix or an
        // empty host.
        intent.action = action
        //FLAG_ACTIVITY_NEW_TASK 以便从非Activity的Context启动
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Android's startActivity throws ActivityNotFoundException when no activity handles this
        // action and data.
        context.startActivity(intent)
    }
    /**
     * This returns false when a known-prefix host has no mapping, and for other schemes or an empty
     * host. A missing or bad type value in the home branch falls to the home action, as in jumpToPage.
     */
    fun supportJump(scheme : String,context: Context) : Boolean{
        val uri: Uri = Uri.parse(scheme)
        val host = uri.host
        when {
            scheme.startsWith("http") -> {//如果是web链接
                action = ActionConstant.WEBURL_ACTION
                // The url here is built without Uri.encode, unlike in jumpToPage, and the parsed
                // result is not kept.
                val url = "nordeza://web?url=" + scheme
                Uri.parse(url)
            }
            // A null host compares unequal to "home", so links without a host fall to the else
            // branch.
            host.equals("home") -> {
                // A missing or non-numeric type becomes null and reaches the else branch below.
                val query = uri.getQueryParameter("type")?.toIntOrNull()
                when(query){
                    1,27 ->{
                        action = ActionConstant.FM_SINGLE_ACTION
                    }
                    2,6 ->{
                        action = ActionConstant.SUBJECT_SINGLE_ACTION
                    }
                    in listOf(20,21)->{
                        action = ActionConstant.SUBJECT_SINGLE_ACTION
                    }
                    else ->{
                        action = ActionConstant.HOME_SINGLE_ACTION
                    }
                }
            }
            else -> {
                // isNullOrEmpty rejects both an unmapped host (null) and an empty host or unknown
                // prefix (""). A true result therefore means jumpToPage's !! will not throw on the
                // same string.
                if(getActionByHost(host,scheme).isNullOrEmpty()){
                    return false
                }
            }
        }
        // Reached for every http link and every "home" host, whatever their type value.
        return true
    }
    /**
     * Copies each query name into a Bundle as a String when it appears once, or as an ArrayList of
     * Strings when repeated. For example, "?a=1&a=2&b=3" gives a = ["1", "2"] and b = "3".
     */
    fun uriQueries2Bundle(uri: Uri): Bundle {
        val bundle = Bundle()
        if (uri.queryParameterNames != null && !uri.queryParameterNames.isEmpty()) {
            // The names come as a set, so a repeated key is visited once and getQueryParameters
            // collects all of its values.
            val iterator: Iterator<*> = uri.queryParameterNames.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next() as String
                val vals = uri.getQueryParameters(key)
                if (vals != null && !vals.isEmpty()) {
                    if (vals.size == 1) {
                        bundle.putString(key, vals[0])
                    } else {
                        bundle.putStringArrayList(key, ArrayList(vals))
                    }
                }
            }
        }
        return bundle
    }
}
