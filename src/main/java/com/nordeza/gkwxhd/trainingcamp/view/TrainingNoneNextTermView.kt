/*
 * Shows the title image and a harvest button for the state where there is no next term to join.
 * The host must call onCreate first: it stores the activity and view model and wires the click,
 * and refreshData then depends on that stored view model. Across calls to refreshData, the title
 * image is loaded at most once per view instance.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResult
import com.nordeza.gkwxhd.trainingcamp.databinding.IncludeTrainingSignupNoneNextBinding
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.viewmodel.TrainingViewModel
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class TrainingNoneNextTermView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout when the view is constructed.
     */
    val binding = IncludeTrainingSignupNoneNextBinding.inflate(LayoutInflater.from(context), this, true)
    private var isTitleLoaded: Boolean = false
    private lateinit var activity: AppCompatActivity
    private lateinit var viewModel: TrainingViewModel

    fun onCreate(activity: AppCompatActivity, viewModel: TrainingViewModel) {
        this.activity = activity
        this.viewModel = viewModel
        initViews()
    }

    private fun initViews() {
        // throttleFirst lets the first tap through and drops further taps within the next second,
        // so a quick double tap navigates only once.
        RxView.clicks(binding.tvHarvest).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            TrainingJumpUtils.navigation2Expr(activity, 0, 0, 0)
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }

    /**
     * The trainingInfo argument is not read. Once a non-blank signup_over URL has been loaded,
     * isTitleLoaded stays true and later calls leave the image as it is.
     */
    fun refreshData(trainingInfo: TrainingResult?) {
        viewModel.getTitleImages {
            if (!it.signup_over.isNullOrEmpty()
                && !it.signup_over.isNullOrBlank()
                && !isTitleLoaded
            ) {
                isTitleLoaded = true
                ImageLoader.with()
                    .load(it.signup_over!!)
                    .error(R.drawable.ic_training_title_signup_over)
                    .placeholder(R.drawable.ic_training_title_signup_over)
                    .into(binding.ivTitle)
            }
        }
    }
}
