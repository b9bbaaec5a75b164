/*
 * Shows a centered dialog where the user names a course and picks a group for it, then hands both
 * to the OnClick listener. The chosen group is kept in groupId and shown as the text of
 * XCardButton. It starts as the first list entry, and it changes when a group is picked in the
 * nested GroupPopup or when addBean is called. Upload shows a toast while the name field is empty;
 * otherwise it passes groupId and the name to the listener and closes the popup.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.nordeza.bijiben.R
import com.nordeza.bijiben.bean.RecVideoGroup
import com.nordeza.bijiben.databinding.PopupMicroclassBinding
import com.nordeza.common.clickhelper.FastClickHelper.clicks
import com.nordeza.common.utils.ToastUtil
import razerdp.basepopup.BasePopupWindow

class MicroClassPopup(context: Context, var path: String?, var list: ArrayList<RecVideoGroup>) : BasePopupWindow(context) {

    private var onclick: OnClick? = null
    private lateinit var binding: PopupMicroclassBinding
    /**
     * Stays -1 when the list is empty and no group is picked later, and upload then passes -1 to
     * the listener.
     */
    private var groupId: Int = -1

    init {
        setContentView(R.layout.popup_microclass)
        // The binding is made right after setContentView so that initClick, called below, can wire
        // its views.
        binding = PopupMicroclassBinding.bind(contentView)
        // Preselect the first group when one is available
        if (list.size > 0) {
            binding.XCardButton.text = list[0].name
            groupId = list[0].id
        }
        initClick()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
    }

    private fun initClick() {
        binding.tvCreateGroup.clicks {
            onclick?.onClickCreate()
        }
        binding.XCardButton.clicks {
            // The arrow stays flipped while the group list is open, and the dismiss listener in
            // showGroupPopup turns it back.
            binding.ivArrowDown.rotation = 180F
            showGroupPopup()
        }
        binding.ivClose.clicks {
            dismiss()
        }
        binding.btUpload.clicks {
            // isEmpty rather than isBlank, so a name made only of spaces passes and reaches the
            // listener untrimmed.
            if (binding.editVideoName.text.toString().isEmpty()) {
                ToastUtil.show("请输入课程名字哦")
                return@clicks
            }
            onclick?.onClickUpload(groupId, binding.editVideoName.text.toString())
            dismiss()
        }
    }

    private var groupPopup: GroupPopup? = null
    fun showGroupPopup() {
        // A new GroupPopup is built on each open and given the current groupId and list; its
        // selection callback updates both the button text and groupId.
        groupPopup = GroupPopup(context, groupId, list)
            .seOnGroupClickListener {
                binding.XCardButton.text = it.name
                groupId = it.id
            }
        groupPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                binding.ivArrowDown.rotation = 0F
            }
        })
        // Colour 0 is fully transparent, so the nested popup adds no backdrop of its own.
        groupPopup?.setBackgroundColor(0)
        groupPopup?.showPopupWindow(binding.XCardButton)
    }

    /**
     * Selects a group supplied from outside without adding it to list, so later GroupPopups built
     * from list will not contain it.
     */
    fun addBean(bean: RecVideoGroup) {
        binding.XCardButton.text = bean.name
        groupId = bean.id
    }

    interface OnClick {
        fun onClickCreate()
        fun onClickUpload(groupId: Int, name: String)
    }

    /**
     * Returns this so the call can be chained after the constructor; until it is called, the
     * create and upload clicks reach no one.
     */
    fun setOnClick(onclick: OnClick): MicroClassPopup {
        this.onclick = onclick
        return this
    }

}
