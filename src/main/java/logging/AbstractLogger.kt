package logging

import org.koin.core.logger.Level

abstract class AbstractLogger(
    private val level: Level
) {
    abstract fun emit(lvl: Level, msg: String)

    /**
     * Relies on Level's natural order: a message passes when its level is at or above the
     * configured one.
     */
    private fun isLoggable(lvl: Level): Boolean = level <= lvl
    private fun logIfLoggable(
        lvl: Level,
        msg: String
    ) {
        if (isLoggable(lvl))
            emit(lvl, msg)
    }

    fun debug(msg: String): Unit = logIfLoggable(Level.DEBUG, msg)

    fun error(msg: String): Unit = logIfLoggable(Level.ERROR, msg)

    fun info(msg: String): Unit = logIfLoggable(Level.INFO, msg)

    /**
     * Same test as isLoggable, so callers can skip building messages that would be dropped.
     */
    fun isEnabled(lvl: Level): Boolean = level <= lvl
}
