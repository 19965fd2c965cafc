package classifieds.yalla.app

// Counters kept for the current app process only.
object AppSession {
    // Messages sent to each seller (by user id) during the session
    val sentMessageCounts: MutableMap<Long, Int> = HashMap()
}
