/*
 * An AndroidViewModel holding two LiveData outputs that callers observe: subListGkApiV3LiveData
 * and jiucuoPenStateLiveData. Each public request launches a coroutine in viewModelScope, so it
 * ends when the ViewModel is cleared. queryJYKnowpointTree hands its LiveData to the repo, which
 * delivers the result there instead of returning it.
 */
package com.nordeza.bijiben.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.nordeza.bijiben.bean.JiucuoPointBean
import com.nordeza.bijiben.repo.BijibenApi
import com.nordeza.bijiben.repo.BijibenRepo
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.network.net.GkApiV3LiveData
import com.nordeza.gkwxhd.jiucuoben.bean.SubList
import kotlinx.coroutines.launch

class JicuoPopupViewModel(application: Application) : AndroidViewModel(application) {

    internal val repo by lazy {
        // Built lazily, so the Retrofit service is created only when the first request needs it.
        BijibenRepo(RetrofitManager.initRetrofit().getService(BijibenApi::class.java))
    }

    @JvmField
    val subListGkApiV3LiveData = GkApiV3LiveData<SubList>()

    @JvmField
    val jiucuoPenStateLiveData = CommonLiveData<JiucuoPointBean>()

    fun getSubListGkApiV3LiveData() = subListGkApiV3LiveData

    fun getJiucuoPenStateLiveData() = jiucuoPenStateLiveData

    /**
     * Fire and forget: the caller gets nothing back and should observe the LiveData.
     */
    fun getSubjectsList(gradeId: Int) {
        viewModelScope.launch {
            loadSubjectsList(gradeId)
        }
    }

    fun queryJYKnowpointTree(subjectId: Int, gradePhase: Int) {
        viewModelScope.launch {
            // Both values are Ints, so they go into the query string without escaping.
            repo.queryJYKnowpointTree(
                "https://apiv3.nordeza.com/course/queryJYKnowpointTree?subject_id=$subjectId&grade_phase=$gradePhase",
                jiucuoPenStateLiveData
            )
        }
    }
}
