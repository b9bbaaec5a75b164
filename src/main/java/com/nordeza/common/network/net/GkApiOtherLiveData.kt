/*
 * Mutable LiveData holding BaseOtherJson wrappers of T, adding nothing else.
 */
package com.nordeza.common.network.net

import androidx.lifecycle.MutableLiveData
import com.nordeza.common.base.BaseOtherJson

class GkApiOtherLiveData<T> : MutableLiveData<BaseOtherJson<T>>()
