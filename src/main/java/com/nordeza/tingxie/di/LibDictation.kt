/*
 * Registers a Koin module that provides DictationViewModel through Koin's viewModel definition.
 */
package com.nordeza.tingxie.di

import com.nordeza.tingxie.viewmodel.DictationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleDictation = module {
    viewModel { DictationViewModel() }
}
