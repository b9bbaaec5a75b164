/*
 * Shows a popup where the user picks a knowledge point for a subject at the grade stored in
 * SpUtils. The knowledge tree comes from JicuoPopupViewModel and is shown in a RecyclerView, and
 * the choice goes back through BtnClick. onViewCreated reads the grade and any saved selection,
 * wires the buttons, then builds its own ViewModelStore and observers before asking for the
 * subject list and the tree. Tapping a node fills mPointName and json. OK saves a dash-joined
 * record under "knowledge_<gradeId>" and reports the choice. setInfo switches the subject and
 * reloads the tree, and dismissing clears the store.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.KPNodeAdapter
import com.nordeza.bijiben.bean.Level2Item
import com.nordeza.bijiben.bean.kp.KPModel
import com.nordeza.bijiben.databinding.PopupKonwledgePointSettingBinding
import com.nordeza.bijiben.viewmodel.JicuoPopupViewModel
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.support.LaunchTools
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.StringHblUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.ViewUtil
import com.nordeza.gkwxhd.jiucuoben.bean.SubList

class KnowledgePointSettingPopup(
    var context: Context,
    var mSubjectName: String,
    var mSubjectId: Int,
    var mPointName: String,
    var type: Int,//1是修改知识点
    var orgid: String?//要显示的知识点 orgid
) : BaseGKPopupWindow(context), ViewModelStoreOwner {

    /**
     * work_id is filled from the subject list, json holds the chosen node as a one-element JSON
     * array, and a gradePhase of 0 means it is derived later from gradeId.
     */
    private var gradeId = 0
    private var work_id = 0
    private var json = ""
    private var gradePhase = 0
    var subList: SubList? = null

    private lateinit var binding: PopupKonwledgePointSettingBinding
    private var btnClick: BtnClick? = null
    private val indexList = arrayListOf<Int>()
    private val list = arrayListOf<KPModel>()

    init {
        setContentView(R.layout.popup_konwledge_point_setting)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupKonwledgePointSettingBinding.bind(contentView)
        // An absent "user_grade" key falls back to grade 7.
        gradeId = SpUtils.getString("user_grade", "7")!!.toInt()
        if (SpUtils.contains("knowledge_${gradeId}")) {
            // The saved record uses the same dash-separated layout that OK writes: subjectId,
            // name, null, null, point name, json, gradePhase, orgid. So index 5 is json and index
            // 6 is the phase.
            val string = SpUtils.getString("knowledge_${gradeId}", "")!!.split("-").toTypedArray()
            json = string[5]
            // A missing or non-numeric phase leaves gradePhase at 0, so loadPointData works it out
            // from the grade.
            if (string.size > 6 && StringHblUtils.isNumeric(string[6])) {
                gradePhase = string[6].toInt()
            }
        }
        // type 1 is the edit case: the prompt asks the user to adjust the current point instead of
        // recommending the last one.
        if (type == 1) {
            if (mPointName != "") {
                binding.textInfo.text =
                    "当前账号为${gradeIdToStr()}，已选中知识点：${mPointName},请调整修改"
            } else {
                binding.textInfo.text = "当前账号为${gradeIdToStr()}"
            }
        } else {
            if (mPointName != "") {
                binding.textInfo.text =
                    "当前账号为${gradeIdToStr()}，推荐最近选择的知识点：${mPointName}"
            } else {
                binding.textInfo.text = "当前账号为${gradeIdToStr()}"
            }
        }
        if (type == 1) {
            binding.textOk.text = "保存修改"
            binding.textTitle.text = "修改本题的归属知识点"
        }
        binding.textSubjectName.text = mSubjectName
        ViewUtil.onTouchClick(binding.ivPopupDeleted)
        ViewUtil.onTouchClick(binding.frameSubject)
        ViewUtil.onTouchClick(binding.textOk)
        // A prefilled mPointName alone is not enough; json must also be set, either from the saved
        // record or from a tap on a node.
        binding.textOk.setOnClickListener {
            if (btnClick != null) {
                if ("" == mPointName) {
                    ToastUtil.show("您还没有选择知识点哦")
                    return@setOnClickListener
                }
                if (json.isEmpty()) {
                    ToastUtil.show("您还没有选择知识点哦")
                    return@setOnClickListener
                }
                // Example: subject 3, name "数学", point "函数", phase 2, orgid "A1" gives
                // "3-数学-null-null-函数-[...]-2-A1". The last field is the constructor's orgid, not
                // the orgid of the tapped node.
                val knowledge =
                    mSubjectId.toString() + "-" + mSubjectName + "-" + "null" + "-" + "null" + "-" +
                            "$mPointName" + "-" + json + "-" + gradePhase + "-" + orgid
                SpUtils.put(
                    "knowledge_$gradeId",
                    knowledge
                )
                // questionTypeId is always passed as 1.
                btnClick!!.click(mSubjectName, mSubjectId, work_id, 1, json, mPointName)
                dismiss()
            }
        }
        // Ignored until the subject list has loaded. The arrow turns to 180° here, and turning it
        // back through changeArrow is left to the callback's owner.
        binding.frameSubject.setOnClickListener {
            if (btnClick != null) {
                if (subList == null) {
                    return@setOnClickListener
                }
                changeArrow(1)
                btnClick!!.subjectClick(mSubjectName, binding.frameSubject, subList!!)
            }
        }
        binding.ivPopupDeleted.setOnClickListener { dismiss() }
        //初始化 数据请求
        initViewModel()
        // initViewModel must come first because loadSub and loadPointData dereference viewModel
        // with !!.
        loadSub()
        initAdapter()
        loadPointData()
    }


    var adapter: KPNodeAdapter? = null

    /**
     * Any flag other than 1 resets the arrow to 0°.
     */
    fun changeArrow(flag: Int) {
        if (flag == 1) {
            binding.imageArrow.rotation = 180f
        } else {
            binding.imageArrow.rotation = 0f
        }
    }

    private fun initAdapter() {
        binding.recyclerChange.layoutManager = LinearLayoutManager(context)
        // The adapter shares the same list instance, so the observer refreshes the view by
        // changing list in place and calling notifyDataSetChanged.
        adapter = KPNodeAdapter(context, list)
        adapter!!.setOnItemLevelClick(object : KPNodeAdapter.OnItemLevelClick {
            // subjectId takes work_id from the subject list, while workSubjectId comes from the
            // node. json is only rebuilt when a callback is set, but mPointName always changes.
            override fun click(model: KPModel) {
                val item = Level2Item()
                item.name = model.name
                item.id = model.orgid
                item.gradePhase = model.gradePhase
                item.subjectId = work_id
                item.workSubjectId = model.subjectId
                mPointName = model.name
                if (btnClick != null) {
                    json = "[" + GsonUtils.toJson(item) + "]"
                }
            }
        })
        binding.recyclerChange.adapter = adapter
    }

    interface BtnClick {
        fun click(
            subjectName: String,
            subjectId: Int,
            subjectWorkId: Int,
            questionTypeId: Int,
            knowledge: String, pName: String
        )

        fun subjectClick(
            subjectName: String,
            view: View,
            list: SubList
        )
    }

    /**
     * Returns this so the callback can be chained onto construction.
     */
    fun setBtnClick(btnClick: BtnClick): KnowledgePointSettingPopup {
        this.btnClick = btnClick
        return this
    }

    /**
     * Needs onViewCreated to have run, since binding is touched. Clearing mPointName and json
     * makes OK refuse until a node from the new subject is tapped.
     */
    fun setInfo(name: String, id: Int, subjectId: Int, phase: Int) {
        gradePhase = phase
        mSubjectName = name
        mSubjectId = id
        work_id = subjectId
        binding.textSubjectName.text = mSubjectName
        binding.textInfo.text = "当前年级：${gradeIdToStr()}"
        mPointName = ""
        json = ""
        //重新请求 知识点
        loadPointData()
    }

    /**
     * Maps grades 1–12 to Chinese labels; any other value gives an empty string.
     */
    private fun gradeIdToStr(): String {
        var gradeStr = ""
        gradeStr = when (gradeId) {
            1 -> "一年级"
            2 -> "二年级"
            3 -> "三年级"
            4 -> "四年级"
            5 -> "五年级"
            6 -> "六年级"
            7 -> "七年级"
            8 -> "八年级"
            9 -> "九年级"
            10 -> "高一"
            11 -> "高二"
            12 -> "高三"
            else -> ""
        }
        return gradeStr
    }

    /**
     * Created in initViewModel; reading viewModelStore before that throws, because the getter uses
     * !!.
     */
    private var viewModelStoreInstance: ViewModelStore? = null


    private var viewModel: JicuoPopupViewModel? = null

    private fun initViewModel() {
        viewModelStoreInstance = ViewModelStore()
        viewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(
                BaseApp.getApplication()
            )
        ).get(JicuoPopupViewModel::class.java)
        // The first subject whose work_subject_id equals mSubjectId supplies work_id from its
        // pivot.subject_id. If none matches, work_id keeps its old value.
        viewModel!!.getSubListGkApiV3LiveData()
            .observeForever { result ->
                subList = result.data
                if (subList == null) {
                    return@observeForever
                }
                for (i in 0 until subList!!.size) {
                    if (mSubjectId == subList!![i].work_subject_id.toString().toInt()) {
                        work_id = subList!![i].pivot.subject_id.toString().toInt()
                        break
                    }
                }
            }
        viewModel!!.getJiucuoPenStateLiveData()
            .observeForever { bean ->
                val knowpoints = bean?.result?.knowpoints
                // A non-empty tree replaces list. When an orgid was given, its ancestors are
                // marked expanded and their children are spliced into the flat list before the
                // refresh.
                if (knowpoints != null && !knowpoints.isEmpty()) {
                    indexList.clear()
                    list.clear()
                    list.addAll(knowpoints)
                    if (orgid != null) {
                        adapter?.mSelectOrgid = orgid!!
                        reSetData(list, orgid, 0)
                        addOpenData(list)
                    }
                    adapter?.notifyDataSetChanged()
                    if (orgid != null) {
                        // Every row is taken as 35dp tall, so a match at index 4 scrolls by 140dp.
                        for (i in list.indices) {
                            if (list[i].orgid == orgid) {
                                val height = SizeUtils.dp2px(35f)
                                val indexHeight = height * i
                                binding.recyclerChange.scrollBy(0, indexHeight)
                            }
                        }
                    }
                } else {
                    // An empty or missing tree clears the list and tells the user the subject has
                    // no points.
                    list.clear()
                    adapter?.notifyDataSetChanged()
                    ToastUtil.show("当前选择科目【" + mSubjectName + "】暂无知识点哦")
                }
                // The progress bar is hidden on both paths.
                binding.pointProgress.visibility = View.GONE
            }
    }


    override val viewModelStore: ViewModelStore
        get() = viewModelStoreInstance!!

    /**
     * Clearing the store also clears the ViewModel it holds.
     */
    override fun onDismiss() {
        viewModelStoreInstance!!.clear()
        super.onDismiss()
    }

    /**
     * Uses LaunchTools.grade, not the gradeId read from SpUtils.
     */
    private fun loadSub() {
        viewModel!!.getSubjectsList(
            LaunchTools.grade
        )
    }

    private fun loadPointData() {
        if (!SpUtils.contains("user_grade")) {
            ToastUtil.show("无法获取年级信息")
            return
        }
        binding.pointProgress.visibility = View.VISIBLE
        // Grades 1–6 give phase 1, 7–9 give 2, and anything higher gives 3. For example, grade 8
        // gives phase 2.
        if (gradePhase == 0) {
            gradePhase =
                if (gradeId <= 6) 1 else if (gradeId <= 9) 2 else 3
        }
        viewModel!!.queryJYKnowpointTree(mSubjectId, gradePhase)
    }

    /**
     * A node counts as an ancestor when orgid starts with its orgid and is not equal to it.
     * Example: target "0102", node "01" at i=1, depth 1, index 0 records 1+0+1-1=1, while the node
     * "0102" itself is not expanded. Children are recursed with index+i.
     */
    private fun reSetData(kpModels: List<KPModel>?, orgid: String?, index: Int) {
        if (orgid == null) return
        if (kpModels == null || kpModels.isEmpty()) return
        var model: KPModel
        for (i in kpModels.indices) {
            model = kpModels[i]
            model.isExpanded = orgid.startsWith(model.orgid) && orgid != model.orgid
            if (model.isExpanded) indexList.add(i + index + model.depth - 1)
            val subKnowPoint = model.subKnowPoint
            if (subKnowPoint != null && !subKnowPoint.isEmpty()) {
                reSetData(subKnowPoint, orgid, index + i)
            }
        }
    }

    /**
     * Indexes are handled in recorded order, so each insert shifts the rows after it, and later
     * indexes point into the list as already grown.
     */
    private fun addOpenData(kpModels: MutableList<KPModel>?) {
        if (kpModels == null || kpModels.isEmpty()) {
            return
        }
        for (integer in indexList) {
            val subKnowPoint = kpModels[integer].subKnowPoint
            // Children are inserted right after their parent, so the flat list reads as an
            // expanded tree.
            kpModels.addAll(integer + 1, subKnowPoint!!)
        }
    }

}
