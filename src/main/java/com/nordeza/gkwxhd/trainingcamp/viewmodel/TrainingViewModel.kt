/*
 * Requests training-camp data through TrainingCampApi and reports the results either into
 * observable slots or to caller-supplied callbacks. The loaders store each response in their own
 * slot, or store null on the error path, so observers read null as failure. Task completion and
 * title images report through callbacks instead. Title images are cached in memory after the first
 * successful fetch, until releaseTitleImages clears them.
 */
package com.nordeza.gkwxhd.trainingcamp.viewmodel

import com.nordeza.common.support.SingleLiveData
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.api.trainingDataStart
import com.nordeza.gkwxhd.trainingcamp.api.trainingStart
import com.nordeza.gkwxhd.trainingcamp.bean.DayTaskResult
import com.nordeza.gkwxhd.trainingcamp.bean.SignupResultBean
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCompleteBean
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingDataResponse
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingPics
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TrainingViewModel {

    val homeLiveData: SingleLiveData<TrainingResult?> by lazy { SingleLiveData<TrainingResult?>() }

    val signUpLiveData: SingleLiveData<SignupResultBean?> by lazy {
        SingleLiveData<SignupResultBean?>()
    }
    val taskListLiveData: SingleLiveData<java.util.ArrayList<DayTaskResult>?> by lazy { SingleLiveData<java.util.ArrayList<DayTaskResult>?>() }

    val uploadRecordLiveData: SingleLiveData<TrainingDataResponse<Any?>?> by lazy {
        SingleLiveData<TrainingDataResponse<Any?>?>()
    }

    fun getHomeInfo(type: String) {
        // The slot's setter is passed as a method reference, so the response object is stored
        // exactly as received.
        TrainingCampApi.api.getTrainingHomeInfo(type).trainingStart(homeLiveData::setValue,
            { homeLiveData.value = null })
    }

    fun signUp(grade: Int, phone: String, code: String, term_id: Int) {
        TrainingCampApi.api.signUp(grade, phone, code, term_id).trainingDataStart({
                signUpLiveData.value = it
            },
            { signUpLiveData.value = null })
    }

    fun getTaskListForTerm(term_id: Int) {
        TrainingCampApi.api.getTaskListForTerm(term_id).trainingDataStart({
                taskListLiveData.value = it
            },
            { taskListLiveData.postValue(null) })
    }

    /**
     * The result goes straight to the caller rather than into a slot, and the literal 1 is sent
     * along with every completion.
     */
    fun completeTask(
        taskId: Int,
        onSuccess: (TrainingDataResponse<TrainingCompleteBean>) -> Unit,
        onError: () -> Unit
    ) {
        TrainingCampApi.api.completeTask(taskId, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, { onError() })
    }

    fun uploadRecord(
        content: String,
        medias: List<String?>? = null,
        type: String,
        term_id: Int,
        member_id: Int,
        task_id: Int,
        visibleScope: Int
    ) {
        TrainingCampApi.api.uploadRecord(content, medias, type, term_id, member_id, task_id, visibleScope)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                uploadRecordLiveData.value = it
            }, {
                uploadRecordLiveData.value = null
            })
    }

    /**
     * Cache filled by getTitleImages; it keeps its value until releaseTitleImages sets it back to
     * null.
     */
    private var trainingTitleImages: TrainingPics? = null
    fun releaseTitleImages() {
        trainingTitleImages = null
    }

    fun getTitleImages(callback: (TrainingPics) -> Unit) {
        // Only an empty cache triggers a request, and in that case the callback runs later on the
        // main thread.
        if (trainingTitleImages == null) {
            TrainingCampApi.api.getTitleImages(TrainingCampApi.TASK_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If the response, its result or its data is null, neither the cache nor the
                    // callback is touched, so the caller gets no reply.
                    it?.result?.data?.let {
                        trainingTitleImages = it
                        callback(it)
                    }
                }, {
                    // On failure the error is only logged and the callback is never invoked.
                    LogUtil.w("getTitleImages: Null data")
                })
        } else {
            // On a cache hit the callback runs at once, before this method returns.
            callback(trainingTitleImages!!)
        }
    }
}
