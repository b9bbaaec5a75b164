/*
 * One request, one output: getJuhePage launches the repo call in viewModelScope, and the call is
 * handed juheGkApiV3LiveData, which views observe for the result.
 */
package com.nordeza.bijiben.viewmodel

import androidx.lifecycle.viewModelScope
import com.nordeza.bijiben.bean.JuheBean
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.network.net.GkApiV3LiveData
import kotlinx.coroutines.launch

class AggregatePagesViewModel : BaseViewModel() {
    /**
     * Created on the first request, not when the ViewModel is built.
     */
    private val repo by lazy { AggregatePagesRepoFactory() }

    val juheGkApiV3LiveData = GkApiV3LiveData<JuheBean>()

    fun getJuhePage(tag: String) {
        // The coroutine is cancelled if the ViewModel is cleared before the call finishes.
        viewModelScope.launch {
            repo.getJuhePage(tag, juheGkApiV3LiveData)
        }
    }
}
