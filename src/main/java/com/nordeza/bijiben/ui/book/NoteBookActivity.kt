/*
 * Shows a user's pen-paper books grouped by type, with a menu of type names and counts and a list
 * of the books in the selected group. initData reads the requested type from the intent, wires the
 * observers, adapters and views, then asks the view model for data. The mLiveData observer
 * rebuilds allList and typeStrList and picks the group whose code matches bookType. clickOne and
 * freshOne then copy that group's books into bookList, which the list adapter reads. Row taps
 * open, edit, share (as a QR popup) or link out, and a finished edit reloads everything through
 * updateLiveData.
 */
package com.nordeza.bijiben.ui.book

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.NoteBookAdapter
import com.nordeza.bijiben.databinding.ActivityNoteBookBinding
import com.nordeza.bijiben.popup.QRCodePopup
import com.nordeza.tingxie.adapter.DictationTypeAdapter
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.entity.MyAiPenPaper
import com.nordeza.common.entity.NoteBookItem
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.popup.BijiEditPopup
import com.nordeza.common.support.Constants
import com.nordeza.common.utils.ViewUtil
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.utils.QRCodeUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoteBookActivity : BaseVmActivity<ActivityNoteBookBinding>(), View.OnClickListener {
    /**
     * Index into allList of the selected group; freshOne range-checks it, but clickOne and the
     * open handler index allList with it directly.
     */
    private var clickPos = 0
    var isFromBijiben = false
    private var noteBookAdapter: NoteBookAdapter? = null
    private var typeAdapter: DictationTypeAdapter? = null
    /**
     * "0" means no type was requested; any other value hides the menu, and after each load it is
     * replaced by the selected group's code, or "4" when that code is null.
     */
    var bookType = "0"
    /**
     * typeStrList and bookList are the instances handed to the adapters, so they are cleared and
     * refilled in place, never reassigned.
     */
    private val typeStrList: MutableList<String> = ArrayList()
    private val bookList: MutableList<MyAiPenPaper> = ArrayList()
    private val allList: MutableList<NoteBookItem> = ArrayList()
    private var bijiEditPopup: BijiEditPopup? = null
    private val mViewModel: NotebookViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_note_book

    override fun initData() {
        if (intent.extras != null) {
            val extras = intent.extras
            if (extras != null) {
                bookType = extras.getString("bookType", "0")
                isFromBijiben = extras.getBoolean("isFromBijiben", false)
            }
        }

        if (bookType != "0") {
            getMBinding()?.linearMenu?.visibility = View.GONE
        }

        // initRv must run before initView, because initView hands typeAdapter and noteBookAdapter
        // to the RecyclerViews; reversed, both lists would get null adapters and no footer.
        registerObserve()
        initRv()
        initView()
        // The mLiveData observer dismisses this loading state.
        showLoading()
        mViewModel.getData()
    }

    override fun onClick(p0: View?) {
        if (isFastClick()) {
            return
        }
        when (p0?.id) {
            R.id.back -> {
                finish()
            }
            R.id.btn_shop -> {
                JumpUtil.jumpActivity(
                    this,
                    "com.nordeza.gkwx.webviewurl",
                    Bundle().apply {
                        putString("url", Constants.API_zhinengbi)
                    })
            }
        }
    }

    private fun registerObserve() {
        // A non-empty first error message is toasted and stops here; if the errors list is empty
        // or its first message is blank, the edit counts as done and the data is reloaded.
        mViewModel.updateLiveData.observe(this) {
            it.errors?.let {
                if (it.isNotEmpty()) {
                    if (!it[0].message.isNullOrEmpty()) {
                        showToast(it[0].message!!)
                        return@observe
                    }
                }
            }
            showLoading()
            mViewModel.getData()
        }
        mViewModel.shareLiveData.observe(this) {
            dismissLoading()
            it.errors?.let {
                if (it.isNotEmpty()) {
                    if (!it[0].message.isNullOrEmpty()) {
                        showToast(it[0].message!!)
                        return@observe
                    }
                }
            }
            // The QR popup is shown only when the response carries a short link, titled with the
            // view model's clickname.
            it.data.my_createAiPenPaperShareLink?.shortLink?.let {
                showQRPopup(it, mViewModel.clickname)
            }
        }
        mViewModel.mLiveData.observe(this) {
            dismissLoading()
            it.errors?.let {
                if (it.isNotEmpty()) {
                    if (!it[0].message.isNullOrEmpty()) {
                        showToast(it[0].message!!)
                        return@observe
                    }
                }
            }
            allList.clear()
            it.data.my_aiPenPapers?.let {
                if (it.isNotEmpty()) {
                    allList.addAll(it)
                }
            }
            if (allList.isEmpty()) {
                getMBinding()?.linearMenu?.visibility = View.GONE
            } else {
                if (isFromBijiben) {
                    getMBinding()?.linearMenu?.visibility = View.GONE
                }
                typeStrList.clear()
                // Defaults to the first group; when several groups share the code, the last one
                // wins. Example: bookType "10" with group codes ["4","10"] gives pos 1, while "0"
                // matches nothing and gives 0.
                var pos = 0
                allList.forEachIndexed { index, it ->
                    typeStrList.add("${it.bookTypeName}(${it.booksCount})")
                    if (bookType == it.bookTypeCode) {
                        pos = index
                    }
                }
                typeAdapter?.notifyDataSetChanged()
                clickOne(pos)
            }
        }
    }

    private fun freshOne() {
        bookList.clear()
        // An out-of-range clickPos leaves bookList empty, so the empty view is shown instead of
        // failing.
        if (clickPos >= 0 && clickPos < allList.size) {
            allList[clickPos].list?.let {
                if (it.isNotEmpty()) {
                    bookList.addAll(it)
                    if (!allList[clickPos].bookTypeName.isNullOrEmpty()) {
                    }
                }
            }
        }
        getMBinding()?.let {
            if (bookList.isEmpty()) {
                it.recyclerList.visibility = View.GONE
                it.emptyView.visibility = View.VISIBLE
                it.emptyText.text = "请先在本子上书写哦"
            } else {
                it.recyclerList.visibility = View.VISIBLE
                it.emptyView.visibility = View.GONE
            }
        }
        noteBookAdapter?.notifyDataSetChanged()
    }

    private fun clickOne(pos: Int) {
        typeAdapter?.setClickPosition(pos)
        // Has no range check, so callers must pass a valid index into allList.
        bookType = allList[pos].bookTypeCode ?: "4"
        clickPos = pos
        freshOne()
    }

    private fun initView() {
        mBinding?.apply {
            recyclerMenu.layoutManager = LinearLayoutManager(this@NoteBookActivity)
            recyclerMenu.adapter = typeAdapter
            recyclerList.layoutManager = LinearLayoutManager(this@NoteBookActivity)
            recyclerList.adapter = noteBookAdapter
            // Inflated with a null parent and added once as the list footer, below every book row.
            val view: View = layoutInflater.inflate(com.nordeza.common.R.layout.layout_no_more, null)
            noteBookAdapter?.addFooterView(view)
            ViewUtil.onTouchClick(back, 1)
            ViewUtil.onTouchClick(btnShop, 0)
        }
    }

    private fun initRv() {
        // Tapping a child view in a menu row selects that group and refreshes the book list.
        typeAdapter = DictationTypeAdapter(typeStrList).apply {
            setOnItemChildClickListener { adapter, view, position ->
                clickOne(position)
            }
        }
        noteBookAdapter = NoteBookAdapter(this@NoteBookActivity, bookList).apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (isFastClick()) {
                    return@setOnItemChildClickListener
                }
                when (view.id) {
                    R.id.item_edit -> {
                        showEditPopup(bookList[position])
                    }
                    R.id.item_open -> {
                        // Resets the shared static state in BBBPenHelper before launching the book
                        // screen.
                        BBBPenHelper.nowSizeType = 0
                        BBBPenHelper.nowPageId = -1
                        JumpUtil.jumpActivity(
                            this@NoteBookActivity,
                            "com.bbbpen.bijiben",
                            Bundle().apply {
                                putString("bookId", bookList[position].myAiPenPaperID)
                                putInt(
                                    "bookType",
                                    (allList[clickPos].bookTypeCode ?: "4").toInt()
                                )
                            })
                        // When opened with isFromBijiben, this screen closes itself after the
                        // launch.
                        if (isFromBijiben) {
                            finish()
                        }
                    }
                    R.id.item_share -> {
                        // The shareLiveData observer dismisses this; if bookID is null, no request
                        // is sent and the loading state stays up.
                        showLoading()
                        bookList[position].bookID?.let {
                            mViewModel.requestGetQRCodeUrl(
                                3, it, bookList[position].title ?: ""
                            )
                        }
                    }
                    R.id.item_link -> {
                        var domain = ApiConfig.API_WEB
                        // Drops one slash so the joined link never has two, e.g. a base ending in
                        // "/" plus the url "/r/1" gives a single slash between them.
                        if (domain.endsWith("/") && bookList[position].recordLink?.url?.startsWith(
                                "/"
                            ) == true
                        ) {
                            domain = domain.substring(0, domain.length - 1)
                        }
                        JumpUtil.jumpActivity(
                            BaseApp.application,
                            "com.nordeza.gkwx.webviewurl",
                            Bundle().apply {
                                putString("url", domain + bookList[position].recordLink?.url)
                            })
                    }
                }
            }
        }
    }

    private fun showEditPopup(bean: MyAiPenPaper) {
        // The callback sends the edited title and use for this book's id, and `!!` throws if
        // myAiPenPaperID is null. The result comes back through updateLiveData, which reloads the
        // list.
        bijiEditPopup = BijiEditPopup(this, bean).setBtnClick { title, use ->
            mViewModel.requestEditBijiInfo(bean.myAiPenPaperID!!, title, use)
        }
        bijiEditPopup?.run {
            setOutSideDismiss(true)
            setBackPressEnable(true)
            showPopupWindow()
        }
    }

    /**
     * Maps a display name to its type code, with "4" for any other name. getBookTypeStr is the
     * inverse with "笔记本" as its fallback, so "10" round-trips, while an unknown code becomes "笔记本"
     * and then "4".
     */
    private fun getBookType(typeName: String): String {
        return when (typeName) {
            "成长手册" -> {
                "14"
            }
            "语文作文" -> {
                "10"
            }
            "英语作文" -> {
                "13"
            }
            "纠错本" -> {
                "8"
            }
            else -> {
                "4"
            }
        }
    }

    private fun getBookTypeStr(type: String): String {
        return when (type) {
            "14" -> {
                "成长手册"
            }
            "10" -> {
                "语文作文"
            }
            "13" -> {
                "英语作文"
            }
            "8" -> {
                "纠错本"
            }
            else -> {
                "笔记本"
            }
        }
    }

    private fun showQRPopup(url: String, name: String) {
        // The QR bitmap is built from the short link, and the book title is passed in for the
        // popup's caption.
        QRCodePopup(this@NoteBookActivity, QRCodeUtil.createQRCodeBitmap(url), name).showPopupWindow()
    }
}
