/*
 * Declares date and time formatting; an implementer supplies the nine abstract methods, and the
 * six methods with bodies only forward to them, so changing one of those nine also changes its
 * forwarding alias.
 */
package classifieds.yalla.features.location

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** Formats server timestamps (seconds) and dates in the user's locale. */
interface DateTimeProcessor {
    fun formatDate(localDate: LocalDate): String

    fun formatTime(timestamp: Long): String

    fun isToday(timestamp: Long): Boolean

    fun formatShortDate(timestamp: Long): String

    fun formatTimeOfDay(hour: Int, minute: Int): String

    fun formatTimeOrDate(timestamp: Long): String

    fun formatterFor(pattern: String): DateTimeFormatter

    fun formatFullDate(timestamp: Long): String

    fun formatWithPattern(pattern: String, timestamp: Long): String

    fun formatDateTime(timestamp: Long): String = formatTimeOrDate(timestamp)

    /**
     * Chosen over formatDate(LocalDate) when the argument is a Long timestamp; both pattern
     * overloads, formatDate and format, end in formatWithPattern.
     */
    fun formatDate(timestamp: Long): String = formatShortDate(timestamp)

    fun formatDate(pattern: String, timestamp: Long): String = formatWithPattern(pattern, timestamp)

    fun format(timestamp: Long): String = formatFullDate(timestamp)

    fun format(pattern: String, timestamp: Long): String = formatWithPattern(pattern, timestamp)

    fun formatter(pattern: String): DateTimeFormatter = formatterFor(pattern)
}
