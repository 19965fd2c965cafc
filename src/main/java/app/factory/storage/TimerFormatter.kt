/*
 * Builds the resend countdown state: the remaining seconds become a clock string, which replaces
 * the tag in a localized format picked by the attempt flag.
 */
package app.factory.storage

import classifieds.yalla.shared.data.storage.LocalizedResources

class TimerFormatter(private val resStorage: LocalizedResources) {

    fun createState(
        start: Long,
        delay: Int,
        isAttempt: Boolean,
        attemptFmt: Int,
        retryFmt: Int,
        replacementTag: String
    ): TimerState {
        // For example, delay 60 and start 45 leave 15 seconds, rendered as 0:15; the button
        // enables at one second or less.
        val remaining = delay - start
        val timeText = renderTime(remaining)
        val fmtRes = if (isAttempt) attemptFmt else retryFmt
        val label = resStorage.getString(fmtRes).replace(replacementTag, timeText)
        return TimerState(resendButtonEnable = remaining <= 1, text = label)
    }

    // Formats seconds as "m:ss", or "h:m:ss" once an hour is reached.
    private fun renderTime(seconds: Long): String {
        val h = seconds / 3600
        val m = if (h > 0) seconds % 3600 / 60 else seconds / 60
        val s = if (h > 0) seconds % 60 else seconds % 60
        val hhLabel = if (h > 0) "$h:" else ""
        // Seconds are padded to two digits but minutes are not, so 3725 gives h 1, m 2, s 5, which
        // renders as 1:2:05.
        val mmLabel = if (s == 0L) "00" else if (s < 10) "0$s" else s.toString()
        return "$hhLabel$m:$mmLabel"
    }

}
