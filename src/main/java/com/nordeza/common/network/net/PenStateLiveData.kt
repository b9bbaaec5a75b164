package com.nordeza.common.network.net

import androidx.lifecycle.MutableLiveData
import com.nordeza.common.draw.bean.BaseKouyuJson

class PenStateLiveData<T> : MutableLiveData<BaseKouyuJson<T>>()
