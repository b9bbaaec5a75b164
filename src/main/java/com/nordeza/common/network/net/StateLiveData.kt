package com.nordeza.common.network.net

import androidx.lifecycle.MutableLiveData
import com.nordeza.common.base.BaseJson

class StateLiveData<T> : MutableLiveData<BaseJson<T>>()
