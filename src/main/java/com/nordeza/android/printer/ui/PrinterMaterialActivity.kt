/*
 * Shows picture categories as tabs, each hosting a picture-list fragment, and opens on the tab the
 * caller asks for. initData reads that tab from the intent, wires the close button, observes the
 * view model's category LiveData and then asks the view model to load categories. When data
 * arrives, setPictureTypeAdapter builds the tabs and selects the stored tab, which the tab
 * listener keeps updated.
 */
package com.nordeza.android.printer.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.nordeza.android.printer.R
import com.nordeza.android.printer.databinding.ActivityPrinterMaterialBinding
import com.nordeza.android.printer.entity.BaseEntity
import com.nordeza.android.printer.entity.PictureTypeEntity
import com.nordeza.android.printer.fragment.PictureListFragment
import com.nordeza.android.printer.listener.TabSelectListener
import com.nordeza.android.printer.viewmodel.PrinterViewModel
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseVmActivity

class PrinterMaterialActivity : BaseVmActivity<ActivityPrinterMaterialBinding>() {

    /**
     * Created on first use with the application factory; ViewModelProvider keyed to this activity
     * hands back the same instance across configuration changes.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(
            PrinterViewModel::class.java
        )
    }

    private var pictureTypeList: List<String>? = null

    /**
     * Starts from the intent extra (0 when absent) and then follows the user's selection, so
     * rebuilding the tabs reselects the last picked tab.
     */
    private var currentTab: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_printer_material

    override fun initData() {
        currentTab = intent.getIntExtra(CURRENT_TAB, 0)
        initListener()
        initLiveDataListener()
        requestData()
    }

    private fun initListener() {
        getMBinding()?.ivClose?.setOnClickListener {
            finish()
        }
    }

    private fun initLiveDataListener() {
        mViewModel.pictureTypeLiveData.observe(this) {
            setPictureTypeAdapter(it)
        }
    }

    private fun requestData() {
        // An empty parameter map is sent; the result comes back through pictureTypeLiveData, not
        // as a return value.
        mViewModel.getPictureTypes(mutableMapOf<String, Any>())
    }

    private fun setPictureTypeAdapter(pictureTypeEntity: BaseEntity<PictureTypeEntity>) {
        pictureTypeList = pictureTypeEntity.result?.data
        // titles and fragments are filled in the same order, so index i of each describes the same
        // tab.
        val titles = arrayListOf<String>()
        val fragments = arrayListOf<Fragment>()
        pictureTypeEntity.result?.data?.forEach {
            titles.add(it)
            fragments.add(
                PictureListFragment.getInstance(
                    pictureType = it,
                    materialType = 2,
                )
            )
        }
        // A null result or an empty list leaves the tab layout untouched.
        if (titles.isNullOrEmpty()) {
            return
        }
        getMBinding()?.tabLayout?.setTabData(titles,this,R.id.flContainer,fragments)
        getMBinding()?.tabLayout?.setOnTabSelectListener(TabSelectListener { position ->
            currentTab = position
        })
        // Set after setTabData so that the tab to select already exists.
        getMBinding()?.tabLayout?.currentTab = currentTab
    }

    companion object {
        private const val CURRENT_TAB = "current_tab"

        /**
         * A null context falls back to the application. Android needs FLAG_ACTIVITY_NEW_TASK to
         * start an activity from a non-Activity context, so that case sets it. Any exception
         * during launch is printed and swallowed.
         */
        fun start(context: Context?,currentTab: Int) {
            try {
                val intent = Intent(
                    context ?: BaseApp.application,
                    PrinterMaterialActivity::class.java
                )
                intent.putExtra(CURRENT_TAB,currentTab)
                if (context != null && context is Activity) {
                    context.startActivity(intent)
                } else {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.application.startActivity(intent)
                }
            } catch (e: Exception){
                e.printStackTrace()
            }
        }

    }


}
