/*
 * Koin module that provides TingxieViewModel through Koin's viewModel definition.
 */
package com.nordeza.tingxie.di

import com.nordeza.tingxie.viewmodel.TingxieViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleTingxie = module {
    viewModel { TingxieViewModel() }
}
