/*
 * Lets the user choose a textbook unit: it loads every material and its units for one school phase
 * through MainVM.getKouyuData, flattens the units into the list the grid shows, and narrows that
 * list by material and by grade through popups. The phase code is 2, 3 or 4 and maps to section
 * index 0 to 2; changing the phase clears the shown units and reloads them. textbookAllData holds
 * the server result, and textbookData is a filtered view of it that each filter clears and refills
 * before notifying the adapter. Tapping a unit sends a mutation with its unit id, and the screen
 * closes when the server answers true.
 */
package com.norvono.gkenglishhear.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.adapter.TextbookAdapter
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.pojo.TextBookBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.view.EngSelectTypePopup
import com.norvono.gkenglishhear.utls.CustomToast
import com.norvono.gkenglishhear.utls.ViewUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_english_hear_select_book.*

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * 选择教材
 */
class EnglishHearSelectBookActivity : EnglishBaseActivity(), View.OnClickListener {
    /**
     * Units currently shown in the grid, handed to the adapter when it is created; filters clear
     * and refill this list in place and then call notifyDataSetChanged.
     */
    private val textbookData: MutableList<TextBookBean.BookGetMaterialsByPhaseCodeBean.UnitsBean> = ArrayList()
    private lateinit var adapter: TextbookAdapter
    /**
     * Every material returned for the current phase, in server order; mSelectNum, and the type
     * popup's index minus one, both index into this list.
     */
    private val textbookAllData: MutableList<TextBookBean.BookGetMaterialsByPhaseCodeBean> = ArrayList()
    private val textbookAllHighSchoolData: MutableList<TextBookBean.BookGetMaterialsByPhaseCodeBean> = ArrayList()
    //选择的教材和年级
    private val mSelectTypeList: MutableList<String> = ArrayList()
    /**
     * Distinct unit names across all loaded materials, in first-seen order; these are the grade
     * popup's choices.
     */
    private val mSelectGradeList: MutableList<String> = ArrayList()
    /**
     * Index of the chosen material in textbookAllData, or -1 for all versions; for example,
     * picking type popup entry 2 sets it to 1, the second material.
     */
    private var mSelectNum: Int = -1
    private var gradeName = "一年级"
    /**
     * Phase code sent to the server: 2, 3 or 4, matching section[0], section[1] and section[2].
     */
    private var nowSelectSection = 2

    /**
     * The adapter is set up before requestData so the success callback can notify it; a phase code
     * outside 2 to 4 leaves text_stage unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_select_book)
        initAdapter()
        nowSelectSection = EnglishHearBase.SCHOOLSECTION
        gradeName = if (nowSelectSection == 4) "" else EnglishHearBase.GRADE
        requestData(nowSelectSection)
        ViewUtil.onTouchClick(image_back)

        //设置当前的段
        when (nowSelectSection) {
            2 -> {
                text_stage.text = section[0]
            }
            3 -> {
                text_stage.text = section[1]
            }
            4 -> {
                text_stage.text = section[2]
            }
        }
    }

    //初始化recyclerview adapter
    private fun initAdapter() {
        // Two rows that scroll horizontally, so units fill the grid column by column.
        recycler_textbook.layoutManager = GridLayoutManager(this@EnglishHearSelectBookActivity, 2, RecyclerView.HORIZONTAL, false)
        adapter = TextbookAdapter(textbookData)
        recycler_textbook.adapter = adapter
        // A tap on a unit passes its unit_id to requestSelect, which sets it as the current book
        // on the server.
        adapter.setOnItemClickListener { _, _, position ->
            val unitId = adapter.data[position].unit_id
            requestSelect(unitId)
        }
        adapter.setEmptyView(R.layout.eng_empty_other)
    }

    private fun backTips() {
        finish()
    }

    override fun onBackPressed() {
        backTips()
    }

    override fun onClick(v: View?) {
        // Taps that isFastClick reports as too quick are ignored before any popup opens.
        if (isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.image_back -> {//返回键
                backTips()
            }
            R.id.frame_select_type -> {//选择教材
                selectTextbookType()
            }
            R.id.frame_select_grade -> {//选择年级
                selectTextbookGrade()
            }
            R.id.frame_select_stage -> {//选择学段
                selectTextGrade()
            }
        }
    }

    /**
     * When isAdd is true, the default used by every call here, it shows loading, rebuilds
     * textbookAllData and both popup lists from the response, and appends every unit to
     * textbookData. It does not clear textbookData, so a caller that switches phase must clear it
     * first.
     */
    private fun requestData(code: Int, isAdd: Boolean = true) {
        if (isAdd) {
            showLoading()
        }
        val cookieToken = EnglishHearBase.COOKIETOKEN
        val bean = KouyuMainRequestBean()
        bean.operationName = "bookGetMaterialsByPhaseCode"
        // The phase code is written into the GraphQL query text, and units are requested sorted
        // ascending by sort.
        bean.query = ("query bookGetMaterialsByPhaseCode{\n" +
                " bookGetMaterialsByPhaseCode(phaseCode:$code){\n" +
                "\n" +
                "materials\n" +
                "materials_id\n" +
                "units(orderBy:sort_ASC){\n" +
                "unit\n" +
                "unit_id\n" +
                "pic\n" +
                "material{\n" +
                "materials\n" +
                "}\n" +
                "wordsCount\n" +
                "sentenceCount\n" +
                "rolePlayCount\n" +
                "}\n" +
                "\n" +
                "}\n" +
                "}").replace("\\n", "\n")
        bean.variables = KouyuMainRequestBean.VariablesBean()

        MainVM.getKouyuData(cookieToken, bean, object : DesCallBack<ResponseBody> {
            override fun success(any: ResponseBody) {
                if (isAdd) {
                    //刷新服务器数据
                    textbookAllData.clear()
                    mSelectTypeList.clear()
                    mSelectGradeList.clear()
                    // A null parse result or an empty material list leaves textbookAllData and
                    // both popup lists empty, so the type and grade popups then offer nothing.
                    val json: BaseKouyuJson<TextBookBean>? = Gson().fromJson(any.string(), object : TypeToken<BaseKouyuJson<TextBookBean>?>() {}.type)
                    //初始化
                    if (json != null && json.data.bookGetMaterialsByPhaseCode.size > 0) {
                        textbookAllData.addAll(json.data.bookGetMaterialsByPhaseCode)
                        // The first type entry stands for all versions, so type popup index i
                        // selects textbookAllData[i - 1]; materials A and B give the list [全部版本,
                        // A, B].
                        mSelectTypeList.add("全部版本")
                        //选出版本和年级，并显示全部单元
                        mSelectGradeList.clear()
                        textbookAllData.forEach { bookBean ->
                            mSelectTypeList.add(bookBean.materials)
                            //初始年级
                            bookBean.units.forEach { bean ->
                                if (!mSelectGradeList.contains(bean.unit)) {
                                    mSelectGradeList.add(bean.unit)
                                }
                                this@EnglishHearSelectBookActivity.textbookData.add(bean)
                            }
                        }

                        println("textbookData listSize:${textbookData.size}")
                        adapter.notifyDataSetChanged()
                    }
                    // Loading is dismissed whether or not any materials came back.
                    dismissLoading()
                } else {
                    val json: BaseKouyuJson<TextBookBean> = Gson().fromJson(any.string(), object : TypeToken<BaseKouyuJson<TextBookBean>>() {}.type)
                    if (code == 4) {
                        textbookAllHighSchoolData.addAll(json.data.bookGetMaterialsByPhaseCode)
                    }
                }
            }

            // On failure the earlier lists stay as they were; only the loading state is closed.
            override fun failed(e: Throwable) {
                dismissLoading()
            }

        })

    }


    /**
     * 切换学段
     */
    private fun selectTextGrade() {//选择学段
        var beginIndex = 0
        EngSelectTypePopup(this, section.toList(), beginIndex)
                .setEngBtnClick(object : EngSelectTypePopup.EngBtnClick {
                    @SuppressLint("SetTextI18n")
                    override fun onSelectOK(name: String, index: Int) {
                        text_stage.text = name
                        // Picking the phase already shown only updates the label. Popup index 0 to
                        // 2 maps to codes 2 to 4, so the same phase gives index ==
                        // nowSelectSection - 2.
                        if (index == nowSelectSection - 2) {
                            return
                        }
                        // The shown units must be cleared here because requestData appends to
                        // textbookData without clearing it.
                        textbookData.clear()
                        adapter.notifyDataSetChanged()
                        nowSelectSection = index + 2
                        // The material and grade choices are reset, since the new phase brings its
                        // own lists.
                        mSelectNum = -1
                        text_type.text = "请选择教材"
                        text_grade.text = "请选择年级"
                        //刷新服务器数据
                        requestData(nowSelectSection)
                    }

                }).showPopupWindow()
    }

    /**
     * 选择教材
     */
    private fun selectTextbookType(index: Int = -1) {
        EngSelectTypePopup(this, mSelectTypeList, 1)
                .setEngBtnClick(object : EngSelectTypePopup.EngBtnClick {
                    @SuppressLint("SetTextI18n")
                    override fun onSelectOK(name: String, index: Int) {
                        // Choosing a material drops any grade filter: the grade label resets and
                        // the grid shows every unit of the chosen material.
                        text_type.text = name
                        text_grade.text = "请选择年级"
                        //设置数据源
                        textbookData.clear()
                        // Index 0 is the all-versions entry; any other index minus one points at
                        // the material, so index 3 shows textbookAllData[2].
                        if (index == 0 || name == "全部版本") {
                            mSelectNum = -1
                            textbookAllData.forEach {
                                it.units.forEach { unit ->
                                    textbookData.add(unit)
                                }
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            mSelectNum = index - 1
                            textbookAllData[index - 1].units.forEach { bean ->
                                textbookData.add(bean)
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }

                }).showPopupWindow()
    }

    /**
     * 选择年级
     */
    private fun selectTextbookGrade(index: Int = -1) {
        EngSelectTypePopup(this, mSelectGradeList, 2)
                .setEngBtnClick(object : EngSelectTypePopup.EngBtnClick {
                    @SuppressLint("SetTextI18n")
                    override fun onSelectOK(name: String, index: Int) {
                        text_grade.text = name
                        //设置数据源
                        textbookData.clear()//不管是全部版本还是待定版本都需要更新数据
                        // With no material chosen, every material is searched. A unit matches when
                        // its name contains the picked grade string, so a short grade name can
                        // match several units.
                        if (mSelectNum < 0) {
                            textbookAllData.forEach {
                                it.units.forEach { unit ->
                                    if (unit.unit.contains(name)) {
                                        textbookData.add(unit)
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            // mSelectNum was set by the type popup from this same textbookAllData,
                            // and a phase change resets it to -1 before the list is reloaded.
                            textbookAllData[mSelectNum].units.forEach { bean ->
                                if (bean.unit.contains(name)) {
                                    textbookData.add(bean)
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }

                }).showPopupWindow()
    }

    /**
     * Sends a mutation that makes this unit the current study book; unitId goes into the query
     * text inside quotes.
     */
    private fun requestSelect(unitId: String) {
        showLoading()
        val cookieToken = EnglishHearBase.COOKIETOKEN
        val bean = KouyuMainRequestBean()
        bean.operationName = "bookSetCurStudySyncBook"
        bean.query = "mutation bookSetCurStudySyncBook {\n" +
                "bookSetCurStudySyncBook(unit_id: \"$unitId\")\n" +
                "}"
        bean.variables = KouyuMainRequestBean.VariablesBean()
        MainVM.getKouyuData(cookieToken, bean, object : DesCallBack<ResponseBody> {
            override fun success(any: ResponseBody) {
                dismissLoading()
                val json = any.string()
                val jsonObject = JSONObject(json)
                if (jsonObject.has("data")) {
                    if (jsonObject.getJSONObject("data").has("bookSetCurStudySyncBook")) {
                        val bookSetCurStudySyncBook = jsonObject.getJSONObject("data").get("bookSetCurStudySyncBook")
                        // Only a Boolean true closes the screen. Any other value, or a missing
                        // "data" key or field, shows the failure toast.
                        if (bookSetCurStudySyncBook is Boolean && bookSetCurStudySyncBook) {
                            finish()
                            return
                        }
                    }
                }
                CustomToast.makeText(this@EnglishHearSelectBookActivity, "设置书本失败哦， 请重新设置~", Toast.LENGTH_LONG, 0, 0, 0, 1).show()
            }

            // A request failure keeps the screen open and shows a short toast after loading is
            // dismissed.
            override fun failed(e: Throwable) {
                dismissLoading()
                Toast.makeText(this@EnglishHearSelectBookActivity, "设置失败", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Phase labels in code order: index 0 to 2 matches phase codes 2 to 4, and both onCreate and
     * the phase popup rely on this order.
     */
    val section = arrayOf(
        "小学", "初中", "高中",
    )


}
