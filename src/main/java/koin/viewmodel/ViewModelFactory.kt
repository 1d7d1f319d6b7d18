/*
 * Builds a ViewModelProvider.Factory whose create resolves the view model from the receiver Koin
 * Scope, using the class, qualifier and parameters held in parameters rather than modelClass.
 */
package koin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope

fun <T : ViewModel> Scope.defaultViewModelFactory(
    parameters: ViewModelParameters<T>
): ViewModelProvider.Factory {

    return object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return get<T>(
                 parameters.clazz,
                 parameters.qualifier,
                 parameters.parameters
            )
        }
    }
}
