/*
 * Hands read, recite and dictation result maps to one lazily created PoetryUploadModel, passing
 * each kind of upload its own SingleLiveData<Boolean>, so an observer of one kind is not signalled
 * by the other two.
 */
package com.nordeza.gkwxhd.recite.viewmodel

import com.nordeza.common.support.SingleLiveData
import com.nordeza.gkwxhd.recite.model.PoetryUploadModel

class ChineseUploadResultViewModel {

    /**
     * Created on first use and shared by all three upload methods.
     */
    val poetryUploadModel by lazy { PoetryUploadModel() }

    val poetryUploadReadLiveData by lazy { SingleLiveData<Boolean>() }

    val poetryUploadReciteLiveData by lazy { SingleLiveData<Boolean>() }

    val poetryUploadDictationLiveData by lazy { SingleLiveData<Boolean>() }

    fun uploadReadResult(map: Map<String, Any>) {
        poetryUploadModel.uploadReadResult(poetryUploadReadLiveData, map)
    }

    fun uploadReciteResult(map: Map<String, Any>) {
        poetryUploadModel.uploadReciteResult(poetryUploadReciteLiveData, map)
    }

    fun uploadDictationResult(map: Map<String, Any>) {
        poetryUploadModel.uploadDictationResult(poetryUploadDictationLiveData, map)
    }
}
