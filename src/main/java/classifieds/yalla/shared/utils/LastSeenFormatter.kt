/*
 * Turns a user's presence into a localized label. Being online wins. Otherwise the time since
 * lastSeenSeconds picks a date, an hour count or a minute count, and a null timestamp yields null.
 */
package classifieds.yalla.shared.utils

import android.text.format.DateFormat
import app.resources4.StringResources
import classifieds.yalla.shared.data.storage.LocalizedResources
import java.util.concurrent.TimeUnit.MILLISECONDS

object LastSeenFormatter {

    fun formatLastSeen(isOnline: Boolean, lastSeenSeconds: Long?, resStorage: LocalizedResources): String? {
        if (isOnline) {
            return resStorage.getString(StringResources.online)
        }

        return if (lastSeenSeconds != null) {
            val now = TimeProvider.currentTimeMillis()
            // Epoch seconds are scaled to milliseconds before subtracting.
            val lastSeenDurationMillis = now - (lastSeenSeconds * 1000)

            // toHours truncates: 23 h 59 min counts as 23 and still takes the hour branch, so the
            // date needs a full 24 hours.
            val aDaySinceLastSeen = MILLISECONDS.toHours(lastSeenDurationMillis) > 23
            // True from one whole hour: 59 min gives 0 hours and falls through to minutes, while
            // 61 min gives "1".
            val aMinuteSinceLastSeen = MILLISECONDS.toHours(lastSeenDurationMillis) > 0

            when {
                aDaySinceLastSeen -> {
                    val date = DateFormat.format("dd.MM.yyyy", (lastSeenSeconds * 1000)).toString()
                    resStorage.formatString(StringResources.last_seen_date, date)
                }

                aMinuteSinceLastSeen -> {
                    var diffHours: Long = MILLISECONDS.toHours(lastSeenDurationMillis)
                    val hourLabel = resStorage.getString(StringResources.hour_s)
                    val hourSince = "$diffHours $hourLabel"
                    resStorage.formatString(StringResources.last_seen_ago, hourSince)
                }

                else -> {
                    var diffMinutes: Long = MILLISECONDS.toMinutes(lastSeenDurationMillis)
                    // Under one minute, or a timestamp ahead of the clock, would give 0 or less,
                    // so it is shown as 1.
                    if (diffMinutes <= 0) {
                        diffMinutes = 1L
                    }
                    val minuteLabel = resStorage.getString(StringResources.minute_s)
                    val minuteSince = "$diffMinutes $minuteLabel"
                    resStorage.formatString(StringResources.last_seen_ago, minuteSince)
                }
            }
        } else {
            null
        }
    }
}
