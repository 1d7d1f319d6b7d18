/*
 * Checks the class conversions: toJavaObjectType gives boxed Java classes for Int and Boolean,
 * toJavaClass gives the primitive int class, and toKotlinClass maps back.
 */
package reflection

import org.junit.Assert.assertEquals
import org.junit.Test

class ClassMappingTest {

    @Test
    fun classesMapBothWaysAndPrimitivesBox() {
        assertEquals(Integer::class.java, Int::class.toJavaObjectType())
        assertEquals(java.lang.Boolean::class.java, Boolean::class.toJavaObjectType())
        assertEquals(String::class.java, String::class.toJavaObjectType())
        assertEquals(Integer.TYPE, Int::class.toJavaClass())
        assertEquals(String::class, String::class.java.toKotlinClass())
    }
}
