/*
 * Captures a factory definition built inside a Koin module and checks that setIsViewModel records
 * true under the isViewModel property.
 */
package di

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.definition.BeanDefinition
import org.koin.dsl.module

class ViewModelDefinitionTest {

    @Test
    fun definitionIsTaggedAsViewModel() {
        lateinit var definition: BeanDefinition<String>
        module { definition = factory { "model" } }
        definition.setIsViewModel()
        assertEquals(true, definition.properties.get<Boolean>("isViewModel"))
    }
}
