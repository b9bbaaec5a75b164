/*
 * Shows the pictures of one type, fetched through PrinterViewModel, and opens the printer preview
 * when one is tapped. onViewCreated sets up the load-more listener, observes pictureDetailLiveData
 * and sends the first request. Each response arrives through setAdapter, which appends to mData
 * and creates the adapter and layout manager on the first non-empty result. Home mode loads one
 * fixed page into a horizontal row with load-more off. More mode pages through results into a
 * six-column grid, and each load-more advances pageNum.
 */
package com.nordeza.android.printer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.android.printer.R
import com.nordeza.android.printer.adapter.CategoryPictureAdapter
import com.nordeza.android.printer.entity.BaseEntity
import com.nordeza.android.printer.entity.PictureDetailEntity
import com.nordeza.android.printer.entity.PictureEntity
import com.nordeza.android.printer.ui.PrinterManagerActivity
import com.nordeza.android.printer.viewmodel.PrinterViewModel
import com.nordeza.common.entity.PrintBean
import com.nordeza.common.utils.EventBusUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

class PictureListFragment : Fragment() {
    private var recyclerView: RecyclerView? = null
    private var tvEmpty: TextView? = null
    private var refreshLayout: RefreshLayout? = null
    private var mViewModel: PrinterViewModel? = null
    private var mAdapter: CategoryPictureAdapter? = null
    private var pictureType: String? = null          // 素材类型
    private var materialType: Int = MATERIAL_HOME    // 素材类型：1：首页素材 2：更多素材
    private var pageNum = 1
    private var pageLimit = 18
    private val mData = mutableListOf<PictureEntity>()

    companion object {
        private const val SPAN_COUNT = 6
        const val MATERIAL_HOME = 1
        const val MATERIAL_MORE = 2

        // Writes the type and mode straight into the new instance's fields; the mode defaults to
        // home.
        fun getInstance(pictureType: String?, materialType: Int = MATERIAL_HOME): PictureListFragment {
            val fragment = PictureListFragment()
            fragment.pictureType = pictureType
            fragment.materialType = materialType
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each instance has its own view model and LiveData.
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))[PrinterViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_picture_list, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initLiveDataListener()
        requestData()
    }

    private fun initListener() {
        // Pull-to-refresh is off in both modes; only more mode can load more.
        refreshLayout?.setEnableRefresh(false)
        if (materialType == MATERIAL_HOME) {
            refreshLayout?.setEnableLoadMore(false)
        } else {
            refreshLayout?.setEnableLoadMore(true)
            refreshLayout?.setOnLoadMoreListener {
                // Incremented before the request so it asks for the next page: after page 1, a
                // load-more asks for page 2.
                pageNum++
                requestData()
            }
        }
    }

    private fun initLiveDataListener() {
        // Bound to the view lifecycle, so observation stops when the view is destroyed.
        mViewModel!!.pictureDetailLiveData.observe(viewLifecycleOwner) {
            setAdapter(it)
        }
    }

    private fun requestData() {
        val options = hashMapOf<String, Any?>()
        options["type"] = pictureType
        // Home mode always asks for page 1 with 10 items and ignores pageNum and pageLimit.
        if (materialType == MATERIAL_HOME) {
            options["page"] = 1
            options["limit"] = 10
        } else {
            options["page"] = pageNum
            options["limit"] = pageLimit
        }
        mViewModel!!.getPictureSources(options)
    }

    private fun setAdapter(pictureDetailEntity: BaseEntity<PictureDetailEntity>) {
        val pictureList = pictureDetailEntity.result?.data
        // A null result, null data and an empty list are all handled alike, as no more data.
        if (pictureList.isNullOrEmpty()) {
            // The empty text shows only when nothing has been loaded yet; an empty later page
            // leaves the existing items in place.
            if (mData.isEmpty()) tvEmpty!!.visibility = View.VISIBLE
            // Ends the load-more after 1000 ms and marks that no more data remains, so further
            // load-mores stop.
            refreshLayout?.finishLoadMore(1000, true, true)
            return
        }
        // The old size is the index of the first new item: with 18 shown and 18 arriving,
        // positions 18 to 35 are reported as inserted.
        val oldListSize = mData.size
        mData.addAll(pictureList)
        if (mAdapter != null) {
            mAdapter!!.notifyItemRangeInserted(oldListSize, pictureList.size)
            refreshLayout?.finishLoadMore(true)
        } else {
            // Created only on the first non-empty response, from mData.
            mAdapter = CategoryPictureAdapter(mData)
            mAdapter!!.setOnItemClickListener { _, _, position ->
                if (position < mData.size) {
                    val pictureUrl = mData[position].imgUrl
                    val printBean = PrintBean()
                    printBean.type = "image"
                    printBean.content = pictureUrl
                    printBean.popupType = PrinterManagerActivity.POPUP_TYPE_PRINTER_PREVIEW
                    // An image print request carrying the picture URL is posted as a sticky event
                    // before PrinterManagerActivity starts in preview mode.
                    EventBusUtils.postStickyEvent(printBean)
                    PrinterManagerActivity.start(requireActivity())
                }
            }
            recyclerView!!.adapter = mAdapter
            // Chosen once, together with the adapter: home mode gets a horizontal single row, more
            // mode a grid of SPAN_COUNT columns.
            when (materialType) {
                MATERIAL_HOME -> recyclerView!!.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                MATERIAL_MORE -> recyclerView!!.layoutManager = GridLayoutManager(context, SPAN_COUNT)
            }
        }
    }

}
