/*
 * Turns epoch-second timestamps, dates and clock times into text using the locale from
 * LocaleStorage and the device's default time zone. Each timestamp goes from seconds to
 * milliseconds, then to a LocalDateTime in the default zone, and is then formatted with a fixed
 * pattern. The fixed-pattern formatters are built lazily and kept, while formatterFor builds a new
 * one on every call. formatTimeOrDate picks between time-only and short-date output by checking
 * whether the timestamp falls on the current day.
 */
package classifieds.yalla.features.location

import classifieds.yalla.shared.data.storage.LocaleStorage
import datetime.CoreDateTimeProcessor
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.DateTimeUtils as TimeZoneConverter
import java.util.Locale
import java.util.TimeZone

class LocalizedDateFormatter constructor(
    private val localeStorage: LocaleStorage,
) : DateTimeProcessor, CoreDateTimeProcessor {
    /**
     * Each lazy formatter captures the locale at its first use, so a later locale change in
     * LocaleStorage does not reach formatters already built.
     */
    private val dotDateFormatter: DateTimeFormatter by lazy {
        createDotDateFormatter()
    }
    private val slashDateFormatter: DateTimeFormatter by lazy {
        createSlashDateFormatter()
    }
    private val timeFormatter: DateTimeFormatter by lazy {
        createTimeFormatter()
    }
    private val fullDateFormatter: DateTimeFormatter by lazy {
        createFullDateFormatter()
    }

    private fun createFormatter(pattern: String, locale: Locale?): DateTimeFormatter {
        // A null locale falls back to the JVM default locale.
        val formatter = DateTimeFormatter.ofPattern(pattern, locale ?: Locale.getDefault())
        return formatter
    }

    private fun createSlashDateFormatter() = createFormatter("dd/MM/yy", localeStorage.getLocale())

    private fun createDotDateFormatter() = createFormatter("dd.MM.yy", localeStorage.getLocale())

    private fun createFullDateFormatter() = createFormatter("dd.MM.yyyy", localeStorage.getLocale())

    private fun createTimeFormatter() = createFormatter("HH:mm", localeStorage.getLocale())

    private fun LocalDate.slashFormat(): String = format(slashDateFormatter)

    /**
     * Input is in seconds: 90 becomes 90000 milliseconds before conversion.
     */
    private fun Long.toDateTimeFromSeconds(): LocalDateTime = (this * 1000).toDateTimeFromMillis()

    /**
     * The zone is read from TimeZone.getDefault() on every call, so a change to the device zone
     * applies to the next conversion.
     */
    private fun Long.toDateTimeFromMillis(): LocalDateTime {
        val instant = Instant.ofEpochMilli(this)
        val time = LocalDateTime.ofInstant(
            instant,
            TimeZoneConverter.toZoneId(TimeZone.getDefault())
        )
        return time
    }

    override fun formatDate(localDate: LocalDate): String = localDate.slashFormat()

    override fun formatTime(timestamp: Long): String = timestamp.toDateTimeFromSeconds().format(timeFormatter)

    /**
     * Both sides are calendar dates in the default zone, so any time from midnight up to just
     * before the next midnight counts as today.
     */
    override fun isToday(timestamp: Long): Boolean = LocalDate.now().isEqual(timestamp.toDateTimeFromSeconds().toLocalDate())

    override fun formatShortDate(timestamp: Long): String = timestamp.toDateTimeFromSeconds().format(dotDateFormatter)

    override fun formatTimeOfDay(hour: Int, minute: Int): String = LocalTime.of(hour, minute).format(timeFormatter)

    /**
     * A timestamp from earlier today gives something like "14:05"; one from yesterday gives a
     * short date in the form "dd.MM.yy".
     */
    override fun formatTimeOrDate(timestamp: Long): String = if (isToday(timestamp)) { formatTime(timestamp) } else formatShortDate(timestamp)

    /**
     * No caching here; each call parses the pattern again.
     */
    override fun formatterFor(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern, localeStorage.getLocale())

    override fun formatFullDate(timestamp: Long): String = timestamp.toDateTimeFromSeconds().format(fullDateFormatter)

    override fun formatWithPattern(pattern: String, timestamp: Long): String = timestamp.toDateTimeFromSeconds().format(formatterFor(pattern))
}
