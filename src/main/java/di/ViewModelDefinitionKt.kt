package di

import org.koin.core.definition.a_2

/**
 * Tags this definition with the "isViewModel" key set to true.
 */
inline fun a_2<*>.setIsViewModel() {
    f().a("isViewModel", true)
}
