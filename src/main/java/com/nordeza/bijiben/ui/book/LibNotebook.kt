/*
 * Declares a Koin module that provides NotebookViewModel, built with no arguments, for injection.
 */
package com.nordeza.bijiben.ui.book

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleNotebook = module {
    viewModel {
        NotebookViewModel()
    }

}
