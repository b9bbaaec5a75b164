/*
 * Shows a sign-up form for the next training term, prefilled from the stored user's phone, name
 * and grade. The host must call onCreate first, because it sets the activity and view model that
 * every listener and the sign-up observer use. It must also call refreshData, because submit sends
 * a request only when the stored TrainingResult has a next_term. Changing the phone is a two-tap
 * flow: the first tap opens phone and code entry, and later taps send an SMS code with a 60-second
 * countdown. The result of signUpLiveData either calls onOk or shows a failure toast.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.ClickHelper.clicks
import com.nordeza.common.ktx.toggleShow
import com.nordeza.common.timermanager.TimerManager
import com.nordeza.common.utils.GradeUtil
import com.nordeza.common.utils.KeyBoardUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.Book
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResult
import com.nordeza.gkwxhd.trainingcamp.databinding.IncludeTrainingSignupBinding
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingBookChoosePopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingClassListPopup
import com.nordeza.gkwxhd.trainingcamp.utils.SMSCodeUtils
import com.nordeza.gkwxhd.trainingcamp.viewmodel.TrainingViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.cache.CacheHelper
import com.cytaren.base.utils.NumberUtils
import com.cytaren.base.utils.UserInfoUtils
import com.nordeza.common.utils.TimeFormatUtils
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import java.util.concurrent.TimeUnit

/**
 * The binding is inflated and attached to this view in the field initializer, so the child views
 * exist right after construction, but no listener is set until onCreate runs.
 */
class TrainingSignupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * This is lateinit, so any click handler or callback that runs before onCreate would throw an
     * uninitialized-property exception.
     */
    private lateinit var activity: AppCompatActivity
    private val binding =
        IncludeTrainingSignupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created in verifyCodeTimerManagerInit and cancelled in onDestroy; it stays null until
     * initView runs.
     */
    private var msgTimerManager: TimerManager? = null
    private lateinit var viewModel: TrainingViewModel

    /**
     * When false, submit signs up with the prefilled phone and no user-entered code. The first tap
     * on tvChangePhone sets it to true, and after that submit requires a code.
     */
    private var isChangePhoning = false
    /**
     * Only the getTitleImages callback sets this. Until that callback arrives, no book is
     * required.
     */
    private var isAIEnglishWords=false

    private var signupPhone: String? = null
    var onCancel: (() -> Unit)? = null
    var onOk: (() -> Unit)? = null
    /**
     * Defaults to 1 and is replaced in initView when the stored grade id parses as an integer.
     */
    private var currentSelectGradeId: Int = 1
    private var currentSelectGradePos: Int = 0
    /**
     * Stays null until refreshData runs. While it is null, submit returns without a request or any
     * message.
     */
    private var trainingInfo: TrainingResult? = null

    /**
     * While true, tvOk calls modifyInfo instead of submit, and tvCancel no longer calls onCancel.
     */
    private var isModifyMode = false

    private var book: Book? = null
    /**
     * Created on first use and then reused, so the selection callback and dismiss listener are
     * installed only once.
     */
    var pop:TrainingBookChoosePopup? = null
    fun onCreate(
        activity: AppCompatActivity,
        viewModel: TrainingViewModel,
        onCancel: () -> Unit,
        onOk: () -> Unit
    ) {
        this.activity = activity
        this.viewModel = viewModel
        this.onCancel = onCancel
        this.onOk = onOk
        initView()
    }


    private fun initView() {
        // The flags in the callback decide whether the book picker, its tips and the description
        // icon are shown.
        viewModel.getTitleImages { pics ->
            isAIEnglishWords = pics.isAIEnglishWords
            // 根据需要更新 UI
            binding.clBook.toggleShow(pics.isAIEnglishWords)
            binding.tvBookTips.toggleShow(pics.isAIEnglishWords)
            binding.tvBookTarget.toggleShow(pics.isAIEnglishWords)
            binding.ivDesc.toggleShow(pics.showTaskBar)
        }



        val phoneNum = UserInfoUtils.getUserPhone()
        binding.etPhone.setText(phoneNum)
        signupPhone = phoneNum

        val usernName = UserInfoUtils.getUserName()
        binding.etSignupName.setText(usernName)

        // toInt throws on a non-numeric id. In that case the catch keeps the grade id at 1 and
        // leaves the grade text unset. A stored "3" gives id 3, and a null id gives 1.
        try {
            currentSelectGradeId = UserInfoUtils.getGradeId()?.toInt() ?: 1
            val gradeName = GradeUtil.getGradeName(currentSelectGradeId.toString())
            LogUtil.d("训练营：gradeName: $gradeName, gradeId:$currentSelectGradeId")
            binding.tvSignupGrade.text = gradeName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initSignUpInfoListener()

        verifyCodeTimerManagerInit()

        // The observer is bound to the activity's lifecycle. A null value means the sign-up
        // failed. A non-null value calls onOk and clears the cached inviting flag.
        viewModel.signUpLiveData.observe(activity) {
            if (it == null) {
                toast("报名失败了")
            } else {
                //报名成功
                onOk?.invoke()
                CacheHelper.get()
                    .setBool("training-inviting-is-showing", false)
            }
        }

        // 教材弹窗点击
        binding.clBook?.let { view ->
            RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    showBookChooseDialog()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }

    }

    /**
     * The arrow is turned 180 degrees while the popup is open, and the dismiss listener turns it
     * back to 0.
     */
    private fun showBookChooseDialog() {
        if (pop == null) {
            pop = TrainingBookChoosePopup(activity, { book ->
                this@TrainingSignupView.book = book
                binding.tvBook.text = "${book.title}"
            })

            pop?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.ivBookArrow.rotation = 0f
                }
            })
        }
        pop?.showPopupWindow()
        binding.ivBookArrow.rotation = 180f

    }

    /**
     * This is fire-and-forget in the activity's lifecycleScope, and the result is only logged.
     * Because it runs apart from signUp, the book can be saved even if the sign-up later fails.
     */
    private fun saveBook(bookId: Int?) {
        if(bookId == null) {
            return
        }
        activity.lifecycleScope.launch {
            val saved = TrainingCampApi.getApi().saveSelectedBook(bookId)?.data?.saved
            LogUtil.d("保存教材：成功了吗》》》" + saved)
        }
    }


    /**
     * Builds the term label from next_term's number and formatted start and end dates. If
     * next_term is null, the label keeps its previous text.
     */
    fun refreshData(trainingInfo: TrainingResult) {
        this.trainingInfo = trainingInfo
        trainingInfo.next_term?.let { entity ->
            val term = "第" + NumberUtils.number2Chinese(entity.no) + "期"
            val start = TimeFormatUtils.formatChineseMonthDay(entity.start_time)
            val end = TimeFormatUtils.formatChineseMonthDay(entity.end_time)
            binding.tvSignupTime.text = "$term" + "开启区间：$start — $end"
        }
    }

    private fun initSignUpInfoListener() {

        binding.ivDesc?.let { view ->
            RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // Falls back to id 0 when refreshData has not supplied a next term yet.
                    val popup = TrainingClassListPopup(activity, trainingInfo?.next_term?.id?:0)
                    popup.showPopupWindow()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }

        // A tap on the background removes focus from all three inputs and hides the keyboard.
        binding.clRoot.clicks(false) {
            binding.etSignupName.clearFocus()
            binding.etVerifyCode.clearFocus()
            binding.etPhone.clearFocus()
            KeyBoardUtils.hideKeyboard(binding.etSignupName)
        }

        binding.tvOk.clicks(false) {
            if (isModifyMode) {
                modifyInfo()
            } else {
                submit()
            }
        }
        binding.tvCancel.clicks(false) {
            if (isModifyMode) {
                toast("干啥点我")
            } else {
                if (onCancel != null) {
                    onCancel!!.invoke()
                }
            }
        }

        // The code row stays hidden until the first tap on tvChangePhone reveals it.
        binding.tvVerifyCodeTips.visibility = View.GONE
        binding.clVerifyCode.visibility = View.GONE
        binding.tvChangePhone?.let { view ->
            RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // On later taps in change-phone mode, the button sends a code. It checks only
                    // that the trimmed input has 11 characters, not that they are digits.
                    if (isChangePhoning) {
                        val phone = binding.etPhone.text.toString().trim()
                        LogUtil.d("报名训练营：" + phone)
                        toast("phone:$phone")
                        toast("${phone.length}:${phone}")
                        //校验手机号
                        if (phone.length != 11) {
                            toast("请填写正确的手机号")
                        } else {
                            sendVerifyCode(phone)
                        }
                    } else {
                        // On the first tap, the phone field is cleared and made editable, and the
                        // button label changes to the send-code prompt.
                        isChangePhoning = true
                        binding.tvChangePhone.text = "获取验证码"
                        binding.etPhone.setText("")
                        binding.etPhone.isEnabled = true
                        binding.tvPhoneRelationShip.visibility = View.GONE
                        binding.clVerifyCode.visibility = View.VISIBLE
                        binding.tvVerifyCodeTips.visibility = View.VISIBLE

                        binding.etVerifyCode.setText("")
                    }
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }
    }

    /**
     * The timer runs for 60 seconds. onTick writes the remaining seconds on the button, and
     * onFinish restores its color, label and enabled state. While the countdown runs, the button
     * stays disabled, so no second code can be sent.
     */
    private fun verifyCodeTimerManagerInit() {
        msgTimerManager = TimerManager(
            intervalSecs = 60,
            onTick = { seconds ->
                binding.tvChangePhone.text = "$seconds"
            },
            onFinish = {
                binding.tvChangePhone.setTextColor(ContextCompat.getColor(activity,R.color.training_camp_green))
                binding.tvChangePhone.text = "获取验证码"
                binding.tvChangePhone.isEnabled = true
            })
    }

    /**
     * A null phone is sent as an empty string. On success, the button is disabled, the callback's
     * seconds are shown, the countdown starts and focus moves to the code input. On failure, only
     * the message is shown.
     */
    private fun sendVerifyCode(phone: String?) {
        SMSCodeUtils.sendVerifyCode(phone ?: "") { success, msg, seconds ->
            if (success) {
                activity.toast("" + msg)
                binding.tvChangePhone.isEnabled = false
                binding.tvChangePhone.text = "" + seconds
                msgTimerManager?.startTimer()
                binding.etVerifyCode.requestFocus()
            } else {
                activity.toast("" + msg)
            }
        }
    }

    /**
     * Both branches check the book requirement. Each calls saveBook before it checks trainingInfo,
     * so a book can be saved even when no sign-up request is sent.
     */
    private fun submit() {
        if (isChangePhoning) {
            // The phone length is not checked again here, so any non-empty text with a non-empty
            // code goes on to signUp.
            val phone = binding.etPhone.text.toString()
            val verifyCode = binding.etVerifyCode.text.toString()

            if (phone.isEmpty()) {
                toast("请填写手机号码")
                return
            }

            if (verifyCode.isEmpty()) {
                toast("请填写手机验证码")
                return
            }

            if(isAIEnglishWords && book ==  null) {
                toast("请选择想学的教材哦")
                return
            }
            saveBook(book?.book_id)

            signupPhone = phone

            // If next_term is missing, no request is made and the user gets no message.
            trainingInfo?.next_term?.let {
                viewModel.signUp(
                    currentSelectGradeId, phone, verifyCode, it.id
                )
            }

        } else {
            if(isAIEnglishWords && book ==  null) {
                toast("请选择想学的教材哦")
                return
            }

            saveBook(book?.book_id)

            // The phone is read from the prefilled field, and an empty field stops the submit with
            // a toast.
            val phone = binding.etPhone.text.toString()
            if (!phone.isNullOrEmpty()) {
                signupPhone = phone

            } else {
                toast("手机号码不存在")
                return
            }

            trainingInfo?.next_term?.let {
                viewModel.signUp(
                    currentSelectGradeId, signupPhone!!, "888888", it.id
                )
            }
        }
    }

    /**
     * Cancelling the countdown stops onTick and onFinish from updating the button after the host
     * is gone. It also ends modify mode.
     */
    fun onDestroy() {
        msgTimerManager?.cancelTimer()
        isModifyMode = false
    }

    /**
     * After this call, the OK and cancel buttons switch to modify mode until onDestroy resets it.
     */
    fun startModifyMode() {
        isModifyMode = true
    }

    private fun modifyInfo() {
    }

}
