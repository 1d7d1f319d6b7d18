/*
 * Flags a Koin bean definition by storing true under isViewModel.
 */
package di

import org.koin.core.definition.BeanDefinition

inline fun BeanDefinition<*>.setIsViewModel() {
    properties.set("isViewModel", true)
}
