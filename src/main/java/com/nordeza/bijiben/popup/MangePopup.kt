/*
 * Runs a centered group-management dialog: a list of groups with edit and delete actions, a create
 * button and close controls. Each action opens a further popup (UpdateGroupPopup, DeletePopup or
 * CreateGroupPopup) and, on confirmation, reports to the onRemoveGroupListener instead of changing
 * the list itself. The caller does the work and then calls createSuccess, updateSuccess or
 * deletedSuccess so that the adapter reflects it. The row position and name are kept in fields
 * between the request and that success call.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.MangeAdapter
import com.nordeza.bijiben.bean.RecVideoGroup
import com.nordeza.bijiben.databinding.PopupMangeBinding
import com.nordeza.common.clickhelper.FastClickHelper
import razerdp.basepopup.BasePopupWindow

class MangePopup(context: Context, listData: ArrayList<RecVideoGroup>) :
    BasePopupWindow(context) {
    private lateinit var binding: PopupMangeBinding
    private var context: Context
    /**
     * This is lateinit, so setRemoveGroupListener must run before any create, edit or delete is
     * confirmed.
     */
    lateinit var monRemoveGroupListener: onRemoveGroupListener
    private var listData: ArrayList<RecVideoGroup>
    private lateinit var adapter: MangeAdapter
    fun setContext(context: Context) {
        this.context = context
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupMangeBinding.bind(contentView)
        popupGravity = Gravity.CENTER
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        initAdapter()
        FastClickHelper.clicks(binding.ivClose) {
            dismiss()
        }
        FastClickHelper.clicks(binding.btCreate) {
            // getContext() is the popup's own context from BasePopupWindow, not the field set
            // through setContext.
            CreateGroupPopup(getContext(), "")
                .setOnClick(object : CreateGroupPopup.OnClick {
                    override fun onCreateName(name: String) {
                        monRemoveGroupListener.onCreate(name)
                    }
                })
                .showPopupWindow()
        }
        FastClickHelper.clicks(binding.btFinish) {
            dismiss()
        }
    }

    /**
     * Set on every edit or delete tap, so the success methods act on the row tapped most recently;
     * -1 means no row has been tapped yet.
     */
    private var nowPos = -1
    internal var nowName = ""
    var nowGroupId = -1

    private fun initAdapter() {
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        val gridLayoutManager = GridLayoutManager(context, 1)
        binding.recyclerRecord.layoutManager = gridLayoutManager
        adapter = MangeAdapter(context, listData)
        binding.recyclerRecord.adapter = adapter
        adapter.setOnItemClickListener(object : MangeAdapter.OnItemClickListener {
            override fun onUpdate(
                position: Int,
                bean: RecVideoGroup
            ) {
                nowGroupId = bean.id
                nowPos = position
                UpdateGroupPopup(
                    getContext(),
                    bean.name,
                    bean.id.toString()
                )
                    .changeGround(object : UpdateGroupPopup.UpdataGroupListener {
                        override fun onUpdateName(groupId: String, name: String) {
                            monRemoveGroupListener.onUpdate(
                                position,
                                groupId,
                                name
                            )
                            // nowName is assigned after onUpdate returns, so updateSuccess must be
                            // called after this callback finishes to see the new name.
                            nowName = name
                        }
                    })
                    .showPopupWindow()
            }

            override fun onDelete(
                position: Int,
                bean: RecVideoGroup
            ) {
                nowGroupId = bean.id
                nowPos = position


                DeletePopup(getContext())
                    .setDelete(object : DeletePopup.onDelete {
                        override fun tvDelete(string: String) {
                            // position and bean are captured at tap time, so the listener gets the
                            // row as it was when the delete dialog opened.
                            monRemoveGroupListener.onDelete(
                                position, bean.id.toString()
                            )
                        }
                    }).showPopupWindow()
            }

        })

    }


    /**
     * Only redraws the whole list, so the new group shows up only if it is already in the data the
     * adapter holds.
     */
    fun createSuccess(bean: RecVideoGroup) {
        adapter.notifyDataSetChanged()
    }

    fun updateSuccess() {
        adapter.updateInfo(nowPos, nowName)
    }

    /**
     * Removes the row at nowPos, the position recorded by the last edit or delete tap.
     */
    fun deletedSuccess() {
        adapter.removeAt(nowPos)
    }

    fun setRemoveGroupListener(monRemoveGroupListener: onRemoveGroupListener): MangePopup {
        this.monRemoveGroupListener = monRemoveGroupListener
        return this
    }

    interface onRemoveGroupListener {
        fun onCreate(name: String)
        fun onDelete(position: Int, groupId: String)
        fun onUpdate(position: Int, groupId: String, name: String)
    }

    init {
        this.context = context
        this.listData = listData

        setContentView(R.layout.popup_mange)
    }

    private fun registerObserve() {
    }
}
