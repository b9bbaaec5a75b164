/*
 * Finds its views, builds GkSearchHelper on this activity and hands it the results to show, then
 * forwards clicks and the final cleanup to it. With a "multiple" extra, the JSON list of results
 * is parsed and shown at once. Without it, the record is fetched from the server by id and shown
 * on success. The activity stays registered with GKPhotoSearchActivityManager from creation to
 * destruction, so the module can close it together with its other screens.
 */
package com.nordeza.gkphotosearch.aar.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.cytaren.base.utils.SPUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordeza.common.utils.toast
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.manager.GKPhotoSearchActivityManager
import com.nordeza.gkphotosearch.aar.manager.GkSearchHelper
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchResultBean
import com.nordeza.gkphotosearch.aar.requestNet.DesCallBack
import com.nordeza.gkphotosearch.aar.requestNet.MainVM
import com.nordeza.gkphotosearch.aar.weight.ProgressWebView

/**
 * A search's result: the answer on the left, the knowledge points, the wrong-book form and the other results on
 * the right (GkSearchHelper). Opened with the results of a new search ("multiple") or a record's id ("pSearchId").
 */
class GKPhotoSearchDetailActivity : AppCompatActivity(), View.OnClickListener {
    var subjectId = 0
    var subjectName = ""
    var wrongId = 0
    var isAddWrongBook = false
    var imageSearchId = ""
    /**
     * Looked up in onCreate before the helper is constructed, so these are already set when it is
     * built.
     */
    lateinit var rl_answer: RelativeLayout
    lateinit var answer_webview: ProgressWebView
    lateinit var mBehavior: BottomSheetBehavior<View>
    private lateinit var helper: GkSearchHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GKPhotoSearchActivityManager.getInstance().add(this)
        setContentView(R.layout.gk_photo_search_detail)
        rl_answer = findViewById(R.id.rl_answer)
        answer_webview = findViewById(R.id.answer_webview)
        mBehavior = BottomSheetBehavior.from(findViewById(R.id.layout_sheet))
        helper = GkSearchHelper(this)
        val multiple = intent.getStringExtra("multiple")
        if (multiple != null) {
            // The TypeToken keeps the list's element type, which erasure would otherwise lose, so
            // Gson builds PhotoSearchResultBean items.
            helper.freshMultiple(Gson().fromJson(multiple, object : TypeToken<List<PhotoSearchResultBean>>() {}.type))
        } else {
            // A missing id is sent as an empty string rather than skipping the request.
            getPhotoSearchDetailResult(intent.getStringExtra("pSearchId") ?: "")
        }
    }

    /** Loads a record's result (a record's own, or the one before or after it). */
    fun getPhotoSearchDetailResult(searchId: String) {
        MainVM.requestSearchRecordDetailData(SPUtils.getInstance(this).userId, searchId, object : DesCallBack<PhotoSearchResultBean>() {
            override fun success(t: PhotoSearchResultBean) {
                // A reply without a result shows the server's err text, or a fixed text when err
                // is null, and leaves the screen as it is.
                if (t.result == null) toast(t.err ?: "没有找到这条记录") else helper.freshData(false, t)
            }

            override fun failed(throwable: Throwable) {
                // The failure's message is appended to a fixed prefix.
                toast("加载失败：" + throwable.message)
            }
        })
    }

    override fun onClick(v: View?) {
        // The view id may be null and is passed on as is.
        helper.click(v?.id)
    }

    override fun onDestroy() {
        // The helper is torn down before the screen leaves the manager and before the framework's
        // own teardown.
        helper.destroy()
        GKPhotoSearchActivityManager.getInstance().remove(this)
        super.onDestroy()
    }
}
