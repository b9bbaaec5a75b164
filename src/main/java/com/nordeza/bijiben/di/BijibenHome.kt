/*
 * Registers a Koin module that supplies four view models through Koin's viewModel factory, each
 * built with its no-argument constructor.
 */
package com.nordeza.bijiben.di

import com.nordeza.bijiben.viewmodel.AggregatePagesViewModel
import com.nordeza.bijiben.viewmodel.BijibenViewModel
import com.nordeza.bijiben.viewmodel.MicroViewModel
import com.nordeza.bijiben.viewmodel.ZuowenViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleBijiben = module {
    viewModel {
        BijibenViewModel()
    }
    viewModel {
        AggregatePagesViewModel()
    }
    viewModel {
        ZuowenViewModel()
    }
    viewModel {
        MicroViewModel()
    }
}
