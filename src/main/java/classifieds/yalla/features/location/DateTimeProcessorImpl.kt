/*
 * Formats epoch-second timestamps, dates and times of day into short fixed patterns in the
 * device's default time zone. Four lazily built formatters hold the fixed patterns. The locale
 * comes from LocaleStorage, or the JVM default when it has none. Each timestamp method first turns
 * seconds into a LocalDateTime via toLocalDateTimeMillis, then applies one formatter; formatSmart
 * picks between time and date using isToday.
 */
package classifieds.yalla.features.location

import classifieds.yalla.shared.data.storage.LocaleStorage

import formatting.DateFormatting

import java.util.Locale
import java.util.TimeZone

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

import timezone.ZoneIdConverter

class DateTimeProcessorImpl(private val localeStorage: LocaleStorage) : DateTimeProcessor, DateFormatting {

    /**
     * Lazy, so the locale is read once, on first use of each pattern; a later locale change in
     * LocaleStorage does not reach an already-built formatter.
     */
    private val datePatternFormatter by lazy { formatterOf("dd.MM.yy") }
    private val date2PatternFormatter by lazy { formatterOf("dd/MM/yy") }
    private val timePatternFormatter by lazy { formatterOf("HH:mm") }
    private val fullDatePatternFormatter by lazy { formatterOf("dd.MM.yyyy") }

    /**
     * Falls back to Locale.getDefault() when LocaleStorage returns null.
     */
    private fun formatterOf(pattern: String): DateTimeFormatter
            = DateTimeFormatter.ofPattern(pattern, localeStorage.getLocale() ?: Locale.getDefault())


    private val date2PatternFormatterLib: DateTimeFormatter
        get() = date2PatternFormatter
    private val datePatternFormatterLib: DateTimeFormatter
        get() = datePatternFormatter

    private val fullDatePatternFormatterLib: DateTimeFormatter
        get() = fullDatePatternFormatter

    private val timePatternFormatterLib: DateTimeFormatter
        get() = timePatternFormatter

    // The argument is in seconds since the epoch.
    private fun toLocalDateTimeMillis(millis: Long) = toLocalDateTime(millis * 1000)

    /**
     * The zone is read from TimeZone.getDefault() on every call, so a device time-zone change
     * affects the next conversion without rebuilding any formatter.
     */
    private fun toLocalDateTime(millis: Long) = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneIdConverter.toZoneId(TimeZone.getDefault()))

    override fun formatPattern(pattern: String, millis: Long): String {
        // The pattern formatter is built fresh on each call and is not cached, unlike the fixed
        // patterns above.
        return toLocalDateTimeMillis(millis).format(patternFormatter(pattern))
    }

    override fun formatDate(localDate: LocalDate): String {
        // Uses slashes (dd/MM/yy), while formatShortDate uses dots (dd.MM.yy).
        return localDate.format(date2PatternFormatterLib)
    }

    override fun formatTime(millis: Long): String {
        return toLocalDateTimeMillis(millis).format(timePatternFormatterLib)
    }

    override fun isToday(millis: Long): Boolean {
        val localDate = toLocalDateTimeMillis(millis).toLocalDate()
        // Today is taken from the system clock in its default zone, the same zone toLocalDateTime
        // uses, so both dates are compared on one calendar.
        val currentDate = LocalDate.now()
        return currentDate.isEqual(localDate)
    }

    override fun formatShortDate(millis: Long): String {
        return toLocalDateTimeMillis(millis).format(datePatternFormatterLib)
    }

    override fun formatTimeOfDay(hour: Int, minute: Int): String {
        // LocalTime.of throws DateTimeException for an hour outside 0–23 or a minute outside 0–59.
        return LocalTime.of(hour, minute).format(timePatternFormatterLib)
    }

    override fun formatSmart(millis: Long): String {
        // A timestamp from today gives only "HH:mm", for example "14:05"; any other day gives
        // "dd.MM.yy", for example "03.02.21".
        return if (isToday(millis)) formatTime(millis) else formatShortDate(millis)
    }

    override fun patternFormatter(pattern: String): DateTimeFormatter
            = DateTimeFormatter.ofPattern(pattern, localeStorage.getLocale())

    override fun formatFullDate(millis: Long): String {
        return toLocalDateTimeMillis(millis).format(fullDatePatternFormatterLib)
    }
}
