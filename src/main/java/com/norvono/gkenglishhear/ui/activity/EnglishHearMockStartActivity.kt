/*
 * Shows a summary of one mock listening paper before the user starts it, then opens the answering
 * web page for that attempt. onCreate reads the paper id from the extras and calls requestPaper,
 * which creates or fetches an attempt. Its callback stores the attempt id and any unfinished
 * question type, then chains into requestPaperData, whose result settingData renders. The Start
 * button relies on that stored state: with no attempt id it repeats the request, with an
 * unfinished type it clears the old record through the popup and requestLastMock, and otherwise it
 * goes straight to start.
 */
package com.norvono.gkenglishhear.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.adapter.EngMockStartAdapter
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngMockPaperDataBean
import com.norvono.gkenglishhear.pojo.EngMockPaperIdBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.EngApi
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.view.EngMockStartPopup
import com.norvono.gkenglishhear.utls.CustomToast
import com.norvono.gkenglishhear.utls.ViewUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

class EnglishHearMockStartActivity : EnglishBaseActivity(), View.OnClickListener {
    private lateinit var  adapter: EngMockStartAdapter
    var paperId: String = ""
    var mockStudentDoPaperId: String = ""
    var lastmockQtype: String = ""   //模考记录中未完成的类型
    /**
     * The adapter holds this same list instance, so settingData changes it in place and notifies
     * the adapter rather than replacing it.
     */
    private var list= ArrayList<EngMockPaperDataBean.MyGetMockStudentDoPaperBean.MockPaperContentBean.PaperSummaryBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_mock_start)
        initAdapter()
        val bundle = intent
        // Without extras no request is sent, so mockStudentDoPaperId stays "" until Start asks
        // for the attempt again.
        if (bundle != null){
            val dataBundle = bundle.extras
            if (dataBundle != null){
                paperId = dataBundle.getString("paperId","")
                findViewById<TextView>(R.id.text_mock_name).text = dataBundle.getString("name","")
                requestPaper()
            }
        }
        findViewById<TextView>(R.id.text_mock_name).typeface = Typeface.DEFAULT

        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_back))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.text_start))
    }

    private fun initAdapter() {
        adapter = EngMockStartAdapter(list)
        findViewById<RecyclerView>(R.id.recycler_mock_info).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_mock_info).adapter = adapter
    }

    override fun onClick(v: View?) {
        // Returns early while isFastClick reports true, so a rapid double tap cannot send two
        // requests or open two pages.
        if (isFastClick()) return
        when (v?.id) {
            R.id.image_back -> finish()
            R.id.text_start -> {
                // A non-empty lastmockQtype means an unfinished record exists, so the user chooses
                // how to clear it first. Without an attempt id the attempt is requested again.
                if (mockStudentDoPaperId.isEmpty()) requestPaper()
                else if (lastmockQtype.isNotEmpty()) showPopup()
                else start()
            }
        }
    }

    private fun requestPaper() {
        val baseData = KouyuMainRequestBean()
        val variablesBean = KouyuMainRequestBean.VariablesBean()

        baseData.operationName = "my_createMockStudentDoPaper"
        // The paper id is written into the mutation text itself; variablesBean is sent without any
        // values set on it.
        baseData.query = "mutation my_createMockStudentDoPaper{my_createMockStudentDoPaper(paper_id:\"$paperId\")}"
        baseData.variables = variablesBean

        MainVM.getKouyuData(EnglishHearBase.COOKIETOKEN, baseData, object : DesCallBack<ResponseBody>{
            override fun success(any: ResponseBody) {
                // ResponseBody.string() consumes the body, so the text is read once and both
                // fields are parsed from it.
                val text = any.string()
                val bean = Gson().fromJson<BaseKouyuJson<EngMockPaperIdBean>>(text,object : TypeToken<BaseKouyuJson<EngMockPaperIdBean>>(){}.type)
                mockStudentDoPaperId = bean.data.my_createMockStudentDoPaper.id
                //模考记录中未完成的类型
                if (bean.data.my_createMockStudentDoPaper.lastmockQtype != null) lastmockQtype = bean.data.my_createMockStudentDoPaper.lastmockQtype as String
                // The paper details are requested only after the attempt id is known, because that
                // query takes the attempt id and not the paper id.
                requestPaperData(bean.data.my_createMockStudentDoPaper.id)
            }

            override fun failed(e: Throwable) {
                CustomToast.makeText(this@EnglishHearMockStartActivity,e.message,0,0,0,0,2).show()

            }
        })
    }

    private fun showPopup() {
        EngMockStartPopup(this)
            .setEngBtnClick(object : EngMockStartPopup.EngBtnClick{
                override fun onSelectOK(index: Int) {
                    // Popup index 1 sends the stored unfinished type along with the clear request.
                    // Any other index clears the record without a type.
                    if (index == 1) requestLastMock(mockStudentDoPaperId,lastmockQtype)
                    else requestLastMock(mockStudentDoPaperId)
                }
            }).showPopupWindow()
    }

    private fun requestLastMock(mockStudentDoPaperId: String,type:String = "") {
        val baseData = KouyuMainRequestBean()
        val variablesBean = KouyuMainRequestBean.VariablesBean()

        baseData.operationName = "my_clearMockStudentDoPaperLog"
        // The default empty type picks the mutation that has no lastmockQtype argument. Any other
        // value is added as a second argument.
        baseData.query = if ("" == type) "mutation my_clearMockStudentDoPaperLog{my_clearMockStudentDoPaperLog(mockStudentDoPaperId:\"$mockStudentDoPaperId\")}"
        else "mutation my_clearMockStudentDoPaperLog{my_clearMockStudentDoPaperLog(mockStudentDoPaperId:\"$mockStudentDoPaperId\",lastmockQtype:\"$type\")}"

        baseData.variables = variablesBean
        MainVM.getKouyuData(EnglishHearBase.COOKIETOKEN, baseData, object : DesCallBack<ResponseBody>{
            override fun success(any: ResponseBody) {
                // The answer page opens only after the server confirms the clear. On failure a
                // toast is shown and the user stays on this screen.
                start()
            }

            override fun failed(e: Throwable) {
                CustomToast.makeText(this@EnglishHearMockStartActivity,e.message,0,0,0,0,2).show()
            }
        })
    }

    private fun requestPaperData(mockStudentDoPaperId: String) {
        val baseData = KouyuMainRequestBean()
        val variablesBean = KouyuMainRequestBean.VariablesBean()

        baseData.operationName = "my_getMockStudentDoPaper"
        baseData.query = "query my_getMockStudentDoPaper{my_getMockStudentDoPaper(mockStudentDoPaperId:\"$mockStudentDoPaperId\")}"
        baseData.variables = variablesBean

        MainVM.getKouyuData(EnglishHearBase.COOKIETOKEN, baseData, object : DesCallBack<ResponseBody>{
            override fun success(any: ResponseBody) {
                val text = any.string()
                val bean = Gson().fromJson<BaseKouyuJson<EngMockPaperDataBean>>(text,object : TypeToken<BaseKouyuJson<EngMockPaperDataBean>>(){}.type)
                // Only the my_getMockStudentDoPaper part of the response is passed on for display.
                settingData(bean.data.my_getMockStudentDoPaper)
            }

            override fun failed(e: Throwable) {
                CustomToast.makeText(this@EnglishHearMockStartActivity,e.message,0,0,0,0,2).show()
            }
        })
    }

    private fun settingData(bean: EngMockPaperDataBean.MyGetMockStudentDoPaperBean) {
        list.clear()
        // paper_summary replaces the rows rather than adding to them, so a repeated request does
        // not duplicate them.
        list.addAll(bean.mockPaperContent.paper_summary)
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.text_mock_number).text ="共计${bean.totalQuestion}题"
        // totalTime is split into whole minutes and leftover seconds, so 125 becomes 2 and 5 and
        // shows as 2分5秒.
        val min = bean.totalTime/60
        val second = bean.totalTime%60
        val time = "${min}分${second}秒"
        findViewById<TextView>(R.id.text_time).text ="预计用时：${time}"
    }

    private fun start() {
        startActivity(Intent(this,EngWebActivity::class.java).apply {
            val bundle = Bundle()
            // The partnerId check selects which base address the answer page loads from. Both
            // addresses pass the current attempt id as the mockStudentDoPaperId query parameter.
            if ("gaotu" == EnglishHearBase.partnerId) bundle.putString("url","https://partner.example/p-kouyu/mock/answer?mockStudentDoPaperId=$mockStudentDoPaperId")
            else bundle.putString("url",EngApi.APP_WEB+"p-kouyu/mock/answer?mockStudentDoPaperId=$mockStudentDoPaperId")
            putExtras(bundle)
        })
        // Finishing here removes this screen from the back stack, so leaving the web page does not
        // return to the start screen.
        finish()
    }
}
