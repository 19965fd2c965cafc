/*
 * Turns an ExtendedContacts model into the ExtendedContactsVM shown on a business ad page. map
 * builds a time formatter and a weekday-name formatter once and passes both to the helpers.
 * buildDateTimeSpans makes two newline-separated columns, weekday names and hours, whose rows line
 * up and whose current-day row is bold. getWorkStatus builds a bold open or closed label followed
 * by the next change time. Socials are copied field by field, and all labels come from
 * LocalizedResources.
 */
package classifieds.yalla.features.ad.page.business.ui.mapper

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.business.ui.ExtendedContactsSocialVM
import classifieds.yalla.features.ad.page.business.ui.ExtendedContactsVM
import classifieds.yalla.features.location.DateTimeProcessor
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuBoldSpan
import app.resources4.StringResources
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

class ExtendedContactsVMMapper @Inject constructor(
    private val stringResStorage: LocalizedResources,
    private val context: Context,
    private val dateTimeProcessor: DateTimeProcessor
) {

    companion object {
        private const val TIME_FORMATTER = "HH:mm"
        private const val DATE_FORMATTER = "EEEE"
    }

    /**
     * Returns the weekday column and the hours column as a pair; both have one line per
     * WorkingHours entry, so line n of each describes the same day.
     */
    private fun buildDateTimeSpans(
        hours: List<ExtendedContacts.WorkingHours>,
        timeFormatter: DateTimeFormatter,
        dateFormatter: DateTimeFormatter
    ): Pair<CharSequence, CharSequence> {
        // Read once, so every row is compared against the same current day.
        val week = LocalDateTime.now().dayOfWeek
        // Orders rows by DayOfWeek value, Monday (1) through Sunday (7), whatever the input order;
        // a null range marks the day closed.
        val result = hours.sortedBy { (day, _) -> day.value }.map { (day, range) ->
            val date = dateFormatter.format(day)
            val time = if (range != null) {
                val startDate = range.from.toLocalDate()
                val zone = range.from.zone
                val dayStart = startDate.atStartOfDay(zone)
                // Two end-of-day forms are accepted. For a range starting at 00:00, an end of
                // 23:59:59.999999999 or 23:59 on the same day means open 24 hours; an end such as
                // 23:30 falls through to the from - to text.
                val dayEndNanos = startDate.plusDays(1).atStartOfDay(zone).minus(1, ChronoUnit.NANOS)
                val dayEndMinutes = startDate.plusDays(1).atStartOfDay(zone).minus(1, ChronoUnit.MINUTES)
                // A range covering the whole day is shown as open around the clock
                if (dayStart == range.from && (dayEndNanos == range.to || dayEndMinutes == range.to))
                    stringResStorage.getString(StringResources.pro_account_ad_details_open_24hr)
                else
                    timeFormatter.format(range.from) + " - " + timeFormatter.format(range.to)
            } else {
                stringResStorage.getString(StringResources.pro_account_ad_details_state_closed)
            }
            date to time

        }
        val dateBuilder = SpannableStringBuilder()
        val timeBuilder = SpannableStringBuilder()
        result.forEachIndexed { index, pair ->
            val (date, time) = pair
            // Bolds the row whose index is today's day value minus one: on Wednesday (3) that is
            // index 2, which is Wednesday's row when all seven days are listed.
            if (index == week.value - 1) {
                val spanDate = getUbuntuBoldSpan(context)
                val dateStart = dateBuilder.length
                dateBuilder.append(date)
                // INCLUSIVE_EXCLUSIVE stops the newline appended right after this text from
                // extending the bold span.
                dateBuilder.setSpan(spanDate, dateStart, dateBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val spanTime = getUbuntuBoldSpan(context)
                val timeStart = timeBuilder.length
                timeBuilder.append(time)
                timeBuilder.setSpan(spanTime, timeStart, timeBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                dateBuilder.append(date)
                timeBuilder.append(time)
            }
            // Separators go only between rows, so neither column has a trailing line break and
            // both keep equal line counts.
            if (index != result.size - 1) {
                dateBuilder.append("\n")
                timeBuilder.append("\n")
            }
        }
        return SpannedString(dateBuilder) to SpannedString(timeBuilder)
    }

    private fun getWorkStatus(
        workingState: ExtendedContacts.CurrentWorkingState?, timeFormatter: DateTimeFormatter, dateFormatter: DateTimeFormatter
    ): CharSequence? {
        // With no working state the status is null, not an empty string.
        if (workingState == null)
            return null
        return SpannableStringBuilder().run {
            val statusSpan = getUbuntuBoldSpan(context)
            val start = length
            append(
                stringResStorage.getString(
                    if (workingState.isOpen)
                        StringResources.pro_account_ad_details_state_open
                    else
                        StringResources.pro_account_ad_details_state_closed
                )
            )
            // Only the open or closed label is bold; the detail appended after it stays plain.
            setSpan(statusSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // When open, the time shown is the closing time. When closed, it is the next opening:
            // a time alone if that falls on today's date by the device clock, otherwise the
            // weekday name plus time.
            if (workingState.isOpen)
                append(
                    stringResStorage.formatString(
                        StringResources.pro_account_ad_details_state_closes_at,
                        timeFormatter.format(workingState.time)
                    )
                )
            else
                append(if (workingState.time.toLocalDate() == LocalDate.now()) {
                    stringResStorage.formatString(
                        StringResources.pro_account_ad_details_state_opens_at,
                        timeFormatter.format(workingState.time)
                    )
                } else {
                    stringResStorage.formatString(
                        StringResources.pro_account_ad_details_state_opens_on,
                        dateFormatter.format(workingState.time),
                        timeFormatter.format(workingState.time)
                    )
                })
            SpannedString(this)
        }
    }

    /**
     * Maps socials one to one, keeping their order; img becomes icon and link becomes url.
     */
    private fun mapSocials(data: List<ExtendedContacts.Social>): List<ExtendedContactsSocialVM> =
        data.map { ExtendedContactsSocialVM.Social(it.name, it.img, it.link, it.type) }

    fun map(contacts: ExtendedContacts): ExtendedContactsVM {
        // Both formatters are built once per call and shared by the two helpers.
        val timeFormatter = dateTimeProcessor.formatter(TIME_FORMATTER)
        val dateFormatter = dateTimeProcessor.formatter(DATE_FORMATTER)
        val (dates, times) = buildDateTimeSpans(contacts.workingHours, timeFormatter, dateFormatter)
        // Each phone adds its secretPhone text on its own line; an empty phone list gives an empty
        // string.
        return ExtendedContactsVM(
            phones = contacts.phones.joinToString("\n") { it.secretPhone },
            dates = dates,
            times = times,
            status = getWorkStatus(contacts.currentWorkingState, timeFormatter, dateFormatter),
            socials = contacts.socials.run(::mapSocials)
        )
    }

}
