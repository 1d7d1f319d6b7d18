package logging

import org.koin.core.logger.Level as AdManager

abstract class AbstractLogger(
    private val level: AdManager
) {
    abstract fun emit(lvl: AdManager, msg: String)

    /**
     * Relies on AdManager's natural order: a message passes when its level is at or above the
     * configured one.
     */
    private fun isLoggable(lvl: AdManager): Boolean = level <= lvl
    private fun logIfLoggable(
        lvl: AdManager,
        msg: String
    ) {
        if (isLoggable(lvl))
            emit(lvl, msg)
    }

    fun debug(msg: String): Unit = logIfLoggable(AdManager.DEBUG, msg)

    fun error(msg: String): Unit = logIfLoggable(AdManager.ERROR, msg)

    fun info(msg: String): Unit = logIfLoggable(AdManager.INFO, msg)

    /**
     * Same test as isLoggable, so callers can skip building messages that would be dropped.
     */
    fun isEnabled(lvl: AdManager): Boolean = level <= lvl
}
