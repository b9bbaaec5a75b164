/*
 * Shows a bottom-sliding popup that lists a module's new-version log entries. Their descriptions
 * are joined into one text block, and any non-empty image URLs feed an image banner loaded through
 * Glide. The layout is set in init and bound in onViewCreated, so binding can be used only after
 * that callback. The confirm button opens LiteModuleLogPopup with url, anchored to the right side
 * of rootView, and closes this popup; when url is empty it shows a toast instead.
 */
package com.nordeza.common.liteapp.popup

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.nordeza.common.R
import com.nordeza.common.clickhelper.clicks
import com.nordeza.common.databinding.PopupLiteNewVersionBinding
import com.nordeza.common.liteapp.bean.LiteModuleBean
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.ToastUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 功能更新
 */
class ModuleNewVersionPopup(context: Context, var bean: LiteModuleBean.NewVersionLogsDTO, var url:String, var rootView:View) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated once the content view exists; reading it earlier throws.
     */
    private lateinit var binding: PopupLiteNewVersionBinding

    /**
     * Kept so the banner's Glide loads and the follow-up popup use the context given at
     * construction.
     */
    var popupContext: Context = context

    init {
        setContentView(R.layout.popup_lite_new_version)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupLiteNewVersionBinding.bind(contentView)

        // Logs the screen density and the pixel sizes of 600dp and 240dp for diagnosis only;
        // layout is unaffected.
        LogUtil.e("ModuleNewVersionPopup", "density：" + Resources.getSystem().displayMetrics.density)
        LogUtil.e("ModuleNewVersionPopup", "600dp：" + SizeUtils.dp2px(600f))
        LogUtil.e("ModuleNewVersionPopup", "240dp：" + SizeUtils.dp2px(240F))


        binding.textClose.clicks {
            dismiss()
        }

        binding.title.text = "功能更新啦"

        val stringBuilder = StringBuilder()
        val bannerList: ArrayList<String> = ArrayList()

        // Each entry adds its description and a newline, so two entries give "a\nb\n" with a
        // trailing newline; an entry with an empty img adds text only.
        bean.logs.forEach {
            stringBuilder.append(it.description).append("\n")

            if (it.img.isNotEmpty()){
                bannerList.add(it.img)
            }
        }

        binding.content.text = stringBuilder.toString()

        // With no image URLs the banner keeps its layout's default visibility; it is made visible
        // and started only when there is at least one URL.
        if (bannerList.size>0) {
            binding.view.visibility = View.VISIBLE
            binding.view.setAdapter(object : BannerImageAdapter<String>(bannerList) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: String?,
                    position: Int,
                    size: Int
                ) {
                    // When the holder or its image view is null, the load is skipped rather than
                    // failing.
                    holder?.imageView?.let {
                        Glide.with(popupContext).load(data).into(it)
                    }
                }

            }).addBannerLifecycleObserver(null)
                .setIndicator(CircleIndicator(popupContext))

            // Starts banner playback; onDismiss pairs this with destroy.
            binding.view.start()
        }


        binding.textKnow.clicks {

            // With an empty url this popup stays open, so the user sees the toast and can still
            // close it.
            if(url.isNotEmpty()){
                LiteModuleLogPopup(
                    popupContext,
                    url,
                    null
                )
                    .setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                        Gravity.RIGHT)
                    .showPopupWindow(
                        rootView
                    )

                // This popup closes only on the path that opens the log popup.
                dismiss()
            }else{
                ToastUtil.show("暂未配置跳转地址")
            }
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    /**
     * The show and dismiss animations mirror each other: the popup enters from the bottom and
     * leaves toward the bottom.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Releases the banner whenever the popup closes.
        binding.view.destroy()
    }

}
