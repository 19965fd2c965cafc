/*
 * Implements the SDK Logger by dropping any message whose level ranks below a threshold that is
 * resolved lazily.
 */
package logging

import com.vk.api.sdk.utils.log.Logger

open class TagLogger(override val logLevel: Lazy<Logger.LogLevel>, open val tag: String) : Logger {

    /**
     * A level passes only if its ordinal is at least the threshold's, so the enum's constant order
     * defines severity; the Lazy is resolved on the first check.
     */
    private fun isFilteredOut(level: Logger.LogLevel): Boolean =
        logLevel.value.ordinal > level.ordinal

    override fun log(level: Logger.LogLevel, s: String?, e: Throwable?) {
        if (isFilteredOut(level)) return

        // Each level only reads the tag; no output is produced.
        when (level) {
            Logger.LogLevel.VERBOSE -> tag
            Logger.LogLevel.DEBUG -> tag
            Logger.LogLevel.WARNING -> tag
            Logger.LogLevel.ERROR -> tag
            else -> Unit
        }
    }
}
