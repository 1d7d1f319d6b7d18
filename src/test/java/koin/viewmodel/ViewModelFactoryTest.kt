/*
 * Starts Koin with two PlaceModel factories, one qualified as saved that takes a name parameter
 * and one unqualified. The test then asks the root scope's defaultViewModelFactory to create a
 * model from ViewModelParameters.
 */
package koin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

class ViewModelFactoryTest {

    class PlaceModel(val name: String) : ViewModel()

    @After
    fun tearDown() {
        /**
         * Stops Koin so that startKoin in a later test does not meet an already started context.
         */
        stopKoin()
    }

    @Test
    fun factoryResolvesTheQualifiedModelWithItsParameters() {
        val koin = startKoin {
            modules(module {
                factory(named("saved")) { (name: String) -> PlaceModel("saved $name") }
                factory { PlaceModel("other") }
            })
        }.koin
        // The saved qualifier picks the first factory, and the Paris parameter is destructured as
        // name, giving "saved Paris".
        val parameters = ViewModelParameters(PlaceModel::class, named("saved"), { parametersOf("Paris") }, ViewModelStore())

        // The class asked for is ignored: the parameters decide.
        val model = koin._scopeRegistry.rootScope.defaultViewModelFactory(parameters).create(ViewModel::class.java)
        assertEquals("saved Paris", (model as PlaceModel).name)
    }
}
