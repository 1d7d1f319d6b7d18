/*
 * Subclasses AbstractLogger at INFO with an emit that records each level and message, then logs at
 * three levels.
 */
package logging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.logger.Level

class AbstractLoggerTest {

    @Test
    fun messagesBelowTheLevelAreDropped() {
        val emitted = mutableListOf<String>()
        val logger = object : AbstractLogger(Level.INFO) {
            override fun emit(lvl: Level, msg: String) {
                emitted += "$lvl $msg"
            }
        }
        logger.debug("a")
        logger.info("b")
        logger.error("c")
        // DEBUG ranks below INFO and never reaches emit; INFO and ERROR do, in call order.
        assertEquals(listOf("INFO b", "ERROR c"), emitted)
        assertFalse(logger.isEnabled(Level.DEBUG))
        assertTrue(logger.isEnabled(Level.ERROR))
    }
}
