/*
 * Holds a view model's class, its optional qualifier and parameter definition, and its
 * ViewModelStore; the factory reads only the first three.
 */
package koin.viewmodel

import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
    val viewModelStore: ViewModelStore
)
