package converter

import java.time.LocalTime

/**
 * Seconds left as a clock time, e.g. 3725 gives 01:02:05. Whole days wrap around.
 */
fun Long.toLocalTime(): LocalTime = LocalTime.MIDNIGHT.plusSeconds(this)
