/*
 * onCreate wires the back button and the RecyclerView, then immediately calls requestBookData.
 * That method shows loading and sends a GraphQL query through MainVM with the stored cookie token.
 * It then parses the raw body with Gson into BaseKouyuJson<SelectBookBean>. Server errors show the
 * first error message in a toast, and a book with groups goes through the adapter's getUsedData
 * into setList. onClick handles only the back button, after the isFastClick guard.
 */
package com.norvono.gkenglishhear.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.adapter.DeptListShowAdapter
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.pojo.SelectBookBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.utls.CustomToast
import com.norvono.gkenglishhear.utls.ViewUtil
import okhttp3.ResponseBody

/**
 * 去学习：当前课本的单元目录（二级树），点课进入该课的题型选择
 */
class EnglishHearStudyBookActivity : EnglishBaseActivity(), View.OnClickListener {
    private val adapter = DeptListShowAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_study_book)
        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_back))
        findViewById<RecyclerView>(R.id.recycler_unit).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_unit).adapter = adapter
        // 展开某个单元时把它滚到可见处
        adapter.setOnClick { position -> findViewById<RecyclerView>(R.id.recycler_unit).smoothScrollToPosition(position) }
        requestBookData()
    }

    override fun onClick(v: View?) {
        if (isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.image_back -> finish()
        }
    }

    private fun requestBookData() {
        showLoading()
        val bean = KouyuMainRequestBean()
        bean.operationName = "exerciseCurStudySyncBook"
        // id and unit are requested but SelectBookBean has no fields for them, and number isn't
        // requested, so every group and lesson keeps number 0.
        bean.query = "query exerciseCurStudySyncBook {\n exerciseCurStudySyncBook { \n id \n unit \n groups { \n group \n lessons { \n lessons_id \n lessons \n } \n } \n } \n}"
        // An empty variables object is sent because this query takes no arguments.
        bean.variables = KouyuMainRequestBean.VariablesBean()
        MainVM.getKouyuData(EnglishHearBase.COOKIETOKEN, bean, object : DesCallBack<ResponseBody> {
            override fun success(any: ResponseBody) {
                // Loading is dismissed before parsing, so it also ends on the error-toast path and
                // the no-groups path.
                dismissLoading()
                // The response body can be read only once, so the string is parsed immediately
                // rather than kept.
                val json: BaseKouyuJson<SelectBookBean> = Gson().fromJson(any.string(),
                    object : TypeToken<BaseKouyuJson<SelectBookBean>>() {}.type)
                if (json.errors != null) {
                    CustomToast.makeText(this@EnglishHearStudyBookActivity, json.errors[0].message, 0, 0, 0, 0, 2).show()
                    return
                }
                val book = json.data?.exerciseCurStudySyncBook
                // If data, the book or groups is null, the existing list stays as it is and no
                // message is shown.
                if (book?.groups != null) {
                    adapter.setList(adapter.getUsedData(book))
                }
            }

            override fun failed(e: Throwable) {
                // Loading is dismissed on the failure path as well, so the spinner ends whichever
                // callback runs.
                dismissLoading()
                CustomToast.makeText(this@EnglishHearStudyBookActivity, e.message, 0, 0, 0, 0, 2).show()
            }
        })
    }
}
