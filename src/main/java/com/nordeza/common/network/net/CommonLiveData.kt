package com.nordeza.common.network.net

import androidx.lifecycle.MutableLiveData

class CommonLiveData<T> : MutableLiveData<T>()
