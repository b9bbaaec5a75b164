package com.nordeza.common.base

import androidx.lifecycle.ViewModel

/**
 * Base of the shared library's view models.
 */
open class BaseViewModel : ViewModel()
