/*
 * Registers one shared InAppUpdater in a Koin module for injection.
 */
package com.example.iaus

import org.koin.dsl.module

val appModule = module {
    single { InAppUpdater() }
}
