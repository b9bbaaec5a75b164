/*
 * Open base view model that only gives subclasses a fixed log tag.
 */
package com.nordeza.gkwxhd.paperanalysis.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel(){
    val TAG = "BaseViewModel"
}
