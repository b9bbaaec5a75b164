/*
 * Drives a class timetable screen: each public method sends one authenticated request through
 * ApiManager, passing the login flag, token and user id, and forwards the reply to the view. Every
 * request subscribes on a new thread, is observed on the main thread and is composed with
 * RxHelper.bindToLifecycle using mRootview. mContext and mLoadingDialog are shared by all
 * requests, and initLoad must run first, because until then no dialog exists and showLoading and
 * dismissLoading do nothing. Every success handler treats a non-null err with a non-empty message
 * as a failure, shows that message and stops. The table-level modify can chain into a second
 * format request.
 */
package com.nordeza.gkwxhd.util.timetable

import android.app.Activity
import android.content.Context
import android.util.Log

import com.nordeza.common.utils.ToastUtils
import com.nordeza.common.widget.LoadingDialog
import com.nordeza.gkwxhd.WeApplication
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.api.ApiManager
import com.cytaren.base.entity.BaseResult
import com.cytaren.base.entity.ScheduleBean
import com.cytaren.base.entity.ScheduleCurseAdd
import com.cytaren.base.entity.ScheduleCurseBean
import com.cytaren.base.entity.ScheduleCurseDel
import com.cytaren.base.entity.ScheduleReq
import com.cytaren.base.http.ApiSubscriberCallBack
import com.cytaren.base.mvp.base.BaseApplication
import com.cytaren.base.mvp.base.BasePresenterImpl
import com.cytaren.base.utils.RxHelper
import com.cytaren.base.utils.SPUtils

import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

/**
 * Implements TimeTableContract.Presenter on top of BasePresenterImpl, handing the view to the base
 * constructor; callbacks report back through mRootview.
 */
class TimeTablePresenter(private val view: TimeTableContract.View) : BasePresenterImpl<TimeTableContract.View>(view), TimeTableContract.Presenter {
    /**
     * Starts as the application context and is replaced by the activity in initLoad, so later
     * requests, dialogs and toasts use whichever was set last.
     */
    var mContext: Context
    private var mLoadingDialog: LoadingDialog? = null

    init {
        // This block sits above UserToken and UserId and Kotlin runs initializers in declaration
        // order, so mContext is assigned before they read SPUtils; moving those properties above
        // it would read an uninitialized property.
        mContext = BaseApplication.getContext()
    }

    /**
     * The token and id are read once when the presenter is built; a later change to the stored
     * values is not seen by this instance.
     */
    val UserToken: String = SPUtils.getInstance(mContext).auth_token
    val UserId: String = SPUtils.getInstance(mContext).userId

    override fun initLoad(act: Activity) {
        // From here on, mContext is the activity, which every later request passes to
        // ApiManager.getInstance.
        mContext = WeakReference(act).get()!!
        // This is the only place the dialog is created, and it is built with false as its second
        // argument; showLoading and dismissLoading use safe calls, so they are no-ops until this
        // runs.
        mLoadingDialog = LoadingDialog(act, false)
    }

    fun showLoading() {
        // Logs whether the dialog exists and is already showing, which helps to match each show
        // with its dismiss across overlapping requests.
        Log.e("dmejfbe", "showLoading : " + (mLoadingDialog != null) + ", isShowing: " + mLoadingDialog?.isShowing())
        mLoadingDialog?.showDialog(mContext, false)
    }

    override fun dismissLoading() {
        Log.e("dmejfbe", "dismissLoading : " + (mLoadingDialog != null) + ", isShowing: " + mLoadingDialog?.isShowing())
        mLoadingDialog?.dismissDialog()
    }

    /**
     * Loads the timetable format and passes the result to freshData; showLoad decides whether the
     * presenter dialog wraps the request, and scheduleModify calls it with true.
     */
    override fun getFormat(showLoad:Boolean) {
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId).gkclassschedule(ApiConfig.API + "api-yunying/gkclassschedule/table_get_format")
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                    // Because this comes after subscribeOn, it runs on the thread that called
                    // getFormat, not on the new worker thread.
                    if(showLoad)showLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // Placed after observeOn, so the dismiss runs on the main thread once
                    // onSuccess or onFailure has returned.
                    if(showLoad)dismissLoading()
                }
                .compose(RxHelper.bindToLifecycle<BaseResult<ScheduleBean>>(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseResult<ScheduleBean>>() {
                    override fun onSuccess(baseJson: BaseResult<ScheduleBean>) {
                        mRootview.hideLoading()
                        if (checkNull()) {
                            return
                        }
                        // An err whose message is null or empty is not treated as an error, so the
                        // code falls through to freshData.
                        if(baseJson.err != null && !baseJson.err.message.isNullOrEmpty()){
                            mRootview.showMessage("" + baseJson.err.message)
                            return
                        }
                        mRootview.freshData(baseJson.result)
                    }

                    override fun onFailure(t: Throwable) {
                        // The throwable's message may be null and is passed on unchanged.
                        mRootview.showMessage(t.message)
                    }
                })
    }
    /**
     * Saves table settings with no dialog of its own; isName picks the follow-up: true refreshes
     * only the config from the returned table, false reloads the whole format.
     */
    override fun scheduleModify(isName:Boolean,bean: ScheduleReq){
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .scheduleModify(ApiConfig.API + "api-yunying/gkclassschedule/table_modify",bean)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                }
                .compose(RxHelper.bindToLifecycle<BaseResult<ScheduleBean>>(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseResult<ScheduleBean>>() {
                    override fun onSuccess(baseJson: BaseResult<ScheduleBean>) {
                        if (checkNull()) {
                            return
                        }
                        if(baseJson.err != null && !baseJson.err.message.isNullOrEmpty()){
                            mRootview.showMessage("" + baseJson.err.message)
                            return
                        }
                        // If the reply has no table, nothing further happens: the config is not
                        // updated and no message is shown.
                        val table = baseJson.result.table
                        if(table != null){
                            // The shared config is updated before either follow-up, so both paths
                            // see the new table.
                            TimeTableConfig.config = table
                            if(isName){
                                mRootview.freshConfig(table)
                            }else{
                                // Starts a second request, which shows and dismisses its own
                                // dialog.
                                getFormat(true)
                            }
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }
    /**
     * Clears the whole timetable with the dialog shown, then confirms with a toast and redraws
     * from the returned schedule.
     */
    override fun scheduleClear(){
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .scheduleClear(ApiConfig.API + "api-yunying/gkclassschedule/table_clear")
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                    showLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    dismissLoading()
                }
                .compose(RxHelper.bindToLifecycle<BaseResult<ScheduleBean>>(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseResult<ScheduleBean>>() {
                    override fun onSuccess(baseJson: BaseResult<ScheduleBean>) {
                        if (checkNull()) {
                            return
                        }
                        if(baseJson.err != null && !baseJson.err.message.isNullOrEmpty()){
                            mRootview.showMessage("" + baseJson.err.message)
                            return
                        }
                        // The toast goes through mContext, which is the activity if initLoad has
                        // run and the application context if not.
                        ToastUtils.toast(mContext,"课程表已清空！")
                        mRootview.freshData(baseJson.result)
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }
    /**
     * Sets one course cell. isMorning becomes a text value, so day 2, level 3 with isMorning false
     * sends "afternoon". On success nothing is refreshed, and only a server error message reaches
     * the view.
     */
    override fun scheduleModify(day:Int,level:Int,user_subject_id:Int,isMorning:Boolean){
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .scheduleModify(ApiConfig.API + "api-yunying/gkclassschedule/course_modify",day,level,user_subject_id,if(isMorning) "morning" else "afternoon")
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                }
                .compose(RxHelper.bindToLifecycle<BaseResult<Any>>(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseResult<Any>>() {
                    override fun onSuccess(baseJson: BaseResult<Any>) {
                        if (checkNull()) {
                            return
                        }
                        if(baseJson.err != null && !baseJson.err.message.isNullOrEmpty()){
                            mRootview.showMessage("" + baseJson.err.message)
                            return
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }
    /**
     * Adds a subject by name while the dialog is shown, then passes result.data to freshAdd.
     */
    override fun subjectAdd(name:String){
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .scheduleSubjectAdd(ApiConfig.API + "api-yunying/gkclassschedule/subject_add",name)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                    showLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    dismissLoading()
                }
                .compose(RxHelper.bindToLifecycle<BaseResult<ScheduleCurseAdd>>(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseResult<ScheduleCurseAdd>>() {
                    override fun onSuccess(baseJson: BaseResult<ScheduleCurseAdd>) {
                        // hideLoading is called on the view before the checkNull guard, so it runs
                        // even when the handler returns early.
                        mRootview.hideLoading()
                        if (checkNull()) {
                            return
                        }
                        if(baseJson.err != null && !baseJson.err.message.isNullOrEmpty()){
                            mRootview.showMessage("" + baseJson.err.message)
                            return
                        }
                        mRootview.freshAdd(baseJson.result.data)
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }
    /**
     * Fetches the subject list without any dialog; if result is null the view is left unchanged.
     */
    override fun subjectList(){
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .scheduleSubjectList(ApiConfig.API + "api-yunying/gkclassschedule/subject_get")
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                }
                .compose(RxHelper.bindToLifecycle<BaseResult<ScheduleCurseBean>>(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseResult<ScheduleCurseBean>>() {
                    override fun onSuccess(baseJson: BaseResult<ScheduleCurseBean>) {
                        if (checkNull()) {
                            return
                        }
                        if(baseJson.err != null && !baseJson.err.message.isNullOrEmpty()){
                            mRootview.showMessage("" + baseJson.err.message)
                            return
                        }
                        if(baseJson.result != null){
                            mRootview.freshCourseList(baseJson.result.list)
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }
    /**
     * Renames a subject while the dialog is shown. A success without an error message leads to no
     * view call, so the caller must update its own display.
     */
    override fun subjectModify(id: Int, name:String){
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .scheduleSubjectModify(ApiConfig.API + "api-yunying/gkclassschedule/subject_modify",id,name)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                    showLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    dismissLoading()
                }
                .compose(RxHelper.bindToLifecycle<BaseResult<Any>>(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseResult<Any>>() {
                    override fun onSuccess(baseJson: BaseResult<Any>) {
                        mRootview.hideLoading()
                        if (checkNull()) {
                            return
                        }
                        if(baseJson.err != null && !baseJson.err.message.isNullOrEmpty()){
                            mRootview.showMessage("" + baseJson.err.message)
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }
    /**
     * Only id is sent to the server; position is kept in the callback so the view knows which row
     * to remove.
     */
    override fun subjectDelete(position:Int, id: Int){
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .scheduleSubjectDelete(ApiConfig.API + "api-yunying/gkclassschedule/subject_remove",id)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                }
                .compose(RxHelper.bindToLifecycle<BaseResult<ScheduleCurseDel>>(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseResult<ScheduleCurseDel>>() {
                    override fun onSuccess(baseJson: BaseResult<ScheduleCurseDel>) {
                        mRootview.hideLoading()
                        if (checkNull()) {
                            return
                        }
                        if(baseJson.err != null && !baseJson.err.message.isNullOrEmpty()){
                            mRootview.showMessage("" + baseJson.err.message)
                            return
                        }
                        // Only a data value of exactly 1 counts as a deletion. For example, 0
                        // shows the retry message and keeps the row.
                        if(baseJson.result.data != 1){
                            mRootview.showMessage("删除失败，请重新尝试！")
                            return
                        }
                        mRootview.freshDelete(position)
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }
    /**
     * Fetches deleted subjects without a dialog; the view is updated only when the list has
     * entries.
     */
    override fun subjectDelList(){
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .scheduleSubjectDelList(ApiConfig.API + "api-yunying/gkclassschedule/subject_get_deleted")
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe {
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                }
                .compose(RxHelper.bindToLifecycle<BaseResult<ScheduleCurseBean>>(mRootview))
                .subscribe(object : ApiSubscriberCallBack<BaseResult<ScheduleCurseBean>>() {
                    override fun onSuccess(baseJson: BaseResult<ScheduleCurseBean>) {
                        if (checkNull()) {
                            return
                        }
                        if(baseJson.err != null && !baseJson.err.message.isNullOrEmpty()){
                            mRootview.showMessage("" + baseJson.err.message)
                            return
                        }
                        // An empty or null list results in no freshDelList call, so the view keeps
                        // whatever it showed before.
                        if(baseJson.result != null && !baseJson.result.list.isNullOrEmpty()){
                            // The isNullOrEmpty check just above guarantees list is non-null here,
                            // which is what the !! relies on.
                            mRootview.freshDelList(baseJson.result.list!!)
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        mRootview.showMessage(t.message)
                    }
                })
    }
}
